/*
 * Forwards quick-view requests to the fragment it was built with: displayQuickView passes the
 * message through unchanged, and hideQuickView calls the fragment's own hide.
 */
package com.galledor.cam.navigation;

import com.galledor.cam.interfaces.IQuickViewImpl.QuickViewListener;

final class FragmentQuickViewListener implements QuickViewListener {

    final VscoFragment fragment;

    FragmentQuickViewListener(VscoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void displayQuickView(String message) {
        fragment.displayQuickView(message);
    }

    @Override
    public void hideQuickView() {
        fragment.hideQuickView();
    }
}
