package com.galledor.cam.side_menus;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves the main content with the side panel as it slides and fades the nav and camera buttons.
 */
public class VscoDrawerListener implements DrawerLayout.DrawerListener {
    final VscoSidePanelController controller;
    private ImageView navButton;
    private ImageView cameraButton;

    public VscoDrawerListener(VscoSidePanelController controller) {
        this.controller = controller;
    }

    /**
     * The button's parent (its larger touch area) forwards its clicks to the button.
     */
    public void setNavButton(ImageView navButton) {
        this.navButton = navButton;
        if (navButton.getParent() instanceof View) {
            ((View) navButton.getParent()).setOnClickListener(new ViewClickForwarder(this, navButton));
        }
    }

    public void setCameraButton(ImageView cameraButton) {
        this.cameraButton = cameraButton;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        controller.getMainContentFrame().setX(drawerView.getWidth() * slideOffset);
        if (navButton != null) {
            navButton.setAlpha(1f - slideOffset);
        }
        if (cameraButton != null) {
            cameraButton.setAlpha(1f - slideOffset);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        controller.getMainContentFrame().setX(0);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
