/*
 * Detail screen for saved bin images, built on BaseDetailActivity with an injected
 * BinDetailPresenter and a bin selection menu. Injection happens inside super.onCreate, so
 * binPresenter is usable afterwards. With the navigation flag on, it hides the top icons, shortens
 * the pager above the menu and skips the enter animation. Page selection updates the menu with a
 * one-image selection. The back key and destroy are passed to the menu first.
 */
package com.galledor.cam.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.gallery.selectionmenu.BinSelectionMenuView;
import com.galledor.cam.librarybin.BinImageModel;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.VscoImageView;

import java.util.HashSet;

import javax.inject.Inject;

import com.galledor.cam.R;

public class BinDetailActivity extends BaseDetailActivity
{
    private static final String TAG = BinDetailActivity.class.getSimpleName();

    @Inject
    BinDetailPresenter binPresenter;

    private ImageView publishedIndicator;
    private BinSelectionMenuView selectionMenu;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Runs setupDaggerComponent, which fills binPresenter; everything below relies on it.
        super.onCreate(savedInstanceState);

        C.i(TAG, "BinDetailActivity opened.");

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            // Hide the top bar because we are not using detail view animation.
            topIconContainer.setVisibility(View.GONE);

            // The detail page will end at the top of the selection menu.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewPager.getLayoutParams());
            // The copied params keep only the old width and height, so every margin except the
            // bottom one is zero.
            params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(
                R.dimen.header_height));
            viewPager.setLayoutParams(params);
        }

        // Setup the published indicator.
        publishedIndicator = (ImageView)findViewById(R.id.detail_published_indicator);

        // Setup selection menu.
        selectionMenu = (BinSelectionMenuView)findViewById(R.id.bin_selection_menu);
        selectionMenu.setActivity(BinDetailActivity.this);
        selectionMenu.setIsDetailView();
        // Calls prepareViewPager before any enter animation, so getCurrentFeedModel reads the page
        // the pager was opened to.
        selectionMenu.setBinSelectionMenuListener(new BinSelectionListener(this));

        // Setup the view adapter and open to the correct image.
        binPresenter.prepareViewPager();

        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            startEnterAnimation();
        }

        selectionMenu.show();
    }

    /**
     * The menu always receives exactly one image: the one on the selected page.
     */
    public void onPageSelected(BinImageModel selectedImage)
    {
        // Tell the selection menu which image.
        HashSet<BinImageModel> selectedImages = new HashSet<>();
        selectedImages.add(selectedImage);
        selectionMenu.setSelectedImages(selectedImages);
    }

    public void setPublishedIconVisibility(int value)
    {
        publishedIndicator.setVisibility(value);
    }

    public boolean isPublishedIconVisible()
    {
        return publishedIndicator.getVisibility() == View.VISIBLE;
    }

    public void togglePublishedIconVisibility()
    {
        // INVISIBLE counts as not visible, so toggling from INVISIBLE gives VISIBLE.
        int visibility = isPublishedIconVisible()
            ? View.GONE
            : View.VISIBLE;
        publishedIndicator.setVisibility(visibility);
    }

    public void toggleSelectionMenuVisibility()
    {
        if (selectionMenu.isVisible()) {
            selectionMenu.hide();
        } else {
            selectionMenu.show();
        }
    }

    @Override
    protected void prepareImageHolderForEnterAnimation(VscoImageView imageHolder,
        int transitionImageWidth)
    {
        // This override never prepares the holder when the navigation flag is on, even if
        // startEnterAnimation is called.
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            super.prepareImageHolderForEnterAnimation(imageHolder, transitionImageWidth);
        }
    }

    @Override
    public void setupDaggerComponent(DaggerDetailComponent.Builder builder)
    {
        // Builds the component with a module bound to this activity and injects binPresenter;
        // super.onCreate calls this before getPresenter.
        builder
            .binDetailModule(new BinDetailModule(this))
            .build()
            .inject(this);
    }

    @Override
    public BaseDetailPresenter getPresenter()
    {
        return binPresenter;
    }

    @Override
    public void onBackPressed()
    {
        // The menu gets the first chance to handle back; only when it returns false does the
        // presenter's closeView run.
        if (!selectionMenu.onBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        selectionMenu.onDestroy();
    }

    @Override
    public FeedModel getCurrentFeedModel()
    {
        return binPresenter.getImageModel(viewPager.getCurrentItem());
    }
}
