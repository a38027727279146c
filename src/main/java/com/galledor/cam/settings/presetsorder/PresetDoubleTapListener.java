/*
 * Turns a double tap on a list row into a toggle of that preset's disabled state; only the row
 * position is passed on to the controller.
 */
package com.galledor.cam.settings.presetsorder;

import android.view.View;
import android.widget.AdapterView;

import com.galledor.cam.utility.ItemDoubleTapListener;

final class PresetDoubleTapListener implements ItemDoubleTapListener {
            final SettingsPresetsOrderView view;
            PresetDoubleTapListener(SettingsPresetsOrderView view) {
                this.view = view;
            }
            public void onDoubleTap(AdapterView<?> adapterView, View view, int position)
            {
              // this.view is needed because the View parameter named view hides the field.
              this.view.controller.togglePresetDisabledState(position);
            }
          }
