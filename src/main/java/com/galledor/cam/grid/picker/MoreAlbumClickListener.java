/*
 * Opens the system content chooser for local, openable images when the "more" album cell is
 * clicked, starting it for a result from the Activity that owns the clicked view.
 */
package com.galledor.cam.grid.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.galledor.logging.C;

import com.galledor.cam.R;

final class MoreAlbumClickListener implements View.OnClickListener {
    final AlbumMoreViewHolder holder;
    final AlbumAdapter albumAdapter;

    MoreAlbumClickListener(AlbumMoreViewHolder holder, AlbumAdapter albumAdapter) {
        this.holder = holder;
        this.albumAdapter = albumAdapter;
    }

    @Override public void onClick(View view) {
        // This assumes the view's context is an Activity; any other context throws
        // ClassCastException here.
        Activity activity = (Activity) view.getContext();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);

        // Multiple select support
        if (Build.VERSION.SDK_INT >= 19) {
            // EXTRA_ALLOW_MULTIPLE exists from API 19, so older devices get single selection only.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        C.i(AlbumAdapter.TAG, "Showing default picker");

        activity.startActivityForResult(
                Intent.createChooser(intent, activity.getString(R.string.import_chooser_title)),
                1);
    }
}
