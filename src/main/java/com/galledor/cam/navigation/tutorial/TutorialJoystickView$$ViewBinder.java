/*
 * Binds TutorialJoystickView's fields: finds the required joystick image and dots view in source,
 * casts and stores them on the target, and installs a JoystickTouchListener on the image; unbind
 * clears both fields.
 */
package com.galledor.cam.navigation.tutorial;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galledor.cam.R;

public class TutorialJoystickView$$ViewBinder<T extends com.galledor.cam.navigation.tutorial.TutorialJoystickView> implements ViewBinder<T>
{

    @Override
    public void bind(final Finder finder, final T target, Object source)
    {
        View view;
        // The description string names the field and method in the error raised when the view is
        // missing.
        view = finder.findRequiredView(source, R.id.joystick_imageview, "field 'joystickImageView' and method 'onTouchJoystick'");
        target.joystickImageView = finder.castView(view, R.id.joystick_imageview, "field 'joystickImageView'");
        view.setOnTouchListener(new JoystickTouchListener(this, target));
        target.tutorialDirectionDotsView = finder.castView(finder.findRequiredView(source, R.id.joystick_tutorial_direction_dots_view, "field 'tutorialDirectionDotsView'"), R.id.joystick_tutorial_direction_dots_view, "field 'tutorialDirectionDotsView'");
    }

    @Override
    public void unbind(T target)
    {
        target.joystickImageView = null;
        target.tutorialDirectionDotsView = null;
    }
}
