/*
 * Click listener for the on-import radio button on the privacy screen; each click calls
 * toggleImport on the controller it was built with.
 */
package com.galledor.cam.settings.privacy;

import android.view.View;

final class ImportClickListener implements View.OnClickListener {
              final SettingsPrivacyView view;
              final SettingsPrivacyController controller;
              ImportClickListener(SettingsPrivacyView view, SettingsPrivacyController controller) {
                  this.view = view;
                  this.controller = controller;
              }
              public final void onClick(View v)
              {
                controller.toggleImport();
              }

              }
