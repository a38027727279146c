/*
 * Relays each click to the held SignInCreateGridView's controller, asking it to toggle the brand
 * button.
 */
package com.galledor.cam.grid.signin;

import android.view.View;

final class BrandButtonClickListener implements View.OnClickListener{
    final SignInCreateGridView view;

    BrandButtonClickListener(SignInCreateGridView view) {this.view = view;}

    @Override
    public final void onClick(View v) {
        view.controller.toggleBrandButton();
    }
}
