/*
 * Tap handler that turns the image a quarter step on the newer edit screen. It decrements the
 * orientation with wrap-around, rotates the crop rect and records the straighten value. It then
 * swaps the perspective axes on the photo, pushes all geometry into the edits, redraws the GL view
 * and refreshes the surface geometry.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.galledor.cam.vscodaogenerator.VscoEdit;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

//--------------------------------------------------------------------------------------------------
// RotateClickListener
//--------------------------------------------------------------------------------------------------

final class RotateClickListener implements View.OnClickListener
{
    /**
     * The edit screen whose orientation, perspectives and GL view are changed.
     */
    final EditImageActivityNew activity;

    RotateClickListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        if (activity.sourceBitmap != null)
        {
            // Orientation stays in the range 0 to 3. Decrementing 0 gives -1, which the next line
            // wraps to 3.
            activity.orientation--;

            activity.orientation = (activity.orientation < 0) ? (activity.orientation + 4) : (activity.orientation);

            // The crop rect turns with the image before the values are read back and swapped.
            activity.rotateCropRect();

            //add current straighten value to photo
            activity.prospectiveVscoPhoto.addEdit(VscoEdit.createStraightenEdit(activity.straightenValue));
            activity.updateEffect();
            // The perspectives are read back from vscoPhoto, not from the prospective photo,
            // before they are swapped.
            VscoPhoto photo = activity.vscoPhoto;
            activity.horizontalPerspective = photo.getHorizontalPerspectiveValue();
            activity.verticalPerspective = photo.getVerticalPerspectiveValue();
            // a quarter turn swaps the perspective axes
            float temp = activity.verticalPerspective;
            // For example, horizontal 0.2 and vertical 0.5 become vertical 0.2 and horizontal
            // -0.5.
            activity.verticalPerspective = activity.horizontalPerspective;
            activity.horizontalPerspective = -temp;

            // The swapped values are written back to the photo, so the next rotation reads them.
            photo.addEdit(VscoEdit.createHorizontalPerspectiveEdit(activity.horizontalPerspective));
            photo.addEdit(VscoEdit.createVerticalPerspectiveEdit(activity.verticalPerspective));
            activity.edits.setHorizontalPerspective(activity.horizontalPerspective);
            activity.edits.setVerticalPerspective(activity.verticalPerspective);
            activity.edits.setStraighten(activity.straightenValue);
            activity.edits.setOrientation(activity.orientation);
            // Redraws with the new orientation before the geometry and crop overlay are refreshed.
            activity.glSurfaceView.draw(activity.sourceBitmap, activity.edits);

            // This runs after the redraw, so it sees the new orientation.
            activity.updateSurfaceGeometry();
        }
    }
}
