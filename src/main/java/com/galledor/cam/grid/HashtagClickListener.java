/*
 * Click handler that appends a # character to the end of the image description text.
 */
package com.galledor.cam.grid;

import android.text.Editable;
import android.view.View;

// Referenced classes of package com.galledor.cam.grid:
//            GridEditImageActivity

final class HashtagClickListener
        implements android.view.View.OnClickListener
{

    final GridEditImageActivity activity;

    HashtagClickListener(GridEditImageActivity grideditimageactivity)
    {
        activity = grideditimageactivity;
    }

    @Override
    public final void onClick(View view)
    {
        Editable text = activity.descriptionEditText.getText();
        // If the field returns no Editable, the click does nothing.
        if (text != null)
        {
            text.append("#");
        }
    }
}
