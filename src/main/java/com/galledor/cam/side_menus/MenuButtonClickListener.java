package com.galledor.cam.side_menus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.camera.CameraActivity;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoOnTouchListener;

/**
 * Set on the camera menu button only. The selection is marked before the activity starts.
 */
final class MenuButtonClickListener extends VscoOnTouchListener {

    final NavigationMenuView menuView;
    final View view;
    final NavigationMenu.MenuButton button;

    MenuButtonClickListener(NavigationMenuView _menuView, View _view, NavigationMenu.MenuButton _button) {
        super();
        menuView = _menuView;
        view = _view;
        button = _button;
    }

    @Override
    public final void onClick(View v) {
        menuView.setSelectedButton(view);
        // Only the camera button has this listener. While ADVANCED_CAMERA is enabled it opens the
        // new CameraActivity instead of the button's own (old) camera class.
        Intent i = new Intent(v.getContext(),
                VscoCamApplication.decidee.isEnabled(DeciderFlag.ADVANCED_CAMERA) ?
                        CameraActivity.class : button.getActivityClass());

        v.getContext().startActivity(i);
        // The transition is applied only when the click context is an Activity. Other contexts
        // start the activity without it.
        if (v.getContext() instanceof Activity) {
            Utility.setTransition((Activity) v.getContext(), Utility.Side.Right, false);
        }

    }
}
