/*
 * Recycler adapter for image search results. It registers a search header, grid item cells and a
 * default footer as delegates over a list of SearchImageItemModel, with an error-state item
 * adapter alongside. Models are appended or cleared in bulk, each change followed by a full
 * notifyDataSetChanged. The quick-view methods report the item count and the responsive image URL
 * for a position.
 */
package com.galledor.cam.explore.search.image;

import android.content.Context;
import android.view.LayoutInflater;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.explore.adapters.GridItemAdapterDelegate;
import com.galledor.cam.explore.interfaces.IGridItemPresenter;
import com.galledor.cam.explore.search.SearchHeaderItemAdapterDelegate;
import com.galledor.cam.interfaces.IFeedModelAdapter;
import com.galledor.cam.interfaces.IQuickViewAdapter;
import com.galledor.cam.navigation.errortate.ErrorStateItemAdapter;
import com.galledor.cam.navigation.errortate.IErrorStatePresenter;

import java.util.List;

public class SearchImageAdapter extends BaseRecyclerViewAdapter<List<SearchImageItemModel>> implements IFeedModelAdapter, IQuickViewAdapter
{
    public SearchImageAdapter(LayoutInflater inflater,
                              IGridItemPresenter gridItemPresenter,
                              IErrorStatePresenter errorStatePresenter,
                              List<SearchImageItemModel> initialContent)
    {
        super(initialContent);
        addHeaderDelegate(new SearchHeaderItemAdapterDelegate(inflater, -1));
        addDelegate(new GridItemAdapterDelegate(inflater, gridItemPresenter, 0, true));
        addDefaultFooterDelegate(inflater);
        this.errorStateItemAdapter = new ErrorStateItemAdapter(errorStatePresenter, false, inflater, -2);
    }

    //////////////////////////
    // IFeedModelAdapter Implementation //
    //////////////////////////
    @Override
    public void addFeedModels(List incomingFeedModels)
    {
        // The parameter is a raw List, so element types are not checked when they are added.
        items.addAll(incomingFeedModels);
        // A full dataset refresh is issued rather than a range insert, so every visible row is
        // rebound.
        notifyDataSetChanged();
    }

    @Override
    public void clearFeedModels()
    {
        items.clear();
        notifyDataSetChanged();
    }

    ///////////////////////////
    // IQuickViewAdapter Implementation //
    ///////////////////////////
    @Override
    public int size()
    {
        return items.size();
    }

    @Override
    public String getImagePathFromPosition(int position, Context context)
    {
        // Positions outside 0 to size-1 give null instead of throwing; with 3 items, both -1 and 3
        // return null.
        if (position >= 0 && position < items.size()) {
            return items.get(position).getResponsiveUrl();
        }

        return null;
    }
}
