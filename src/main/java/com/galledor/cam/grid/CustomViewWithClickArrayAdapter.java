package com.galledor.cam.grid;

import android.app.Activity;
import android.view.View;

import com.galledor.cam.R;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.Utility;

/**
 * A CustomViewArrayAdapter whose image cells report taps to one OnClickListener, with the sizes the
 * cells use to lay themselves out.
 */
public class CustomViewWithClickArrayAdapter extends CustomViewArrayAdapter
{
    private final Activity activity;
    private final OnClickListener clickListener;

    public interface OnClickListener
    {
        void onClick(ImageMeta imageMeta, View clickedView);
    }

    public CustomViewWithClickArrayAdapter(Activity activity, OnClickListener clickListener)
    {
        super(activity);
        this.activity = activity;
        this.clickListener = clickListener;
    }

    public OnClickListener getClickListener()
    {
        return clickListener;
    }

    public int getScreenWidth()
    {
        return Utility.getScreenWidth(activity);
    }

    /**
     * The space between two cells of a row.
     */
    public int getMarginSize()
    {
        return activity.getResources().getDimensionPixelSize(R.dimen.grid_line_spacing);
    }
}
