/*
 * Turns a click on a studio filter label into a filter choice by passing the label's String tag,
 * such as "edited" or "favorite", to selectFilter.
 */
package com.galledor.cam.studio.views;

import android.view.View;

import com.galledor.cam.utility.VscoOnTouchListener;

final class StudioFilterTouchListener extends VscoOnTouchListener
{
    final StudioFilterView filterView;

    StudioFilterTouchListener(StudioFilterView studioFilterView)
    {
        filterView = studioFilterView;
    }

    @Override
    public final void onClick(View view)
    {
        super.onClick(view);
        String filterType = (String) view.getTag();
        filterView.presenter.selectFilter(filterType);
    }
}
