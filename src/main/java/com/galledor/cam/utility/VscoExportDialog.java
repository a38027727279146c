/*
 * Drives a progress dialog through an export. setTotalSteps sizes the bar, and show() picks the
 * single or multiple "preparing" text. Each increaseProgressByOneStep() advances both bar and
 * text, and complete() picks the final message before the base class fades the dialog out. The
 * setters return this, so they chain before show().
 */
package com.galledor.cam.utility;

import android.app.Activity;

import com.galledor.cam.R;

/**
 * The export dialog: one step per image, "preparing", then "saved" when complete.
 */
public class VscoExportDialog extends VscoProgressDialog {
    /**
     * Defaults to one step, so a dialog shown without setTotalSteps uses the single-image strings.
     */
    private int totalSteps = 1;
    private int currentStep;
    private boolean exportingToGallery;

    public VscoExportDialog(Activity activity) {
        super(activity);
    }

    public VscoExportDialog setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
        progressBar.setMax(totalSteps);
        progressBar.setProgress(0);
        return this;
    }

    public VscoExportDialog setExportingToGallery(boolean exportingToGallery) {
        this.exportingToGallery = exportingToGallery;
        return this;
    }

    public VscoExportDialog show() {
        // Reads totalSteps when shown, so setTotalSteps has to be called before show() to get the
        // multiple-image wording.
        textView.setText(totalSteps > 1 ? R.string.export_preparing_multiple : R.string.export_preparing_single);
        showDialog();
        return this;
    }

    public void increaseProgressByOneStep() {
        // Clamps at totalSteps: with 3 steps, a fourth call leaves the bar at 3 and the text at
        // "3/3".
        if (currentStep < totalSteps) {
            currentStep++;
        }
        progressBar.setProgress(currentStep);
        textView.setText((totalSteps > 1 ? activity.getString(R.string.export_saving_multiple) + " " + currentStep + "/" + totalSteps
                : activity.getString(R.string.export_saving_single)));
    }

    @Override
    public void complete() {
        textView.setText(exportingToGallery ? R.string.export_save_successful : R.string.export_preparing_finished);
        super.complete();
    }
}
