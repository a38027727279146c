/*
 * Routes a click on the campaign's instructions view to the activity's sign-in handler, which
 * opens the sign-in modal for a result.
 */
package com.galledor.cam.freepackcampaign;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
final class SignInClickListener extends DebouncingOnClickListener {
  final FreePackCampaignActivity$$ViewBinder binder;
  final FreePackCampaignActivity target;

  SignInClickListener(FreePackCampaignActivity$$ViewBinder binder, FreePackCampaignActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public final void doClick(View view) {
    // The result returns through onActivityResult with the campaign request code.
    target.onClickSignInButton();
  }
}
