/*
 * Receives the result of the logout confirmation dialog. Accepting logs the user out through the
 * controller, reached via the click listener's view; cancelling does nothing.
 */
package com.galledor.cam.settings.social;

import com.galledor.cam.utility.Utility;

final class LogoutDialogWindowListener implements Utility.DialogWindowInterface {

    final LogoutButtonClickListener logoutButtonClickListener;

    LogoutDialogWindowListener(final LogoutButtonClickListener logoutButtonClickListenerPt) {
        logoutButtonClickListener = logoutButtonClickListenerPt;
    }

    @Override
    public final void onAccept() {
        // The view's context is the activity the view was built with, so this is the same context
        // the click listener used.
        logoutButtonClickListener.view.controller.logOutUser(logoutButtonClickListener.view.getContext());
    }

    @Override
    public final void onCancel() {
    }
}
