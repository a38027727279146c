/*
 * Fixes one product model and one list at construction, and on every click passes that same pair
 * to the fragment's findContainingBundle.
 */
package com.galledor.cam.billing;

import android.view.View;

import java.util.List;

final class StoreFindPresetClickListener implements View.OnClickListener {

    StoreFindPresetClickListener(StoreFindPresetFragment fragment, StoreProductModel model, List list) {

        this.fragment = fragment;
        this.model = model;
        this.list = list;
    }

    final StoreFindPresetFragment fragment;

    final StoreProductModel model;

    final List list;

    @Override
    public final void onClick(View view) {

        fragment.findContainingBundle(model, list);
    }
}
