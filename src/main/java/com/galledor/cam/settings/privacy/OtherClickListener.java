/*
 * Click listener for the "other" radio button on the privacy screen; each click calls toggleOther
 * on the controller it was built with.
 */
package com.galledor.cam.settings.privacy;

import android.view.View;

final class OtherClickListener implements View.OnClickListener {
              final SettingsPrivacyView view;
              final SettingsPrivacyController controller;
              OtherClickListener(SettingsPrivacyView view, SettingsPrivacyController controller) {
                  this.view = view;
                  this.controller = controller;
              }
              public final void onClick(View v)
              {
                controller.toggleOther();
              }

              }
