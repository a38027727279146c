/*
 * Prefetches feed images through Glide and computes the pixel sizes used for them. Each prefetch
 * method walks its list from last to first and picks a target width: a square tile, the full
 * screen width or the explore layout width. It asks NetworkUtils for an imgix URL at that width,
 * then either downloads the image into Glide's cache or preloads it at an override size. All
 * scaling helpers funnel into getScaledDimensions, which keeps the source aspect ratio. Glide
 * exceptions are caught and logged per item, so one failure does not stop the loop.
 */
package com.galledor.cam.utility;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galledor.logging.C;
import com.galledor.cam.explore.ExploreViewUtils;
import com.galledor.cam.network.NetworkUtils;

import java.util.List;

import com.galledor.cam.R;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
public class GlideUtil {

    private final static String LOG_TAG = GlideUtil.class.getSimpleName();

    /**
     * Each image is requested as a dim-by-dim download, and only this method passes true as the
     * last argument to getImgixImageUrl.
     */
    public static void preDownloadSquareImages(List<? extends FeedModel> photos, Context context, int dim) {
        for (int i = photos.size() - 1; i >= 0; i--) {
            FeedModel photo = photos.get(i);
            String url = NetworkUtils.getImgixImageUrl(photo.getResponsiveUrl(), dim, true);
            try {
                Glide.with(context)
                        .load(url)
                        .downloadOnly(dim, dim);
            } catch (IllegalArgumentException | IllegalStateException e) {
                // Catching here lets the remaining items keep downloading if the context becomes
                // unusable partway through the loop.
                C.exe(LOG_TAG, "We tried to fetch using a destroyed Activity.", e);
            }
        }
    }

    /*
   Only downloads the images and does not load them into any views. Use preload to actually load the
   images into views.
 */
    public static void preDownloadOneUpImages(List<? extends FeedModel> items, Context context) {
        int screenWidth = Utility.getScreenWidth(context);
        for (int i = items.size() - 1; i >= 0; i--) {
            FeedModel model = items.get(i);

            // Height follows the model's aspect ratio at full screen width; for example, a
            // 2000x1500 photo on a 1080-pixel screen gives 1080x810.
            int[] dimensions = getScaledDimensions(model.getWidth(),
                    model.getHeight(), screenWidth);
            String url = NetworkUtils.getImgixImageUrl(model.getResponsiveUrl(), dimensions[0], false);
            try {
                Glide.with(context)
                        .load(url)
                        .downloadOnly(dimensions[0], dimensions[1]);
            } catch (IllegalArgumentException | IllegalStateException e) {
                C.exe(LOG_TAG, "We tried to fetch using a destroyed Activity.", e);
            }
        }
    }

    public static void preDownloadExploreModels(List<? extends FeedModel> items, Context context) {
        for (int i = items.size() - 1; i >= 0; i--) {
            FeedModel model = items.get(i);

            // Every item type is preloaded with DiskCacheStrategy.SOURCE at an override size, and
            // the cases differ only in how the width is chosen.
            switch (model.getItemType()) {
                case IMAGE:
                    // Only the width is taken from the explore layout; the height is rescaled from
                    // the model's own width and height.
                    int imageViewWidth = ExploreViewUtils.getExploreImageDimensions(model, context)[0];
                    int[] imageDimensions = GlideUtil.getScaledDimensions(model.getWidth(),
                            model.getHeight(), imageViewWidth);

                    String imageUrl = NetworkUtils.getImgixImageUrl(model.getResponsiveUrl(), imageDimensions[0], false);
                    try {
                        Glide.with(context)
                                .load(imageUrl)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .override(imageDimensions[0], imageDimensions[1])
                                .preload();
                    } catch (IllegalArgumentException | IllegalStateException e) {
                        C.exe(LOG_TAG, "We tried to predownload using a destroyed Activity.", e);
                    }
                    break;
                case COLLECTION:
                    int[] twoUp = getScaledDimensionsTwoUp(model.getWidth(), model.getHeight(), context);

                    // The URL is built before the margin trim below, so the image is requested at
                    // the full half-screen width and shrunk only in Glide's override. With a
                    // 16-pixel margin, 540x405 becomes 516x381, because both sides lose the same
                    // 24 pixels.
                    String firstUrl = NetworkUtils.getImgixImageUrl(model.getResponsiveUrl(), twoUp[0], false);
                    // decrease the size slightly by one and a half content margins
                    twoUp[0] -= (context.getResources().getDimensionPixelSize(R.dimen.content_margin) * 1.5f);
                    twoUp[1] -= (context.getResources().getDimensionPixelSize(R.dimen.content_margin) * 1.5f);


                    try {
                        Glide.with(context)
                                .load(firstUrl)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .override(twoUp[0], twoUp[1])
                                .preload();
                    } catch (IllegalArgumentException | IllegalStateException e) {
                        C.exe(LOG_TAG, "We tried to predownload using a destroyed Activity.", e);
                    }
                    break;
                // Articles use the same sizing and preload path as images.
                case ARTICLE:
                    int articleViewWidth = ExploreViewUtils.getExploreImageDimensions(model, context)[0];
                    int[] articleDimensions = GlideUtil.getScaledDimensions(model.getWidth(),
                            model.getHeight(), articleViewWidth);

                    String articleImageUrl = NetworkUtils.getImgixImageUrl(model.getResponsiveUrl(),
                            articleDimensions[0], false);
                    try {
                        Glide.with(context)
                                .load(articleImageUrl)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .override(articleDimensions[0], articleDimensions[1])
                                .preload();
                    } catch (IllegalArgumentException | IllegalStateException e) {
                        C.exe(LOG_TAG, "We tried to predownload using a destroyed Activity.", e);
                    }
                    break;
            }
        }
    }

    public static int[] getScaledDimensionsOneUp(float width, float height, Context context) {
        int screenWidth = Utility.getScreenWidth(context);
        return getScaledDimensions(width, height, screenWidth);
    }

    public static int[] getScaledDimensionsTwoUp(float width, float height, Context context) {
        float scaledWidth = Utility.getScreenWidth(context) / 2.0f;
        return getScaledDimensions(width, height, scaledWidth);
    }

    public static int[] getScaledDimensionsThreeUp(float width, float height, Context context) {
        return getScaledDimensionsThreeUpWithItemMargin(width, height, context, 0);
    }

    /**
     * The margin is subtracted after dividing by three, so on a 1080-pixel screen with a margin of
     * 4 the width is 356.
     */
    public static int[] getScaledDimensionsThreeUpWithItemMargin(float width, float height, Context context, float itemMargin) {
        float scaledWidth =  Utility.getScreenWidth(context) / 3.0f - itemMargin;
        return getScaledDimensions(width, height, scaledWidth);
    }

    /**
     * Multiplies startingHeight by width/startingWidth and truncates both values to int; for
     * example, 4000x3000 scaled to width 540 gives 540x405. A zero startingWidth yields an
     * infinite or NaN height, which the int cast turns into Integer.MAX_VALUE or 0.
     */
    public static int[] getScaledDimensions(float startingWidth, float startingHeight, float width) {
        float height = width / startingWidth * startingHeight;
        return new int[] {(int) width, (int) height};
    }

    /**
     * Truncates the fractional width, the same way the int cast in getScaledDimensions does.
     */
    public static int getThreeUpWidth(Context context) {
        return (int) (Utility.getScreenWidth(context) / 3.f);
    }

    public static int getTwoUpWidth(Context context) {
        return (int) (Utility.getScreenWidth(context) / 2.f);
    }

    /**
     * Both callbacks return false, so Glide continues its default handling of the result or error;
     * subclasses can override only the callback they need.
     */
    public static class SimpleRequestListener implements RequestListener<String, GlideDrawable> {

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    }
}
