/*
 * List container for saved images: it builds a SavedImagesRecyclerViewPresenter over a new
 * SavedImagesModel and forwards filter changes and back presses to it.
 */
package com.galledor.cam.studio.views;

import android.content.Context;
import android.util.AttributeSet;

import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;
import com.galledor.cam.studio.models.SavedImagesModel;
import com.galledor.cam.studio.presenters.SavedImagesRecyclerViewPresenter;

import com.galledor.cam.R;

public class SavedImagesRecyclerView extends VscoRecyclerViewContainer
{
    private static final String TAG = SavedImagesRecyclerView.class.getSimpleName();

    @Override
    protected int getLayoutId()
    {
        return R.layout.saved_images_recycler_view;
    }

    @Override
    protected void initPresenter()
    {
        // Every cast to SavedImagesRecyclerViewPresenter in this class relies on this assignment.
        presenter = new SavedImagesRecyclerViewPresenter(this, new SavedImagesModel());
    }

    @Override
    protected void initLayout()
    {
        // The selection menu is set up only after the base layout is built.
        super.initLayout();
        ((SavedImagesRecyclerViewPresenter) presenter).initializeSelectionMenu();
    }

    public SavedImagesRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // getDimension returns pixels as a float and the cast truncates, so 56.7 becomes an offset
        // of 56.
        pullToRefreshLayout.setVscoOffset((int) getContext().getResources().getDimension(R.dimen.saved_images_header_offset));
    }

    public void onFilterStateUpdated()
    {
        ((SavedImagesRecyclerViewPresenter) presenter).onFilterStateChanged();
    }

    public boolean onBackPressed()
    {
        return ((SavedImagesRecyclerViewPresenter) presenter).onBackPressed();
    }
}
