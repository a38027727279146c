/*
 * A recycler container for journal articles. initPresenter makes its presenter a
 * UserJournalRecyclerViewPresenter, and addUserInfoHeader depends on that by casting the inherited
 * presenter field to this type.
 */
package com.galledor.cam.grid.user.journal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galledor.cam.R;
import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;

/**
 * The journal (articles) list of a profile tab, driven by UserJournalRecyclerViewPresenter.
 */
public class UserJournalRecyclerViewContainer extends VscoRecyclerViewContainer
{
    public UserJournalRecyclerViewContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void initPresenter()
    {
        presenter = new UserJournalRecyclerViewPresenter(this);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.user_journal_recycler_view_container;
    }

    /**
     * Shows the profile header above the articles.
     */
    public void addUserInfoHeader(View view)
    {
        ((UserJournalRecyclerViewPresenter) presenter).addUserInfoHeader(view);
    }
}
