package com.galledor.cam.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * This Textview auto fit text font size based on string length and textview width.
 * This class is useful when setting text in specific view width, when you don't want to change text
 * size based on its string length manually.
 */
public class AutoFitTextView extends CustomFontTextView {
    private float minTextSize = 0.0f;
    private float maxTextSize = 0.0f;

    public AutoFitTextView (Context context) {
        super(context);
        initTextSizes();
    }

    public AutoFitTextView (Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextSizes();
    }

    /**
     * Sizes are in pixels and are read once at construction. Later setTextSize calls here do not
     * move this range.
     */
    private void initTextSizes() {
        // Text sizes below 35px fall back to a 30px maximum.
        maxTextSize = getTextSize();
        if(maxTextSize < 35.0f) {
            maxTextSize = 30.0f;
        }
        minTextSize = 20.0f;
    }

    /**
     * Shrinks 1px at a time from maxTextSize until the text fits inside the padding, never below
     * minTextSize. For example, with max 40 and a fit at 33, it tries 40 down to 33. A width of 0
     * or less, as before layout, leaves the size as is.
     */
    private void fitTextToWidth(String text, int textViewWidth) {
        if (textViewWidth <= 0) {
            return;
        }

        // Subtract view padding from total view width to compare with the remaining part
        int availableTextWidth = textViewWidth - getPaddingLeft() - getPaddingRight();

        float incrementSize = maxTextSize;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, incrementSize);

        while (incrementSize > minTextSize) {
            float textnWidth = getPaint().measureText(text);
            if (textnWidth <= availableTextWidth) {
                break;
            }

            // Reaching minTextSize stops the search even if the text still overflows.
            incrementSize -= 1.0f;
            if (incrementSize <= minTextSize) {
                incrementSize = minTextSize;
                break;
            }

            setTextSize(TypedValue.COMPLEX_UNIT_PX, incrementSize);
        }

        // Needed because the min clamp above exits with incrementSize changed but not yet applied.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, incrementSize);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before,
                                 final int after) {
        // getWidth() is 0 before the first layout, so this does nothing until a size is known.
        fitTextToWidth(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        CharSequence text = getText();
        if (w != oldw && text != null) {
            fitTextToWidth(text.toString(), w);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec size is used in every measure mode. When it is 0, fitting is skipped.
        int textViewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        CharSequence text = getText();
        if (text != null) {
            fitTextToWidth(text.toString(), textViewWidth);
        }
    }
}
