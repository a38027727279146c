/*
 * Handles a tap on a row's remove button by asking for confirmation before anything changes. It
 * holds the adapter, the row's item and its bind-time position for OptOutDialogListener. That
 * listener removes the row and sends the request only if the user accepts.
 */
package com.galledor.cam.detail.collections;

import android.app.Activity;
import android.view.View;

import co.galledor.vsn.response.CollectionItemResponse;

import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

final class OptOutClickListener implements View.OnClickListener
{
    final CollectorUserItemAdapter adapter;
    final CollectionItemResponse response;
    final int position;

    OptOutClickListener(final CollectorUserItemAdapter adapter,
            final CollectionItemResponse response, final int position)
    {
        this.adapter = adapter;
        this.response = response;
        this.position = position;
    }

    @Override
    public final void onClick(final View view)
    {
        final String collectionId = response.getCollectionId();
        String siteId = AccountSettings.getSiteId(view.getContext());

        Utility.DialogWindowInterface dialogWindowInterface =
                new OptOutDialogListener(this, collectionId, siteId, view);

        // The view's context is cast to Activity to show the dialog, so the row must be inflated
        // in an activity context.
        Utility.showDialog(view.getResources().getString(R.string.collections_opt_out_confirm_message),
                (Activity) view.getContext(), dialogWindowInterface);

    }
}
