package com.galledor.cam.grid.user.vsco.adapters;

import android.view.LayoutInflater;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.explore.adapters.GridItemAdapterDelegate;
import com.galledor.cam.explore.interfaces.IGridItemPresenter;
import com.galledor.cam.interfaces.IFeedModelAdapter;
import com.galledor.cam.utility.FeedModel;

import java.util.List;

/**
 * Class extending the base RecyclerViewAdapter for rendering the images of the vsco user's profile
 */
public class VscoUserProfileAdapter extends BaseRecyclerViewAdapter<List<FeedModel>>
        implements IFeedModelAdapter
{
    public VscoUserProfileAdapter(LayoutInflater layoutInflater,
                                  IGridItemPresenter gridItemPresenter,
                                  List<FeedModel> newItems)
    {
        super(newItems);

        addDefaultHeaderDelegate(layoutInflater);
        // Same profile header as the journal tab: the username "vsco", the other fields null.
        addHeaderDelegate(new UserProfileHeaderAdapterDelegate(layoutInflater, "vsco", null, null, null, 0));
        // View type 1 for the images keeps them apart from the profile header.
        addDelegate(new GridItemAdapterDelegate(layoutInflater, gridItemPresenter, 1, false));
        addDefaultFooterDelegate(layoutInflater);
    }

    @Override
    public void addFeedModels(List feedModels)
    {
        // A list equal to the current contents is ignored rather than appended a second time.
        if (!items.equals(feedModels))
        {
            items.addAll(feedModels);
            notifyDataSetChanged();
        }
    }

    @Override
    public void clearFeedModels()
    {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int size() { return items.size(); }
}
