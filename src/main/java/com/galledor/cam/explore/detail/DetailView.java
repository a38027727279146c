/*
 * Full-screen scrolling panel that shows one image with its description, date, filter, location
 * and owner or collection info, dismissed by overscrolling at the top or by back. show hides the
 * host's joystick and the active fragment's header, picks a touch listener by aspect ratio, then
 * fills the panel. Filling starts a DetailPresenter request for extra image details and, for the
 * user's own image, a collections request. The context must be a NavigationBaseActivity whose
 * active fragment implements IFragmentWithDetailView, and onDestroy must run to unsubscribe both
 * APIs.
 */
package com.galledor.cam.explore.detail;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.CollectionsApi;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.custom_views.recyclerviewwithheader.IFragmentWithDetailView;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.sharing.GridImageLinkShareMenuView;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.ImageModelUtil;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoImageView;
import com.galledor.cam.utility.VscoSecure;

import com.galledor.cam.R;

public class DetailView extends ScrollView
{

    protected static final String TAG = DetailView.class.getSimpleName();
    private ScrollView mainContentFrame;
    VscoImageView imageView;
    private TextView gridNameView;
    private TextView descriptionView;
    private TextView dateView;
    private TextView filterView;
    TextView locationView;
    private View xButton;
    private View optionsButton;
    View publishedInCollectionsText;
    GestureDetector gestureDetector;
    GestureDetector imageGestureDetector;
    private View.OnTouchListener imageTouchListener;
    private View.OnTouchListener fiveByFourTouchListener;
    /**
     * Width-to-height ratio at or above which an image counts as five by four or wider.
     */
    private final float fiveByFourRatio = 1.25F;
    /**
     * Package-private, so other classes in this package can read it; assigned once in the
     * constructor.
     */
    final int dismissOffset;
    private final int dismissDivisor = 6;
    private final CollectionsApi collectionsApi;
    private final DetailPresenter presenter;
    GridImageLinkShareMenuView shareMenuView;

    public DetailView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Negation happens before the division, which truncates toward zero: a 1920-pixel screen
        // gives -1920 / 6 = -320, and 1921 pixels also gives -320.
        dismissOffset = -Utility.getScreenHeight(getContext()) / dismissDivisor;
        collectionsApi = new CollectionsApi(new RestAdapterCache());
        inflate(getContext(), R.layout.detail_view, this);
        mainContentFrame = (ScrollView) findViewById(R.id.detail_main_content_frame);
        imageView = (VscoImageView) findViewById(R.id.image_view);
        gridNameView = (TextView) findViewById(R.id.grid_name);
        descriptionView = (TextView) findViewById(R.id.description);
        dateView = (TextView) findViewById(R.id.date);
        filterView = (TextView) findViewById(R.id.filter);
        locationView = (TextView) findViewById(R.id.location);
        xButton = findViewById(R.id.x_button);
        optionsButton = findViewById(R.id.options_button);
        publishedInCollectionsText = findViewById(R.id.published_in_collections_text);
        presenter = new DetailPresenter(this);

        // The share menu is only created when the NAVIGATION flag is on, and this cast requires
        // the context to be a NavigationBaseActivity.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            shareMenuView = new GridImageLinkShareMenuView((NavigationBaseActivity) getContext());
            shareMenuView.setExploreColors();
        }

        // Built once here, unlike the image's gesture detector, which is rebuilt for each image in
        // setUpImageViewGestureListener.
        gestureDetector = new GestureDetector(getContext(), new FlingGestureListener(this));
        fiveByFourTouchListener = new DetailPagerTouchListener(this);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY)
    {
        // An overscroll reported at scroll position zero, the top, dismisses the panel instead of
        // passing the event on to ScrollView.
        if (scrollY == 0) {
            hideDetailView();
        }
        else {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }

    public void initializeDetailView(ImageMeta imageMeta)
    {
        shareMenuView.setImageMeta(imageMeta);

        // Scrolling back to the top first keeps a newly shown image from opening at the previous
        // image's scroll offset.
        mainContentFrame.fullScroll(FOCUS_UP);
        setUpInfo(imageMeta);
        setOnClickListeners(imageMeta);
        locationView.setPaintFlags(dateView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        setUpImageViewGestureListener(imageMeta);
    }

    private void setUpImageViewGestureListener(ImageMeta imageMeta)
    {
        // A new detector per image, because DoubleTapGestureListener is built with the metadata of
        // the image being shown.
        imageGestureDetector =
                new GestureDetector(getContext(), new DoubleTapGestureListener(this, imageMeta));
        imageTouchListener = new DetailGestureTouchListener(this);
        imageView.setOnTouchListener(imageTouchListener);
    }

    private void setUpInfo(ImageMeta imageMeta)
    {
        // Index 0 of the scaled dimensions sizes the image URL, and both entries go to
        // displayImage.
        int[] imageDimensions =
                GlideUtil.getScaledDimensionsOneUp(imageMeta.getWidth(), imageMeta.getHeight(),
                        imageView.getContext());
        String imageUrl =
                NetworkUtils.getImgixImageUrl(imageMeta.getResponsiveUrl(), imageDimensions[0],
                        false);

        imageView.displayImage(imageDimensions[0], imageDimensions[1], imageUrl);
        // These fields are cleared before any request returns, so values from the previously shown
        // image never linger; updateImageInfo can set date, filter and location afterwards.
        publishedInCollectionsText.setVisibility(View.GONE);
        descriptionView.setText(
                ImageModelUtil.convertStringToTypeSentence(imageMeta.getDescription()));
        dateView.setText("");
        filterView.setText("");
        locationView.setText("");

        // No result is returned here; the response goes to the listeners the presenter creates.
        presenter.getExtraImageInfo(imageMeta.getImageId());

        // Own image: the grid name is hidden and the collections containing this image are
        // requested. Someone else's image: the grid name is shown and no collections request is
        // made.
        if (imageMeta.getSiteId().equals(AccountSettings.getSiteId(getContext()))) {
            gridNameView.setVisibility(View.GONE);
            CollectionsResponseListener collectionsResponseListener =
                    new CollectionsResponseListener(this, imageMeta);
            DetailViewErrorHandler errorHandler = new DetailViewErrorHandler(this);
            String authToken = VscoSecure.getAuthToken(getContext());
            String imageId = imageMeta.getImageId();
            String siteId = AccountSettings.getSiteId(getContext());

            collectionsApi.getCollectionsList(authToken, imageId, siteId, 1,
                    collectionsResponseListener, errorHandler);
        }
        else {
            gridNameView.setText(imageMeta.getGridName());
        }
    }

    /**
     * Replaces the empty placeholders that setUpInfo wrote for date, filter and location.
     */
    public void updateImageInfo(String dateTime, String filterUsed, String location)
    {
        dateView.setText(dateTime);
        filterView.setText(filterUsed);
        locationView.setText(location);
    }

    private void setOnClickListeners(FeedModel imageMeta)
    {
        gridNameView.setOnClickListener(new UserProfileClickListener(this, imageMeta));
        locationView.setOnClickListener(new SearchClickListener(this));
        xButton.setOnClickListener(new DetailViewActionClickListener(this));
        optionsButton.setOnClickListener(new InfoToggleClickListener(this));
    }

    /**
     * Slides the panel down by its own height but leaves it VISIBLE; show resets translationY to 0
     * before the panel is reused.
     */
    final void hideDetailView()
    {
        NavigationBaseActivity activity = (NavigationBaseActivity) imageView.getContext();
        animate().translationY(getHeight());
        activity.showJoystick();
        ((IFragmentWithDetailView) activity.getCurrentActiveFragment()).showHeader();
    }

    /**
     * Returns true only when the panel was visible and is now GONE, which tells onBackPressed that
     * the press was consumed.
     */
    final boolean hideIfVisible()
    {
        if (getVisibility() == VISIBLE) {
            NavigationBaseActivity activity = (NavigationBaseActivity) imageView.getContext();
            setVisibility(GONE);
            activity.showJoystick();
            ((IFragmentWithDetailView) activity.getCurrentActiveFragment()).showHeader();

            return true;
        }

        return false;
    }

    /**
     * Ends both subscriptions: the presenter's media API and this view's collections API are
     * separate objects.
     */
    public void onDestroy()
    {
        presenter.onDestroy();
        collectionsApi.unsubscribe();
    }

    public void addShareMenu(ViewGroup contentView)
    {
        contentView.addView(shareMenuView);
    }

    /**
     * Hides the joystick and header, which hideDetailView and hideIfVisible later restore.
     */
    public void show(ImageMeta imageMeta)
    {
        NavigationBaseActivity activity = (NavigationBaseActivity) getContext();
        activity.hideJoystick();
        ((IFragmentWithDetailView) activity.getCurrentActiveFragment()).hideHeader();

        setTranslationY(0f);
        setVisibility(View.VISIBLE);

        // Wide images get the pager touch listener; other images clear it, so a listener set for
        // an earlier wide image does not carry over.
        if (isFiveByFourImage(imageMeta)) {
            mainContentFrame.setOnTouchListener(fiveByFourTouchListener);
        }
        else {
            mainContentFrame.setOnTouchListener(null);
        }

        initializeDetailView(imageMeta);
    }

    public boolean onBackPressed()
    {
        // Short-circuit order: the share menu handles back first, and the panel hides only when
        // the menu did not consume the press.
        return shareMenuView.onBack() || hideIfVisible();
    }

    public boolean isFiveByFourImage(ImageMeta meta)
    {
        // Double division: 1250 by 1000 gives 1.25, which passes, and 1200 by 1000 gives 1.2,
        // which fails. A zero height gives infinity, which passes, unless the width is also zero,
        // which gives NaN and fails.
        double ratio = ((double) meta.getWidth()) / meta.getHeight();
        return (ratio >= fiveByFourRatio);
    }
}
