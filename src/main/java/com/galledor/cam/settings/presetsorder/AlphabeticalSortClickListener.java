/*
 * Click handler for the A–Z sort button that keeps the owning view and, on each click, asks that
 * view's controller to sort the presets alphabetically.
 */
package com.galledor.cam.settings.presetsorder;

import android.view.View;

final class AlphabeticalSortClickListener implements View.OnClickListener {            final SettingsPresetsOrderView view;
            AlphabeticalSortClickListener(SettingsPresetsOrderView view)                {
                this.view = view;
            }
            public final void onClick(View v)
            {
              this.view.controller.orderPresetsListAlphabetically();
            }
          }
