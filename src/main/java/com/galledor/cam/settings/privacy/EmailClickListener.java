/*
 * Click listener for the email radio button on the privacy screen; each click calls toggleEmail on
 * the controller it was built with.
 */
package com.galledor.cam.settings.privacy;

import android.view.View;

final class EmailClickListener implements View.OnClickListener {
              final SettingsPrivacyView view;
              final SettingsPrivacyController controller;
              EmailClickListener(SettingsPrivacyView view, SettingsPrivacyController controller) {
                  this.view = view;
                  this.controller = controller;
              }
              public final void onClick(View v)
              {
                controller.toggleEmail();
              }

              }
