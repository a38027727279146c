/*
 * Glide target that receives a bitmap at the requested width and height and passes it, with the
 * location stored at construction, to the info activity to place a map marker.
 */
package com.galledor.cam.gallery;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.maps.model.LatLng;

final class MapSnapshotTarget
    extends SimpleTarget
{
    final InfoActivity infoActivity;
    final LatLng location;

    MapSnapshotTarget(InfoActivity activity, int width, int height, LatLng latlng)
    {
        super(width, height);
        this.infoActivity = activity;
        this.location = latlng;
    }

    @Override
    public final void onResourceReady(Object thing, GlideAnimation animation)
    {
        // The cast requires that the Glide request was built to load a Bitmap.
        Bitmap bitmap = (Bitmap) thing;
        infoActivity.addMapMarker(bitmap, location);
    }
}
