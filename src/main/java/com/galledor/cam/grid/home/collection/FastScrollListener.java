/*
 * Relays fast scroll gestures reported by SpeedOnScrollListener to the controller, passing the
 * view's activity along so the controller can react to a quick scroll up or down.
 */
package com.galledor.cam.grid.home.collection;

import com.galledor.cam.grid.SpeedOnScrollListener;

final class FastScrollListener implements SpeedOnScrollListener.OnFastScrollListener {

    final PersonalCollectionView personalView;

    FastScrollListener(PersonalCollectionView personalView) {

        this.personalView = personalView;

    }

    @Override
    public final void onFastScrollUp() {

        personalView.controller.fastScrollUp(personalView.activity);

    }

    @Override
    public final void onFastScrollDown() {

        personalView.controller.fastScrollDown(personalView.activity);

    }
}
