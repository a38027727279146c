/*
 * Applies the library filter choice to the stored setting, the filter view highlight and the
 * studio recycler view. Picking "favorite" first goes through VscoSync.handleSyncState with a
 * FilterViewCanSyncListener that holds this presenter and the filter. Every other value goes
 * straight to applyFilter. applyFilter skips the update when the value is already stored, always
 * hides the view, and needs setStudioRecyclerView to have been called.
 */
package com.galledor.cam.studio.presenters;

import android.app.Activity;

import com.galledor.cam.studio.views.StudioFilterView;
import com.galledor.cam.studio.views.StudioRecyclerView;
import com.galledor.cam.sync.VscoSync;
import com.galledor.cam.utility.SettingsProcessor;

public class StudioFilterViewPresenter {

	private StudioFilterView view;
	private StudioRecyclerView recyclerView;

	public StudioFilterViewPresenter(StudioFilterView view) {
		this.view = view;
		view.highlightFilter(SettingsProcessor.getFilterState(view.getContext()));
	}

	public void selectFilter(final String filter) {
		if ("favorite".equals(filter)) {
			VscoSync.handleSyncState((Activity)view.getContext(), new FilterViewCanSyncListener(this, filter));
		} else {
			applyFilter(filter);
		}
	}

	final void applyFilter(String filter) {
		if (!filter.equals(SettingsProcessor.getFilterState(view.getContext()))) {
			view.highlightFilter(filter);
			SettingsProcessor.setFilterState(filter, view.getContext());
			recyclerView.onFilterStateUpdated();
		}
		view.hide();
	}

	public void setStudioRecyclerView(StudioRecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}
}
