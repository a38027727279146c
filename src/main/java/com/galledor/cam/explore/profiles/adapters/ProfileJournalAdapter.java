/*
 * Drives the journal tab of a profile from the profile model's article feed list, showing articles
 * rather than grid images. The constructor uses a personal header card with selectable article
 * rows for the user's own profile and the plain header with ordinary article rows otherwise. In
 * both cases it adds a footer and an error-state adapter. Callers change the feed through
 * addFeedModels and clearFeedModels and call showPersonalEmptyState when there are no articles.
 * getImagePathFromPosition returns cover image urls for quick view.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.content.Context;
import android.view.LayoutInflater;

import co.galledor.vsn.api.FollowsApi;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.explore.adapters.ArticleItemAdapterDelegate;
import com.galledor.cam.explore.interfaces.IArticleItemPresenter;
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

public class ProfileJournalAdapter extends BaseRecyclerViewAdapter<List<FeedModel>>
        implements IFeedModelAdapter, IQuickViewAdapter
{
    /**
     * Only personal profiles get this delegate, and it joins the headers only through
     * showPersonalEmptyState.
     */
    private PersonalProfileEmptyStateAdapterDelegate emptyStateDelegate;

    public ProfileJournalAdapter(
            LayoutInflater inflater,
            IArticleItemPresenter articleItemPresenter,
            IUserProfileInfoCardPresenter infoCardPresenter,
            IPhotoLongPressListener longPressListener,
            IErrorStatePresenter errorStatePresenter,
            FollowsApi followsApi,
            UserProfileModel userProfileModel)
    {
        // Row kinds use view types -1 for the info card, 1 for the empty state, 0 for articles and
        // -2 for the error state.
        super(userProfileModel.getArticleFeedModels());
        if (userProfileModel.isPersonalProfile()) {
            addHeaderDelegate(new PersonalProfileInfoCardAdapterDelegate(inflater,
                    infoCardPresenter,
                    UserProfileFragment.TabDestination.ARTICLES,
                    followsApi,
                    userProfileModel,
                    -1));

            // Held until the caller decides the journal is empty, so articles and placeholder do
            // not show together by default.
            emptyStateDelegate = new PersonalProfileEmptyStateAdapterDelegate(inflater,
                                      UserProfileFragment.TabDestination.ARTICLES,
                                            1);

            // Inside this branch isPersonalProfile() is always true, so the article option flag is
            // true; in the else branch the same call is always false.
            addDelegate(new SelectableArticleItemAdapterDelegate(inflater, articleItemPresenter,
                                                                 longPressListener, 0,
                                                                 false, userProfileModel.isPersonalProfile()));
        } else {
            addHeaderDelegate(new UserProfileInfoCardAdapterDelegate(inflater,
                    infoCardPresenter,
                    UserProfileFragment.TabDestination.ARTICLES,
                    followsApi,
                    userProfileModel.getUserId(),
                    userProfileModel.getUserName(),
                    -1));
            addDelegate(new ArticleItemAdapterDelegate(inflater, articleItemPresenter, 0,
                    false, userProfileModel.isPersonalProfile()));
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
        // Redraws all rows after appending the new articles.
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
        // No-op for other people's profiles because the delegate is null; the view type check
        // makes repeated calls add the header only once.
        if (emptyStateDelegate != null &&
                !delegatesManager.hasHeaderForViewType(emptyStateDelegate.getItemViewType())){
            addHeaderDelegate(emptyStateDelegate);
        }
    }

    @Override
    public String getImagePathFromPosition(int position, Context context)
    {
        // Indexes the article list directly; a position outside 0 to size minus 1 returns null
        // instead of throwing.
        if (position < 0 || position >= items.size()){
            return null;
        }
        return items.get(position).getResponsiveUrl();
    }
}
