/*
 * Binds the link share buttons of a LinkShareMenuView on top of the ShareMenuView binding. Only
 * the copy-URL button is stored in a field. The Facebook, Twitter, WeChat, email, Google+ and more
 * buttons are only looked up and given click listeners, each calling the target's matching
 * handler, which forwards to the presenter. That is why unbind() clears only copyUrlButton.
 */
package com.galledor.cam.sharing;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.galledor.cam.R;

public class LinkShareMenuView$$ViewBinder<T extends LinkShareMenuView> extends ShareMenuView$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The parent binding runs first, so its fields are in place before these lookups.
    super.bind(finder, target, source);

    View view;
    // Each findRequiredView throws when the id is missing from the layout, naming the field or
    // method in the message.
    view = finder.findRequiredView(source, R.id.share_menu_copy_image_url, "field 'copyUrlButton' and method 'onCopyUrlClicked'");
    target.copyUrlButton = finder.castView(view, R.id.share_menu_copy_image_url, "field 'copyUrlButton'");
    // ButterKnife's debouncing listener drops clicks that arrive before the previous one has been
    // let through, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onCopyUrlClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.share_menu_facebook, "method 'onShareToFacebookClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onShareToFacebookClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.share_menu_twitter, "method 'onShareToTwitterClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onShareToTwitterClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.share_menu_wechat, "method 'onShareToWechatClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onShareToWechatClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.share_menu_email, "method 'onShareToEmailClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onShareToEmailClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.share_menu_gplus, "method 'onShareToGooglePlusClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onShareToGooglePlusClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.share_menu_more, "method 'onShareToMoreClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onShareToMoreClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The other buttons were never stored on the target, so there is nothing else here to clear.
    target.copyUrlButton = null;
  }
}
