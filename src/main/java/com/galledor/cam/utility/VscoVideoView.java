/*
 * VscoImageView variant that supplies the vsco_video_view layout through getLayout and, once the
 * parent has inflated the layout, looks up the VideoView inside it.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.galledor.cam.R;

public class VscoVideoView extends VscoImageView {

    private VideoView videoView;

    public VscoVideoView(Context context) {
        super(context);
    }

    public VscoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.vsco_video_view;
    }

    @Override
    protected void inflateLayout() {
        // The parent's inflation must run first, because the VideoView exists only after the
        // layout has been inflated.
        super.inflateLayout();
        videoView = (VideoView) findViewById(R.id.vsco_video_view_video);
    }
}
