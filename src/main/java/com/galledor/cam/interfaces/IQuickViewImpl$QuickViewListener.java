package com.galledor.cam.interfaces;

/**
 * Receives the show and hide requests. Its method names match those of IQuickViewImpl.
 */
public interface IQuickViewImpl$QuickViewListener {
    /**
     * Callback wrapper to display specified image file in the QuickView
     *
     * @param imagePath fullpath of the image file to display
     */
    public void displayQuickView(String imagePath);

    /**
     * Callback wrapper to hide the QuickView
     */
    public void hideQuickView();
}
