/*
 * Drives the collection tab of a profile from the profile model's collection feed list. The
 * constructor picks delegates by whether the profile is the user's own: either a personal header
 * card with selectable grid items, or the plain header with ordinary grid items. Either way, it
 * then adds a footer and an error-state adapter. Callers fill and empty the feed through
 * addFeedModels and clearFeedModels, and call showPersonalEmptyState once they know the feed is
 * empty. getImagePathFromPosition serves quick view lookups by item position.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.content.Context;
import android.view.LayoutInflater;

import co.galledor.vsn.api.FollowsApi;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.explore.adapters.GridItemAdapterDelegate;
import com.galledor.cam.explore.interfaces.IGridItemPresenter;
import com.galledor.cam.explore.profiles.interfaces.IUserProfileInfoCardPresenter;
import com.galledor.cam.explore.profiles.views.UserProfileFragment;
import com.galledor.cam.grid.user.vsco.models.UserProfileModel;
import com.galledor.cam.interfaces.IFeedModelAdapter;
import com.galledor.cam.interfaces.IQuickViewAdapter;
import com.galledor.cam.navigation.errortate.ErrorStateItemAdapter;
import com.galledor.cam.navigation.errortate.IErrorStatePresenter;
import com.galledor.cam.studio.quickview.IPhotoLongPressListener;
import com.galledor.cam.utility.FeedModel;

import java.util.List;

/**
 * The adapter responsible for presenting and keeping track of the user's collection feed.
 */
public class ProfileCollectionAdapter extends BaseRecyclerViewAdapter<List<FeedModel>>
        implements IFeedModelAdapter, IQuickViewAdapter
{
    /**
     * Created only for personal profiles and registered only when showPersonalEmptyState runs; it
     * stays null for other profiles.
     */
    private PersonalProfileEmptyStateAdapterDelegate emptyStateDelegate;

    public ProfileCollectionAdapter(
            LayoutInflater inflater,
            IGridItemPresenter gridItemPresenter,
            IUserProfileInfoCardPresenter presenter,
            IPhotoLongPressListener longPressListener,
            IErrorStatePresenter errorStatePresenter,
            FollowsApi followsApi,
            UserProfileModel userProfileModel)
    {
        // View types used here are -1 for the info card, 1 for the empty state, 0 for feed items
        // and -2 for the error state, and they must stay distinct for the delegates manager to
        // route rows.
        super(userProfileModel.getCollectionsFeedModels());
        if (userProfileModel.isPersonalProfile()) {
            addHeaderDelegate(new PersonalProfileInfoCardAdapterDelegate(inflater,
                                      presenter,
                                      UserProfileFragment.TabDestination.COLLECTION,
                                      followsApi,
                                      userProfileModel,
                                      -1));
            // Built here but held back, so the placeholder appears only after the caller signals
            // an empty feed.
            emptyStateDelegate = new PersonalProfileEmptyStateAdapterDelegate(inflater,
                                                                              UserProfileFragment.TabDestination.COLLECTION,
                                                                              1);
            addDelegate(new SelectableGridItemAdapterDelegate(inflater, gridItemPresenter, 0, true));
        } else {
            addHeaderDelegate(new UserProfileInfoCardAdapterDelegate(inflater,
                                      presenter,
                                      UserProfileFragment.TabDestination.COLLECTION,
                                      followsApi,
                                      userProfileModel.getUserId(),
                                      userProfileModel.getUserName(),
                                      -1));
            addDelegate(new GridItemAdapterDelegate(inflater, gridItemPresenter, 0, true));
        }
        addDefaultFooterDelegate(inflater);
        errorStateItemAdapter = new ErrorStateItemAdapter(
                errorStatePresenter, userProfileModel.isPersonalProfile(), inflater, -2);
    }

    @Override
    public void addFeedModels(List models)
    {
        //noinspection unchecked
        items.addAll(models);
        // Both add and clear redraw the whole list rather than notifying a range.
        notifyDataSetChanged();
    }

    @Override
    public void clearFeedModels()
    {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int size()
    {
        return items.size();
    }

    public void showPersonalEmptyState()
    {
        // For other people's profiles the delegate is null and the call does nothing; the view
        // type check keeps a second call from adding the header twice.
        if (emptyStateDelegate != null &&
            !delegatesManager.hasHeaderForViewType(emptyStateDelegate.getItemViewType())) {
            addHeaderDelegate(emptyStateDelegate);
        }
    }

    @Override
    public String getImagePathFromPosition(int position, Context context)
    {
        // Positions index the feed list directly, so for a list of 5 items a position of 5 or -1
        // yields null instead of an exception.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position).getResponsiveUrl();
    }
}
