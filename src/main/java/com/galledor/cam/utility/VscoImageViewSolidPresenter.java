package com.galledor.cam.utility;

public class VscoImageViewSolidPresenter extends VscoImageViewPresenter {
    protected VscoImageViewSolidPresenter(VscoImageView view) {
        super(view);
    }

    /**
     * Very important. Override this function to avoid setting a placeholder drawable!
     */
    @Override
    protected int getPlaceholderImage() {
        // A resource id of 0 gives Glide no placeholder drawable.
        return 0;
    }
}
