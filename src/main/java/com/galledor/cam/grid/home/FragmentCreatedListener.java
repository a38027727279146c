/*
 * Once the personal grid fragment reports that it was created, this selects the grid tab as the
 * default. It does not, if the activity's intent asks for a particular tab first.
 */
package com.galledor.cam.grid.home;

import com.galledor.cam.grid.FlipperFragment;

final class FragmentCreatedListener implements FlipperFragment.OnFragmentCreatedListener {
    final GridHomeActivity activity;

    FragmentCreatedListener(GridHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFragmentCreated() {
        // A null intent counts as no request. When OPEN_PERSONAL_GRID_FIRST is set, the grid tab
        // is not selected here; initializeBottomOptions selects it instead.
        if( activity.getIntent( ) == null || (!activity.getIntent().getBooleanExtra(GridHomeActivity.OPEN_PERSONAL_COLLECTION_FIRST, false)
                && !activity.getIntent().getBooleanExtra(GridHomeActivity.OPEN_PERSONAL_JOURNAL_FIRST, false)
                && !activity.getIntent().getBooleanExtra(GridHomeActivity.OPEN_PERSONAL_GRID_FIRST, false))) {
            activity.tabController.selectGridTab();
        }
    }
}
