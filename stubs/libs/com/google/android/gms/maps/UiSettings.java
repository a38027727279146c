// Stand-in for Google Play services (com.google.android.gms.maps.UiSettings).
package com.google.android.gms.maps;

public class UiSettings {
    boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
