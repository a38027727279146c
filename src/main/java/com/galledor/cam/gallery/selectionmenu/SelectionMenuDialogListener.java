/*
 * Dialog callback that launches sign-in from the stored activity when the user accepts. Cancelling
 * does nothing.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.app.Activity;

import com.galledor.cam.utility.Utility;

final class SelectionMenuDialogListener
        implements Utility.DialogWindowInterface
{
    final Activity activity;

    SelectionMenuDialogListener(final Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAccept()
    {
        LibrarySelectionMenuPresenter.launchSignIn(activity);
    }

    @Override
    public final void onCancel()
    {
    }
}
