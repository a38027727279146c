/*
 * Handles the close button on the privacy screen by handing the view's context, cast to an
 * Activity, to the controller's saveAndGoBack.
 */
package com.galledor.cam.settings.privacy;

import android.app.Activity;
import android.view.View;

final class SaveAndGoBackClickListener implements View.OnClickListener {
              final SettingsPrivacyView view;
              final SettingsPrivacyController controller;
              SaveAndGoBackClickListener(SettingsPrivacyView view, SettingsPrivacyController controller) {
                  this.view = view;
                  this.controller = controller;
              }
              public final void onClick(View v)
              {
                // The view must be built with an Activity context, otherwise this cast throws
                // ClassCastException.
                controller.saveAndGoBack((Activity) view.getContext());
              }

}
