/*
 * Forwards a debounced click on the change-password view to
 * EditProfileActivity.onChangePasswordClicked.
 */
package com.galledor.cam.studio.editprofile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChangePasswordClickListener extends DebouncingOnClickListener {
  final EditProfileActivity$$ViewBinder binder;

  final EditProfileActivity activity;

  ChangePasswordClickListener(EditProfileActivity$$ViewBinder binder, EditProfileActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    // The clicked view is not passed on, because the handler takes no arguments.
    activity.onChangePasswordClicked();
  }
}
