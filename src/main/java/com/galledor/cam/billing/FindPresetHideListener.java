/*
 * When the find-preset fragment hides, the navigation button comes back only if needsRefresh was
 * set, which ShowPresetMenuClickListener records.
 */
package com.galledor.cam.billing;

final class FindPresetHideListener implements StoreFindPresetFragment.OnHideFindPresetFragment
{
    final StoreActivity activity;

    FindPresetHideListener(StoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onHideFindPresetFragment()
    {
        if (activity.needsRefresh) activity.showNavButton();
    }
}
