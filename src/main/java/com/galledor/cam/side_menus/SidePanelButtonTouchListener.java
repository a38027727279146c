/*
 * A touch listener for a navigation menu button: on click it marks the button selected and opens
 * its target activity in the side panel with the drawer starting OPEN, and it can tag the intent
 * with a personal-grid referrer.
 */
package com.galledor.cam.side_menus;

import android.content.Intent;
import android.view.View;

import com.galledor.cam.analytics.events.UserSignedUpEvent;
import com.galledor.cam.utility.VscoOnTouchListener;

final class SidePanelButtonTouchListener extends VscoOnTouchListener {

    final NavigationMenuView menuView;
    final View view;
    final Class targetClass;
    final boolean showReferrer;

    SidePanelButtonTouchListener(NavigationMenuView _menuView, View _view,
                                 Class clazz, boolean _showReferrer) {
        super();
        menuView = _menuView;
        view = _view;
        targetClass = clazz;
        showReferrer = _showReferrer;
    }

    @Override
    public final void onMovingOutTheView(View v) {
        // When the finger leaves a button, it fades to 0.65 unless it is the button last pressed,
        // which stays fully opaque.
        if (v != menuView.buttonViews.get(NavigationMenu.getInstance().getLastButtonPressed())) {
            v.setAlpha(0.65f);
        } else {
            v.setAlpha(1);
        }
    }

    @Override
    public final void onClick(View v) {
        menuView.setSelectedButton(view);

        Intent i = new Intent(v.getContext(), targetClass);

        if (showReferrer) {
            i.putExtra("referrer_key", UserSignedUpEvent.Referrer.PERSONAL_GRID.toString());
        }
        VscoSidePanelActivity.startSidePanelActivity(v.getContext(), i, VscoSidePanelActivity.InitialDrawerState.OPEN);
    }
}
