/*
 * Shows the store's products in a list. onCreate builds the list, its footer, the refresh and
 * find-preset panels and their listeners, then starts a load through initializeBottomOptions,
 * which passes a StoreLoadListener to StoreNetworkController. setListForNavAndFindPreset keeps a
 * sorted copy of every product and opens a deep-linked one, and addListForVisibleStoreList adds
 * the front-page products to the adapter. The billing controller is made in onCreate, disposed in
 * onDestroy, and handles activity results and back presses before the superclass does.
 */
package com.galledor.cam.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.galledor.cam.R;
import com.galledor.cam.billing.detail.StoreDetailActivity;
import com.galledor.cam.grid.SpeedOnScrollListener;
import com.galledor.cam.puns.DeepLinkingUtility;
import com.galledor.cam.side_menus.VscoSidePanelActivity;
import com.galledor.cam.utility.CustomPullToRefresh;
import com.galledor.cam.utility.CustomPullToRefreshController;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The store (side-panel build): the catalogue with Google Play prices, pull to refresh, the
 * find-a-preset panel and restore purchases in the footer. A product's image opens its detail;
 * its status button buys, downloads or restores it.
 */
public class StoreActivity extends VscoSidePanelActivity {
    public static final String TAG = StoreActivity.class.getSimpleName();
    /**
     * onNewIntent reloads the catalogue only when an intent sets this extra to true.
     */
    static final String SHOULD_BE_REFRESHED_KEY = "should_be_refreshed";

    InAppBillingController billingController;
    final StoreProductStatusCopyMapper statusCopyMapper = new StoreProductStatusCopyMapper();
    final InAppBillingController.CustomQueryInventoryFinishedListener inventoryListener = new StoreInventoryListener(this);
    CustomPullToRefreshController pullToRefreshController;
    ListView listView;
    StoreFindPresetFragment findPresetFragment;
    View findPresetFooter;
    View restorePurchasesFooter;
    boolean needsRefresh;
    private View loadingSpinner;
    /**
     * Starts empty; each call to setListForNavAndFindPreset replaces it with a new sorted copy.
     */
    private List<StoreProductModel> storeProductModels = new ArrayList<>();
    /**
     * Null when the activity was not opened from a push; cleared after the first product list so
     * that it opens at most once.
     */
    private String pushTargetSku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        ViewGroup storeLayout = (ViewGroup) findViewById(R.id.store_layout);
        // The bottom menu view is added into the store layout here, before the list and panels are
        // set up.
        storeLayout.addView(getBottomMenuView());
        pushTargetSku = getIntent().getStringExtra(DeepLinkingUtility.PUSH_TARGET_EXTRA_STRING_KEY);

        billingController = new InAppBillingController(this, new DownloadSucceededListener(this));
        loadingSpinner = findViewById(R.id.store_loading_spinner);
        listView = (ListView) findViewById(R.id.listview);
        // Inflated with the list as parent but not attached, so it gets the list's layout params;
        // addFooterView adds it later.
        View footer = LayoutInflater.from(this).inflate(R.layout.store_list_footer, listView, false);
        findPresetFooter = footer.findViewById(R.id.store_list_footer_find_preset);
        restorePurchasesFooter = footer.findViewById(R.id.store_list_footer_restore_purchases);
        findPresetFooter.setOnClickListener(new ShowPresetMenuClickListener(this));
        restorePurchasesFooter.setOnClickListener(new RestorePurchasesClickListener2(this));
        // Added before setAdapter, so getAdapter returns a HeaderViewListAdapter that wraps
        // StoreProductAdapter; addListForVisibleStoreList unwraps it on that basis.
        listView.addFooterView(footer);
        listView.setAdapter(new StoreProductAdapter(this));
        listView.setOnScrollListener(new NavScrollListener(this, new FastScrollListener(this)));

        pullToRefreshController = new CustomPullToRefreshController(
                (CustomPullToRefresh) findViewById(R.id.custom_pull_to_refresh_container), new RefreshListener(this));
        findPresetFragment = new StoreFindPresetFragment(this, storeLayout, new FindPresetHideListener(this),
                new StoreFindPresetFragment.OnProductSelected() {
                    @Override
                    public void onProductSelected(StoreProductModel model) {
                        startDetailActivity(model);
                    }
                });
        // First load; later loads come from pull to refresh or from onNewIntent.
        initializeBottomOptions();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Defaults to false, so a plain new intent does not reload.
        if (intent.getBooleanExtra(SHOULD_BE_REFRESHED_KEY, false)) {
            initializeBottomOptions();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the billing helper after the superclass teardown.
        billingController.disposeIabHelper();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing controller sees the result first; the superclass gets it only when the
        // controller returns false.
        if (!billingController.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open find-preset panel, then lets billing handle it, and leaves the
        // screen only if neither does.
        if (findPresetFragment.isViewVisible()) {
            findPresetFragment.hide();
        } else if (!billingController.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * (Re)loads the catalogue; the inventory listener then fills the list.
     */
    void initializeBottomOptions() {
        // While a pull refresh runs, its own indicator shows, so the spinner is not shown on top
        // of it.
        if (!pullToRefreshController.isRefreshing()) {
            loadingSpinner.setVisibility(View.VISIBLE);
        }
        // Authenticated with the stored token; StoreLoadListener is given this activity.
        StoreNetworkController.getStoreProducts(VscoSecure.getAuthToken(this), new StoreLoadListener(this), this);
    }

    void startDetailActivity(StoreProductModel model) {
        Intent intent = new Intent(this, StoreDetailActivity.class);
        intent.putExtra(StoreProductModel.STORE_PRODUCT_MODEL_BUNDLE_KEY, model);
        startActivity(intent);
        // The detail screen slides in from the right.
        Utility.setTransition(this, Utility.Side.Right, false);
    }

    /**
     * Keeps every product, in sort order, for the find-preset panel and for the deep-linked
     * product, which opens once.
     */
    void setListForNavAndFindPreset(List<StoreProductModel> models) {
        // Sorts a copy, so the caller's list keeps its order.
        storeProductModels = new ArrayList<>(models);
        Collections.sort(storeProductModels, new SortOrderComparator2(this));
        if (pushTargetSku != null) {
            for (StoreProductModel model : storeProductModels) {
                // Case-insensitive: a push target of "abc" matches the sku "ABC"; only the first
                // match in sort order opens.
                if (pushTargetSku.equalsIgnoreCase(model.getSku())) {
                    startDetailActivity(model);
                    break;
                }
            }
            // Cleared even when nothing matched, so the deep link is tried against the first list
            // only.
            pushTargetSku = null;
        }
    }

    /**
     * Adds the products the front page shows, in sort order.
     */
    void addListForVisibleStoreList(List<StoreProductModel> models) {
        List<StoreProductModel> visible = new ArrayList<>();
        for (StoreProductModel model : models) {
            // Gets the whole list, so whether one product shows can depend on the other products.
            if (model.shouldBeDisplayedInStoreFrontPage(models)) {
                visible.add(model);
            }
        }
        Collections.sort(visible, new SortOrderComparator2(this));
        StoreProductAdapter adapter = (StoreProductAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        // addAll appends to the rows already in the adapter.
        adapter.addAll(visible);
    }

    void hideLoadingIndicators() {
        loadingSpinner.setVisibility(View.GONE);
    }

    /**
     * Rows of the store list, each drawn by a StoreProductItem.
     */
    static final class StoreProductAdapter extends ArrayAdapter<StoreProductModel> {
        private final StoreActivity activity;

        StoreProductAdapter(StoreActivity activity) {
            // Resource 0 is never inflated, because getView is overridden and builds every row
            // itself.
            super(activity, 0);
            this.activity = activity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StoreProductModel model = getItem(position);
            // A new item, with purchase and detail listeners tied to this row's model, is made on
            // each call; convertView is passed so the item can reuse it.
            return new StoreProductItem(model, new PurchaseClickListener(activity, model), new DetailClickListener(activity, model))
                    .getView(position, convertView, parent, LayoutInflater.from(getContext()));
        }
    }
}
