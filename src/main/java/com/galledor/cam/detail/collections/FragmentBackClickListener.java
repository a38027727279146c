/*
 * Sends a close-button tap to the hosting activity's onBackPressed. The cast requires the
 * fragment's context to be a NavigationBaseActivity, or a ClassCastException is thrown.
 */
package com.galledor.cam.detail.collections;

import android.view.View;

import com.galledor.cam.navigation.NavigationBaseActivity;

final class FragmentBackClickListener implements View.OnClickListener
{
    final CollectorsListFragment fragment;

    FragmentBackClickListener(final CollectorsListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view)
    {
        ((NavigationBaseActivity) fragment.getContext()).onBackPressed();
    }
}
