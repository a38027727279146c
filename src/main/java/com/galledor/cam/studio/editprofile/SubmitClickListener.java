/*
 * Forwards a debounced click on the submit view, with that view, to
 * EditProfileActivity.onSubmitButtonClicked.
 */
package com.galledor.cam.studio.editprofile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SubmitClickListener extends DebouncingOnClickListener {
  final EditProfileActivity$$ViewBinder binder;

  final EditProfileActivity activity;

  SubmitClickListener(EditProfileActivity$$ViewBinder binder, EditProfileActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    // The view is passed so that the handler can hide the keyboard from it.
    activity.onSubmitButtonClicked(view);
  }
}
