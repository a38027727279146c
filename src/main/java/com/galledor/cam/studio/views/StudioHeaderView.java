/*
 * Studio header that asks DBManager for all active photo ids when it is built and again on each
 * onResume, handing the result to a SyncButtonStateListener.
 */
package com.galledor.cam.studio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galledor.cam.custom_views.recyclerviewwithheader.BaseHeaderView;
import com.galledor.cam.sync.DBManager;

import com.galledor.cam.R;

public class StudioHeaderView extends BaseHeaderView
{
    final View.OnClickListener clickListener = new StoreClickListener(this);

    public StudioHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The first query runs during construction, before the header can be attached to a window.
        loadActivePhotoIds();
    }

    @Override
    public void onResume()
    {
        loadActivePhotoIds();
    }

    private void loadActivePhotoIds()
    {
        DBManager.getAllActivePhotoIds(getContext(), new SyncButtonStateListener(this));
    }

    @Override
    public int getLayout()
    {
        return R.layout.studio_header_view;
    }


}
