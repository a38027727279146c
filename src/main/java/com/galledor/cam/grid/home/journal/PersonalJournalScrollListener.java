/*
 * Forwards the journal list's fast-scroll up and down events to the hosting activity, so the home
 * screen can react to quick scrolling. The fragment's activity must be a GridHomeActivity, or the
 * casts throw ClassCastException.
 */
package com.galledor.cam.grid.home.journal;

import com.galledor.cam.grid.home.GridHomeActivity;
import com.galledor.cam.utility.SpeedOnScrollListener;

final class PersonalJournalScrollListener implements SpeedOnScrollListener.OnFastScrollListener
{
    final PersonalJournalFragment fragment;

    PersonalJournalScrollListener(PersonalJournalFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onFastScrollUp()
    {
        ((GridHomeActivity) fragment.getActivity()).onFastScrollUp();
    }

    @Override
    public final void onFastScrollDown()
    {
        ((GridHomeActivity) fragment.getActivity()).onFastScrollDown();
    }
}
