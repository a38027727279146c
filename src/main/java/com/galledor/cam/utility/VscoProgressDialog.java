/*
 * Inflates one of two dialog layouts, chosen by a decider flag, and keeps it in the activity's
 * content view only while visible. The visible flag guards showDialog and hide, so repeated calls
 * do nothing. complete() hands the end of its fade to a VscoProgressDialogAnimatorListener.
 */
package com.galledor.cam.utility;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.R;
import com.galledor.cam.VscoCamApplication;

/**
 * A progress dialog laid over the activity's content: a text, a bar and a cancel button. It takes
 * every touch while it shows; complete() fades it out.
 */
public class VscoProgressDialog {
    /**
     * In milliseconds, as setDuration and setStartDelay take it.
     */
    private static final int FADE_DURATION = 300;

    protected final Activity activity;
    protected final View rootView;
    protected final TextView textView;
    protected final ProgressBar progressBar;
    protected final ImageView cancelButton;
    private boolean visible;

    public VscoProgressDialog(Activity activity) {
        this.activity = activity;
        // Passing the content view with attachToRoot false gives the root layout params from that
        // parent without adding it; showDialog adds it later. Both layouts must contain the text,
        // bar and cancel ids, or the lookups below return null.
        rootView = LayoutInflater.from(activity).inflate(
                VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ? R.layout.vsco_export_dialog_new : R.layout.vsco_export_dialog,
                (ViewGroup) activity.findViewById(android.R.id.content), false);
        textView = (TextView) rootView.findViewById(R.id.vsco_progress_dialog_text);
        progressBar = (ProgressBar) rootView.findViewById(R.id.vsco_progress_dialog_progress_bar);
        cancelButton = (ImageView) rootView.findViewById(R.id.vsco_progress_dialog_cancel);
        rootView.setOnTouchListener(new VscoProgressDialogTouchListener(this));
    }

    protected void showDialog() {
        if (!visible) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(rootView);
            rootView.setAlpha(0f);
            // Clearing the listener stops one left by an earlier complete() from firing on this
            // fade-in.
            rootView.animate().alpha(1f).setDuration(FADE_DURATION).setListener(null);
            visible = true;
        }
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Removes the dialog at once.
     */
    public void hide() {
        if (visible) {
            // The listener is cleared before cancel, so cancelling a running complete() fade does
            // not run its listener.
            rootView.animate().setListener(null).cancel();
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            visible = false;
        }
    }

    /**
     * Fills the bar, then fades the dialog out and removes it.
     */
    public void complete() {
        // Max 1 and progress 1 fill the bar whatever max the caller had set.
        progressBar.setMax(1);
        progressBar.setProgress(1);
        // The fade starts after a 300 ms delay and runs 300 ms, so the full bar stays in view for
        // a moment first.
        rootView.animate().alpha(0f).setDuration(FADE_DURATION).setStartDelay(FADE_DURATION)
                .setListener(new VscoProgressDialogAnimatorListener(this));
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
