// Stand-in for Google Play services (com.google.android.gms.maps.GoogleMap): keeps the markers and the
// camera updates it is given; nothing is drawn.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final UiSettings uiSettings = new UiSettings();
    final List<MarkerOptions> markers = new ArrayList<>();
    CameraUpdate camera;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        camera = update;
        if (callback != null) {
            callback.onFinish();
        }
    }
}
