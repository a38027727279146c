/*
 * Header bar view that inflates R.layout.close_header_new into itself. When it is built from XML,
 * it shows the HeaderText title attribute in its header_text_view.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galledor.cam.R.styleable;

import com.galledor.cam.R;

public class CloseHeaderNew extends FrameLayout {

	public CloseHeaderNew(final Context context) {
		super(context);
		inflateLayout();
	}

	public CloseHeaderNew(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * inflateLayout has to come first so that header_text_view exists. A missing title attribute
	 * gives null, which displays as empty. The single-argument constructor skips the title
	 * entirely.
	 */
	public CloseHeaderNew(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflateLayout();

		TypedArray styledAttributes = context.obtainStyledAttributes(attrs, styleable.HeaderText,
				defStyleAttr, 0);

		String headerTitle = styledAttributes.getString(0);

		styledAttributes.recycle();
		TextView headerTextView = (TextView) findViewById(R.id.header_text_view);
		headerTextView.setText(headerTitle);

	}


	private void inflateLayout(){
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.close_header_new, this, true);
	}
}
