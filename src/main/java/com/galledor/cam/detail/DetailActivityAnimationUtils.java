/*
 * Animates the detail screen's image between its full-size position and a thumbnail transform,
 * fading the background behind it. The enter and exit helpers defer their work to pre-draw
 * listeners on the image's view tree, which run after layout. The two startReturn methods first
 * load a sized image and set its top margin, then register such a listener. Scaling uses a
 * top-left pivot, which applyViewTransform sets, and the animations started here run for 300 ms
 * with one decelerate interpolator.
 */
package com.galledor.cam.detail;

import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.galledor.cam.article.adapterdelegates.ArticleItemImageAdapterDelegate;
import com.galledor.cam.explore.ExploreViewUtils;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.VscoImageView;

import com.galledor.cam.R;

/**
 * Static helpers only; the constructor below throws, so even a reflective call cannot create an
 * instance.
 */
public class DetailActivityAnimationUtils {

    // Interpolator shared by the detail image animations
    static final TimeInterpolator interpolator = new DecelerateInterpolator();

    // Scales and moves the image back to its untransformed state
    static void animateToFullSize(VscoImageView view, AnimatorListenerAdapter afterAnimation) {
        // Targets identity scale and zero translation; when the pivot is at the top-left, as
        // applyViewTransform leaves it, the image grows back from that corner.
        view.animate().setDuration(300L).scaleX(1.0F).scaleY(1.0F).translationX(0.0F).translationY(0.0F)
                .setInterpolator(interpolator).setListener(new FullSizeAnimatorListener(view, afterAnimation));
    }

    // Fades the background out while scaling and moving the image to the given transform
    static void animateToThumbnail(VscoImageView view, View background, float scaleX, float scaleY,
                                   int translationX, int translationY) {
        // Resets to identity first, which also pins the pivot to the top-left corner, so the
        // animation always starts from the full-size image and shrinks toward that corner.
        applyViewTransform(view, 1.0F, 1.0F, 0, 0);
        background.animate().setDuration(300L).alpha(0.0F).setListener(new BackgroundFadeAnimatorListener(background));
        view.animate().setDuration(300L).scaleX(scaleX).scaleY(scaleY).translationX(translationX)
                .translationY(translationY).setInterpolator(interpolator)
                .setListener(new ThumbnailAnimatorListener(view));
    }

    /**
     * This is an uninstantiable class; protect the constructor
     */
    private DetailActivityAnimationUtils() {throw new AssertionError("Suppress default constructor for noninstantiability");}

    /**
     * Entry animation, started once the image is about to be drawn
     */
    public static void animateDetailViewEnterTransition(final VscoImageView topView,
                                      final int startOffset,
                                      final int startImageWidth,
                                      final int diff,
                                      final int childMargin,
                                      final AnimatorListenerAdapter afterViewTransform) {
        topView.getViewTreeObserver().addOnPreDrawListener(new TargetAnimationPreDrawListener(
                topView,
                startImageWidth,
                startOffset,
                diff,
                childMargin,
                afterViewTransform));
    }

    public static void animateDetailViewExitTransition(final VscoImageView hiResImg,
                                      View parallaxBackground,
                                      int[] exploreImageDimensions,
                                      final int exploreImageLeftOffset,
                                      final boolean playsIntro,
                                      final int introDelay) {
        final Context context = hiResImg.getContext();
        hiResImg.getViewTreeObserver().addOnPreDrawListener(new ExploreViewPreDrawListener(hiResImg,
                playsIntro,
                introDelay,
                context,
                exploreImageDimensions,
                parallaxBackground,
                exploreImageLeftOffset));
    }

    /**
     * With the pivot at (0, 0), a scale of 0.5 on a 1000-pixel-wide image keeps its left edge in
     * place and puts its right edge at 500 pixels, before the translation is added.
     */
    static void applyViewTransform(VscoImageView v, float scaleX,
                                   float scaleY, int translationX, int translationY) {

        v.setPivotX(0);
        v.setPivotY(0);
        v.setScaleX(scaleX);
        v.setScaleY(scaleY);
        v.setTranslationX(translationX);
        v.setTranslationY(translationY);
    }

    // Animates the detail image back to its place in the explore view
    public static void startReturnFromDetailActivityAnimation(Activity detailActivity, FeedModel imageModel,
                                              int exploreVideoHeight, boolean introPlayed, int introDelay) {

        // Both views are looked up by id in the given activity, so this only works on screens
        // whose layout includes detail_image_holder and its background view.
        VscoImageView hiResImg =  (VscoImageView) detailActivity.findViewById(R.id.detail_image_holder);
        View parallaxBackground =  detailActivity.findViewById(R.id.detail_image_holder_background);

        // GlideUtil sizes the image from the model's own width and height, and the URL asks for
        // that scaled width, so the fetched image matches the size passed to displayImage.
        int[] scaledDimensions = GlideUtil.getScaledDimensionsOneUp(imageModel.getWidth(), imageModel.getHeight(), detailActivity);
        String initialUrl = NetworkUtils.getImgixImageUrl(imageModel.getResponsiveUrl(),
                scaledDimensions[0], false);
        hiResImg.displayImage(scaledDimensions[0], scaledDimensions[1], initialUrl);
        // Starts from the explore video height. If the intro has played, the item top margin and
        // header height are subtracted; for example, 600 minus 16 minus 48 gives 536 pixels.
        int imageTopMargin =  exploreVideoHeight;
        if (introPlayed) {
            imageTopMargin -= hiResImg.getContext().getResources().getDimensionPixelSize(R.dimen.explore_view_item_top_margin);
            imageTopMargin -= hiResImg.getContext().getResources().getDimensionPixelSize(R.dimen.header_height);
        }

        // The margin is written into the view's existing layout params object before the pre-draw
        // listener is registered.
        final FrameLayout.LayoutParams params    = (FrameLayout.LayoutParams) hiResImg.getLayoutParams();
        params.topMargin = imageTopMargin;

        DetailActivityAnimationUtils.animateDetailViewExitTransition(hiResImg,
                parallaxBackground,
                ExploreViewUtils.getExploreImageDimensions(imageModel, detailActivity),
                ExploreViewUtils.getExploreImageLeftOffset(imageModel, detailActivity),
                introPlayed,
                introDelay
        );

    }


    /**
     * Article counterpart of the return animation: the image load is the same, but the top margin
     * comes from articleActivityOffset, and the listener works from the container metadata and the
     * initial top margin.
     */
    public static void startReturnFromArticleImageDetailActivityAnimation(Activity articleActivity, FeedModel imageModel,
                                                          ArticleItemImageAdapterDelegate.JournalImageContainerMeta containerMeta,
                                                          int initialHiresImgTopMargin, int articleActivityOffset) {

        final VscoImageView hiResImg =  (VscoImageView) articleActivity.findViewById(R.id.detail_image_holder);
        View parallaxBackground =  articleActivity.findViewById(R.id.detail_image_holder_background);
        int[] scaledDimensions = GlideUtil.getScaledDimensionsOneUp(imageModel.getWidth(), imageModel.getHeight(), articleActivity);
        String initialUrl = NetworkUtils.getImgixImageUrl(imageModel.getResponsiveUrl(),
                scaledDimensions[0], false);
        hiResImg.displayImage(scaledDimensions[0], scaledDimensions[1], initialUrl);
        final FrameLayout.LayoutParams params    = (FrameLayout.LayoutParams) hiResImg.getLayoutParams();
        params.topMargin = articleActivityOffset;

        hiResImg.getViewTreeObserver().addOnPreDrawListener(new JournalImagePreDrawListener(
                hiResImg, containerMeta, parallaxBackground, initialHiresImgTopMargin));
    }
}
