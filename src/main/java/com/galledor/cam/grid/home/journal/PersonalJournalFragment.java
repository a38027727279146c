/*
 * Builds the personal journal screen and routes its events to the views it creates. onCreateView
 * inflates the layout and wires a UserJournalRecyclerViewContainer with a fast-scroll listener and
 * a home header. When the saved bundle holds both a scroll state and a journal model, it restores
 * them; otherwise it starts a new model for the account's site id. It then adds a link-share menu
 * on top. The show and hide callbacks forward resume and pause to the container, and the share
 * button and back press both go to the menu.
 */
package com.galledor.cam.grid.home.journal;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.FlipperFragment;
import com.galledor.cam.grid.home.HomeHeaderView;
import com.galledor.cam.grid.user.journal.UserJournalModel;
import com.galledor.cam.grid.user.journal.UserJournalRecyclerViewContainer;
import com.galledor.cam.sharing.UserJournalLinkShareMenuView;

import com.galledor.cam.R;

public class PersonalJournalFragment extends FlipperFragment
{
    private UserJournalRecyclerViewContainer journalRecyclerView;
    private UserJournalLinkShareMenuView linkShareMenuView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ViewGroup view = (ViewGroup) inflater
                .inflate(R.layout.personal_journal_fragment, container, false);
        journalRecyclerView = (UserJournalRecyclerViewContainer) view.findViewById(R.id.personal_journal_recycler_view);
        // The second argument is passed as null, and only fast-scroll up and down events are
        // forwarded to the host activity.
        journalRecyclerView.setFastScrollListener(new PersonalJournalScrollListener(this), null);
        HomeHeaderView headerView = new HomeHeaderView(getActivity());
        journalRecyclerView.addUserInfoHeader(headerView);

        // Both keys must be present to restore; if either is missing, the saved scroll state is
        // ignored and a fresh model is built.
        if (savedInstanceState != null
                && savedInstanceState.containsKey("saved_scroll_state")
                && savedInstanceState.containsKey("saved_journal_model"))
        {
            Parcelable recyclerViewState = savedInstanceState.getParcelable("saved_scroll_state");
            journalRecyclerView.setRecyclerViewState(recyclerViewState);
            journalRecyclerView.setModel(savedInstanceState.getParcelable("saved_journal_model"));
        }
        else
        {
            String siteId = AccountSettings.getSiteId(getContext());
            // parseInt throws NumberFormatException when the site id is null or not a decimal
            // integer, which makes view creation fail.
            UserJournalModel model = new UserJournalModel(Integer.parseInt(siteId));
            journalRecyclerView.setModel(model);
        }
        linkShareMenuView = new UserJournalLinkShareMenuView(getActivity());
        linkShareMenuView.setGridData(AccountSettings.getGridDomain(getContext()),
                AccountSettings.getGridName(getContext()), AccountSettings.getSiteId(getContext()));
        // Added as the last child of the inflated root, so by default ViewGroup drawing order it
        // appears above the journal list.
        view.addView(linkShareMenuView);
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        journalRecyclerView.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        journalRecyclerView.onPause();
    }

    @Override
    public void onShowFragment(Context context)
    {
        A.with(context).setCurrentSection(Section.PERSONAL_JOURNAL);
        // journalRecyclerView is assigned only in onCreateView, so this guards show events that
        // arrive before the view exists.
        if (journalRecyclerView != null)
        {
            journalRecyclerView.onResume();
        }
    }

    @Override
    public void onHideFragment(Context context)
    {
        // Same guard as onShowFragment: hiding before onCreateView must not touch a null
        // container.
        if (journalRecyclerView != null)
        {
            journalRecyclerView.onPause();
        }
    }

    @Override
    public void onShareButtonClicked()
    {
        linkShareMenuView.toggleVisibility();
    }

    @Override
    public void onReselectCurrentFragment()
    {
        journalRecyclerView.scrollToTop();
    }

    @Override
    public boolean onBackPressed()
    {
        // The menu's answer is returned unchanged; true means it consumed the back press, and
        // false lets the host handle it.
        return linkShareMenuView.onBack();
    }
}
