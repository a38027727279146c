/*
 * Flips the activity's shareLocation flag on each click and sets the radio button's checked state
 * from it. A RadioButton cannot uncheck itself on click, so this lets a second tap clear it.
 */
package com.galledor.cam.grid;

import android.view.View;
import android.widget.RadioButton;

final class GridUploadRadioToggleListener implements View.OnClickListener {
    final GridUploadActivity activity;
    final RadioButton button;
    GridUploadRadioToggleListener(GridUploadActivity gridUploadActivity, RadioButton radioButton) {
        this.activity=gridUploadActivity;
        this.button=radioButton;
    }

    @Override
    public final void onClick(View view1) {
        activity.shareLocation = !activity.shareLocation;
        button.setChecked(activity.shareLocation);
    }
}
