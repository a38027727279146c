/*
 * Shows one photo enlarged over the picker: a full-size, mostly opaque black overlay with a
 * centered LoadingImageView, hidden until showDetailPicker is called. Clicks on the overlay go to
 * PickerDetailCloseListener. showDetailPicker fits the image inside the screen from its ratio,
 * then loads the bitmap at exactly that size.
 */
package com.galledor.cam.grid.picker;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.executor.Owner;
import com.galledor.cam.executor.Priority;
import com.galledor.cam.utility.LoadingImageView;
import com.galledor.cam.utility.Utility;

public class PickerDetailView extends FrameLayout implements Owner
{
    static final String logTag = PickerDetailView.class.getSimpleName();
    private final LoadingImageView imageView;

    public PickerDetailView(Context context, GridPickerController controller) {
        super(context);
        imageView = new LoadingImageView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(imageView, params);

        // RelativeLayout params because GridPickerView adds this view as a child, and there it
        // fills the whole area.
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(mParams);
        // Alpha 200 of 255 lets the grid show faintly behind the photo.
        setBackgroundColor(Color.argb(200, 0, 0, 0));

        setVisibility(GONE);

        setOnClickListener(new PickerDetailCloseListener(this, controller));
    }

    public void showDetailPicker(Uri uri, float ratio)
    {
        //Set image view dimensions
        float imageWidth = Utility.getScreenWidth(getContext());
        float imageHeight = Utility.getScreenHeight(getContext());
        // ratio is height over width: on a 1080x1920 screen, 0.75 gives 1080x810, while 2.5 would
        // need 2700 px of height, so the width shrinks to 1920 / 2.5 = 768 at full height.
        float heightByRatio = imageWidth * ratio;
        if (heightByRatio > imageHeight) imageWidth = imageHeight / ratio;
        else imageHeight = heightByRatio;
        imageView.initAndClearImage((int)imageWidth, (int)imageHeight);
        // The overlay is shown before the load is submitted, so the cleared image is visible while
        // it runs; passing an exact width and height makes the action rescale to this size.
        setVisibility(VISIBLE);

        //Get bitmap
        VscoCamApplication.IP_EXECUTOR.submit(new LoadMediaBitmapAction(getContext(), Priority.HIGH,
                this, new DetailViewBitmapCallback(imageView), uri,
                (int)imageWidth, (int)imageHeight));
    }

    /**
     * The Owner hooks return fixed values: HIGH priority, no bulk cancel and never reported
     * destroyed.
     */
    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

    @Override
    public void setPriority(Priority priority) {
    }

    @Override
    public boolean cancelAllTasks() {
        return false;
    }

    @Override
    public boolean isOwnerDestroyed() {
        return false;
    }
}
