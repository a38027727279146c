package com.galledor.cam.grid.user.journal;

import com.galledor.cam.grid.user.UserGridActivity;
import com.galledor.cam.utility.SpeedOnScrollListener;

/**
 * Forwards fast scroll events of the journal tab to the user grid activity's controller. The
 * fragment must be attached to a UserGridActivity.
 */
final class UserJournalFastScrollListener implements SpeedOnScrollListener.OnFastScrollListener
{
    final UserJournalFragment fragment;

    UserJournalFastScrollListener(UserJournalFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onFastScrollUp()
    {
        ((UserGridActivity) fragment.getActivity()).getActivityController().onFastScrollUp();
    }

    @Override
    public final void onFastScrollDown()
    {
        ((UserGridActivity) fragment.getActivity()).getActivityController().onFastScrollDown();
    }
}
