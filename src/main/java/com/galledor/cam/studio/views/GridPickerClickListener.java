/*
 * On a tap, shows the grid picker inside the host activity's navigation container, which is found
 * by id. getActivity must be non-null, so the fragment has to be attached when the tap arrives.
 */
package com.galledor.cam.studio.views;

import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.library.GridPickerViewUtility;

import com.galledor.cam.R;

final class GridPickerClickListener implements View.OnClickListener {

    final StudioFragment fragment;

    GridPickerClickListener(StudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        GridPickerViewUtility.show((ViewGroup) fragment.getActivity()
                .findViewById(R.id.navigation_activity_container));
    }
}
