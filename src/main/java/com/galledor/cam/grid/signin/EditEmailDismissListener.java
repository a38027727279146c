/*
 * When the error window is dismissed, closes the edit email screen through its controller and the
 * view's activity.
 */
package com.galledor.cam.grid.signin;

import com.galledor.cam.utility.Utility.ErrorWindowInterface;

final class EditEmailDismissListener implements ErrorWindowInterface
{
    final EditEmailView view;

    EditEmailDismissListener(EditEmailView view)
    {
        this.view = view;
    }

    @Override
    public final void onDismiss()
    {
        view.controller.close(view.activity);
    }
}
