/*
 * Holds one TextView reference, filled in by its user after construction.
 */
package com.galledor.cam.utility;

import android.widget.TextView;

final class TextViewHolder
{
	TextView textView;

	TextViewHolder() {}
}
