package com.galledor.cam.navigation;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galledor.logging.C;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.explore.search.SearchFragment;
import com.galledor.cam.interfaces.IQuickViewImpl;
import com.galledor.cam.utility.quickview.QuickImageView;

/**
 * The base {@link Fragment} for main Vsco fragments.
 */
public abstract class VscoFragment extends Fragment
{

    /**
     * These values match pager positions 0 and 1 in NavigationPagerAdapter.
     */
    public static final int EXPLORE_STACK = 0;
    public static final int STUDIO_STACK = 1;

    private static final String TAG = VscoFragment.class.getSimpleName();
    public QuickImageView quickImageView;

    /** Controls whether the joystick was visible in case the quick view is dismissed. */
    public boolean wasJoystickVisible = true;

    /**
     * Receives the getBundle result of the fragment popped from above this one on the same stack.
     */
    public void onFragmentResult(@NonNull final Bundle result) {}

    @Nullable
    public Bundle getBundle()
    {
        // A null result is never delivered, because finishUpdate skips null bundles.
        return null;
    }

    @NonNull
    public abstract Section getEventSection();

    /**
     * @return the navigation stack this fragment belongs to.
     */
    public abstract int getNavigationSection();

    /**
     * Final so every fragment reports visibility the same way; subclasses override
     * onFragmentVisible instead. The context must be a NavigationBaseActivity, or the cast throws.
     */
    @Override
    public final void onResume()
    {
        super.onResume();

        final int currentActiveStack = ((NavigationBaseActivity)getContext()).getCurrentSection();
        final int actualOwner = getNavigationSection();

        // the studio root fragment is handled as visible as well
        if (currentActiveStack == actualOwner || "studio0".equals(getTag())) {
            onFragmentVisible();

            if (isJoystickEnabled()) {
                ((NavigationBaseActivity)getActivity()).showJoystick();
            } else {
                ((NavigationBaseActivity)getActivity()).hideJoystick();
            }
        }
    }

    @Override
    public final void onPause()
    {
        super.onPause();

        final int currentActiveStack = ((NavigationBaseActivity)getContext()).getCurrentSection();
        final int actualOwner = getNavigationSection();

        // As in onResume, the studio root fragment is handled as well.
        if (currentActiveStack == actualOwner || "studio0".equals(getTag())) {
            onFragmentHidden();
        }
    }

    /**
     * Called from onResume and again when PagerPageChangeListener selects this fragment's page.
     */
    public void onFragmentVisible() {}

    public void onFragmentHidden() {}

    /**
     * @return whether the back event is being handled in the fragment
     * or whether to perform the default system back pop.
     */
    public boolean onBackPressed() {return false;}

    /**
     * Subclasses can override this to hide the joystick.
     *
     * @return whether this fragment should display the joystick or not.
     */
    public boolean isJoystickEnabled()
    {
        return true;
    }

    /**
     * Shows the joystick if this fragment enables it.
     */
    public void showJoystick()
    {
        if (isJoystickEnabled()) {
            ((NavigationBaseActivity)getActivity()).showJoystick();
        }
    }

    /**
     * Hides the joystick if this fragment enables it.
     */
    public void hideJoystick()
    {
        if (isJoystickEnabled()) {
            ((NavigationBaseActivity)getActivity()).hideJoystick();
        }
    }

    /**
     * Displays the quick view for the given image.
     */
    public void displayQuickView(@NonNull final String imageId)
    {
        // Acts only while the quick view is gone, so wasJoystickVisible keeps the state from
        // before the first display.
        if (quickImageView.getVisibility() == View.GONE) {
            quickImageView.display(imageId);
            wasJoystickVisible = ((NavigationBaseActivity)getActivity()).isJoystickVisible();
            if (wasJoystickVisible) {
                ((NavigationBaseActivity)getActivity()).hideJoystick();
            }
        }
    }

    /** Shows the joystick again if it was visible before the quick view. */
    public void hideQuickView()
    {
        if (wasJoystickVisible) {
            ((NavigationBaseActivity)getActivity()).showJoystick();
        }
    }

    /** Sets the quick view listener of this fragment on the given view. */
    public void enableQuickViewListener(final IQuickViewImpl iQuickViewGrid)
    {
        iQuickViewGrid.setQuickViewListener(new FragmentQuickViewListener(this));
    }

    @Override
    public Animation onCreateAnimation(final int transit, final boolean enter, final int nextAnim)
    {
        // no exit animation while the search fragment is the active one
        final Animation returnAnimation;
        // Transit 0 means no transition was set.
        if (transit == 0 && !enter &&
            ((NavigationBaseActivity)getActivity()).getCurrentActiveFragment()
                instanceof SearchFragment) {
            returnAnimation = null;
        } else {
            try {
                // When no custom animation is set, nextAnim is 0. Loading it throws
                // NotFoundException and the method returns null.
                returnAnimation = AnimationUtils.loadAnimation(getContext(), nextAnim);
                returnAnimation.setAnimationListener(new TranslationZAnimationListener(
                        this, enter, transit));
            }
            catch (Resources.NotFoundException ex) {
                C.exe(TAG,
                        "Error loading vsco fragment next animation",
                        new Resources.NotFoundException());
                return null;
            }
        }

        return returnAnimation;
    }

    public void onConnectionChanged(final boolean connected) {}
}
