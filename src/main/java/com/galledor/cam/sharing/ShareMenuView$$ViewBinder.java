/*
 * Binds ShareMenuView's annotated fields to views found by id in the inflated share menu layout,
 * and wires a click on the root share_menu view to MainMenuClickListener. bind looks up each
 * required view and assigns it to the target; unbind clears those fields again.
 */
package com.galledor.cam.sharing;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galledor.cam.R;

public class ShareMenuView$$ViewBinder<T extends ShareMenuView> implements ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, so every layout that ShareMenuView inflates must
   * contain all of these ids. The description string names the field in that error.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_menu_header, "field 'menuHeaderView'");
    target.menuHeaderView = view;
    view = finder.findRequiredView(source, R.id.share_menu_container, "field 'menuContainerView'");
    target.menuContainerView = view;
    view = finder.findRequiredView(source, R.id.share_menu_facebook, "field 'shareToFacebookButton'");
    target.shareToFacebookButton = view;
    view = finder.findRequiredView(source, R.id.share_menu_twitter, "field 'shareToTwitterButton'");
    target.shareToTwitterButton = view;
    view = finder.findRequiredView(source, R.id.share_menu_wechat, "field 'shareToWeChatButton'");
    target.shareToWeChatButton = view;
    view = finder.findRequiredView(source, R.id.share_menu_gplus, "field 'shareToGPlusButton'");
    target.shareToGPlusButton = view;
    view = finder.findRequiredView(source, R.id.share_menu_email, "field 'shareToEmailButton'");
    target.shareToEmailButton = view;
    view = finder.findRequiredView(source, R.id.share_menu_more, "field 'shareToMoreButton'");
    target.shareToMoreButton = view;
    view = finder.findRequiredView(source, R.id.share_menu_back_imageview, "field 'backImageView'");
    // castView converts the found view to the ImageView field type and fails with the same
    // description if the view has another type.
    target.backImageView = finder.castView(view, R.id.share_menu_back_imageview, "field 'backImageView'");
    view = finder.findRequiredView(source, R.id.share_menu, "method 'onMainMenuClicked'");
    // The listener receives this binder and the target. ShareMenuView marks onMainMenuClicked,
    // which closes the menu, for this id.
    view.setOnClickListener(new MainMenuClickListener(this, target));
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listener set on share_menu stays attached.
    target.menuHeaderView = null;
    target.menuContainerView = null;
    target.shareToFacebookButton = null;
    target.shareToTwitterButton = null;
    target.shareToWeChatButton = null;
    target.shareToGPlusButton = null;
    target.shareToEmailButton = null;
    target.shareToMoreButton = null;
    target.backImageView = null;
  }
}
