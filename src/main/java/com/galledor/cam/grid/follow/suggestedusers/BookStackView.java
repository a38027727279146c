package com.galledor.cam.grid.follow.suggestedusers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import co.galledor.vsn.response.SuggestedUserImageApiObject;

import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoImageViewSolid;

import java.util.List;

import com.galledor.cam.R;

/**
 * Lays four views side by side with partial overlap so they read as a row of stacked books. Every
 * size comes from viewWidth, not from the measured width of this view.
 */
public class BookStackView extends FrameLayout
{
    private static final String TAG = BookStackView.class.getSimpleName();

    /**
     * Height-to-width ratios used for the placeholder views when there is no image to show.
     */
    private static final float[] WIDTH_RATIOS = new float[] {1f, .75f, 1f,  1.25f};
    /**
     * Indexed by view position modulo four, through getColorRes.
     */
    private static final int[] COLORS = new int[] {
            R.color.vsco_very_light_gray,
            R.color.vsco_grid_header_divider_gray,
            R.color.vsco_light_gray,
            R.color.vsco_fairly_light_gray,
    };

    private int viewWidth;

    /**
     * The offset math assumes at least two views, because getViewOverlap divides by length - 1.
     */
    private final VscoImageViewSolid[] imageViews = new VscoImageViewSolid[4];

    public BookStackView(Context context)
    {
        this(context, null);
    }

    public BookStackView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BookStackView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews()
    {
        // Computed once at construction from the screen width minus the side padding on both
        // edges, so it exists before the first layout pass.
        viewWidth = getViewWidth();
        for (int i = 0; i < imageViews.length; i++)
        {
            final VscoImageViewSolid imageView = new VscoImageViewSolid(getContext());

            final LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // Bottom gravity lines the views up along a common base, like books on a shelf.
            params.gravity = Gravity.BOTTOM;
            imageView.setLayoutParams(params);
            imageView.setColor(getColorRes(i));
            imageViews[i] = imageView;

            addView(imageView);
        }

        // Children stay in addView order, so after the swap imageViews[0] is the second child and
        // draws over imageViews[1]. Likewise imageViews[2] draws over imageViews[3].
        shuffleImagePairs();
    }

    private static int getColorRes(int idx)
    {
        // Wraps, so any index maps to a color, e.g. 5 -> COLORS[1].
        return COLORS[idx % COLORS.length];
    }

    /**
     * Swaps the two views of each pair and reapplies the colors according to
     * their new positions. A trailing view without a partner is left in place.
     */
    private void shuffleImagePairs()
    {
        // Swap the views within each pair
        for (int i = 0; i < imageViews.length; i += 2)
        {
            if (i + 1 < imageViews.length)
            {
                final VscoImageViewSolid tmp = imageViews[i];
                imageViews[i] = imageViews[i + 1];
                imageViews[i + 1] = tmp;
                imageViews[i].setColor(getColorRes(i));
                imageViews[i + 1].setColor(getColorRes(i + 1));
            }
        }
    }

    /**
     * This value represents how much each view needs to scootch over to create an overlayed
     * collection of imagery
     */
    private float getViewOverlap()
    {
        // With four views the total overlap is 1.14 - 1 = 0.14 of viewWidth. That gives about
        // 0.0467 * viewWidth per step.
        return viewWidth * (getTotalOverlapPercentage() / (imageViews.length - 1));
    }

    private float getTotalOverlapPercentage()
    {
        return getStackOffsetFactor(imageViews.length) - 1;
    }

    /**
     * This value represents an offset to modify the amount the images will scootch over and create
     * a more dynamic stacking of views.
     *
     * @param numViews the number of views to scootch over (i.e. for a given views, the offset factor
     *                 represents how much the views will move over.)
     * @return a factor of the view width that represents how much the views will move over.
     */
    private static float getStackOffsetFactor(int numViews)
    {
        // Example values: 1 -> 0.3, 2 -> 0.57, 3 -> 0.87, 4 -> 1.14.
        int halfIdx = numViews / 2;
        return 0.27f * halfIdx + 0.3f * (numViews - halfIdx);
    }

    private int getViewWidth()
    {
        return Utility.getScreenWidth(getContext()) - 2
                * getContext().getResources().getDimensionPixelSize(R.dimen.explore_view_side_padding);
    }

    /**
     * Requires a non-null list. Views with no matching image get sized placeholders instead.
     * Margins and sizes are reapplied on every call, so a recycled view needs no reset.
     */
    public void addImages(List<SuggestedUserImageApiObject> images)
    {
        for (int i = 0; i < imageViews.length; ++i)
        {
            final VscoImageViewSolid view = imageViews[i];
            final LayoutParams params = (LayoutParams) view.getLayoutParams();
            // Left margins as a share of viewWidth: 0, 0.253, 0.477, 0.73. The last view is odd
            // and 0.27 wide, so it ends at viewWidth.
            final float viewOverlap = i * getViewOverlap();

            // Offset the view to create the illusion of a stacking books
            params.leftMargin = (int) (viewWidth * getStackOffsetFactor(i) - viewOverlap);
            // Reassigned so the changed margin takes effect in layout.
            view.setLayoutParams(params);

            final float widthOffset = 0.3f;
            // For example, viewWidth 1000 gives 300 px, and 270 px for odd views.
            final int width = (int) (viewWidth * (widthOffset));

            // For the odd numbered views, make them a bit smaller so that they
            // don't line up exactly with the even-numbered view pairings.
            final int widthVariance =
                    (i % 2 > 0) ? (int) (width * 0.9f) : width;

            // Download the real images if they exist
            if (images.size() > i)
            {
                SuggestedUserImageApiObject imageObject = images.get(i);
                int[] widthHeight = GlideUtil.getScaledDimensions(imageObject.getWidth(),
                        imageObject.getHeight(), widthVariance);
                String imageUrl = NetworkUtils.getImgixImageUrl(imageObject.getImageUrl(),
                        widthHeight[0], i == 0);
                view.displayImageWithoutPlaceholder(widthHeight[0], widthHeight[1], imageUrl);
            }
            else
            {
                final int widthRatioIdx = i % WIDTH_RATIOS.length;
                final float widthRatio = WIDTH_RATIOS[widthRatioIdx];
                // Show placeholders if we don't have any images.
                view.setImageViewSize(widthVariance, (int) (widthVariance * widthRatio));
                // Color is reapplied because a placeholder may replace an image shown at an
                // earlier bind. Height uses WIDTH_RATIOS, e.g. index 3: 270 * 1.25 -> 337 px.
                view.setColor(getColorRes(i));
            }
        }
    }
}
