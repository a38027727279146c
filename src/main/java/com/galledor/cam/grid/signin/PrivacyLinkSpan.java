/*
 * A clickable text span, with its id passed up to LinkSpan, that opens the privacy policy through
 * the controller.
 */
package com.galledor.cam.grid.signin;

import android.view.View;

import com.galledor.cam.utility.LinkSpan;

class PrivacyLinkSpan extends LinkSpan
{
    final SignInView view;

    PrivacyLinkSpan(SignInView view, int id)
    {
        super(id);
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        view.controller.openPrivacyPolicyActivity(view.activity);
    }
}
