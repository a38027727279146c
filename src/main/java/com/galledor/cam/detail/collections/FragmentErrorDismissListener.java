package com.galledor.cam.detail.collections;

import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.utility.Utility;

/**
 * Dismissing an error leaves the page through the host's onBackPressed, as the close
 * button does.
 */
final class FragmentErrorDismissListener implements Utility.ErrorWindowInterface
{
    final CollectorsListFragment fragment;

    FragmentErrorDismissListener(final CollectorsListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss()
    {
        ((NavigationBaseActivity) fragment.getContext()).onBackPressed();
    }
}
