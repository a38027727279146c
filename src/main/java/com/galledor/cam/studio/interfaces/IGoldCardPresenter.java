/*
 * Callback for a tap on the gold card.
 */
package com.galledor.cam.studio.interfaces;

public interface IGoldCardPresenter {
    void onGoldCardClicked();
}
