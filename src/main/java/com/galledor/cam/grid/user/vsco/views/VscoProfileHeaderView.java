/*
 * Header bar for the profile screen that inflates its own layout and wires its left button to the
 * hosting activity's back handling through HeaderBackClickListener.
 */
package com.galledor.cam.grid.user.vsco.views;

import android.content.Context;
import android.util.AttributeSet;

import com.galledor.cam.custom_views.recyclerviewwithheader.BaseHeaderView;

import com.galledor.cam.R;

public class VscoProfileHeaderView extends BaseHeaderView {

    public VscoProfileHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLeftButtonClickListener(new HeaderBackClickListener(this));
    }

    @Override
    public int getLayout() {
        return R.layout.vsco_user_profile_header_view;
    }
}
