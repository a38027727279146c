// Stand-in for Google Play services (com.google.android.gms.maps.model.MarkerOptions).
package com.google.android.gms.maps.model;

public class MarkerOptions {
    LatLng position;
    /**
     * The anchor defaults to 0,0 here; Google's defaults to 0.5,1.
     */
    float anchorU;
    float anchorV;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor descriptor) {
        icon = descriptor;
        return this;
    }
}
