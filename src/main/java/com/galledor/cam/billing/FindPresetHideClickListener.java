/*
 * Forwards any click on the view it is attached to straight to the fragment's hide method, and
 * keeps no state of its own.
 */
package com.galledor.cam.billing;

import android.view.View;

final class FindPresetHideClickListener implements View.OnClickListener {

    FindPresetHideClickListener(StoreFindPresetFragment fragment) {

        this.fragment = fragment;
    }

    final StoreFindPresetFragment fragment;

    @Override
    public final void onClick(View view) {

        fragment.hide();
    }
}
