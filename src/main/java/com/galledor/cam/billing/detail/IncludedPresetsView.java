package com.galledor.cam.billing.detail;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.billing.IncludedPresetsListItem;
import com.galledor.cam.billing.XrayPreview;
import com.galledor.cam.grid.CustomViewArrayAdapter;
import com.galledor.cam.utility.Utility;

import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

/**
 * Panel listing a product's included presets. It observes StoreDetailModel and slides in or out
 * only when the model's open flag disagrees with its own visibility.
 */
public class IncludedPresetsView extends FrameLayout implements Observer
{
    Animation heightAnimation;
    View headerView;
    View headerTextView;
    View closeButton;
    int baseHeight;
    int heightDelta;
    private int buttonY;
    private ListView listView;
    private int largeButtonHeight;
    private int seeAllButtonHeight;

    public IncludedPresetsView(Context context)
    {
        super(context);
        init(context);
    }

    public IncludedPresetsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public IncludedPresetsView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The layout follows the NAVIGATION flag. Both layouts must carry every ID looked up below, or
     * findViewById returns null and the first use throws.
     */
    private void init(Context context)
    {
        inflate(context, VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                ? R.layout.view_store_included_presets_new : R.layout
                .view_store_included_presets, this);

        headerView = findViewById(R.id.store_included_presets_header);
        // The int cast truncates these dimensions to whole pixels.
        largeButtonHeight = (int) getContext().getResources().getDimension(R.dimen.large_button_height);
        seeAllButtonHeight = (int) getContext().getResources().getDimension(R.dimen.store_see_all_presets_button_height);
        headerTextView = findViewById(R.id.store_included_presets_header_text);
        closeButton = findViewById(R.id.store_included_presets_close_x);
        // One height animation is reused for every open and close. It reads baseHeight and
        // heightDelta on each frame, so update sets them before any slide starts.
        heightAnimation = new IncludedPresetsHeightAnimation(this);
        heightAnimation.setDuration(300L);
        listView = (ListView) findViewById(R.id.store_included_presets_list);
        // The adapter starts empty and is filled on the first model notification.
        listView.setAdapter(new CustomViewArrayAdapter(getContext()));
    }

    /**
     * Must run before the model first changes, or this panel misses that change.
     */
    public void setController(StoreDetailController storeDetailController)
    {
        storeDetailController.getModel().addObserver(this);
        headerView.setOnClickListener(new HideIncludedPresetsClickListener(this, storeDetailController));
    }

    /**
     * Method for animating the included presets view into and out of place. This method is called
     * inside an observer of the Store Detail Model.
     *
     * @param isOpening True if the view is to be open, false if it is to be closed
     * @return The animator set to open the view.
     */
    private ObjectAnimator createSlideAnimator(boolean isOpening)
    {
        // Create the animator for the bottom of the view sliding up.
        ObjectAnimator viewSlideAniamtor = ObjectAnimator.ofFloat(this, "Y",
                isOpening ? buttonY : Utility.getYCoord(this),
                isOpening ? 0 : buttonY).setDuration(300L);
        // In legacy mode this listener also starts the header resize and the header text and close
        // X fades when the slide begins.
        viewSlideAniamtor.addListener(new IncludedPresetsOpenAnimationListener(this, isOpening));
        return viewSlideAniamtor;
    }

    /**
     * Method for animating the included presets view into and out of place. This method is called
     * inside an observer of the Store Detail Model.
     * This animation defaults the view to the bottom of the screen, and animates it up for vertical
     * slides.
     * Used only when Navigation Refactor is enabled.
     *
     * @param isOpening True if the view is to be open, false if it is to be closed
     * @return The animator set to open the view.
     */
    private ObjectAnimator createScreenSlideAnimator(boolean isOpening)
    {
        // Create the animator for the bottom of the view sliding up.
        ObjectAnimator viewSlideAniamtor = ObjectAnimator.ofFloat(this, "Y",
                isOpening ? 0 : Utility.getScreenHeight(getContext())).setDuration(300L);
        // In NAVIGATION mode only the close X fades; the header height is not animated.
        viewSlideAniamtor.addListener(new IncludedPresetsCloseXFadeListener(this, isOpening));
        return viewSlideAniamtor;
    }

    /**
     * Repeated notifications do nothing: an open while already visible, or a close while not
     * visible, starts no animation.
     */
    @Override
    public void update(Observable observable, Object data)
    {
        if (observable instanceof StoreDetailModel)
        {
            StoreDetailModel model = (StoreDetailModel) observable;
            if (model.isIncludedPresetsViewOpen() && getVisibility() != View.VISIBLE)
            {
                // buttonY is kept so the legacy close slides back down to the same point it opened
                // from.
                buttonY = model.getIncludedPresetsButtonY();
                // The panel starts at the button. The NAVIGATION animator gives only an end value,
                // so its slide also begins from this Y.
                setY(buttonY);
                setVisibility(View.VISIBLE);
                // Opening shrinks the header from seeAllButtonHeight to largeButtonHeight. For
                // example, 60 and 48 give base 60 and delta 12, ending at 48.
                baseHeight = seeAllButtonHeight;
                heightDelta = seeAllButtonHeight - largeButtonHeight;
                ObjectAnimator animator;
                if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
                {
                    animator = createScreenSlideAnimator(true);
                }
                else
                {
                    animator = createSlideAnimator(true);
                }
                animator.start();
            }
            else if (!model.isIncludedPresetsViewOpen() && getVisibility() == View.VISIBLE)
            {
                // Closing is the reverse. With the same 60 and 48, base 48 and delta -12 grow the
                // header back to 60.
                baseHeight = largeButtonHeight;
                heightDelta = largeButtonHeight - seeAllButtonHeight;
                ObjectAnimator animator;
                if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
                {
                    animator = createScreenSlideAnimator(false);
                }
                else
                {
                    animator = createSlideAnimator(false);
                }
                // Visibility becomes GONE only after the slide ends, so the closing motion stays
                // on screen.
                animator.addListener(new IncludedPresetsHideOnEndListener(this));
                animator.start();
            }

            // The list is filled only while empty, so later open and close notifications add no
            // duplicates.
            if (listView.getAdapter().getCount() == 0)
            {
                List<XrayPreview> xrayPreviews = model.getXrayPreviews();
                // Sorted by XrayPreview's natural ordering before the items are added.
                Collections.sort(xrayPreviews);
                for (XrayPreview xrayPreview : xrayPreviews)
                {
                    ((ArrayAdapter<IncludedPresetsListItem>) listView.getAdapter())
                            .add(new IncludedPresetsListItem(xrayPreview));
                }
            }
        }
    }
}
