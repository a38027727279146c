package com.galledor.cam.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.RadioButton;

/**
 * A radio button that a tap can also uncheck, and whose touches can be switched off.
 */
public class ToggleableRadioButton extends RadioButton {

    private OnTouchListener gestureTouchListener;

    public ToggleableRadioButton(Context context) {
        super(context);
    }

    public ToggleableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A tap reports a click to the listener (through a gesture detector, so drags do not count).
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        GestureDetector detector = new GestureDetector(getContext(), new ToggleableRadioButtonClickListener(this, listener));
        gestureTouchListener = new ToggleableRadioButtonGestureTouchListener(this, detector);
        setOnTouchListener(gestureTouchListener);
    }

    /**
     * With touches disabled the button takes every touch and does nothing with it.
     */
    public void setTouchEnabled(boolean enabled) {
        setOnTouchListener(enabled ? gestureTouchListener : new ToggleableRadioButtonTouchListener(this));
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
