package com.galledor.cam.detail;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.galledor.cam.utility.ScalableImage.ScalableImageListener;

/**
 * Extends ScalableImageListener, so every implementer also receives the image scale callbacks,
 * such as onScale.
 */
public interface DetailView extends ScalableImageListener {
    Activity getActivity();
    ViewPager getViewPager();

    void populateMap();
    void populateExif();

    /** Called when the user wishes to share his/her current media. */
    void showShareMenu();

    /** Called when the user wishes to view the media's properties. */
    void openInfoActivity();
}
