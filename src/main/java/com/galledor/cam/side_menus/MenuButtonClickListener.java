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
 * One instance per menu button. The selection is marked before the activity starts.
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
        // While ADVANCED_CAMERA is enabled, every menu button opens CameraActivity and the
        // button's own activity class is ignored.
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
