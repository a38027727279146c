package com.galledor.cam.article;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.ButterKnife;

import com.galledor.logging.C;
import com.galledor.cam.detail.BaseDetailActivity;
import com.galledor.cam.detail.BaseDetailPresenter;
import com.galledor.cam.detail.DaggerDetailComponent;
import com.galledor.cam.utility.FeedModel;

import java.util.HashMap;

import javax.inject.Inject;

import com.galledor.cam.R;

/**
 * An activity allowing the user to swipe through images of an article
 */
public class ArticleImageDetailActivity extends BaseDetailActivity
{
    private static final String TAG3 = ArticleImageDetailActivity.class.getSimpleName();

    /**
     * The first two keys go into the result intent in the presenter's closeView. The last two are
     * read from the launch intent by the module.
     */
    public static final String KEY_DETAIL_IMAGE_HOLDER_TOP_MARGIN_INTENT = "TOP_MARGIN";
    public static final String KEY_RETURN_INDEX = "RETURN_INDEX";
    public static final String KEY_FEED_MODELS = "FEED_MODELS";
    public static final String KEY_START_INDEX = "START_INDEX";

    @Inject
    ArticleImageDetailPresenter presenter;

    @Bind(R.id.dots_layout)
    protected LinearLayout dotsLayout;

    @Bind(R.id.journal_bottom_dotview_container)
    protected View dotsLayoutContainer;

    @BindDimen(R.dimen.journal_space_between_dots)
    protected int SPACE_BETWEEN_DOTS;
    @BindDimen(R.dimen.journal_dot_diameter)
    protected int DOT_DIAMETER;
    @BindDimen(R.dimen.journal_dot_layout_width)
    protected int DOT_LAYOUT_WIDTH;
    @BindDrawable(R.drawable.dot_detail_view_unselected)
    protected Drawable unSelectedDot;
    @BindDrawable(R.drawable.dot_detail_view_selected)
    protected Drawable selectedDot;

    /**
     * Starts at -1. onCreate sets it next to the start page before the first selectDot call.
     */
    private int selectedIndex = -1;
    private int dotsPageOffset = 0;
    private int dotsScrollRange;
    private int dotsPerPage;
    /**
     * Dot views keyed by page position, from 0 to total-1.
     */
    private final HashMap<Integer, ImageView> dotViews = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        C.i(TAG3, "ArticleImageDetailActivity opened.");

        ButterKnife.bind(this);
        hideInfoButton();

        // Example: a 200px layout with 10px dots and 10px gaps has a pitch of 20. The scroll range
        // is 200-40=160 and dotsPerPage is 10. Each scroll shifts by all but two pitches.
        dotsScrollRange = DOT_LAYOUT_WIDTH - (2 * (DOT_DIAMETER + SPACE_BETWEEN_DOTS));
        dotsPerPage = DOT_LAYOUT_WIDTH / (DOT_DIAMETER + SPACE_BETWEEN_DOTS);
        int total = presenter.getTotalMediaCount();
        int start = presenter.getStartIndex();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dotsLayout.getLayoutParams();
        // The strip is as wide as all the dots, so it can extend past its container and be shifted
        // with setX.
        params.width = total * (DOT_DIAMETER + SPACE_BETWEEN_DOTS);
        // Centered only when every dot fits on one page.
        if (total < dotsPerPage)
        {
            params.gravity = Gravity.CENTER;
        }
        dotsLayout.setLayoutParams(params);

        // set up layout parameter for each view
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Right margin only. All dots share this one params object.
        lp.setMargins(0, 0, SPACE_BETWEEN_DOTS, 0);

        // Add dots into dot layout
        for (int i = 0; i < total; i++)
        {
            ImageView newDot = new ImageView(this);
            newDot.setImageDrawable(unSelectedDot);
            newDot.setLayoutParams(lp);
            dotsLayout.addView(newDot);
            dotViews.put(i, newDot);
        }

        // set dots view if total media count is higher than what's shown
        // but only if the initial selected photo does not appear on the first page of 'max dots per page'
        if (total > dotsPerPage && start >= dotsPerPage - 1)
        {
            // set correct dot offset page using the following formula:
            dotsPageOffset = (start - 1) / (dotsPerPage - 2);
            // Uses integer division. With dotsPerPage 10 and start 12, the offset is 11/8=1 and x
            // = -160*((1+12)/9) = -160. This needs dotsPerPage above 2.
            dotsLayout.setX(-dotsScrollRange * ((dotsPageOffset + start) / (dotsPerPage - 1)));

            // In the example, the first selectDot(12) sees selectedIndex 13. Neither scroll
            // condition matches, so the strip stays where setX put it.
            selectedIndex = start + 1;
        }
        else
        {
            // Here start is below dotsPerPage-1, or every dot fits. Either way, the first
            // selectDot(start) never scrolls.
            selectedIndex = start - 1;
        }

        dotsLayoutContainer.setVisibility(View.VISIBLE);
        presenter.prepareViewPager();
        startEnterAnimation();
    }

    /**
     * Called on every page change. newIndex must be between 0 and total-1, or dotViews.get returns
     * null and the call throws.
     */
    public void selectDot(int newIndex)
    {
        // highlighted the selected photo on the dot view

        // only do scrolling if
        // 1. the new index is not the first one
        // 2. and if total count is higher than the max dots per view
        if (newIndex != 0 && presenter.getTotalMediaCount() > dotsPerPage)
        {
            // if scrolling left
            boolean scrollingLeft = selectedIndex < newIndex && ((newIndex + dotsPageOffset) % (dotsPerPage - 1) == 0);

            // if scrolling right
            boolean scrollingRight = selectedIndex > newIndex && ((newIndex - 1 + dotsPageOffset) % (dotsPerPage - 1) == dotsPerPage - 2);

            // scroll the dots layout left by the scroll range
            if (scrollingLeft)
            {
                // Forward move onto a page boundary. With dotsPerPage 10 and offset 0, reaching
                // index 9 shifts the strip left by 160 and offset becomes 1. The next forward
                // boundary is 17.
                ObjectAnimator moveLeft = ObjectAnimator.ofFloat(dotsLayout, "X", dotsLayout.getX() - dotsScrollRange);
                moveLeft.setDuration(500);
                moveLeft.start();
                dotsPageOffset++;
            }
            // scroll the dots layout right by the scroll range
            else if (scrollingRight)
            {
                // Backward move across the same boundary. With offset 1, index 8 gives (8-1+1)%9
                // == 8, which shifts the strip back and restores offset 0.
                ObjectAnimator moveRight = ObjectAnimator.ofFloat(dotsLayout, "X", dotsLayout.getX() + dotsScrollRange);
                moveRight.setDuration(500);
                moveRight.start();
                dotsPageOffset--;
            }
        }

        selectedIndex = newIndex;

        // highlight selected dot
        dotViews.get(newIndex).setImageDrawable(selectedDot);

        // Only the neighbours are reset, matching the one-page steps of a swipe.
        if (dotViews.containsKey(newIndex-1))
        {
            dotViews.get(newIndex-1).setImageDrawable(unSelectedDot);
        }
        if (dotViews.containsKey(newIndex+1))
        {
            dotViews.get(newIndex+1).setImageDrawable(unSelectedDot);
        }
    }

    @Override
    protected FeedModel getCurrentFeedModel()
    {
        return presenter.getCurrentFeedModel();
    }

    @Override
    protected BaseDetailPresenter getPresenter()
    {
        return presenter;
    }

    @Override
    protected void setupDaggerComponent(DaggerDetailComponent.Builder builder)
    {
        // Builds the component around a module that holds this activity, then injects presenter.
        builder.articleImageDetailModule(new ArticleImageDetailModule(this)).build().inject(this);
    }
}
