/*
 * Shows library photos in the detail pager, with a library selection menu that acts on the photo
 * currently shown. onCreate styles the top icon bar, applies the NAVIGATION layout when that flag
 * is on, wires the selection menu, seeds it with the presenter's start id and only then shows it.
 * Between onResume and onPause it listens for local "new_thumbnail" broadcasts through an
 * ImageSyncReceiver bound to this activity. Back presses go to the selection menu first. The
 * presenter is injected through setupDaggerComponent using a LibraryDetailModule built around this
 * activity.
 */
package com.galledor.cam.detail;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.gallery.InfoActivity;
import com.galledor.cam.gallery.selectionmenu.LibrarySelectionMenuView;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.ImageModel;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.Utility.Side;

import java.util.ArrayList;

import javax.inject.Inject;

import com.galledor.cam.R;

public class LibraryDetailActivity extends BaseDetailActivity {
    @Inject LibraryDetailPresenter presenter;

    private static final String logTag2 = LibraryDetailActivity.class.getSimpleName();

    LibrarySelectionMenuView selectionMenu;
    ImageView syncIcon;

    /**
     * The receiver is created once per activity, so the same instance is registered in onResume
     * and unregistered in onPause.
     */
    private BroadcastReceiver thumbnailReceiver = new ImageSyncReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        topIconContainer.setBackgroundColor(getResources().getColor(R.color.vsco_black));
        syncIcon = (ImageView) findViewById(R.id.detail_sync_icon);

        // When NAVIGATION is enabled, the top icon bar is hidden and the pager gets a bottom
        // margin of header_height instead. The new params are copied from the pager's current
        // ones, so its width and height are kept.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            topIconContainer.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewPager.getLayoutParams());
            params.setMargins(0,0,0,getResources().getDimensionPixelSize(R.dimen.header_height));
            viewPager.setLayoutParams(params);
        }

        selectionMenu = (LibrarySelectionMenuView) findViewById(R.id.library_selection_menu);
        selectionMenu.init(this, true, new LibrarySelectionListener(this));

        // Seeds the menu's selection with the start photo before show is called, so the menu never
        // appears without a selection.
        onPageSelected(presenter.getStartId());

        selectionMenu.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver
                (thumbnailReceiver,new IntentFilter("new_thumbnail"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // If unregistering throws IllegalArgumentException, the error is logged and the pause
        // carries on.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(thumbnailReceiver);
        } catch (IllegalArgumentException e) {
            C.exe(logTag2, "Failed to unregister receiver.", e);
        }
    }

    @Override
    public void onBackPressed() {
        // The menu gets the first chance at back; only when onBack returns false does the activity
        // run its normal back handling.
        if (!selectionMenu.onBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Launches the InfoActivity for the current image
     */
    @Override
    public void openInfoActivity() {
        Intent intent = new Intent(this, InfoActivity.class);
        // The image id comes from the presenter for the pager's current position, so the info
        // screen always describes the photo on screen.
        ImageModel imageModel = new ImageModel(presenter.getCurrentImageId(viewPager.getCurrentItem()), LibraryDetailActivity.this);
        intent.putExtra("IMAGE_MODEL_BUNDLE_KEY", imageModel);
        intent.putExtra("image_is_from_library_key", true);
        startActivity(intent);
        Utility.setTransition(this, Side.None, false);
    }

    // override of ScalableImageListener
    @Override
    public void onScale() {
        // Scaling hides the menu and top bar only without NAVIGATION; with it, onCreate has
        // already hidden the top bar.
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            selectionMenu.setVisibility(View.GONE);
            topIconContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseDetailPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected FeedModel getCurrentFeedModel() {
        // Library pages are keyed by image id strings, not FeedModel, so any call here ends in an
        // AssertionError.
        throw new AssertionError("getCurrentFeedModel shouldn't be called from LibraryDetailActivity!");
    }

    /**
     * The id is wrapped in a one-element list because the menu takes a selection list; the menu
     * then acts on exactly the displayed photo.
     */
    public void onPageSelected(String currentPhotoID) {
        ArrayList<String> singleIdList = new ArrayList<>();
        singleIdList.add(currentPhotoID);
        this.selectionMenu.onChangeSelection(singleIdList);
    }

    @Override
    protected void setupDaggerComponent(DaggerDetailComponent.Builder builder) {
        // The module holds this activity so the bindings that need it (adapter and presenter) can
        // receive it.
        builder.libraryDetailModule(new LibraryDetailModule(this)).build().inject(this);
    }

    public void setSyncIconVisibility(int visibility) {
        syncIcon.setVisibility(visibility);
    }

    /**
     * Each call flips the menu between shown and hidden based on its current isVisible state.
     */
    public void toggleSelectionMenuVisibility() {
        if (selectionMenu.isVisible()) {
            selectionMenu.hide();
        } else {
            selectionMenu.show();
        }
    }

}
