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
    public void setQuickViewListener(QuickViewListener quickViewListener);

    /**
     * Receives the show and hide requests. Its method names match those of IQuickViewImpl.
     */
    interface QuickViewListener {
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
}
