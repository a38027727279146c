/*
 * Forwards a debounced click on the top-left back view to
 * EditProfileActivity.onTopLeftIconClicked.
 */
package com.galledor.cam.studio.editprofile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TopLeftClickListener extends DebouncingOnClickListener {
  final EditProfileActivity$$ViewBinder binder;

  final EditProfileActivity activity;

  TopLeftClickListener(EditProfileActivity$$ViewBinder binder, EditProfileActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    // This leads to the same exit path as the system back button.
    activity.onTopLeftIconClicked();
  }
}
