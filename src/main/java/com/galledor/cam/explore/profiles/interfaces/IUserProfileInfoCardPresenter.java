/*
 * Callbacks for the profile info card's images, journal and collections tabs.
 */
package com.galledor.cam.explore.profiles.interfaces;

public interface IUserProfileInfoCardPresenter {

    public void onImagesTabClicked();

    public void onJournalTabClicked();

    public void onCollectionTabClicked();
}
