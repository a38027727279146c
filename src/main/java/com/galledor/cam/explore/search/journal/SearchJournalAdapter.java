/*
 * Binds a list of search article models to a RecyclerView: a search header row, article rows drawn
 * by SearchArticleItemAdapterDelegate, a default footer, and an error-state row driven by the
 * given error-state presenter. The feed methods mutate the list passed in and redraw everything,
 * and getImagePathFromPosition gives quick-view callers an image path per row.
 */
package com.galledor.cam.explore.search.journal;

import android.content.Context;
import android.view.LayoutInflater;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.explore.interfaces.IArticleItemPresenter;
import com.galledor.cam.explore.search.SearchHeaderItemAdapterDelegate;
import com.galledor.cam.interfaces.IFeedModelAdapter;
import com.galledor.cam.interfaces.IQuickViewAdapter;
import com.galledor.cam.navigation.errortate.ErrorStateItemAdapter;
import com.galledor.cam.navigation.errortate.IErrorStatePresenter;

import java.util.List;

public class SearchJournalAdapter extends BaseRecyclerViewAdapter<List<SearchArticleItemModel>>
    implements IFeedModelAdapter, IQuickViewAdapter {

    public SearchJournalAdapter(LayoutInflater layoutInflater,
                                IArticleItemPresenter presenter,
                                IErrorStatePresenter errorStatePresenter,
                                List<SearchArticleItemModel> items) {
        super(items);
        // The header, article and error-state delegates are registered with view types -1, 0 and
        // -2.
        addHeaderDelegate(new SearchHeaderItemAdapterDelegate(layoutInflater, -1));
        addDelegate(new SearchArticleItemAdapterDelegate(
                layoutInflater,
                presenter,
                0,
                true
        ));
        addDefaultFooterDelegate(layoutInflater);
        errorStateItemAdapter = new ErrorStateItemAdapter(errorStatePresenter, false, layoutInflater, -2);
    }

    @Override
    public void addFeedModels(List models) {
        // Each add or clear redraws the whole list with notifyDataSetChanged rather than a ranged
        // notification.
        items.addAll(models);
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
    public String getImagePathFromPosition(int position, Context context) {
        // Any position outside the list, for example -1 or size(), returns null instead of
        // throwing.
        return position >= 0 && position < items.size() ? items.get(position).getResponsiveUrl() : null;
    }
}
