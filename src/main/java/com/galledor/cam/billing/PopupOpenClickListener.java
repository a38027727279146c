/*
 * On a click, shows the activity's find-preset fragment, passing the y coordinates of the clicked
 * view and of the restore-purchases footer from Utility.getYCoord. If the fragment is null, the
 * click does nothing.
 */
package com.galledor.cam.billing;

import android.view.View;

import com.galledor.cam.utility.Utility;

final class PopupOpenClickListener implements View.OnClickListener {

    PopupOpenClickListener(StoreActivityNew activity) {

        this.activity = activity;
    }

    final StoreActivityNew activity;

    @Override
    public final void onClick(View view) {

        if (activity.findPresetFragment != null) {

            activity.findPresetFragment.show(Utility.getYCoord(view), Utility.getYCoord(activity.restorePurchasesFooter));
        }
    }
}
