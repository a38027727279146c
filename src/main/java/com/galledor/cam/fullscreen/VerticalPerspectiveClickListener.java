/*
 * Click handler that sets up the shared perspective panel for vertical correction. It stores the
 * effect key and retitles the panel. It also sets the save button's content description and tags
 * the panel with the vertical marker. Only then does it show the panel and the perspective
 * preview. The horizontal listener fills the same panel with its own text and tag, so whichever
 * ran last decides how the panel reads.
 */
package com.galledor.cam.fullscreen;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vsfxdaogenerator.VscoEffect;

import com.galledor.cam.R;

final class VerticalPerspectiveClickListener implements View.OnClickListener
{
    final EditImageActivityNew activity;
    final VscoEffect effect;

    VerticalPerspectiveClickListener(EditImageActivityNew activity, VscoEffect effect)
    {
        this.activity = activity;
        this.effect = effect;
    }

    @Override
    public final void onClick(View view)
    {
        activity.pendingTintReturn = false;
        activity.currentEffectKey = effect.getKey();
        ((TextView) activity.perspectivePanel.findViewById(R.id.slider_edit_item_name)).setText(R.string.edit_vertical_perspective);
        ((ImageButton) activity.perspectivePanel.findViewById(R.id.save_option)).setContentDescription(activity.getResources().getString(R.string.edit_vertical_perspective_save_button_cd));
        // 1338 marks the panel as editing the vertical perspective
        activity.perspectivePanel.setTag(Integer.valueOf(1338));
        // The labels and tag are set before showing, so the panel appears already carrying this
        // direction's title and marker.
        activity.showSliderPanel(activity.perspectivePanel, 0);
        activity.showPerspectivePreview();
    }
}
