/*
 * Header for the saved images page that exposes only its left button, which serves as the close
 * button.
 */
package com.galledor.cam.studio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galledor.cam.custom_views.recyclerviewwithheader.BaseHeaderView;

import com.galledor.cam.R;

public class SavedImagesHeaderView extends BaseHeaderView
{
    private View closeButton;

    public SavedImagesHeaderView(Context context)
    {
        super(context, null);
    }

    public SavedImagesHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void initHeader()
    {
        super.initHeader();
        // closeButton is assigned only here, so calling setCloseButtonListener before initHeader
        // would throw NullPointerException.
        closeButton = findViewById(R.id.header_left_button);
    }

    public void setCloseButtonListener(View.OnClickListener onClickListener)
    {
        closeButton.setOnClickListener(onClickListener);
    }

    @Override
    public int getLayout()
    {
        return R.layout.saved_images_header_view;
    }
}
