/*
 * Callback for a tap on the profile card.
 */
package com.galledor.cam.studio.interfaces;

public interface IProfileCardItemPresenter {
    void onProfileCardClicked();
}
