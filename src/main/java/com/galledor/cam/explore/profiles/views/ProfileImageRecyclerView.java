/*
 * Base container for a profile's image list. It uses the user profile recycler layout with a
 * DetailView for showing one image, and leaves presenter setup to subclasses. It opens the detail
 * view for a feed model, reports whether it is visible, and destroys it along with itself.
 */
package com.galledor.cam.explore.profiles.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;
import com.galledor.cam.explore.detail.DetailView;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.ImageMeta;

import com.galledor.cam.R;

public abstract class ProfileImageRecyclerView extends VscoRecyclerViewContainer {

    /**
     * Found in this container's layout, which must contain a DetailView with the id detail.
     */
    private final DetailView detailView;

    public ProfileImageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The share menu is attached to the recycler view group so it shows within this
        // container's layout.
        detailView = (DetailView) findViewById(R.id.detail);

        //add the share menu to the layout
        detailView.addShareMenu((ViewGroup) findViewById(R.id.user_profile_recycler_view));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_profile_recycler_view;
    }

    @Override
    protected abstract void initPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The detail view is torn down right after the container's own teardown.
        detailView.onDestroy();
    }

    public boolean isDetailViewOpen() {
        // Only VISIBLE counts as open; INVISIBLE and GONE both read as closed.
        return detailView.getVisibility() == View.VISIBLE;
    }

    public void openDetailView(final FeedModel feedModel) {
        // The feed model must implement ImageMeta, or this cast fails.
        detailView.show((ImageMeta) feedModel);
    }
}
