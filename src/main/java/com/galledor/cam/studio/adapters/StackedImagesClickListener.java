/*
 * Click handler for the stacked saved-images header. A signed-in user gets the saved images page
 * pushed onto the navigation stack; anyone else gets the sign-in modal, tagged with the library
 * referrer and opened from the bottom.
 */
package com.galledor.cam.studio.adapters;

import android.content.Intent;
import android.view.View;

import com.galledor.cam.analytics.events.UserSignedUpEvent;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.grid.signin.SignInModalActivity;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.studio.views.SavedImagesFragment;
import com.galledor.cam.utility.Utility;

final class StackedImagesClickListener implements View.OnClickListener {

    final StackedSavedImagesItemAdapterDelegate delegate;

    StackedImagesClickListener(StackedSavedImagesItemAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {

        // The cast throws ClassCastException unless the view's context is a
        // NavigationBaseActivity.
        NavigationBaseActivity activity = ((NavigationBaseActivity) view.getContext());
        if (GridManager.isAuthed(activity)) {
            activity.pushNavigationPageToStack(SavedImagesFragment.newInstance());
        } else {
            Intent intent = new Intent(view.getContext(), SignInModalActivity.class);
            intent.putExtra("referrer_key",
                    UserSignedUpEvent.Referrer.LIBRARY.toString());
            // Started for a result, so the activity's onActivityResult receives request code 101
            // when the modal finishes.
            activity.startActivityForResult(intent, 101);
            // Set right after the launch so this modal slides in from the bottom.
            Utility.setTransition(activity, Utility.Side.Bottom, false);
        }
    }
}
