/*
 * Base screen for a full-screen image pager whose presenter and current feed item come from
 * subclasses. onCreate inflates the layout, wires the info and share buttons, configures the
 * pager, then lets the subclass run injection before asking it for the presenter. An optional
 * enter animation reads the source image's position and size from the launching intent, shows a
 * small version of the image, and then animates it. Gesture and back callbacks go to the presenter
 * with the pager's current index. Most view-interface hooks are empty so subclasses override only
 * what they need.
 */
package com.galledor.cam.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.gallery.InfoActivity;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.side_menus.VscoSidePanelActivity;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.VscoImageView;

import com.galledor.cam.R;

public abstract class BaseDetailActivity extends VscoSidePanelActivity implements DetailView
{
    private static final String tag = BaseDetailActivity.class.getSimpleName();

    /**
     * Intent extra keys read by startEnterAnimation; a missing extra yields 0.
     */
    public static final String TRANSITION_IMAGE_TOP_POSITION_KEY = "top";
    public static final String TRANSITION_IMAGE_LEFT_POSITION_KEY = "left";
    public static final String TRANSITION_IMAGE_HEIGHT_KEY = "height";
    public static final String TRANSITION_IMAGE_WIDTH_KEY = "width";

    public static final String POSITION_EXTRA_KEY = "position";

    protected BaseDetailPresenter presenter;

    protected View topIconContainer;
    private ImageView infoButton;
    private ImageView shareButton;
    /**
     * Set by prepareImageHolderForEnterAnimation and read by BaseDetailPagerAdapter as the
     * placeholder URL for pages opened from a popup; it stays null until that method runs.
     */
    private String smallTransitionImageUrl;

    protected DetailNonSwipeableViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        lockDrawers();
        // Must run before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_detail);

        topIconContainer = findViewById(R.id.detail_top_icon_container);

        // Setup the info button & menu
        infoButton = (ImageView)findViewById(R.id.detail_image_info_button);
        infoButton.setOnClickListener(new OpenInfoClickListener(this));

        // Setup the share button
        shareButton = (ImageView)findViewById(R.id.detail_share_icon);
        shareButton.setOnClickListener(new ShareMenuClickListener(this));

        // Setup the viewPager
        viewPager = (DetailNonSwipeableViewPager)findViewById(R.id.detail_view_pager);
        // getDimension returns float pixels and the cast truncates, so 12.75 becomes 12.
        viewPager.setPageMargin((int)getResources().getDimension(R.dimen.detail_page_margin));
        viewPager.setPageMarginDrawable(R.color.vsco_black);

        // init daggers
        setupDaggerComponent(
            DaggerDetailComponent.builder()
                .applicationComponent(VscoCamApplication.applicationComponent)
        );

        // Called only after setupDaggerComponent, because subclasses return an injected field
        // here; BinDetailActivity's presenter is null before injection.
        presenter = getPresenter();
        presenter.onCreate();

        // Registered after presenter.onCreate, so page changes made during presenter setup are not
        // reported to this listener.
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    protected abstract BaseDetailPresenter getPresenter();

    /**
     * Read by prepareImageHolderForEnterAnimation, which dereferences it, so it must not be null
     * when the enter animation starts.
     */
    protected abstract FeedModel getCurrentFeedModel();

    /**
     * The default does nothing, so the builder is never built and nothing is injected unless a
     * subclass overrides this.
     */
    protected void setupDaggerComponent(DaggerDetailComponent.Builder builder) {}

    /**
     * Runs in three steps: it hides the pager and icons, loads the small image into the holder,
     * and then animates the holder from the source rectangle given by the intent extras.
     */
    public void startEnterAnimation()
    {
        VscoImageView imageHolder = (VscoImageView)findViewById(R.id.detail_image_holder);
        final int transitionImageTopPos = getIntent().getIntExtra(
            TRANSITION_IMAGE_TOP_POSITION_KEY, 0);
        final int transitionImageLeftPos = getIntent().getIntExtra(
            TRANSITION_IMAGE_LEFT_POSITION_KEY, 0);
        final int transitionImageWidth = getIntent().getIntExtra(TRANSITION_IMAGE_WIDTH_KEY, 0);
        final int transitionImageHeight = getIntent().getIntExtra(TRANSITION_IMAGE_HEIGHT_KEY, 0);

        //initially set these to invisible, after animation, set them back to visible
        hideDetailActivityElements();
        prepareImageHolderForEnterAnimation(imageHolder, transitionImageWidth);

        DetailActivityAnimationUtils.animateDetailViewEnterTransition(imageHolder,
            transitionImageTopPos, transitionImageLeftPos, transitionImageWidth,
            transitionImageHeight, new DetailElementsAnimatorListener(this));
    }

    /**
     * INVISIBLE rather than GONE keeps the views' layout space, so the pager is already measured
     * when it is shown again.
     */
    protected void hideDetailActivityElements()
    {
        viewPager.setVisibility(View.INVISIBLE);
        findViewById(R.id.detail_top_icon_container).setVisibility(View.INVISIBLE);
    }

    protected void prepareImageHolderForEnterAnimation(VscoImageView imageHolder,
        int transitionImageWidth)
    {
        FeedModel feedModel = getCurrentFeedModel();

        // This pair sets the holder's final size, while the pair below is scaled to the width of
        // the tapped thumbnail.
        final int[] heightAndWidth = GlideUtil.getScaledDimensionsOneUp(feedModel.getWidth(),
            feedModel.getHeight(), this);

        final int[] transitionImageHeightAndWidth = GlideUtil.getScaledDimensions(
            feedModel.getWidth(), feedModel.getHeight(), transitionImageWidth);

        // Only element 0 of the transition pair is passed to the URL builder, so the small image
        // is requested at the thumbnail scale.
        smallTransitionImageUrl = NetworkUtils.getImgixImageUrl(feedModel.getResponsiveUrl(),
            transitionImageHeightAndWidth[0], false);

        // set the image view size to the actual image's dimensions before starting animation
        imageHolder.setVisibility(View.VISIBLE);
        imageHolder.displayImageWithNoFadeIn(transitionImageHeightAndWidth[0],
            transitionImageHeightAndWidth[1], smallTransitionImageUrl);
        // The view is resized after the small image is requested, so the thumbnail-sized image is
        // shown in a view already at full detail size.
        imageHolder.setImageViewSize(heightAndWidth[0], heightAndWidth[1]);
    }

    public void showDetailActivityElements()
    {
        findViewById(R.id.detail_top_icon_container).setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null when the enter animation was skipped, as in BinDetailActivity when the
     * navigation flag is on.
     */
    public String getSmallTransitionImageUrl()
    {
        return smallTransitionImageUrl;
    }

    @Override
    public void populateExif()
    {
        //others can optionally override
    }

    @Override
    public void populateMap()
    {
        //others can optionally override
    }

    @Override
    public void onLongPressDown()
    {
        //others can optionally override
    }

    @Override
    public void onLongPressUp()
    {
        //others can optionally override
    }

    @Override
    public void onTap()
    {
        // Intercepts a single tap
        presenter.onSingleTap();
    }

    @Override
    public void onScale()
    {
        //others can optionally override
    }

    @Override
    public void onDoubleTap()
    {
        // Double tap closes the view only when the navigation flag is off; otherwise it does
        // nothing.
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            presenter.closeView(getCurrentIndex());
        }
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called, so the presenter's closeView alone decides whether
        // the screen closes.
        presenter.closeView(getCurrentIndex());
    }

    @Override
    public Activity getActivity()
    {
        return this;
    }

    @Override
    public void openInfoActivity()
    {
        // The base presenter's getImageModel returns null, so this does nothing unless the
        // presenter overrides it.
        if (presenter.getImageModel(getCurrentIndex()) != null) {
            Intent intent = new Intent(this, InfoActivity.class);
            intent.putExtra("IMAGE_MODEL_BUNDLE_KEY",
                    presenter.getImageModel(getCurrentIndex()));
            intent.putExtra("shouldShowReportImageOption", true);
            startActivity(intent);
        }
    }

    @Override
    public void showShareMenu()
    {
    }

    protected int getCurrentIndex()
    {
        return viewPager.getCurrentItem();
    }

    @Override
    public ViewPager getViewPager()
    {
        return viewPager;
    }

    /**
     * Hide the top container if it is visible, and unhide it if it is hidden.
     */
    public void toggleTopIconContainerVisibility()
    {
        // INVISIBLE also counts as not visible, so after hideDetailActivityElements one toggle
        // makes the container VISIBLE, and the next sets it to GONE.
        int toggle = topIconContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;

        topIconContainer.setVisibility(toggle);
    }

    public void hideInfoButton()
    {
        infoButton.setVisibility(View.GONE);
    }

    public void showInfoButton()
    {
        infoButton.setVisibility(View.VISIBLE);
    }

    public void showShareButton()
    {
        shareButton.setVisibility(View.VISIBLE);
    }
}
