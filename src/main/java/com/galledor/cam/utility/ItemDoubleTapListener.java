/*
 * Callback receiving the adapter view, tapped view and position.
 */
package com.galledor.cam.utility;

import android.view.View;
import android.widget.AdapterView;

public interface ItemDoubleTapListener {
    void onDoubleTap(AdapterView<?> parent, View view, int position);
}
