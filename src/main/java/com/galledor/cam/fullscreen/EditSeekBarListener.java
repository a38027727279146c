package com.galledor.cam.fullscreen;

import android.widget.SeekBar;

final class EditSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EditImageActivity activity;

    EditSeekBarListener(EditImageActivity activity) {
        this.activity = activity;
    }

    /**
     * This runs for programmatic changes too, since fromUser is ignored. straightenValue is set
     * before the preview is straightened.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.straightenValue = EditImageActivity.progressToStraighten(progress);
        activity.applyStraightenToPreview();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
