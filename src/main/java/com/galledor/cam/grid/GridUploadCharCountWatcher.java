/*
 * After each edit, writes into a counter TextView how many of 150 characters remain in the watched
 * text.
 */
package com.galledor.cam.grid;

import android.text.Editable;
import android.widget.TextView;

import com.galledor.cam.utility.SimpleTextWatcher;

import com.galledor.cam.R;

final class GridUploadCharCountWatcher extends SimpleTextWatcher {
    final GridUploadActivity activity;
    final TextView textView;
    GridUploadCharCountWatcher(GridUploadActivity gridUploadActivity, TextView textView) {
        this.activity = gridUploadActivity;
        this.textView=textView;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Show the remaining characters; the counter turns red past the limit.
        int remainingChars = 150 - s.length();
        textView.setText(String.format("%d", remainingChars));
        // Example: 152 characters give -2 and red text, while exactly 150 gives 0 and stays light
        // gray, so reaching the limit is still allowed.
        if (remainingChars < 0) {
            textView.setTextColor(activity.getResources().getColor(R.color.vsco_red));
        } else {
            textView.setTextColor(activity.getResources().getColor(R.color.vsco_light_gray));
        }
    }
}
