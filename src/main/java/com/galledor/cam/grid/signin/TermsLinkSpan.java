/*
 * A clickable text span, with its id passed up to LinkSpan, that opens the terms of use through
 * the controller.
 */
package com.galledor.cam.grid.signin;

import android.view.View;

import com.galledor.cam.utility.LinkSpan;

class TermsLinkSpan extends LinkSpan
{
    final SignInView view;

    TermsLinkSpan(SignInView view, int id)
    {
        super(id);
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        view.controller.openTermsOfUseActivity(view.activity);
    }
}
