/*
 * Builds one list row that shows a user image. It reuses the recycled row only when that row
 * carries this class's tag, attaches a tap listener and a double-tap collect listener, and loads
 * the image at a size scaled for one-up display.
 */
package com.galledor.cam.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.grid.user.models.UserImageItemModel;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.DoubleTapToCollectListener;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.VscoImageView;

import com.galledor.cam.R;

public class ImageItem implements ListViewItem
{
    /**
     * Set as the tag on every row this class inflates, so getView can tell its own rows from rows
     * inflated for other layouts.
     */
    private static final String TAG = ImageItem.class.getSimpleName();
    protected View.OnClickListener imageOnClickListener;
    protected UserImageItemModel imageModel;

    public ImageItem(UserImageItemModel imageItem, View.OnClickListener onClickListener)
    {
        this.imageModel = imageItem;
        this.imageOnClickListener = onClickListener;
    }

    @Override
    public View getView(int rowNumber, View oldView, ViewGroup parent, LayoutInflater inflater)
    {
        View view = oldView;

        if (view == null || !view.getTag().equals(TAG))
        {
            view = inflater.inflate(R.layout.image_row, parent, false);
            view.setTag(TAG);
        }

        VscoImageView v = ((VscoImageView) view.findViewById(R.id.user_image_row_image));
        v.setOnClickListener(imageOnClickListener);

        DoubleTapToCollectListener dl = new DoubleTapToCollectListener(TAG, imageModel);
        v.setOnDoubleTapListener(dl);

        // Scales the model's width and height for one-up display; the first value is the width
        // requested in the imgix URL, and both values size the displayed image.
        int[] scaledDimens = GlideUtil.getScaledDimensionsOneUp(
            imageModel.getWidth(), imageModel.getHeight(),
            v.getContext());
        String imgixUrl = NetworkUtils.getImgixImageUrl(imageModel.getResponsiveUrl(), scaledDimens[0], false);

        v.displayImage(scaledDimens[0], scaledDimens[1], imgixUrl);

        return view;
    }

}
