/*
 * Collection view for a user page that builds its pieces around a header item passed in from
 * outside. The adapter wraps the header's built view, the pull-to-refresh spinner and text come
 * from that header, and scrolling uses the user-collection speed and fast-scroll listeners.
 */
package com.galledor.cam.grid.user.collection;

import android.support.v4.app.FragmentActivity;

import com.galledor.cam.grid.UserModel;
import com.galledor.cam.grid.home.collection.CollectionItemAdapter;
import com.galledor.cam.grid.home.collection.PersonalCollectionView;
import com.galledor.cam.grid.user.UserGridHeaderItem;

public class UserCollectionView extends PersonalCollectionView
{
    UserGridHeaderItem header;

    public UserCollectionView(FragmentActivity context, UserGridHeaderItem header)
    {
        super(context);

        this.header = header;
    }

    public void updateUserGridHeader(UserModel userModel)
    {
        header.populateAndShowHeader(userModel);
    }

    @Override
    protected void setSpeedOnScrollListener()
    {
        speedOnScrollListener = new UserCollectionSpeedScrollListener(
                this,
                new UserCollectionFastScrollListener(this)
        );
    }

    @Override
    public void setUpHeader()
    {
        adapter = new CollectionItemAdapter(header.buildView(), controller, 2);
    }

    @Override
    protected void setUpPullToRefreshViews()
    {
        // Both indicators belong to the header item, so pull-to-refresh feedback is drawn inside
        // the header.
        pullToRefreshSpinner = header.getPullToRefreshSpinner();
        pullToRefreshText = header.getPullToRefreshText();
    }
}
