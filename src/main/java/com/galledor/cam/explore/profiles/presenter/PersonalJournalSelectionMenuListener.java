/*
 * Carries out the journal (article) selection menu actions through UserProfileJournalPresenter.
 * Delete and edit do nothing here. Hiding closes the menu, marks each selected article as
 * unselected, then redraws the journal list so the selection marks disappear.
 */
package com.galledor.cam.explore.profiles.presenter;

import com.galledor.cam.explore.profiles.adapters.ProfileJournalAdapter;
import com.galledor.cam.explore.profiles.models.ISelectableImageModel;
import com.galledor.cam.utility.FeedModel;

import java.util.List;

final class PersonalJournalSelectionMenuListener implements PersonalProfileSelectionMenuPresenter {

    final UserProfileJournalPresenter presenter;

    PersonalJournalSelectionMenuListener(UserProfileJournalPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Left empty, so pressing delete with articles selected has no effect.
     */
    @Override
    public final void onDeletePressed() { }

    @Override
    public final void onEditPressed() { }

    @Override
    public final void onHide() {
        //hide menu view, then deselect the selected articles
        presenter.selectionMenuView.hide();

        // Every selected article must implement ISelectableImageModel, or this cast fails.
        for (FeedModel feedModel : presenter.model.getSelectedArticles()) {
            ((ISelectableImageModel) feedModel).setSelected(false);
        }

        ((ProfileJournalAdapter) presenter.adapter).notifyDataSetChanged();
    }

    @Override
    public final List<FeedModel> getSelectedFeedModels() {
        return presenter.model.getSelectedArticles();
    }
}
