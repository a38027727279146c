/*
 * RecyclerView adapter for a user profile list of FeedModel items. It registers a default header,
 * a profile header and an ArticleItemAdapterDelegate for the feed items. addFeedModels appends
 * pages and clearFeedModels empties the list, and each is followed by a full refresh.
 */
package com.galledor.cam.grid.user.vsco.adapters;

import android.view.LayoutInflater;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.explore.adapters.ArticleItemAdapterDelegate;
import com.galledor.cam.explore.interfaces.IArticleItemPresenter;
import com.galledor.cam.interfaces.IFeedModelAdapter;
import com.galledor.cam.studio.quickview.IPhotoLongPressListener;
import com.galledor.cam.utility.FeedModel;

import java.util.List;

/**
 * Class extending the base RecyclerViewAdapter for rendering a vsco user's profile view
 */
public class UserProfileJournalAdapter extends BaseRecyclerViewAdapter<List<FeedModel>>
        implements IFeedModelAdapter
{
    public UserProfileJournalAdapter(LayoutInflater layoutInflater,
                                     IArticleItemPresenter articlePresenter,
                                     IPhotoLongPressListener longPressListener,
                                     List<FeedModel> newItems)
    {
        super(newItems);

        addDefaultHeaderDelegate(layoutInflater);
        // For the user profile header, we display the username, description, and profile image.
        // The username is "vsco"; the other fields are null.
        addHeaderDelegate(new UserProfileHeaderAdapterDelegate(layoutInflater, "vsco", null, null, null, 0));
        ArticleItemAdapterDelegate articlesDelegate =
                new ArticleItemAdapterDelegate(layoutInflater, articlePresenter, 1, false, false);
        addDelegate(articlesDelegate);
    }

    @Override
    public void addFeedModels(List feedModels)
    {
        // The append is skipped only when the incoming list equals the whole current list, as when
        // the same items are passed again; a page that merely overlaps the current items is still
        // appended in full.
        if (!items.equals(feedModels))
        {
            items.addAll(feedModels);
            notifyDataSetChanged();
        }
    }

    @Override
    public void clearFeedModels()
    {
        // The registered delegates stay in place, so only the feed items are removed.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int size() { return items.size(); }
}
