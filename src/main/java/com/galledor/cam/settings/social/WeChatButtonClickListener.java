/*
 * Flips one social toggle on click. The controller inverts the model flag, and the model then
 * notifies the view to redraw the button.
 */
package com.galledor.cam.settings.social;

import android.view.View;

final class WeChatButtonClickListener implements View.OnClickListener {

    final SettingsSocialView view;

    WeChatButtonClickListener(final SettingsSocialView viewPt) {
        view = viewPt;
    }

    @Override
    public final void onClick(final View v) {
        view.controller.toggleWeChatButton();
    }
}
