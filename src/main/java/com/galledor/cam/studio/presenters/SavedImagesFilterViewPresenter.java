/*
 * Keeps the saved-images filter choice in step across the stored setting, the filter view's
 * highlight and the shared saved-images data. The constructor reads the stored value and pushes it
 * to the view and the shared data. selectFilter writes a new value to all three and then tells the
 * recycler view, so setSavedImagesRecyclerView must be called before a different filter is picked.
 */
package com.galledor.cam.studio.presenters;

import com.galledor.cam.studio.models.SavedImagesSharedData;
import com.galledor.cam.studio.views.SavedImagesFilterView;
import com.galledor.cam.studio.views.SavedImagesRecyclerView;
import com.galledor.cam.utility.SettingsProcessor;

public class SavedImagesFilterViewPresenter {

    private SavedImagesFilterView view;
    private SavedImagesRecyclerView recyclerView;

    public SavedImagesFilterViewPresenter(SavedImagesFilterView view) {
        this.view = view;
        String filterState = SettingsProcessor.getBinFilterState(view.getContext());
        view.highlightFilter(filterState);
        SavedImagesSharedData.getInstance().setCurrentFilterState(filterState);
    }

    public void selectFilter(String filter) {
        // Picking the filter that is already stored skips the update and the list refresh, but the
        // filter view is still hidden.
        if (!filter.equals(SettingsProcessor.getBinFilterState(view.getContext()))) {
            view.highlightFilter(filter);
            SettingsProcessor.setBinFilterState(filter, view.getContext());
            SavedImagesSharedData.getInstance().setCurrentFilterState(filter);
            recyclerView.onFilterStateUpdated();
        }
        view.hide();
    }

    public void setSavedImagesRecyclerView(SavedImagesRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
