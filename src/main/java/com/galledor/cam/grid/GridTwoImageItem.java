/*
 * Builds a list row that shows two grid images side by side at the two-up size, leaving the second
 * slot blank when there is no second image.
 */
package com.galledor.cam.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.VSCOCache.CacheSize;
import com.galledor.cam.utility.VscoImageView;

import com.galledor.cam.R;

public class GridTwoImageItem extends GridImageItem implements ListViewItem {

    private static final String TAG = GridTwoImageItem.class.getSimpleName();
    private ImageMeta firstMeta;
    private ImageMeta secondMeta;

    public GridTwoImageItem(CustomViewWithClickArrayAdapter adapter, ImageMeta firstMeta,
            ImageMeta secondMeta) {
        // Each column's width is half the screen width minus the margin, plus one; e.g. a screen
        // of 1080 and a margin of 10 give 1070 / 2 + 1 = 536.
        super(adapter, (adapter.getScreenWidth() - adapter.getMarginSize()) / 2 + 1);
        this.firstMeta = firstMeta;
        this.secondMeta = secondMeta;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
        // TODO cache these things!
        View v;
        // A recycled view is reused only if this class inflated it, as shown by its TAG; any other
        // view is replaced by a fresh inflate.
        if (convertView == null || !convertView.getTag().equals(TAG)) {
            // TODO be more generic than 2 columns
            v = inflater.inflate(R.layout.grid_two_image, parent, false);
            v.setTag(TAG);
        } else {
            v = convertView;
        }

        VscoImageView firstImageView = (VscoImageView) v.findViewById(R.id.image_item_first);
        setupImageView(firstImageView, firstMeta, CacheSize.TwoUp);

        VscoImageView secondImageView = (VscoImageView) v.findViewById(R.id.image_item_second);
        if (secondMeta != null) {
            secondImageView.setVisibility(View.VISIBLE);
            setupImageView(secondImageView, secondMeta, CacheSize.TwoUp);
        } else {
            // INVISIBLE keeps the slot's space, so the first image stays in its own column.
            secondImageView.setVisibility(View.INVISIBLE);
        }

        return v;
    }
}
