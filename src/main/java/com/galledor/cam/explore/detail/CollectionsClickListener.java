/*
 * Opens the list of collections an image was published in. On tap it builds a collectors-list
 * fragment from the parent listener's image metadata and the collections in the fetched response.
 * It pushes that fragment onto the hosting navigation activity's stack.
 */
package com.galledor.cam.explore.detail;

import android.view.View;

import co.galledor.vsn.response.CollectionsListResponse;

import com.galledor.cam.detail.collections.CollectorsListFragment;
import com.galledor.cam.navigation.NavigationBaseActivity;

import java.util.ArrayList;

final class CollectionsClickListener implements View.OnClickListener {

    final CollectionsResponseListener parentListener;
    final CollectionsListResponse response;

    CollectionsClickListener(final CollectionsResponseListener parentListener,
                             final CollectionsListResponse response) {
        this.parentListener = parentListener;
        this.response = response;
    }

    @Override
    public final void onClick(View v) {
        // The collections are cast to a raw ArrayList, so getCollections must return an ArrayList
        // at runtime or this line throws ClassCastException.
        final CollectorsListFragment f = CollectorsListFragment.newInstance(parentListener.meta.getImageId(), parentListener.meta.getResponsiveUrl(), (ArrayList) response.getCollections(), false);
        // The tapped view's context must be a NavigationBaseActivity for this cast to succeed.
        final NavigationBaseActivity nav = (NavigationBaseActivity) v.getContext();
        nav.pushNavigationPageToStack(f);
    }
}
