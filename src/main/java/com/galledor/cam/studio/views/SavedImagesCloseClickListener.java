/*
 * Closes the saved images page: it clears the list's selection, pops one page off the navigation
 * stack and shows the joystick without animation.
 */
package com.galledor.cam.studio.views;

import android.view.View;

import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.studio.presenters.SavedImagesRecyclerViewPresenter;

final class SavedImagesCloseClickListener implements View.OnClickListener
{
    final SavedImagesFragment fragment;

    SavedImagesCloseClickListener(SavedImagesFragment savedImagesFragment)
    {
        fragment = savedImagesFragment;
    }

    /**
     * The clicked view's context must be a NavigationBaseActivity, and the fragment's container
     * must hold a SavedImagesRecyclerViewPresenter, or the casts throw ClassCastException.
     */
    @Override
    public final void onClick(View view)
    {
        ((SavedImagesRecyclerViewPresenter) ((VscoRecyclerViewContainer) fragment.recyclerViewContainer).getPresenter()).clearSelected();
        ((NavigationBaseActivity) view.getContext()).popNavigationPageFromStack(
                1);
        ((NavigationBaseActivity) view.getContext()).showJoystickWithoutAnimation();
    }
}
