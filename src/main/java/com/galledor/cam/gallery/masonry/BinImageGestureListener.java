/*
 * Turns gestures on one grid cell into BinController calls: a single tap reports the cell's image,
 * and a double tap reports it with the cell's screen position and size. The image meta is cast to
 * BinImageModel, so any other ImageMeta type would throw here.
 */
package com.galledor.cam.gallery.masonry;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.galledor.cam.librarybin.BinImageModel;
import com.galledor.cam.utility.ImageMeta;

final class BinImageGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final SelectableImageAdapter adapter;
    private final View view;
    private final ImageMeta imageMeta;

    public BinImageGestureListener(
            SelectableImageAdapter adapter,
            View view, final ImageMeta imageMeta)
    {
        this.adapter = adapter;
        this.view = view;
        this.imageMeta = imageMeta;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        // Returning true lets the detector receive the rest of the gesture
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event)
    {
        // GestureDetector also calls onSingleTapUp for the first tap of a double tap, so a double
        // tap reaches onClickBinImage before onDoubleTapBinImage.
        adapter.binController.onClickBinImage((BinImageModel)imageMeta);
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e)
    {
        // getLocationOnScreen fills this array with the x and y of the view's top-left corner.
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Packed as x, y, width, height; for example, a 300 by 400 cell at (20, 150) gives {20,
        // 150, 300, 400}.
        int[] screenPositions = {
                location[0],
                location[1],
                view.getWidth(),
                view.getHeight()};

        adapter.binController.onDoubleTapBinImage(screenPositions, (BinImageModel)imageMeta);
        return true;
    }
}
