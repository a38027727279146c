/*
 * Attaches click listeners to two views in the campaign layout, the sign-in instructions view and
 * the close button. Each listener forwards the click to the matching handler on the activity.
 */
package com.galledor.cam.freepackcampaign;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galledor.cam.R;

// Generated code from Butter Knife. Do not modify!
public class FreePackCampaignActivity$$ViewBinder<T extends com.galledor.cam.freepackcampaign.FreePackCampaignActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Throws an exception naming this description if the layout lacks the view, so a renamed id
    // shows up at bind time rather than as a button that does nothing.
    view = finder.findRequiredView(source, R.id.free_pack_campaign_instructions, "method 'onClickSignInButton'");
    view.setOnClickListener(
      new SignInClickListener(this, target));
    view = finder.findRequiredView(source, R.id.close_button, "method 'onClickCloseButton'");
    view.setOnClickListener(
      new CloseClickListener(this, target));
  }

  /**
   * Nothing is released here; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
  }
}
