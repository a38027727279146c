package com.galledor.cam.explore.search;

import android.text.Editable;
import android.view.View;

import com.galledor.cam.utility.SimpleTextWatcher;

final class ClearButtonTextWatcher extends SimpleTextWatcher{
    /**
     * Show or hide the clear button if the text field is empty
     */
    final SearchHeaderView headerView;

    ClearButtonTextWatcher(SearchHeaderView headerView) {this.headerView = headerView;}

    @Override
    public final void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the button's space, so the search box does not shift as
        // text appears.
        headerView.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
