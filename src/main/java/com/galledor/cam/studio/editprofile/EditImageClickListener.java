/*
 * Forwards a debounced click on the profile image container to
 * EditProfileActivity.onEditProfileImageClicked.
 */
package com.galledor.cam.studio.editprofile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EditImageClickListener extends DebouncingOnClickListener {
  final EditProfileActivity$$ViewBinder binder;

  final EditProfileActivity activity;

  EditImageClickListener(EditProfileActivity$$ViewBinder binder, EditProfileActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    // The view is passed through so the handler can hide the keyboard from it.
    activity.onEditProfileImageClicked(view);
  }
}
