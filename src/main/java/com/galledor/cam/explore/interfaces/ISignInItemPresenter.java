package com.galledor.cam.explore.interfaces;

/**
 * Single callback fired when the sign-in row is tapped.
 */
public interface ISignInItemPresenter {
    void onSignInItemClicked();
}
