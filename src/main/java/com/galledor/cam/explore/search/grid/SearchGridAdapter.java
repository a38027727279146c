/*
 * Recycler adapter for people search results, built on the SearchGridApiObject list it is given.
 * It registers a search header, one user row delegate for items and a default footer, and keeps an
 * error state adapter. Adding or clearing items changes the list in place and redraws the whole
 * list each time.
 */
package com.galledor.cam.explore.search.grid;

import android.content.Context;
import android.view.LayoutInflater;

import co.galledor.vsn.response.search_api.SearchGridApiObject;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.explore.search.IUserGridItemPresenter;
import com.galledor.cam.explore.search.SearchHeaderItemAdapterDelegate;
import com.galledor.cam.interfaces.IFeedModelAdapter;
import com.galledor.cam.interfaces.IQuickViewAdapter;
import com.galledor.cam.navigation.errortate.ErrorStateItemAdapter;
import com.galledor.cam.navigation.errortate.IErrorStatePresenter;

import java.util.List;

public class SearchGridAdapter extends BaseRecyclerViewAdapter<List<SearchGridApiObject>>
        implements IFeedModelAdapter, IQuickViewAdapter {
    public SearchGridAdapter(LayoutInflater inflater,
                             IUserGridItemPresenter presenter,
                             IErrorStatePresenter errorStatePresenter,
                             List<SearchGridApiObject> gridsApiObjects) {
        super(gridsApiObjects);
        // Each delegate has its own view type: -1 for the header, 0 for user rows and -2 for the
        // error state item below.
        addHeaderDelegate(new SearchHeaderItemAdapterDelegate(inflater, -1));
        addDelegate(new SearchGridItemAdapterDelegate(inflater, presenter, 0));
        addDefaultFooterDelegate(inflater);
        errorStateItemAdapter = new ErrorStateItemAdapter(errorStatePresenter, false, inflater, -2);
    }

    @Override
    public void addFeedModels(List feedModels) {
        // feedModels is a raw List, so its elements must be SearchGridApiObject or later reads
        // will fail a cast. The whole list is redrawn, not just the new range.
        items.addAll(feedModels);
        notifyDataSetChanged();
    }

    @Override
    public void clearFeedModels() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public String getImagePathFromPosition(final int position, Context context) {
        // Out-of-range positions, such as -1 or items.size(), return null instead of throwing.
        return (position >= 0 && position < items.size()) ?
                items.get(position).getResponsiveUrl() : null;
    }
}
