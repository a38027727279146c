/*
 * Acts on the user's answer to the opt-out confirmation. Accepting first removes the item from the
 * shared list so the row disappears at once. It then posts the opt-out for the adapter's imageId,
 * collection and site, and OptOutCompleteListener receives the result. Cancelling does nothing.
 */
package com.galledor.cam.detail.collections;

import android.view.View;

import com.galledor.cam.utility.CollectionsNetworkController;
import com.galledor.cam.utility.Utility;

final class OptOutDialogListener
        implements Utility.DialogWindowInterface
{
    final OptOutClickListener parentListener;
    final String collectionId;
    final String siteId;
    final View view;

    OptOutDialogListener(final OptOutClickListener parentListener,
            final String collectionId, final String siteId, final View view)
    {
        this.parentListener = parentListener;
        this.collectionId = collectionId;
        this.siteId = siteId;
        this.view = view;
    }

    @Override
    public final void onAccept()
    {
        // Earlier removals shift the list, so the bound position may be stale
        int position = parentListener.position;
        // Example: rows A, B and C are bound at 0, 1 and 2. After A is removed the list is B, C,
        // so C's stored position 2 is out of range and indexOf finds C at 1.
        if (position >= parentListener.adapter.items.size()
                || parentListener.adapter.items.get(position) != parentListener.response) {
            position = parentListener.adapter.items.indexOf(parentListener.response);
        }
        // indexOf gives -1 when the item is already gone. Then nothing is removed, but the request
        // is still sent.
        if (position >= 0) {
            parentListener.adapter.items.remove(position);
            parentListener.adapter.notifyItemRemoved(position);
        }

        CollectionsNetworkController.postOptOutCollection(parentListener.adapter.imageId,
                collectionId, siteId, view.getContext(), new OptOutCompleteListener(this));
    }

    @Override
    public final void onCancel()
    {
        // Do nothing
    }
}
