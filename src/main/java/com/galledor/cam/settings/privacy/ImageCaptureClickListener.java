/*
 * Click listener for the image-capture radio button on the privacy screen; each click calls
 * toggleImageCapture on the controller it was built with.
 */
package com.galledor.cam.settings.privacy;

import android.view.View;

final class ImageCaptureClickListener implements View.OnClickListener {
              final SettingsPrivacyView view;
              final SettingsPrivacyController controller;
              ImageCaptureClickListener(SettingsPrivacyView view, SettingsPrivacyController controller) {
                  this.view = view;
                  this.controller = controller;
              }
              public final void onClick(View v)
              {
                controller.toggleImageCapture();
              }

              }
