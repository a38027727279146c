/*
 * Binds a JoystickView to its layout. bind finds the joystick image by id, stores it in the
 * target's joystickImageView and sets a JoystickTouchListener on it so that touches reach
 * onTouchJoystick. unbind clears the field again.
 */
package com.galledor.cam.navigation.joystick;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galledor.cam.R;

/**
 * Butterknife binder for the JoystickView.
 */
public class JoystickView$$ViewBinder<T extends JoystickView> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.joystick_imageview,
                "field 'joystickImageView' and method 'onTouchJoystick'");
        target.joystickImageView = finder.castView(view, R.id.joystick_imageview,
                "field 'joystickImageView'");
        view.setOnTouchListener(new JoystickTouchListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.joystickImageView = null;
    }
}
