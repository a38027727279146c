/*
 * Top header of the studio grid, switching between a library mode and a bin mode. Its constructor
 * binds the header layout and adds two filter menus, library and bin, that both mirror their
 * selected icon onto the filter button. toggleToBin and toggleToLibrary flip headerState.enabled,
 * swap the lib/bin images, enable or disable import and retarget the scroll-to-top click. The
 * filter button and onBack then pick the menu by that flag, while show and hide slide the whole
 * header by its height.
 */
package com.galledor.cam.gallery.header;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.library.CachedSize;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.librarybin.BinController;
import com.galledor.cam.librarybin.BinImageModel;
import com.galledor.cam.librarybin.BinModel;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.side_menus.VscoSidePanelActivity;
import com.galledor.cam.utility.VscoOnTouchListener;

import java.util.List;

import com.galledor.cam.R;

public class StudioHeaderView extends FrameLayout {
    @Bind(R.id.studio_header_filter_button) ImageView filterImageView;
    @Bind(R.id.studio_header_import_button) View importButtonView;
    @Bind(R.id.studio_header_toggle_button) View toggleButtonView;
    @Bind(R.id.studio_header_lib_to_bin_button) ImageView libToBinImageView;
    @Bind(R.id.studio_header_bin_to_lib_button) ImageView binToLibImageView;
    @Bind(R.id.studio_header_scroll_to_top) View scrollToTopView;

    private VscoSidePanelActivity activity;

    /**
     * Pixel height of the header, used both for the slide distance and for the square size of the
     * lib-to-bin thumbnail.
     */
    private int headerHeight;

    /**
     * Tracks the requested state rather than the animation's progress, and flips as soon as an
     * animation starts.
     */
    private boolean shown = true;

    LibraryFilterMenuView libraryFilterMenu;
    BinFilterMenuView binFilterMenu;

    /**
     * Its enabled flag means bin mode: toggleToBin sets it and toggleToLibrary clears it.
     */
    GridPickerHelper headerState;

    ////// Initialization

    public StudioHeaderView(final VscoSidePanelActivity activity, StudioHeaderListener listener) {
        super(activity);

        this.activity = activity;

        inflate(getContext(), R.layout.studio_header, this);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.header_height);

        // Setup views
        ButterKnife.bind(this);
        // Binding must come first, because filterImageView is handed to both menus as the button
        // that shows their selected icon.
        libraryFilterMenu = new LibraryFilterMenuView(activity, filterImageView, listener);
        addView(libraryFilterMenu);

        // Added after the library menu, so it sits above it in drawing order; both menus start
        // hidden.
        binFilterMenu = new BinFilterMenuView(getContext(), filterImageView, listener);
        addView(binFilterMenu);

        // Initialize state:
        headerState = new GridPickerHelper(this);
    }

    ////// Event handlers
    @OnClick(R.id.studio_header_filter_button)
    void onClickFilterButton() {
        // Only the menu for the current mode is toggled.
        if (headerState.enabled) {
            headerState.headerView.binFilterMenu.toggleVisibility();
        } else {
            headerState.headerView.libraryFilterMenu.toggleVisibility();
        }
    }

    @OnClick(R.id.studio_header_import_button)
    void onClickImportButton() {
        libraryFilterMenu.setVisibility(GONE);
        GridPickerHelper.show(activity);
    }

    public ImageView getLibToBinImageView() {
        return libToBinImageView;
    }

    public void setToggleButtonListener(VscoOnTouchListener listener) {
        toggleButtonView.setOnTouchListener(listener);
    }

    public void toggleToBin(BinController binController) {
        // Hide the library filter menu and switch the filter state to the bin
        libraryFilterMenu.setVisibility(GONE);
        // Asks the bin presenter to refresh its indicator before the mode flag flips.
        binFilterMenu.toggleMenu();
        headerState.enabled = true;

        // INVISIBLE keeps the import button's space in the layout, and disabling the button also
        // stops clicks.
        importButtonView.setVisibility(INVISIBLE);
        importButtonView.setEnabled(false);

        libToBinImageView.setVisibility(GONE);
        binToLibImageView.setVisibility(VISIBLE);

        setBinScrollToTopListener(binController);
    }

    public void toggleToLibrary(ImageGridActivity imageGridActivity) {
        binFilterMenu.setVisibility(GONE);
        libraryFilterMenu.toggleMenu();
        headerState.enabled = false;

        importButtonView.setVisibility(VISIBLE);
        importButtonView.setEnabled(true);

        libToBinImageView.setVisibility(VISIBLE);
        binToLibImageView.setVisibility(GONE);

        setLibraryScrollToTopListener(imageGridActivity);
    }

    ////// Appearance

    public void show() {
        // The flag makes repeated calls no-ops. For example, with a 150 px header, show animates Y
        // from -150 to 0.
        if (!shown) {
            animateY(-headerHeight, 0);
            shown = true;
        }
    }

    public void hide() {
        if (shown) {
            // Slides the header up by its full height so that it leaves the top edge.
            animateY(0, -headerHeight);
            shown = false;
        }
    }

    public void setLibToBinIcon(BinModel binModel) {
        final List<BinImageModel> imageModels = binModel.getImageModels();
        // An empty bin leaves the current image in place; otherwise the first image's URL is
        // requested at header height.
        if (!imageModels.isEmpty()) {
            final String responsiveUrl = imageModels.get(0).getResponsiveUrl();
            String imageUrl = NetworkUtils.getImgixImageUrl(responsiveUrl, headerHeight, true);
            // Both dimensions are forced to headerHeight for a square thumbnail, and all disk
            // cache levels are used.
            Glide.with(getContext())
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(headerHeight, headerHeight)
                    .into(libToBinImageView);
        }
    }

    public void setBinToLibIcon(String imageId) {
        // A null id shows the empty-bin drawable; otherwise the ThreeUp cached image is delivered
        // to the view through a BitmapHandler.
        if (imageId == null)  {
            binToLibImageView.setImageResource(R.drawable.collections_empty_bin);
        } else {
            ImageCache.getInstance(getContext()).getImage(imageId, CachedSize.ThreeUp, "normal", new BitmapHandler(binToLibImageView));
        }
    }

    public void setBinScrollToTopListener(final BinController binController) {
        scrollToTopView.setOnClickListener(new ScrollToTopClickListener(this, binController));
    }

    public void toggleScrollToTopButtonVisibility(boolean toggle) {
        // INVISIBLE rather than GONE keeps the button's space when it hides.
        scrollToTopView.setVisibility(toggle ? VISIBLE : INVISIBLE);
    }

    ////// Filter Dialog Dismissal

    public boolean onBack() {
        // Returns true only when a visible menu for the current mode was hidden.
        return headerState.enabled ?
                headerState.headerView.binFilterMenu.hideIfVisible() :
                headerState.headerView.libraryFilterMenu.hideIfVisible();
    }

    public void resetLibraryFilterState() {
        libraryFilterMenu.resetFilterState();
    }

    public void refreshLibraryFilterState() {
        libraryFilterMenu.refreshFilterState();
    }
    ////// Helper methods
    private void setLibraryScrollToTopListener(final ImageGridActivity imageGridActivity) {
        scrollToTopView.setOnClickListener(new PhotoIdsClickListener(this, imageGridActivity));
    }

    private void animateY(float from, float to) {
        // The property name Y makes the animator call setY, so the whole header moves; each run
        // lasts 300 ms with ease-in-out timing.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "Y", from, to);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }
}
