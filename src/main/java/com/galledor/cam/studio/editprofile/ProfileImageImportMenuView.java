/*
 * Bottom menu for choosing a new profile image. open slides the container up from the bottom edge
 * while the backdrop darkens. close reverses both and hands the end of the animation to
 * ProfileImageMenuHideListener. One entry starts GridPickerActivity for a result on the host
 * activity. The other shows the picker overlay inside edit_profile_layout. The view casts its
 * context to Activity and looks up edit_profile_layout, so it only works inside
 * EditProfileActivity's layout.
 */
package com.galledor.cam.studio.editprofile;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galledor.cam.grid.picker.GridPickerActivity;
import com.galledor.cam.library.GridPickerViewUtility;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class ProfileImageImportMenuView extends FrameLayout {

    /**
     * Only this container slides. The surrounding view holds the backdrop whose color is animated.
     */
    @Bind(R.id.profile_image_import_menu_container) View menuContainerView;

    /**
     * Read once at construction. The open and close positions are computed from it, so they are
     * not updated if the screen height changes later.
     */
    private final int screenHeight;

    /**
     * The color animators are created once and reused by every open and close, each joined with a
     * fresh slide animation.
     */
    private ValueAnimator hideAnimator;
    private ValueAnimator showAnimator;
    private Animator.AnimatorListener hideListener;

    public ProfileImageImportMenuView(Context context) {
        this(context, null);
    }

    public ProfileImageImportMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileImageImportMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.profile_image_import_menu_view, this);
        // The view starts hidden, so the first open must make it visible.
        setVisibility(View.GONE);
        ButterKnife.bind(this);

        screenHeight = Utility.getScreenHeight(getContext());

        int colorTransparent = ContextCompat.getColor(getContext(), R.color.transparent);
        int colorTransparentBlack = ContextCompat.getColor(getContext(), R.color.transparent_black);

        // The hide animator fades from transparent black to transparent, and the show animator
        // does the reverse. Each feeds its own update listener.
        hideAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), colorTransparentBlack, colorTransparent);
        hideAnimator.addUpdateListener(new ProfileImageMenuColorAnimator(this));

        showAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), colorTransparent, colorTransparentBlack);
        showAnimator.addUpdateListener(new ProfileImageMenuColorAnimatorAlt(this));

        hideListener = new ProfileImageMenuHideListener(this);
    }

    /*
        Click listeners
     */

    @OnClick(R.id.profile_image_import_menu)
    void onMainMenuClicked() {
        // Tapping the backdrop outside the entries closes the menu.
        close();
    }

    @OnClick(R.id.profile_image_import_menu_choose_from_vsco)
    void onChooseFromVscoClicked() {
        Intent intent = new Intent(getContext(), GridPickerActivity.class);
        intent.setAction("com.galledor.cam.grid.choose_profile_image");
        ((Activity)getContext()).startActivityForResult(intent, EditProfileActivity.EDIT_PROFILE_IMAGE_REQUEST_CODE);
        Utility.setTransition(((Activity) getContext()), Utility.Side.Bottom, false);
    }

    @OnClick(R.id.profile_image_import_menu_import)
    void onChooseFromGalleryClicked() {
        // The overlay is shown in the activity's layout first, then this menu slides away.
        GridPickerViewUtility.show((ViewGroup) ((Activity)getContext()).findViewById(R.id.edit_profile_layout));
        close();
    }

    /*
        Public API
     */

    /**
     * Slides in the menu
     */
    public void open() {

        // The container is placed off-screen before the view becomes visible. With a screen height
        // of 1920 and a container height of 600, it slides from Y 1920 to 1320. This relies on the
        // container's layout height being a fixed pixel value.
        menuContainerView.setY(screenHeight);
        setVisibility(View.VISIBLE);

        ObjectAnimator slideUpAnim = ObjectAnimator.ofFloat(menuContainerView,
                "Y", screenHeight, screenHeight - menuContainerView.getLayoutParams().height);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(slideUpAnim).with(showAnimator);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * Closes the menu
     * @return true if the close animation was started, false if the menu was not visible
     */
    public boolean close() {

        // Only a visible menu is animated. The hide listener is attached to this close animation
        // only, and open adds none.
        if (getVisibility() == View.VISIBLE) {
            ObjectAnimator slideDownAnim = ObjectAnimator.ofFloat(menuContainerView,
                    "Y", screenHeight - menuContainerView.getLayoutParams().height, screenHeight);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(slideDownAnim).with(hideAnimator);
            animatorSet.addListener(hideListener);
            animatorSet.setDuration(200);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();

            return true;

        } else {
            return false;
        }
    }

    /**
     * Pressed back button
     * @return true if there was an open menu being handled
     */
    public boolean onBack() {

        // The picker overlay is hidden first. Because of the short circuit, when it was showing,
        // the menu is not closed on the same press.
        boolean success = GridPickerViewUtility.hide((ViewGroup)((Activity)getContext())
                .findViewById(R.id.edit_profile_layout));

        return success || close();

    }
}
