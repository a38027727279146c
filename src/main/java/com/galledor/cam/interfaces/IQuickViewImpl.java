package com.galledor.cam.interfaces;

/**
 * A view that can show or hide a full-image panel and forward those actions to one registered
 * listener.
 */
public interface IQuickViewImpl {
    /**
     * Displays the QuickView's image display panel to show a specified image
     *
     * @param imagePath fullpath of file to display
     */
    public void displayQuickView(String imagePath);

    /**
     * Hides the QuickView's image display panel
     */
    public void hideQuickView();

    /**
     * Set QuickViewListener object to respond to QuickView actions
     *
     * @param quickViewListener listener to use for callback events
     */
    public void setQuickViewListener(IQuickViewImpl$QuickViewListener quickViewListener);
}
