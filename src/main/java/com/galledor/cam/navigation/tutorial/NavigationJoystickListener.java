/*
 * Relays joystick callbacks to the activity's presenter: drags and wrong-direction drags both pass
 * the distraction factor and angle, and a release passes the reset-animation flag through.
 */
package com.galledor.cam.navigation.tutorial;

final class NavigationJoystickListener implements TutorialJoystickPresenter.JoystickActionsListener
{
    final NavigationTutorialActivity activity;

    NavigationJoystickListener(NavigationTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDragging(float distractionFactor, float distractionDirectionRadians, float lockAlpha) {
        activity.presenter.onDragging(distractionFactor, distractionDirectionRadians);
        // Dot opacity falls as lockAlpha rises, so a lockAlpha of 0.25 gives the dots an opacity
        // of 0.75.
        activity.joystickView.updateDirectionDotsOpacity(1.0f - lockAlpha);
    }

    @Override
    public final void onRelease(boolean isResetAnimation) {
        activity.presenter.onJoystickReleased(isResetAnimation);
    }

    @Override
    public final void onWrongDirection(float distractionFactor, float distractionDirectionRadians) {
        // Unlike onDragging, this leaves the direction dots' opacity as it is.
        activity.presenter.onDragging(distractionFactor, distractionDirectionRadians);
    }
}
