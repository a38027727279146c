/*
 * Adapts the personal collection controller to another user's collection. The detail view loses
 * its delete button, and the collection id comes from the model instead of the context. Each
 * scroll also records the first and last fully visible item positions in the model. scrollToTop
 * acts only through the model, by setting its scroll index to -1.
 */
package com.galledor.cam.grid.user.collection;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.galledor.cam.detail.grid.personal.PersonalGridDetailFragment;
import com.galledor.cam.grid.SpeedOnScrollListener;
import com.galledor.cam.grid.home.collection.PersonalCollectionController;

public class UserCollectionController extends PersonalCollectionController
{
    @Override
    protected void setUpDetailController(PersonalGridDetailFragment fragment)
    {
        super.setUpDetailController(fragment);
        // Runs after the parent setup, so hiding the button takes effect on top of whatever that
        // setup configured.
        detailController.hideDeleteButton();
    }

    @Override
    protected String getCollectionId(Context context)
    {
        return getModel().getCollectionId();
    }

    public void scrollToTop()
    {
        model.setScrollIndex(-1);
    }

    @Override
	public void onRecyclerViewScrolled(Context context, GridLayoutManager layoutManager, SpeedOnScrollListener onScrollListener)
    {
        super.onRecyclerViewScrolled(context, layoutManager, onScrollListener);

        model.setVisibleItems(
                layoutManager.findFirstCompletelyVisibleItemPosition(),
                layoutManager.findLastCompletelyVisibleItemPosition()
        );
    }
	
}
