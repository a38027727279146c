/*
 * A bottom sheet of selection actions that slides up over a dimming backdrop. The constructor
 * inflates one of two layouts by the navigation flag, binds views and builds reusable fade
 * animators between transparent and transparent black. open sizes the container to its visible
 * entries, capped at 65% of screen height, and slides it up while fading the backdrop in; close
 * reverses both. Share opens the sheet in shareMenuView and closes this menu, and onBack chooses
 * between reopening this menu, closing it or leaving the press unhandled. Subclasses supply delete
 * handling.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.sharing.ShareMenuView;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

import org.apache.commons.lang3.text.WordUtils;

public abstract class StudioMoreMenuView extends FrameLayout
{
    @Bind(R.id.studio_more_menu) View mainView;
    @Bind(R.id.studio_more_menu_container) View moreMenuContainer;

    /**
     * This field is never assigned in this class. It must be set before onShareClicked or onBack
     * runs, since both dereference it.
     */
    public ShareMenuView shareMenuView;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();

    private final int screenHeight;
    private float maxMenuHeight;
    private int transparentColor;
    private int transparentBlackColor;
    private ValueAnimator fadeOutAnimator;
    private ValueAnimator fadeInAnimator;
    private Animator.AnimatorListener closeListener;

    public StudioMoreMenuView(Context context)
    {
        super(context);

        // new layout behind the navigation decider flag
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            inflate(getContext(), R.layout.studio_more_menu_new, this);
        }
        else
        {
            inflate(getContext(), R.layout.studio_more_menu, this);
        }

        screenHeight = Utility.getScreenHeight(getContext());
        // Worked example: on a 1920-pixel-high screen the cap is 1248 pixels.
        maxMenuHeight = screenHeight * 0.65f; // 65% screen is max menu height

        // Binding must follow inflation, because the bound views come from the inflated layout.
        ButterKnife.bind(StudioMoreMenuView.this);

        transparentColor = getResources().getColor(R.color.transparent);
        transparentBlackColor = getResources().getColor(R.color.transparent_black);

        // Both animators are created once and reused by every open and close. Fade-out goes from
        // transparent black to transparent, and fade-in goes the other way.
        fadeOutAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), transparentBlackColor, transparentColor);
        fadeOutAnimator.addUpdateListener(new MainViewColorUpdateListener(StudioMoreMenuView.this));

        fadeInAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), transparentColor, transparentBlackColor);
        fadeInAnimator.addUpdateListener(new MainViewColorAnimationListener(StudioMoreMenuView.this));

        // This listener is attached to each close animation set when close builds it.
        closeListener = new MainViewHideOnEndListener(StudioMoreMenuView.this);

        capitalizeMenuText();

    }

    @OnClick(R.id.studio_more_menu_delete)
    public abstract void onDeletePressed();

    @OnClick(R.id.studio_more_menu)
    void closeMoreMenu()
    {
        close();
    }

    @OnClick(R.id.studio_more_menu_share)
    void onShareClicked()
    {
        shareMenuView.open();
        close();
    }

    void onDestroy()
    {
        /**
         * Does nothing; subclasses may override
         */
    }

    /**
     * Counts only VISIBLE children of the list layout, so GONE and INVISIBLE entries take no
     * space. Example: 4 visible items give 4 item heights, 3 divider heights and one header
     * height. The float sum is truncated to int and clamped to maxMenuHeight. With zero visible
     * items the sum is the header height minus one divider height.
     */
    protected void setScrollMenuHeight()
    {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.studio_more_menu_list_layout);

        int visibleMenuItems = 0;
        for (int i = 0; i < linearLayout.getChildCount(); i++)
        {
            View view = linearLayout.getChildAt(i);
            if (view.getVisibility() == View.VISIBLE)
            {
                visibleMenuItems += 1;
            }
        }

        float menuHeight = (visibleMenuItems *
                getResources().getDimension(R.dimen.menu_list_item_height));

        menuHeight += (visibleMenuItems - 1) *
                getResources().getDimension(R.dimen.side_panel_divider_height);

        menuHeight += getResources().getDimension(R.dimen.header_height);

        // limit height to maxMenuHeight
        moreMenuContainer.getLayoutParams().height = ((menuHeight < maxMenuHeight) ? (int) menuHeight : (int) maxMenuHeight);
    }

    // Capitalizing treatment for more menu
    void capitalizeMenuText()
    {
        // Only nav builds rewrite the labels. Each Button child of the list, and the copy and
        // paste text views, get capitalizeFully, so "copy ALL" becomes "Copy All".
        if (VscoCamApplication.isNavBuild())
        {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.studio_more_menu_list_layout);

            for (int i = 0; i < linearLayout.getChildCount(); i++)
            {
                if (linearLayout.getChildAt(i) instanceof Button)
                {
                    Button menuButton = (Button) linearLayout.getChildAt(i);
                    String buttonTitle = menuButton.getText().toString();
                    menuButton.setText(WordUtils.capitalizeFully(buttonTitle));
                }
            }

            // Capitalize Copy/Paste
            TextView copyTextView = (TextView) linearLayout.findViewById(R.id.studio_more_menu_copy_text);
            TextView pasteTextView = (TextView) linearLayout.findViewById(R.id.studio_more_menu_paste_text);

            copyTextView.setText(WordUtils.capitalizeFully(copyTextView.getText().toString()));
            pasteTextView.setText(WordUtils.capitalizeFully(pasteTextView.getText().toString()));
        }
    }

    /**
     * The height must be set first, because the slide target reads the new layout height. Example:
     * on a 1920-pixel screen a 600-pixel container slides from Y 1920 to 1320 over 200 ms.
     */
    public void open()
    {
        setScrollMenuHeight();
        ObjectAnimator menuAnimator = ObjectAnimator.ofFloat(moreMenuContainer,
                "Y",
                screenHeight,
                screenHeight - moreMenuContainer.getLayoutParams().height);

        // The container is placed at the bottom edge before mainView becomes visible, so it is off
        // screen rather than at its last position when it first appears.
        moreMenuContainer.setY(screenHeight);
        mainView.setVisibility(View.VISIBLE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(menuAnimator)
                .with(fadeInAnimator);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(interpolator);
        animatorSet.start();
    }

    public void close()
    {
        // Slides from the current layout height, so close expects the container to have been sized
        // by an earlier open. It uses the same 200 ms duration and interpolator as open.
        ObjectAnimator menuAnimator = ObjectAnimator.ofFloat(moreMenuContainer,
                "Y",
                screenHeight - moreMenuContainer.getLayoutParams().height,
                screenHeight);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(menuAnimator)
                .with(fadeOutAnimator);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(interpolator);
        animatorSet.addListener(closeListener);
        animatorSet.start();
    }

    /**
     * A share sheet that handles back takes priority, and this menu is then reopened under it.
     * Only after that does a visible more menu close itself. Returns false only when neither case
     * applies, leaving the press to the caller.
     */
    public boolean onBack()
    {
        boolean handled = true;
        if (shareMenuView.onBack())
        {
            // Reopen the more menu
            open();
        }
        else if (mainView.getVisibility() == VISIBLE)
        {
            close();
        }
        else
        {
            handled = false;
        }

        return handled;
    }
}
