/*
 * An overlay of four filter labels over the studio list, with the same fade in and out as the
 * saved images overlay. The constructor tags the labels "edited", "unedited", "favorite" and "all"
 * and sends their clicks through one shared touch listener to the presenter. Unlike
 * SavedImagesFilterView, each showCompletely and hide call builds a new end listener, and
 * showCompletely also passes the recycler view to that listener.
 */
package com.galledor.cam.studio.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.studio.presenters.StudioFilterViewPresenter;
import com.galledor.cam.utility.VscoOnTouchListener;

import com.galledor.cam.R;

/**
 * The filter view shown over the StudioRecyclerView.
 */
public class StudioFilterView extends FrameLayout
{
    private TextView editedFilterView;
    private TextView uneditedFilterView;
    private TextView syncedFilterView;
    private TextView allImagesFilterView;
    private int unselectedColor;
    private int selectedColor;

    /**
     * Package-private so StudioFilterTouchListener can reach it.
     */
    StudioFilterViewPresenter presenter;

    public StudioFilterView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflate(context, R.layout.studio_filter_view, this);

        selectedColor = ContextCompat.getColor(getContext(), R.color.vsco_fairly_light_gray);
        unselectedColor = ContextCompat.getColor(getContext(), R.color.vsco_gunmetal_gray);

        // The wrapper, not the button inside it, takes the click.
        findViewById(R.id.close_button_wrapper).setOnClickListener(new FilterBackClickListener(this));

        editedFilterView = (TextView) findViewById(R.id.studio_filter_edited);
        uneditedFilterView = (TextView) findViewById(R.id.studio_filter_unedited);
        syncedFilterView = (TextView) findViewById(R.id.studio_filter_synced);
        allImagesFilterView = (TextView) findViewById(R.id.studio_filter_all_images);

        editedFilterView.setTag("edited");
        uneditedFilterView.setTag("unedited");
        // The synced label carries the "favorite" key, and that is what the presenter receives.
        syncedFilterView.setTag("favorite");
        allImagesFilterView.setTag("all");

        editedFilterView.setOnTouchListener(touchListener);
        uneditedFilterView.setOnTouchListener(touchListener);
        syncedFilterView.setOnTouchListener(touchListener);
        allImagesFilterView.setOnTouchListener(touchListener);

        // Set on the overlay itself, so a click on its own area goes here, apart from the labels'
        // touch listener.
        setOnClickListener(new FilterHideClickListener(this));

        presenter = new StudioFilterViewPresenter(this);
    }

    /**
     * Declared after the constructor, but instance initializers run before its body, so the labels
     * receive a non-null listener.
     */
    private VscoOnTouchListener touchListener = new StudioFilterTouchListener(this);

    /**
     * Makes this view visible with the given alpha.
     */
    public void updateAlpha(float ratio)
    {
        setAlpha(ratio);
        // Any alpha, even zero, leaves the view VISIBLE, so onBack then hides it and reports the
        // back press as handled.
        this.setVisibility(VISIBLE);
    }

    /**
     * Fades this view in completely.
     */
    public void showCompletely(StudioRecyclerView studioRecyclerView)
    {
        // As in SavedImagesFilterView, the presenter gets the recycler view before the fade
        // starts, so a filter chosen during the fade has it; the end listener hands it over again.
        presenter.setStudioRecyclerView(studioRecyclerView);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // With one target value the animator starts from the current alpha, so an alpha of 0.5
        // left by updateAlpha rises to 1 over 300 ms.
        ObjectAnimator objAnim = ObjectAnimator.ofFloat(this, "alpha", 1).setDuration(300);
        objAnim.addListener(new FilterShowAnimationEndListener(this, studioRecyclerView));
        objAnim.start();
    }

    /**
     * Hide this view, animated.
     */
    public void hide()
    {
        ((NavigationBaseActivity) getContext()).showJoystick();

        // The joystick is shown as the fade starts, and the hardware layer covers the 300 ms
        // animation.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ObjectAnimator objAnim = ObjectAnimator.ofFloat(this, "alpha", 0).setDuration(300);
        objAnim.addListener(new FilterHideAnimationEndListener(this));
        objAnim.start();
    }

    /**
     * Hides this view if it is visible and returns whether the back press was handled.
     */
    public boolean onBack()
    {

        // GONE or INVISIBLE returns false, so the caller handles the back press itself.
        if (getVisibility() == VISIBLE) {
            hide();
            return true;
        }

        return false;
    }


    /**
     * Every label is reset before at most one is selected: "favorite" selects the synced label, an
     * unknown key leaves none selected, and a null tag throws NullPointerException.
     */
    public void highlightFilter(String tag)
    {
        editedFilterView.setTextColor(unselectedColor);
        uneditedFilterView.setTextColor(unselectedColor);
        syncedFilterView.setTextColor(unselectedColor);
        allImagesFilterView.setTextColor(unselectedColor);

        if (tag.equals(editedFilterView.getTag())) {
            editedFilterView.setTextColor(selectedColor);
        }
        else if (tag.equals(uneditedFilterView.getTag())) {
            uneditedFilterView.setTextColor(selectedColor);
        }
        else if (tag.equals(syncedFilterView.getTag())) {
            syncedFilterView.setTextColor(selectedColor);
        }
        else if (tag.equals(allImagesFilterView.getTag())) {
            allImagesFilterView.setTextColor(selectedColor);
        }
    }


}
