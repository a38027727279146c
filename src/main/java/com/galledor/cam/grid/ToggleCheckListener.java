/*
 * Click handler that flips the activity's showLocation flag and sets the given radio button's
 * checked state to match.
 */
package com.galledor.cam.grid;

import android.view.View;
import android.widget.RadioButton;

// Referenced classes of package com.galledor.cam.grid:
//            GridEditImageActivity

final class ToggleCheckListener
        implements android.view.View.OnClickListener
{

    final RadioButton button;
    final GridEditImageActivity activity;

    ToggleCheckListener(GridEditImageActivity grideditimageactivity, RadioButton radiobutton)
    {
        activity = grideditimageactivity;
        button = radiobutton;
    }

    @Override
    public final void onClick(View view)
    {
        // The flag decides the button state. A RadioButton cannot uncheck itself on click, so
        // setting it from the flag lets it toggle both ways.
        activity.showLocation = activity.showLocation ^ true;
        button.setChecked(activity.showLocation);
    }
}
