/*
 * Forwards a finished drag-and-drop move to the controller, which swaps the presets at the from
 * and to positions.
 */
package com.galledor.cam.settings.presetsorder;

import com.galledor.cam.utility.DropListener;

final class PresetDropListener implements DropListener {
          final SettingsPresetsOrderView view;
          PresetDropListener(SettingsPresetsOrderView view) {
              this.view = view;
          }

              public final void onDrop(int from, int to)
              {
            this.view.controller.swapPresets(from,to);
          }

          }
