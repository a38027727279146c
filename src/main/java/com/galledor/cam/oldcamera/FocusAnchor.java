/*
 * Focus indicator view. initializeLayout inflates camera_anchor_focus into this view and binds its
 * default and locked layers, which SplitAnchor shows, hides and toggles between.
 */
package com.galledor.cam.oldcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.galledor.cam.R;

public class FocusAnchor extends SplitAnchor
{
    public FocusAnchor(Context context)
    {
        super(context);
        initializeLayout();
    }

    public FocusAnchor(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initializeLayout();
    }

    public FocusAnchor(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initializeLayout();
    }

    @Override
    protected void initializeLayout()
    {
        // The inflated children are attached to this view, so findViewById finds both layers; if
        // either id is missing, the field stays null and SplitAnchor's visibility calls throw.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.camera_anchor_focus, this, true);
        defaultAnchor = findViewById(R.id.camera_anchor_focus_default);
        lockedAnchor = findViewById(R.id.camera_anchor_focus_locked);
    }
}
