/*
 * Routes a click on the campaign screen's close button to the activity's close handler. The base
 * class forwards the click to doClick and drops clicks that arrive too close together.
 */
package com.galledor.cam.freepackcampaign;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
final class CloseClickListener extends DebouncingOnClickListener {
  final FreePackCampaignActivity$$ViewBinder binder;
  /**
   * The activity whose handler runs. It is held for as long as this listener is attached.
   */
  final FreePackCampaignActivity target;

  CloseClickListener(FreePackCampaignActivity$$ViewBinder binder, FreePackCampaignActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public final void doClick(View view) {
    // Has the same effect as pressing back: the activity hands off to the side panel.
    target.onClickCloseButton();
  }
}
