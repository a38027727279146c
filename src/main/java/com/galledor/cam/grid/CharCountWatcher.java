/*
 * Text watcher that shows how many of 150 characters remain in the edited text and turns the count
 * red once the limit is passed.
 */
package com.galledor.cam.grid;

import android.text.Editable;
import android.widget.TextView;

import com.galledor.cam.utility.SimpleTextWatcher;

import com.galledor.cam.R;

// Referenced classes of package com.galledor.cam.grid:
//            GridEditImageActivity

final class CharCountWatcher extends SimpleTextWatcher
{

    final GridEditImageActivity activity;
    final TextView textView;

    CharCountWatcher(GridEditImageActivity grideditimageactivity, TextView textview)
    {
        activity = grideditimageactivity;
        textView = textview;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // The remaining count can go negative and is printed as is, so 160 characters shows -10.
        int remaining = 150 - editable.length();
        textView.setText(String.format("%d", new Object[] {
            Integer.valueOf(remaining)
        }));
        // Exactly 150 characters leaves 0, which stays light gray; red starts at 151 characters,
        // where remaining is -1.
        if (remaining < 0)
        {
            textView.setTextColor(activity.getResources().getColor(R.color.vsco_red));
            return;
        } else
        {
            textView.setTextColor(activity.getResources().getColor(R.color.vsco_light_gray));
            return;
        }
    }
}
