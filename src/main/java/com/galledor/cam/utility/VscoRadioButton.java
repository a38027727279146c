/*
 * Compound view that inflates a label and a RadioButton into this FrameLayout and exposes setters
 * for the label text, its color and the checked state. The layout used depends on whether the
 * NAVIGATION flag is enabled, and both layouts must contain the settings_radio_button_text and
 * settings_radio_button_icon views. The XML constructors also copy android:text and
 * android:textSize onto the label.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;

import com.galledor.cam.R;

public class VscoRadioButton extends FrameLayout {
    private TextView labelView;
    private RadioButton iconView;

    /**
     * This constructor reads no attributes, so text and size must be set through the setters.
     */
    public VscoRadioButton(Context context) {
        super(context);
        initViews();
    }

    public VscoRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public VscoRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews must run before the attributes are read, because the attribute values are
        // applied to labelView.
        initViews();

        // Read the text size and text attributes into a TypedArray
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.textSize, // 0
                android.R.attr.text});   // 1

        // A missing android:text leaves the layout's own text in place.
        if (styledAttributes.getText(1) != null) {
            labelView.setText(styledAttributes.getText(1).toString());
        }

        // Returns -1 when android:textSize is absent, so only a positive size is applied.
        // getDimensionPixelSize has already converted the value to pixels, which is why the size
        // is set with COMPLEX_UNIT_PX; the default sp unit would scale it a second time.
        float textSize = styledAttributes.getDimensionPixelSize(0, -1);
        if (textSize > 0) {
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // Returns the TypedArray to the system, so it must not be read after this call.
        styledAttributes.recycle();
    }

    private void initViews() {
        int layoutResId = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
            R.layout.settings_radio_button_new : R.layout.settings_radio_button;
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);

        labelView = (TextView) findViewById(R.id.settings_radio_button_text);
        iconView = (RadioButton) findViewById(R.id.settings_radio_button_icon);
    }


    public void setText(String text) {
        labelView.setText(text);
    }

    public void setTextColor(int color) {
        labelView.setTextColor(color);
    }

    public void setChecked(boolean checked) {
        iconView.setChecked(checked);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The inner RadioButton is clickable by default and would take taps on itself, so it gets
        // the same listener as the frame. The listener therefore receives either this view or the
        // RadioButton as its argument.
        super.setOnClickListener(listener);
        iconView.setOnClickListener(listener);
    }
}
