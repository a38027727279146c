/*
 * Shows the detail pager over the grid and mirrors GridDetailModel. As the model's observer, each
 * update sets pager visibility, fades the overlay to or from black, locks or unlocks the drawers,
 * and applies ADD or CLEAR item messages to the pager adapter. The pager is created in code and
 * rebuilt whenever a CLEAR has removed its adapter. Pager touches go through a gesture detector to
 * the controller, and page changes go to DetailPageChangeListener. The activity must be a
 * VscoSidePanelActivity, because it is cast to one for gestures and drawer control.
 */
package com.galledor.cam.detail.grid;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.widget.FrameLayout;

import com.galledor.cam.detail.GridDetailPagerAdapter;
import com.galledor.cam.detail.grid.personal.PersonalGridDetailController;
import com.galledor.cam.side_menus.VscoSidePanelActivity;
import com.galledor.cam.utility.FadeToBlackFrameLayout;
import com.galledor.cam.utility.FeedModel;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

/**
 * The grid detail view
 */
public class GridDetailView extends FrameLayout implements Observer
{
    private ViewPager viewPager;
    private FadeToBlackFrameLayout overlay;
    GridDetailController controller;
    private FragmentActivity activity;

    private boolean pagerEnabled = true;

    public GridDetailView(FragmentActivity activity, GridDetailController controller)
    {
        super(activity);
        this.activity = activity;
        this.controller = controller;
        this.controller.getModel().addObserver(this);
        inflate(activity, R.layout.fragment_grid_detail_view, this);
        overlay = (FadeToBlackFrameLayout) findViewById(R.id.detail_view_overlay);
        setupViewPager();
    }

    private static int getUniqueId()
    {
        // Math.random() lies in [0, 1), so the result ranges from 0 to Integer.MAX_VALUE - 1. For
        // example, 0.5 gives 1073741823.
        return (int) (Math.random() * Integer.MAX_VALUE);
    }

    private void setupViewPager()
    {
        final FrameLayout container = (FrameLayout) findViewById(R.id.grid_detail_view_pager_container);
        // On a rebuild, the old pager's listeners are removed and it is detached before a
        // replacement is added.
        if (viewPager != null)
        {
            viewPager.setOnTouchListener(null);
            viewPager.setOnPageChangeListener(null);
            container.removeView(viewPager);
        }
        viewPager = new ViewPager(getContext()); //TODO: convert this weird code to be in the XML
        // Each rebuilt pager gets a new random id.
        viewPager.setId(getUniqueId());
        viewPager.setVisibility(GONE);
        container.addView(viewPager);

        viewPager.setVisibility(GONE);

        // A new adapter is made each time; it receives items only through the ADD branch of
        // update.
        viewPager.setAdapter(new GridDetailPagerAdapter(activity.getSupportFragmentManager(), pagerEnabled));
        viewPager.setPageMargin((int) activity.getResources().getDimension(R.dimen.detail_page_margin));
        viewPager.setPageMarginDrawable(R.color.vsco_black);

        final GridDetailController gridDetailController = controller;
        // The cast needs the hosting activity to be a VscoSidePanelActivity. The same activity is
        // handed to the listener for double-tap saves.
        final GestureDetector detector = new GestureDetector((VscoSidePanelActivity) activity, new DetailGestureListener(gridDetailController, (VscoSidePanelActivity) activity));
        viewPager.setOnTouchListener(new DetailTouchListener(gridDetailController, detector));
        viewPager.setOnPageChangeListener(new DetailPageChangeListener(this));
    }

    @Override
    public void update(Observable observable, Object data)
    {
        final GridDetailModel model = (GridDetailModel) observable;

        //Check to see if the viewPager has been reset.
        if (viewPager.getAdapter() == null)
        {
            setupViewPager();
        }

        // Follows the model flag: DetailHideAnimatorListener sets it visible after the hover
        // animation, and hideDetailView sets it gone.
        viewPager.setVisibility(model.isPagerVisible() ? VISIBLE : GONE);

        // Runs on every notification while the detail is visible, including ADD and
        // visibility-only updates, so the fade and pager index are applied again each time.
        if (model.isDetailViewVisible())
        {
            int index = model.getPagerIndex();

            //Show detail view with your selected index.
            overlay.fadeToBlack();
            // Jumps without animation to the index stored by setDetailViewVisible or
            // setPagerIndex.
            viewPager.setCurrentItem(index, false);
            ((VscoSidePanelActivity) activity).hideNavButton();
            ((VscoSidePanelActivity) activity).lockDrawers();

        }
        else
        {
            // Personal grid controllers can show the grid title when the detail came from a
            // collection, and they fade the hover image out through DetailFadeListener. Other
            // controllers use GridDetailFadeListener.
            if (controller instanceof PersonalGridDetailController)
            {
                if (controller.getIsInCollectionDetailView())
                {
                    controller.showGridTitleInDetailView(true);
                }
                overlay.fadeFromBlack(new DetailFadeListener(this));
            }
            else
            {
                overlay.fadeFromBlack(new GridDetailFadeListener(this));
            }

            //Hide detail view
            ((VscoSidePanelActivity) activity).unlockDrawers();
        }

        //If we have added or cleared images from the model.
        GridDetailModel.PagerMessage message = data == null ? GridDetailModel.PagerMessage.NONE : (GridDetailModel.PagerMessage) data;
        // forceUpdate passes null data, which counts as NONE. For example, setPagerVisibility
        // leaves the adapter untouched.
        if (message == GridDetailModel.PagerMessage.ADD)
        {
            // Only the items from the most recent addItemModels are passed, starting at the index
            // it recorded.
            List<FeedModel> newItemModels = model.getLatestItemModels();
            int viewIndex = model.getPagerIndex();

            GridDetailPagerAdapter pagerAdapter =
                    (GridDetailPagerAdapter) viewPager.getAdapter();

            pagerAdapter.addImageModels(newItemModels);
            pagerAdapter.notifyDataSetChanged();

            // The stored index is selected again after the data change, so the pager stays on the
            // chosen item.
            viewPager.setCurrentItem(viewIndex, false);
        }
        else if (message == GridDetailModel.PagerMessage.CLEAR)
        {
            controller.getModel().getItemModels().clear();
            if (viewPager != null && activity != null)
            {
                // Removing the adapter marks the pager for rebuilding on the next update.
                viewPager.setAdapter(null);
            }
        }
    }
}
