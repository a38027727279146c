/*
 * Feed adapter for the explore list. It registers item delegates for grid (view type 0),
 * collection (1) and article (3) items, an error-state adapter at -2, and header delegates chosen
 * by sign-in state and the NAVIGATION flag. Signed-out users get a sign-in card at view type 2;
 * under the flag, updateHeaders swaps that card and the default header when sign-in state changes.
 * The feed-model methods append to, clear and read the shared items list, and each change is
 * followed by notifyDataSetChanged.
 */
package com.galledor.cam.explore.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.explore.interfaces.IArticleItemPresenter;
import com.galledor.cam.explore.interfaces.ICollectionItemPresenter;
import com.galledor.cam.explore.interfaces.IGridItemPresenter;
import com.galledor.cam.explore.interfaces.ISignInItemPresenter;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.interfaces.IFeedModelAdapter;
import com.galledor.cam.interfaces.IQuickViewAdapter;
import com.galledor.cam.navigation.errortate.ErrorStateItemAdapter;
import com.galledor.cam.navigation.errortate.IErrorStatePresenter;
import com.galledor.cam.studio.adapters.StudioSignInItemAdapterDelegate;
import com.galledor.cam.utility.FeedModel;

import java.util.List;

public class ExploreAdapter extends BaseRecyclerViewAdapter<List<FeedModel>> implements IFeedModelAdapter, IQuickViewAdapter {

    /**
     * Kept as a single instance so updateHeaders can later add and remove this exact delegate.
     */
    private final StudioSignInItemAdapterDelegate signInHeaderDelegate;

    public ExploreAdapter(LayoutInflater layoutInflater,
                          ICollectionItemPresenter collectionItemPresenter,
                          IGridItemPresenter gridItemPresenter,
                          ISignInItemPresenter signInItemPresenter,
                          IArticleItemPresenter articleItemPresenter,
                          IErrorStatePresenter errorStatePresenter,
                          List<FeedModel> dataSet) {
        super(dataSet);

        signInHeaderDelegate = new StudioSignInItemAdapterDelegate(
                layoutInflater, signInItemPresenter, 2);

        // Without the flag, a signed-out user gets the default header plus the older sign-in card;
        // signed-in users get only the default header.
        if (!GridManager.isAuthed(layoutInflater.getContext())) {
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                addHeaderDelegate(signInHeaderDelegate);
            } else {
                addDefaultHeaderDelegate(layoutInflater);
                addHeaderDelegate(new SignInItemAdapterDelegate(layoutInflater, signInItemPresenter, 2));
            }
        } else {
            addDefaultHeaderDelegate(layoutInflater);
        }

        addDelegate(new GridItemAdapterDelegate(layoutInflater, gridItemPresenter, 0, true));
        addDelegate(new CollectionItemAdapterDelegate(layoutInflater, collectionItemPresenter, 1));
        addDelegate(new ArticleItemAdapterDelegate(layoutInflater, articleItemPresenter, 3, true, false));
        this.errorStateItemAdapter = new ErrorStateItemAdapter(errorStatePresenter, false, layoutInflater, -2);
    }

    @Override
    public void updateHeaders(ViewGroup parent) {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            boolean isAuthed = GridManager.isAuthed(parent.getContext());
            boolean isSignInHeaderDisplayed = hasSignInCard();

            // Signing in replaces the card with the default header; signing out removes the header
            // at view type -1 and adds the card back. When the state already matches, nothing
            // changes before the base update.
            if (isAuthed && isSignInHeaderDisplayed) {
                addDefaultHeaderDelegate((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                delegatesManager.removeHeaderDelegate(signInHeaderDelegate);
            } else if (!isAuthed && !isSignInHeaderDisplayed) {
                delegatesManager.removeHeaderDelegate(delegatesManager.getHeaderDelegateForViewType(-1));
                delegatesManager.addHeaderDelegate(signInHeaderDelegate);
            }
        }

        super.updateHeaders(parent);
    }

    public boolean hasSignInCard() {
        return delegatesManager.hasHeaderForViewType(2);
    }

    @Override
    public void addFeedModels(List feedModels) {
        // List equality compares elements in order, so appending a list equal to the whole current
        // contents is skipped, while any other list, even a partial overlap, is appended in full.
        if (!items.equals(feedModels)) {
            items.addAll(feedModels);
            notifyDataSetChanged();
        }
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
        return items.get(position).getResponsiveUrl();
    }
}
