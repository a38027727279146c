/*
 * Click listener for the grid radio button on the privacy screen; each click calls toggleGrid on
 * the controller it was built with.
 */
package com.galledor.cam.settings.privacy;

import android.view.View;

final class VscoGridClickListener implements View.OnClickListener {
              final SettingsPrivacyView view;
              final SettingsPrivacyController controller;
              VscoGridClickListener(SettingsPrivacyView view, SettingsPrivacyController controller) {
                  this.view = view;
                  this.controller = controller;
              }
              public final void onClick(View v)
              {
                controller.toggleGrid();
              }

              }
