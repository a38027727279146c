/*
 * Adapts a list of SuggestedUserItem to a RecyclerView with a default header, an optional tabbed
 * header, user cards and an optional footer. Headers come before the items, so each change notice
 * adds getHeaderCount() to the index into items. The tabbed header is created only when NAVIGATION
 * and SUGGESTED_AS_TAB are both enabled, and the tab methods use it without a null check. View
 * types are 0 for cards, 1 for the footer and 2 for the tabbed header.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.grid.follow.GridFollowingPresenter;
import com.galledor.cam.grid.follow.SecondaryTabbedHeaderView;
import com.galledor.cam.grid.follow.SimpleHeaderAdapterDelegate;
import com.galledor.cam.interfaces.IFeedModelAdapter;

import java.util.List;

import com.galledor.cam.R;

public class SuggestedUsersAdapter extends BaseRecyclerViewAdapter<List<SuggestedUserItem>> implements IFeedModelAdapter
{
    private final static String TAG = SuggestedUsersAdapter.class.getSimpleName();
    private final LayoutInflater layoutInflater;
    /**
     * Null unless both flags were enabled at construction; setHeaderOnClickListeners,
     * showFollowersTab and updateSelectedTab need it to be set.
     */
    private SecondaryTabbedHeaderView tabbedHeaderView;


    public SuggestedUsersAdapter(LayoutInflater layoutInflater, ISuggestedUsersItemPresenter presenter, List<SuggestedUserItem> suggestedUserItems, ViewGroup parent)
    {
        super(suggestedUserItems);
        this.layoutInflater = layoutInflater;
        addDefaultHeaderDelegate(layoutInflater);
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) &&
                VscoCamApplication.decidee.isEnabled(DeciderFlag.SUGGESTED_AS_TAB)) {
            tabbedHeaderView = (SecondaryTabbedHeaderView) layoutInflater.inflate(R.layout.grid_follow_tabbed_header, parent, false);
            tabbedHeaderView.switchToSuggested();
            // The enclosing condition already requires NAVIGATION, so a white background is set
            // whenever this header exists.
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                tabbedHeaderView.setBackgroundColor(Color.WHITE);
            }
            // View type 2 keeps this header apart from cards (0) and the footer (1).
            addHeaderDelegate(new SimpleHeaderAdapterDelegate(tabbedHeaderView, 2));
        }
        addDelegate(new SuggestedUsersItemAdapterDelegate(layoutInflater, presenter, 0));
    }

    public void setHeaderOnClickListeners(GridFollowingPresenter gridFollowingPresenter) {
        tabbedHeaderView.setSuggestedTabOnClickListener(new SuggestedTabClickListener(this, gridFollowingPresenter));
        tabbedHeaderView.setFollowerTabOnClickListener(new FollowersTabClickListener(this, gridFollowingPresenter));
        tabbedHeaderView.setFollowingTabOnClickListener(new FollowingTabClickListener(this, gridFollowingPresenter));
    }

    public void showFollowersTab() {
        tabbedHeaderView.showFollowersTab();
    }

    public void updateSelectedTab() {
        tabbedHeaderView.switchToSuggested();
    }

    /**
     * Overload that wraps the presenter in a footer delegate with view type 1 and passes it to the
     * base-class addFooterDelegate.
     */
    public void addFooterDelegate(ISuggestedUsersFooterItemPresenter presenter)
    {
        addFooterDelegate(new SuggestedUsersFooterItemAdapterDelegate(layoutInflater, presenter, 1));
    }

    public boolean hasFooter()
    {
        return getFooterCount() != 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void addFeedModels(List feedModels)
    {
        // Lists are compared element by element using SuggestedUserItem equality, which that class
        // does not override, so only the same objects in the same order count as equal. An equal
        // list is skipped; any other list is appended in full, for example [A,B] plus [B,C] gives
        // [A,B,B,C].
        if (!items.equals(feedModels))
        {
            items.addAll(feedModels);
            notifyDataSetChanged();
        }
    }

    public void removeUser(SuggestedUserItem item)
    {
        // The item must be one of the objects in items; an absent item gives index -1, which
        // remove rejects with an exception.
        int index = items.indexOf(item);
        items.remove(index);
        // Moves from list index to adapter position: with one header, list index 2 is position 3.
        notifyItemRemoved(index + getHeaderCount());
    }

    @Override
    public void clearFeedModels()
    {
        items.clear();
        notifyDataSetChanged();
    }

    public void refreshUser(String siteId, boolean isFollowing)
    {
        // A null site id, as from an intent that lacks the extra, changes nothing.
        if (siteId == null)
        {
            return;
        }
        // Stops at the first match, so at most one card per site id is updated; each item's site
        // id must be non-null because equals is called on it.
        for (int index = 0; index < items.size(); index++)
        {
            SuggestedUserItem item = items.get(index);
            if (item.getSuggestedUserApiObject().getSiteId().equals(siteId))
            {
                item.setFollowing(isFollowing);
                super.notifyItemChanged(index + getHeaderCount());
                break;
            }
        }
    }

    /**
     * Counts only user items, not header or footer rows.
     */
    @Override
    public int size() {
        return items.size();
    }
}
