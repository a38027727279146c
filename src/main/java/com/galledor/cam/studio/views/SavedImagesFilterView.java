/*
 * An overlay of three filter labels over the saved images list, shown and hidden by fading its
 * alpha. The constructor inflates the layout, tags each label with its filter key and sends label
 * clicks through one shared touch listener to the presenter. showCompletely fades to full alpha
 * and hands the presenter the recycler view. hide fades to zero, and its end listener then sets
 * the view GONE and takes the recycler view back. highlightFilter recolors the labels for a chosen
 * key.
 */
package com.galledor.cam.studio.views;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.studio.presenters.SavedImagesFilterViewPresenter;
import com.galledor.cam.utility.VscoOnTouchListener;

import com.galledor.cam.R;

public class SavedImagesFilterView extends FrameLayout
{
    /**
     * Package-private so the touch listener and the hide listener can reach it.
     */
    SavedImagesFilterViewPresenter presenter;

    private TextView publishedFilterView;
    private TextView unpublishedFilterView;
    private TextView allFilterView;

    private int unselectedColor;
    private int selectedColor;

    /**
     * Instance initializers run before the constructor body, so this is set before the labels
     * receive it.
     */
    private VscoOnTouchListener touchListener = new SavedImagesFilterTouchListener(this);

    public SavedImagesFilterView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        inflate(context, R.layout.saved_images_filter_layout, this);

        selectedColor = ContextCompat.getColor(getContext(), R.color.vsco_fairly_light_gray);
        unselectedColor = ContextCompat.getColor(getContext(), R.color.vsco_gunmetal_gray);

        findViewById(R.id.close_button).setOnClickListener(
                new SavedImagesFilterBackClickListener(this));

        publishedFilterView = (TextView) findViewById(R.id.saved_images_filter_published);
        unpublishedFilterView = (TextView) findViewById(R.id.saved_images_filter_unpublished);
        allFilterView = (TextView) findViewById(R.id.saved_images_filter_all);

        publishedFilterView.setTag("bin_published");
        unpublishedFilterView.setTag("bin_not_published");
        allFilterView.setTag("bin_all_saved_images");

        publishedFilterView.setOnTouchListener(touchListener);
        unpublishedFilterView.setOnTouchListener(touchListener);
        allFilterView.setOnTouchListener(touchListener);

        setOnClickListener(new SavedImagesFilterHideClickListener(this));

        presenter = new SavedImagesFilterViewPresenter(this);
    }

    /**
     * Sets VISIBLE at any alpha, even zero, so from then on onBack treats the overlay as shown.
     */
    public void updateAlpha(float alpha)
    {
        setAlpha(alpha);
        this.setVisibility(VISIBLE);
    }

    public void showCompletely(SavedImagesRecyclerView savedImagesRecyclerView)
    {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // With a single target value the animator starts from the current alpha, so an alpha of
        // 0.4 left by updateAlpha rises to 1 over 300 ms.
        ObjectAnimator objAnim = ObjectAnimator.ofFloat(this, "alpha", 1).setDuration(300);
        objAnim.addListener(showAnimationListener);
        presenter.setSavedImagesRecyclerView(savedImagesRecyclerView);
        objAnim.start();
    }

    public void hide()
    {
        ((NavigationBaseActivity) getContext()).showJoystick();

        // The joystick is shown as the fade starts, not when it ends, and the hardware layer stays
        // on until the hide listener drops it.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ObjectAnimator objAnim = ObjectAnimator.ofFloat(this, "alpha", 0).setDuration(300);
        objAnim.addListener(hideAnimationListener);
        objAnim.start();
    }

    public boolean onBack()
    {

        if (getVisibility() == VISIBLE) {
            hide();
            return true;
        }

        return false;
    }

    public void highlightFilter(String tag)
    {
        publishedFilterView.setTextColor(unselectedColor);
        unpublishedFilterView.setTextColor(unselectedColor);
        allFilterView.setTextColor(unselectedColor);

        // Every label is reset first, so at most one stays selected. An unknown tag leaves all
        // three unselected, and a null tag throws NullPointerException.
        if (tag.equals(publishedFilterView.getTag())) {
            publishedFilterView.setTextColor(selectedColor);
        }
        else if (tag.equals(unpublishedFilterView.getTag())) {
            unpublishedFilterView.setTextColor(selectedColor);

        }
        else if (tag.equals(allFilterView.getTag())) {
            allFilterView.setTextColor(selectedColor);
        }
    }

    /**
     * One instance of each listener is reused for every fade rather than built per call.
     */
    private AnimatorListenerAdapter hideAnimationListener = new SavedImagesFilterHideListener(this);

    private AnimatorListenerAdapter showAnimationListener = new SavedImagesFilterShowListener(this);

}
