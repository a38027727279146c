package com.galledor.cam.gallery.header;

import android.view.View;

import com.galledor.cam.utility.SettingsProcessor;

final class BinFilterPresenter extends BaseFilterPresenter {

    BinFilterPresenter(BinFilterMenuView binFilterMenuView, StudioHeaderListener listener) {
        super(binFilterMenuView, listener);
    }

    @Override
    final void restoreState() {
        // load the saved bin filter state
        String activeFilter = SettingsProcessor.getBinFilterState(filterMenuView.getContext());
        // Updates only the menu; it neither hides the menu nor notifies the listener.
        filterMenuView.onFilterSelected(activeFilter);
    }

    @Override
    final void setFilter(String filter) {
        // persist the new filter, update the menu and notify the listener
        SettingsProcessor.setBinFilterState(filter, filterMenuView.getContext());
        filterMenuView.onFilterSelected(filter);
        filterMenuView.setVisibility(View.GONE);
        listener.onUpdateBinFilter(filter);
    }
}
