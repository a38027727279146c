/*
 * Opens the find-preset fragment from the clicked view and hides the navigation button while the
 * fragment shows.
 */
package com.galledor.cam.billing;

import android.view.View;

import com.galledor.cam.utility.Utility;

final class ShowPresetMenuClickListener implements View.OnClickListener
{
    final StoreActivity activity;

    ShowPresetMenuClickListener(StoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        if(activity.findPresetFragment != null)
        {
            // Passes the y coordinates of the clicked view and of the restore-purchases footer to
            // the fragment.
            activity.findPresetFragment.show(Utility.getYCoord(v), Utility.getYCoord(activity.restorePurchasesFooter));
            // The button's visibility is recorded before hideNavButton changes it;
            // FindPresetHideListener later reads it to restore the button.
            activity.needsRefresh = activity.isNavButtonVisible();
            activity.hideNavButton();
        }
    }
}
