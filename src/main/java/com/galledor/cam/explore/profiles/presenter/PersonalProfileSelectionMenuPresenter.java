/*
 * Actions of the profile selection menu: edit, delete and hide, plus the feed models currently
 * selected.
 */
package com.galledor.cam.explore.profiles.presenter;

import com.galledor.cam.utility.FeedModel;

import java.util.List;

public interface PersonalProfileSelectionMenuPresenter {
    void onEditPressed();
    void onDeletePressed();
    void onHide();
    List<FeedModel> getSelectedFeedModels();
}
