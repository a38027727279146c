package com.galledor.cam.grid.signin;

import android.view.View;

import com.galledor.cam.utility.Utility;

/**
 * Click listener that moves focus to the scrolling layout and hides the keyboard
 */
final class ClearFocusClickListener implements View.OnClickListener
{
    final SignInView view;

    ClearFocusClickListener(SignInView view) { this.view = view; }

    @Override
    public final void onClick(View v)
    {
        // Focus moves to the scrolling layout, so no input field keeps it once the keyboard is
        // hidden.
        view.scrollingLayout.requestFocus();
        Utility.hideKeyboard(view.activity, view.scrollView);
    }
}
