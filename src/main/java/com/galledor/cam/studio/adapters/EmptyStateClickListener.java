/*
 * Click handler for the saved-photos empty state: it casts the clicked view's context to
 * NavigationBaseActivity, which throws unless the view belongs to one, and switches to explore.
 */
package com.galledor.cam.studio.adapters;

import android.view.View;

import com.galledor.cam.navigation.NavigationBaseActivity;

final class EmptyStateClickListener implements View.OnClickListener {

    final SavedPhotosEmptyStateAdapterDelegate delegate;

    EmptyStateClickListener(SavedPhotosEmptyStateAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        ((NavigationBaseActivity) view.getContext()).transitionToExplore();
    }
}
