/*
 * Exposure version of SplitAnchor: each constructor runs the superclass constructor first, then
 * inflates the exposure anchor layout into this view and picks out its default and locked child
 * views for SplitAnchor.
 */
package com.galledor.cam.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.galledor.cam.R;

public class ExposureAnchor extends SplitAnchor
{
    public ExposureAnchor(Context context)
    {
        super(context);
        initializeLayout();
    }

    public ExposureAnchor(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initializeLayout();
    }

    public ExposureAnchor(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initializeLayout();
    }

    @Override
    protected void initializeLayout()
    {
        LayoutInflater inflater = (LayoutInflater)getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached directly to this view, so the two anchors found below are
        // children of it.
        inflater.inflate(R.layout.camera_anchor_exposure, this, true);
        defaultAnchor = findViewById(R.id.camera_anchor_exposure_default);
        lockedAnchor = findViewById(R.id.camera_anchor_exposure_locked);
    }
}
