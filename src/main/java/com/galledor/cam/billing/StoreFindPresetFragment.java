/*
 * Manages a slide-up panel that is a plain class rather than an Android Fragment: its layout is
 * added into the given parent at construction and kept GONE until show. show and hide change the
 * visible flag at once and animate translationY, with animator listener objects taking this panel
 * so they can act when the slide ends. addPresetsToListView fills a LinearLayout with one row per
 * pack. A tap on a row goes through findContainingBundle, which hides the panel and passes the
 * chosen product to the OnProductSelected callback. The NAVIGATION decider flag picks between two
 * layout sets, for the panel and for its rows.
 */
package com.galledor.cam.billing;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.R;
import com.galledor.cam.VscoCamApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The store's "find a preset" panel: every pack with its presets; tapping a pack opens the bundle
 * that holds it (or the pack itself). It slides up from the store's footer and back down.
 */
public class StoreFindPresetFragment {
    /**
     * Length of both slides, in milliseconds.
     */
    private static final long ANIMATION_DURATION = 300L;

    /**
     * Stored for callers; StoreActivityNew passes null here.
     */
    public interface OnHideFindPresetFragment {
        void onHideFindPresetFragment();
    }

    public interface OnProductSelected {
        void onProductSelected(StoreProductModel model);
    }

    final View rootView;
    final View closeButton;
    final View headerView;
    OnHideFindPresetFragment hideListener;
    private final LinearLayout listView;
    private final Activity activity;
    private final OnProductSelected productSelectedListener;
    /**
     * Flips at the start of a slide, not at its end, so isViewVisible is already false while the
     * hide animation still runs.
     */
    private boolean visible;

    public StoreFindPresetFragment(Activity activity, ViewGroup parent, OnHideFindPresetFragment hideListener,
                                   OnProductSelected productSelectedListener) {
        this.activity = activity;
        this.hideListener = hideListener;
        this.productSelectedListener = productSelectedListener;
        // The flag is read once here; addPresetsToListView reads it again for each fill.
        boolean nav = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION);
        rootView = LayoutInflater.from(activity).inflate(
                nav ? R.layout.fragment_store_find_preset_new : R.layout.fragment_store_find_preset, parent, false);
        // Attached to the parent straight away, so the panel is in the hierarchy from construction
        // even while GONE.
        parent.addView(rootView);
        closeButton = rootView.findViewById(R.id.store_find_preset_close_x);
        headerView = rootView.findViewById(R.id.store_find_preset_header);
        listView = (LinearLayout) rootView.findViewById(R.id.store_find_preset_list);
        closeButton.setOnClickListener(new FindPresetHideClickListener(this));
        // The close button starts fully transparent.
        closeButton.setAlpha(0);
        rootView.setVisibility(View.GONE);
    }

    /**
     * Slides the panel up from the footer's height to the tapped view's height.
     */
    public void show(int y, int footerY) {
        visible = true;
        rootView.setVisibility(View.VISIBLE);
        // Starts below its final place by the gap between the footer and the tapped view. Example:
        // footerY 1500 and y 600 start it 900 px down and slide it to 0. If y is past footerY, max
        // keeps the offset at 0 and nothing slides.
        rootView.setTranslationY(Math.max(0, footerY - y));
        rootView.animate().translationY(0).setDuration(ANIMATION_DURATION)
                .setListener(new FindPresetShowAnimatorListener(this)).start();
    }

    public void hide() {
        // Makes a second hide a no-op, for instance when back is pressed while
        // findContainingBundle is hiding the panel.
        if (!visible) {
            return;
        }
        visible = false;
        // Slides the panel down by its own height; this call leaves the view VISIBLE.
        rootView.animate().translationY(rootView.getHeight()).setDuration(ANIMATION_DURATION)
                .setListener(new FindPresetHideAnimatorListener(this)).start();
    }

    public boolean isViewVisible() {
        return visible;
    }

    public boolean isEmpty() {
        // True before the first fill and after clearListView.
        return listView.getChildCount() == 0;
    }

    public void clearListView() {
        listView.removeAllViews();
    }

    /**
     * One row per pack (not bundle) with presets: its name and its presets' names.
     */
    public void addPresetsToListView(List<StoreProductModel> models) {
        boolean nav = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION);
        // Sorts a copy by StoreProductModel's natural order, leaving the caller's list untouched.
        List<StoreProductModel> sorted = new ArrayList<>(models);
        Collections.sort(sorted);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (StoreProductModel model : sorted) {
            // Bundles and packs with no presets get no row.
            if (model.getType() == StoreProductModel.StoreProductType.BUNDLE || model.getXrayPreviews().isEmpty()) {
                continue;
            }
            View row = inflater.inflate(nav ? R.layout.store_find_preset_list_item_new : R.layout.store_find_preset_list_item,
                    listView, false);
            ((TextView) row.findViewById(R.id.store_find_preset_item_product_name)).setText(model.getName());
            StringBuilder xrayNames = new StringBuilder();
            for (XrayPreview preview : model.getXrayPreviews()) {
                // The separator goes before every name but the first, so presets A, B and C read
                // "A, B, C".
                xrayNames.append(xrayNames.length() == 0 ? "" : ", ").append(preview.getXrayName());
            }
            ((TextView) row.findViewById(R.id.store_find_preset_item_xray)).setText(xrayNames);
            // The row gets the full, unsorted list, bundles included, so a tap can still find the
            // bundle that holds this pack.
            row.setOnClickListener(new StoreFindPresetClickListener(this, model, models));
            listView.addView(row);
        }
    }

    /**
     * Opens the bundle that holds the pack, or the pack when no bundle in the list holds it.
     */
    public void findContainingBundle(StoreProductModel model, List<StoreProductModel> models) {
        StoreProductModel target = model;
        for (StoreProductModel candidate : models) {
            // Bundles with no contained list are passed over. The first matching bundle in list
            // order wins, and the SKU check is an exact, case-sensitive contains.
            if (candidate.getType() == StoreProductModel.StoreProductType.BUNDLE
                    && candidate.getContainedProducts() != null
                    && candidate.getContainedProducts().contains(model.getSku())) {
                target = candidate;
                break;
            }
        }
        // The panel is hidden before the callback, so the detail screen opens with the slide
        // already under way.
        hide();
        productSelectedListener.onProductSelected(target);
    }

    /**
     * The close button works only while the panel shows.
     */
    public void validateButtonStates() {
        // Enabled and clickable follow the visible flag as it stands when this is called.
        closeButton.setEnabled(visible);
        closeButton.setClickable(visible);
    }
}
