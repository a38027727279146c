/*
 * Connects library selection menu events to the activity's presenter, always acting on the view
 * pager's current page. A finished delete removes that image, and a closing menu returns to the
 * grid with it. Of the remaining events, only onImageSynced does any work.
 */
package com.galledor.cam.detail;

import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.gallery.selectionmenu.LibrarySelectionMenuListener;

final class LibrarySelectionListener implements LibrarySelectionMenuListener {
    final LibraryDetailActivity activity;

    LibrarySelectionListener(LibraryDetailActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public final void onDeleteCompleted() {
        activity.presenter.deleteImage(activity.viewPager.getCurrentItem());
    }

    @Override
    public final void onImageSynced() {
        // With the NAVIGATION flag on, a sync leaves the icon and the pages untouched.
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            activity.syncIcon.setVisibility(View.VISIBLE);
            activity.viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final void onClosingMenu() {
        activity.presenter.closeView(activity.viewPager.getCurrentItem());
    }

    @Override
    public final void onShowingMenu() {

    }

    @Override
    public final void onSharing() {

    }

    @Override
    public final void onEditCopiedOrPasted() {

    }
}
