/*
 * Drives the images tab of a profile from the profile model's image feed list. The constructor
 * chooses between a personal header card with selectable grid items and the plain header with
 * ordinary grid items, depending on whether the profile is the user's own. It then adds a footer
 * and an error-state adapter. The feed is changed through addFeedModels and clearFeedModels,
 * showPersonalEmptyState adds the placeholder header on request, and getImagePathFromPosition
 * gives quick view an image url per item.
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

public class ProfileImagesAdapter extends BaseRecyclerViewAdapter<List<FeedModel>>
        implements IFeedModelAdapter, IQuickViewAdapter
{
    /**
     * Stays null unless the profile is personal; not registered until showPersonalEmptyState is
     * called.
     */
    private PersonalProfileEmptyStateAdapterDelegate emptyStateDelegate;

    public ProfileImagesAdapter(
            LayoutInflater inflater,
            IGridItemPresenter gridItemPresenter,
            IUserProfileInfoCardPresenter presenter,
            IPhotoLongPressListener longPressListener,
            IErrorStatePresenter errorStatePresenter,
            FollowsApi followsApi,
            UserProfileModel userProfileModel)
    {
        // Header view type -1, empty state 1, items 0 and error state -2 keep every row kind
        // distinct.
        super(userProfileModel.getImageFeedModels());
        if (userProfileModel.isPersonalProfile()) {
            addHeaderDelegate(new PersonalProfileInfoCardAdapterDelegate(inflater,
                                      presenter,
                                      UserProfileFragment.TabDestination.IMAGES,
                                      followsApi,
                                      userProfileModel,
                                      -1));
            // The placeholder is prepared but not added, so it only shows when the caller reports
            // no images.
            emptyStateDelegate = new PersonalProfileEmptyStateAdapterDelegate(inflater,
                                                                            UserProfileFragment.TabDestination.IMAGES,
                                                                                   1);
            addDelegate(new SelectableGridItemAdapterDelegate(inflater, gridItemPresenter, 0, false));
        } else {
            addHeaderDelegate(new UserProfileInfoCardAdapterDelegate(inflater,
                                      presenter,
                                      UserProfileFragment.TabDestination.IMAGES,
                                      followsApi,
                                      userProfileModel.getUserId(),
                                      userProfileModel.getUserName(),
                                      -1));
            addDelegate(new GridItemAdapterDelegate(inflater, gridItemPresenter, 0, false));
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
        // Redraws every row after appending; callers need not notify the adapter themselves.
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
        // Null for someone else's profile, so nothing happens there; repeated calls add the header
        // at most once because the existing view type is checked first.
        if (emptyStateDelegate != null &&
            !delegatesManager.hasHeaderForViewType(emptyStateDelegate.getItemViewType())){
            addHeaderDelegate(emptyStateDelegate);
        }
    }

    @Override
    public String getImagePathFromPosition(int position, Context context)
    {
        // The position is an index into the feed list, not an adapter position; with 3 items,
        // positions 3 and above or below 0 give null.
        if (position < 0 || position >= items.size()){
            return null;
        }
        return items.get(position).getResponsiveUrl();
    }
}
