package com.galledor.cam.utility;

import android.app.Activity;
import android.view.View;

import com.galledor.cam.R;

/**
 * The store's download dialog: "processing" until the download knows its size, then a bar per
 * item and "downloading n of m"; cancel shows "cancelling" until the download stops.
 */
public class VscoDownloadProgressDialog extends VscoProgressDialog {
    private int totalSteps;
    private int currentStep;

    public VscoDownloadProgressDialog(Activity activity) {
        super(activity);
        textView.setText(R.string.store_processing);
        progressBar.setProgress(0);
    }

    public VscoDownloadProgressDialog show() {
        showDialog();
        return this;
    }

    /**
     * Cancels the download as the cancel button would.
     */
    public void cancelDownload() {
        cancelButton.performClick();
    }

    public void setCancellingState() {
        textView.setText(R.string.store_cancelling);
        cancelButton.setEnabled(false);
        cancelButton.setVisibility(View.INVISIBLE);
    }

    public void setTotalStepsAndProgressMax(int totalSteps, int progressMax) {
        this.totalSteps = totalSteps;
        this.currentStep = 0;
        progressBar.setMax(progressMax);
        progressBar.setProgress(0);
        increaseTextByOneStep();
    }

    public void increaseProgress() {
        progressBar.incrementProgressBy(1);
    }

    public void increaseTextByOneStep() {
        if (currentStep < totalSteps) {
            currentStep++;
        }
        textView.setText(activity.getString(R.string.store_downloading_multiple) + " " + currentStep + "/" + totalSteps);
    }
}
