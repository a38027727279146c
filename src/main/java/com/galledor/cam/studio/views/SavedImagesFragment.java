/*
 * Fragment for the saved images page: it supplies the layout and section values, attaches the
 * close-button listener, and hands back presses to the SavedImagesRecyclerView.
 */
package com.galledor.cam.studio.views;

import android.os.Bundle;
import android.view.View;

import com.galledor.cam.analytics.Section;
import com.galledor.cam.custom_views.recyclerviewwithheader.RecyclerViewWithHeaderFragment;

import com.galledor.cam.R;

public class SavedImagesFragment extends RecyclerViewWithHeaderFragment
{

    public static RecyclerViewWithHeaderFragment newInstance()
    {
        SavedImagesFragment fragment = new SavedImagesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.saved_images_view;
    }

    @Override
    public int getNavigationSection()
    {
        // The same navigation section value that StudioFragment returns.
        return 1;
    }

    @Override
    public Section getEventSection()
    {
        return Section.SAVED_IMAGES;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Quick view is enabled only after the base class's onActivityCreated has run.
        recyclerViewContainer.enableQuickView(quickImageView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // The header must be a SavedImagesHeaderView, and the close listener is attached only
        // after the base onViewCreated has run.
        super.onViewCreated(view, savedInstanceState);
        ((SavedImagesHeaderView) headerView).setCloseButtonListener(
                new SavedImagesCloseClickListener(this));
    }

    public SavedImagesRecyclerView getRecyclerView()
    {
        return (SavedImagesRecyclerView) recyclerViewContainer;
    }

    @Override
    public boolean onBackPressed()
    {
        // The recycler view's presenter decides whether the press is consumed.
        return ((SavedImagesRecyclerView) recyclerViewContainer).onBackPressed();
    }
}
