package com.galledor.cam.detail;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.VscoImageView;
import com.galledor.cam.utility.VscoImageViewDark;

/**
 * Controller for the hover image element that overlays
 * the content container in Grid and Bin.
 */
public class HoverImageController {

    private ViewGroup container;
    private VscoImageView hoverImage;
    /**
     * Static, so every controller shares these sizes and the most recently constructed one sets
     * them for all.
     */
    private static int hoverImageWidth;
    private static int containerHeight;
    private Animator.AnimatorListener defaultListener;

    /**
     * Instantiate the controller by providing it with references to
     * the container layout and the listener class.
     *
     * @param container      - The layout containing the hover image.
     * @param defaultListener - The listener class to be used for all hover image
     *                       animations.
     */
    public HoverImageController(
            ViewGroup container,
            Animator.AnimatorListener defaultListener,
            int hoverImageWidth,
            int containerHeight) {
        this.container = container;
        this.defaultListener = defaultListener;
        HoverImageController.hoverImageWidth = hoverImageWidth;
        HoverImageController.containerHeight = containerHeight;
    }

    /**
     * hoverImage is only assigned in setHoverImageContent; calling this or centerHoverImage before
     * any image is shown throws NullPointerException.
     */
    public void setHoverImageVisibility(boolean visible) {
        hoverImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void centerHoverImage(FeedModel model) {
        if (model.getItemType().equals(FeedModel.VscoItemModelType.COLLECTION)){
            // Padding is in raw pixels and lasts only until setHoverImageContent replaces the
            // view.
            hoverImage.setPadding(70,0,70,0);
        }
        // Top edge for vertical centering, e.g. container height 1200 and scaled height 900 give Y
        // 150.
        hoverImage.setY((containerHeight - getScaledHeight(model)) / 2);
    }

    private void showHoverImageAt(FeedModel model, int yOffset, HoverImageSource source) {
        setHoverImageContent(model,source);
        hoverImage.setY(yOffset);
        hoverImage.setVisibility(View.VISIBLE);
    }

    /*
    Creates the overlay hover image at the given yOffset, then translates it
    from yOffset to the vertical center of the container over the given duration.
    Assigns the default animation listener to this animation.
     */
    public void createAndTranslateHoverImage(FeedModel model, int yOffset, int duration, HoverImageSource source) {

        showHoverImageAt(model,yOffset,source);

        int scaledHeight = getScaledHeight(model);
        int centerY = (containerHeight - scaledHeight) / 2;
        // The "Y" property drives setY, so the new view moves from yOffset to the centered top
        // edge.
        Animator anim = ObjectAnimator.ofFloat(
                hoverImage, "Y", yOffset, centerY).setDuration(duration);
        anim.addListener(defaultListener);
        anim.start();
    }

    /*
    Creates the detail image overlay to be centered at the height of the content container
    and then fades it in. Assigns the default animation listener to this animation.
     */
    public void createAndFadeInImage(ImageMeta imageMeta, int duration, HoverImageSource source) {

        int yOffset = (containerHeight - getScaledHeight(imageMeta)) / 2;
        showHoverImageAt(imageMeta,yOffset,source);
        // Alpha is zeroed in the same frame the view becomes visible, so the fade starts from
        // transparent.
        hoverImage.setAlpha(0);
        hoverImage.animate()
                .alpha(1)
                .setDuration(duration)
                .setListener(defaultListener)
                .start();
    }

    /**
     * Removes the current hover image from the container,
     * creates and initializes a new hover image referencing the given model.
     *
     * @param model - The FeedModel item to be set.
     */
    public void setHoverImageContent(FeedModel model, HoverImageSource source) {
        //Remove the current hover image from the view
        container.removeView(hoverImage);
        if (source == HoverImageSource.BIN){
            //New instance
            hoverImage = new VscoImageViewDark(container.getContext());
        }else {
            //New instance
            hoverImage = new VscoImageView((container.getContext()));
        }
        // Added hidden; only showHoverImageAt or setHoverImageVisibility makes it visible.
        hoverImage.setVisibility(View.GONE);
        container.addView(hoverImage);
        // Index 0 feeds both the URL request and the display call, so the fetched image and the
        // view stay in step.
        int[] imgSizeData = GlideUtil.getScaledDimensionsOneUp(model.getWidth(), model.getHeight(), hoverImage.getContext());
        String imgixUrl = NetworkUtils.getImgixImageUrl(model.getResponsiveUrl(), imgSizeData[0], false);
        hoverImage.displayImage(imgSizeData[0], imgSizeData[1], imgixUrl);
    }

    /**
     * Height at hoverImageWidth keeping aspect ratio: width 600 and a 1000x1500 model give 900. A
     * zero model width yields Integer.MAX_VALUE, or 0 when height is also zero.
     */
    private static int getScaledHeight(FeedModel model) {
        //Calculate the resized image height based on the resized width
        return (int)(hoverImageWidth * ((double) model.getHeight() / model.getWidth()));
    }

    public static enum HoverImageSource {
        GRID,
        BIN
    }

    public View getHoverImage() {
        return hoverImage;
    }
}
