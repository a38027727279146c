/*
 * Click listener for the gallery radio button on the privacy screen; each click calls
 * toggleGallery on the controller it was built with.
 */
package com.galledor.cam.settings.privacy;

import android.view.View;

final class GalleryClickListener implements View.OnClickListener {
              final SettingsPrivacyView view;
              final SettingsPrivacyController controller;
              GalleryClickListener(SettingsPrivacyView view, SettingsPrivacyController controller) {
                  this.view = view;
                  this.controller = controller;
              }
              public final void onClick(View v)
              {
                controller.toggleGallery();
              }

              }
