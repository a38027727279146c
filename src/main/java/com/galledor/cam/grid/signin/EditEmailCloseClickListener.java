package com.galledor.cam.grid.signin;

import android.view.View;

/**
 * Click listener that closes the edit email screen
 */
class EditEmailCloseClickListener implements View.OnClickListener
{
    final EditEmailView view;

    EditEmailCloseClickListener(EditEmailView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        // Closing goes through the controller rather than finishing the activity here.
        view.controller.close(view.activity);
    }
}
