package com.galledor.cam.grid.follow.suggestedusers;

import android.content.Context;
import android.util.AttributeSet;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.custom_views.recyclerviewwithheader.BaseHeaderView;

import com.galledor.cam.R;

/**
 * The header view associated with suggested users, which houses a
 * back button and some text to explain what this page is used for.
 */
public class SuggestedUsersHeaderView extends BaseHeaderView
{
    public SuggestedUsersHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The left header button acts as back.
        setLeftButtonClickListener(new HeaderBackClickListener(this));
    }

    @Override
    public int getLayout()
    {
        // Same NAVIGATION flag that picks the item layout in SuggestedUsersItemAdapterDelegate.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            return R.layout.suggested_users_header_view_new;
        }
        return R.layout.suggested_users_header_view;
    }
}
