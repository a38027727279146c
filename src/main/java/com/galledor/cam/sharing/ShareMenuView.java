/*
 * Bottom-sheet share menu that inflates one of two layouts and starts hidden. Opening slides its
 * container up from the screen bottom while a dark backdrop fades in; closing reverses both. The
 * constructor reads the screen height, binds the views, prepares the two reusable backdrop color
 * animators and the hide listener, and then title-cases button labels on nav builds. Subclasses
 * configure buttons through initializeViews and makeAllButtonsInvisible. updateMenuHeight must set
 * the container height before open or close, because both slide by that height.
 */
package com.galledor.cam.sharing;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

import org.apache.commons.lang3.text.WordUtils;

/**
 * UI for the share menu
 */
public abstract class ShareMenuView extends FrameLayout {

    // Animator for fading out the share menu background
    private ValueAnimator backgroundFadeOutAnimator;

    /**
     * Reused on every open; animates the backdrop from transparent to transparent black.
     */
    private ValueAnimator backgroundFadeInAnimator;

    // Listener for animation when share menu is hidden
    private Animator.AnimatorListener menuAnimatorListener;

    // Member field storing screen height
    private final int screenHeight;

    // Member field storing menu list layout max height
    private float maxMenuHeight;

    // Transparent color
    private int transparentColor;

    // Transparent black color
    private int transparentBlackColor;

    @Bind(R.id.share_menu_header) public View menuHeaderView;
    @Bind(R.id.share_menu_container) protected View menuContainerView;

    // Sharing buttons
    @Bind(R.id.share_menu_facebook)
    public View shareToFacebookButton;
    @Bind(R.id.share_menu_twitter)
    public View shareToTwitterButton;
    @Bind(R.id.share_menu_wechat)
    public View shareToWeChatButton;
    @Bind(R.id.share_menu_gplus)
    public View shareToGPlusButton;
    @Bind(R.id.share_menu_email)
    public View shareToEmailButton;
    @Bind(R.id.share_menu_more)
    public View shareToMoreButton;

    @Bind(R.id.share_menu_back_imageview)
    protected ImageView backImageView;

    protected abstract void initializeViews();

    public ShareMenuView(Context context) {
        super(context);
        // The navigation flag picks the new layout. Both layouts must hold every id bound below.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            inflate(getContext(), R.layout.share_menu_new, this);
        } else {
            inflate(getContext(), R.layout.share_menu, this);
        }
        // Starts as GONE, so nothing shows until open is called.
        setVisibility(GONE);

        // Read only once here, so a later change in screen height is not seen by open, close or
        // the height cap.
        screenHeight = Utility.getScreenHeight(getContext());
        // On a 2000 px screen this caps the menu at 1300 px.
        maxMenuHeight = screenHeight * MAX_MENU_HEIGHT_POINT;

        // Binding must follow inflation, because the views are looked up among the inflated
        // children.
        ButterKnife.bind(this);

        transparentColor = getResources().getColor(R.color.transparent);
        transparentBlackColor = getResources().getColor(R.color.transparent_black);

        // Both animators interpolate ARGB values between the two colors, and their update
        // listeners receive this view.
        backgroundFadeOutAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), transparentBlackColor, transparentColor);
        backgroundFadeOutAnimator.addUpdateListener(new ShareMenuBackgroundListener(this));

        backgroundFadeInAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), transparentColor, transparentBlackColor);
        backgroundFadeInAnimator.addUpdateListener(new ShareMenuColorListener(this));

        menuAnimatorListener = new ShareMenuHideListener(this);

        setTitleCase();
    }


    /**
     * Fraction of the screen height that the menu container may take.
     */
    private static final float MAX_MENU_HEIGHT_POINT = 0.65f;

    @OnClick(R.id.share_menu)
    void onMainMenuClicked() {
        close();
    }

    public void setExploreColors() {
        menuContainerView.setBackgroundResource(R.color.white);
        LinearLayout layout = (LinearLayout) findViewById(R.id.share_menu_list_layout);
        // Only Button children get black text; other children keep their colors.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof Button) {
                Button layoutItem = (Button) layout.getChildAt(i);
                layoutItem.setTextColor(Color.BLACK);
            }
        }
        backImageView.setImageResource(R.drawable.x_small_black);
    }

    public void setTitleCase() {
        if(VscoCamApplication.isNavBuild()) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.share_menu_list_layout);
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i) instanceof Button) {
                    Button layoutItem = (Button) layout.getChildAt(i);
                    String itemLabel = layoutItem.getText().toString();
                    // capitalizeFully lowercases each word and then capitalizes its first letter,
                    // so "SHARE to email" becomes "Share To Email".
                    layoutItem.setText(WordUtils.capitalizeFully(itemLabel));
                }
            }
        }
    }
    /**
     * Method to open share menu
     */
    public void open() {
        // Placing the container at the bottom edge before showing the view keeps it from flashing
        // at its layout position.
        menuContainerView.setY(screenHeight);
        setVisibility(View.VISIBLE);

        // Animate the "slide up" of the menu panel
        final ObjectAnimator moveMenuAnimation = ObjectAnimator.ofFloat(
                menuContainerView,
                "Y",
                screenHeight,
                screenHeight - (float) (menuContainerView.getLayoutParams().height)
        );
        // For example, a 2000 px screen and an 800 px container slide Y from 2000 to 1200 while
        // the backdrop fades in, both over 200 ms.
        AnimatorSet set = new AnimatorSet();
        set.play(moveMenuAnimation).with(backgroundFadeInAnimator);
        set.setDuration(200);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
    }

    /**
     * Method to close menu
     */
    public void close() {

        // close never changes visibility itself; any hiding is left to menuAnimatorListener, which
        // is attached to this set.
        ObjectAnimator moveMenuAnimation = ObjectAnimator.ofFloat(
                menuContainerView,
                "Y",
                screenHeight - (float) (menuContainerView.getLayoutParams().height),
                screenHeight
        );
        AnimatorSet set = new AnimatorSet();
        set.play(moveMenuAnimation).with(backgroundFadeOutAnimator);
        set.addListener(menuAnimatorListener);
        set.setDuration(200);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
    }

    /**
     * Toggles the visibility of menu
     */
    public void toggleVisibility()
    {
        if (getVisibility() == View.VISIBLE)
        {
            close();
        }
        else
        {
            open();
        }
    }

    /**
     * Method to react to back events
     */
    public boolean onBack() {
        // Returns true when the menu was showing, which tells the caller the back press was
        // consumed. During a close animation the view is still VISIBLE, so another press starts
        // close again.
        boolean popped = getVisibility() == View.VISIBLE;
        if (popped) {
            close();
        }

        return popped;
    }

    /**
     * Method to change visibility of buttons
     */
    protected void makeAllButtonsInvisible()
    {
        // Only the four social buttons are hidden; email and more keep their current visibility.
        shareToFacebookButton.setVisibility(View.GONE);
        shareToTwitterButton.setVisibility(View.GONE);
        shareToWeChatButton.setVisibility(View.GONE);
        shareToGPlusButton.setVisibility(View.GONE);
    }

    /**
     * set back arrow for nav build
     */
    public void setBackArrowImageView() {
        // The back arrow drawable is set only when the navigation flag is off; otherwise the
        // layout's own image stays.
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            backImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.back_arrow));
        }
    }

    /**
     * Function to update menu height based on number of visible items
     */
    public void updateMenuHeight() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.share_menu_list_layout);
        int visibleItems = 0;
        // Counts every visible direct child of the list layout, whatever its type.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                visibleItems++;
            }
        }
        // For example, 4 visible items of 48 px, 1 px dividers and a 56 px header give 192 + 3 +
        // 56 = 251 px. Each dimension is truncated to int before multiplying.
        int heightOfMenuList = visibleItems * (int) getResources().getDimension(R.dimen.menu_list_item_height)
                + (visibleItems - 1) * (int) getResources().getDimension(R.dimen.side_panel_divider_height)
                + (int) getResources().getDimension(R.dimen.header_height);
        // Heights at or above maxMenuHeight are clamped to it. open and close read this value as
        // their slide distance.
        menuContainerView.getLayoutParams().height = (heightOfMenuList < maxMenuHeight)
                ? heightOfMenuList
                : (int) maxMenuHeight;
    }
}
