/*
 * Shows the store catalogue in a ListView with a footer, a pull-to-refresh bar, a loading bar and
 * an error view. onCreate wires the views, creates the billing controller and the find-preset
 * panel, shows the loading bar and calls loadStoreProducts. The listener objects built here are
 * each given this activity, so their callbacks can reach the package-private methods below, such
 * as setListForNavAndFindPreset, addListForVisibleStoreList and showErrorState. A SKU taken from a
 * push deep link waits in pushTargetSku until the first product list arrives and is then cleared,
 * so its detail page opens at most once. Back closes the find-preset panel first, then offers the
 * press to the billing controller, and only then leaves the store.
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
import com.galledor.cam.VscoActivity;
import com.galledor.cam.billing.detail.StoreDetailActivity;
import com.galledor.cam.custom_views.rainbowloadingspinner.RainbowLoadingBarHelper;
import com.galledor.cam.puns.DeepLinkingUtility;
import com.galledor.cam.utility.CustomPullToRefresh;
import com.galledor.cam.utility.CustomPullToRefreshController;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The store (nav build): the catalogue with Google Play prices, pull to refresh with a rainbow
 * bar, an error state with retry, the find-a-preset panel and restore purchases in the footer.
 */
public class StoreActivityNew extends VscoActivity {
    public static final String TAG = StoreActivityNew.class.getSimpleName();

    /**
     * Created in onCreate and disposed in onDestroy; it also gets first claim on activity results
     * and back presses.
     */
    InAppBillingController billingController;
    final StoreProductStatusCopyMapper statusCopyMapper = new StoreProductStatusCopyMapper();
    /**
     * Built when the activity object is constructed, before onCreate runs, so at that point it
     * holds an activity that has no views yet.
     */
    final InAppBillingController.CustomQueryInventoryFinishedListener inventoryListener = new NewStoreInventoryListener(this);
    CustomPullToRefreshController pullToRefreshController;
    ListView listView;
    StoreFindPresetFragment findPresetFragment;
    View findPresetFooter;
    View restorePurchasesFooter;
    View pullToRefreshBar;
    View loadingBar;
    private View errorStateView;
    /**
     * Starts empty and is replaced, not appended to, each time setListForNavAndFindPreset runs.
     */
    private List<StoreProductModel> storeProductModels = new ArrayList<>();
    /**
     * Null when the activity was not started from a push; set back to null once the first product
     * list has been checked against it.
     */
    private String pushTargetSku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        // getStringExtra gives null when the intent carries no such extra, which leaves deep
        // linking off.
        pushTargetSku = getIntent().getStringExtra(DeepLinkingUtility.PUSH_TARGET_EXTRA_STRING_KEY);

        billingController = new InAppBillingController(this, new ProductDownloadSucceededListener(this));
        pullToRefreshBar = findViewById(R.id.rainbow_p2r_bar);
        loadingBar = findViewById(R.id.rainbow_loading_bar);
        errorStateView = findViewById(R.id.error_state_view);
        // Retry hangs off the error view itself, so it can only be tapped while
        // showErrorState(true) shows that view.
        errorStateView.findViewById(R.id.try_again_text_view).setOnClickListener(new StoreRetryClickListener(this));
        findViewById(R.id.store_close_button_wrapper).setOnClickListener(new StoreActionClickListener(this));
        findViewById(R.id.store_close_button_wrapper).setVisibility(View.VISIBLE);

        listView = (ListView) findViewById(R.id.listview);
        // Inflated with the list as parent but not attached, so the footer gets list layout params
        // and is added only through addFooterView.
        View footer = LayoutInflater.from(this).inflate(R.layout.store_list_footer_new, listView, false);
        findPresetFooter = footer.findViewById(R.id.store_list_footer_find_preset);
        restorePurchasesFooter = footer.findViewById(R.id.store_list_footer_restore_purchases);
        findPresetFooter.setOnClickListener(new PopupOpenClickListener(this));
        restorePurchasesFooter.setOnClickListener(new RestorePurchasesClickListener(this));
        // The footer goes in before setAdapter; ListView then wraps the adapter in a
        // HeaderViewListAdapter, which addListForVisibleStoreList relies on when it casts
        // getAdapter().
        listView.addFooterView(footer);
        listView.setAdapter(new StoreProductAdapter(this));

        pullToRefreshController = new CustomPullToRefreshController(
                (CustomPullToRefresh) findViewById(R.id.custom_pull_to_refresh_container), new StoreRefreshListener(this));
        // No hide listener is passed; a product picked in the panel opens the same detail screen
        // as a tap on a list row.
        findPresetFragment = new StoreFindPresetFragment(this, (ViewGroup) findViewById(R.id.store_layout), null,
                new StoreFindPresetFragment.OnProductSelected() {
                    @Override
                    public void onProductSelected(StoreProductModel model) {
                        openProductDetail(model);
                    }
                });
        // The bar stays up until showErrorState hides it, whichever way the load ends.
        RainbowLoadingBarHelper.showLoading(loadingBar, false);
        loadStoreProducts();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads the catalogue only when it asks to; the extra defaults to false.
        if (intent.getBooleanExtra(StoreActivity.SHOULD_BE_REFRESHED_KEY, false)) {
            loadStoreProducts();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the billing helper here unbinds the service when the store goes away.
        billingController.disposeIabHelper();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing controller consumes its own purchase results; anything it does not claim
        // falls through to the superclass.
        if (!billingController.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Order matters: an open panel swallows the first back press, and the billing controller
        // may swallow the next before the store closes.
        if (findPresetFragment.isViewVisible()) {
            findPresetFragment.hide();
        } else if (!billingController.onBackPressed()) {
            exitStore();
        }
    }

    /**
     * (Re)loads the catalogue; the inventory listener then fills the list.
     */
    void loadStoreProducts() {
        // Sends the stored auth token with the request; this activity is also passed, along with
        // the load listener that receives the answer.
        StoreNetworkController.getStoreProducts(VscoSecure.getAuthToken(this), new StoreProductsLoadListener(this), this);
    }

    void openProductDetail(StoreProductModel model) {
        Intent intent = new Intent(this, StoreDetailActivity.class);
        intent.putExtra(StoreProductModel.STORE_PRODUCT_MODEL_BUNDLE_KEY, model);
        startActivity(intent);
        // The transition is set right after startActivity so it applies to this change of screen.
        Utility.setTransition(this, Utility.Side.Bottom, false, true);
    }

    void exitStore() {
        finish();
        // Called after finish so the closing animation replaces the default one.
        Utility.setTransition(this, Utility.Side.Bottom, true, true);
    }

    /**
     * The error state (with retry) replaces the list when loading failed.
     */
    void showErrorState(boolean show) {
        // Runs on both paths: showErrorState(false) also ends the first load's loading bar.
        RainbowLoadingBarHelper.hideLoading(loadingBar, false);
        errorStateView.setVisibility(show ? View.VISIBLE : View.GONE);
        // The list and the error view are never shown together.
        listView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps every product, in sort order; a deep-linked product opens once.
     */
    void setListForNavAndFindPreset(List<StoreProductModel> models) {
        // Copies the input so sorting never reorders the caller's list.
        storeProductModels = new ArrayList<>(models);
        Collections.sort(storeProductModels, new SortOrderComparator(this));
        // The deep-link match ignores case, so a pushed SKU of "abc" opens the product "ABC". The
        // SKU is cleared even when nothing matches, so a later refresh cannot open it.
        if (pushTargetSku != null) {
            for (StoreProductModel model : storeProductModels) {
                if (pushTargetSku.equalsIgnoreCase(model.getSku())) {
                    openProductDetail(model);
                    break;
                }
            }
            pushTargetSku = null;
        }
    }

    /**
     * Each model decides whether it appears on the front page by looking at the whole list it came
     * in, then the chosen rows are appended through the wrapped StoreProductAdapter behind the
     * footer wrapper.
     */
    void addListForVisibleStoreList(List<StoreProductModel> models) {
        List<StoreProductModel> visible = new ArrayList<>();
        for (StoreProductModel model : models) {
            if (model.shouldBeDisplayedInStoreFrontPage(models)) {
                visible.add(model);
            }
        }
        // Uses the same comparator as the full list, so visible rows keep the catalogue's relative
        // order.
        Collections.sort(visible, new SortOrderComparator(this));
        ((StoreProductAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()).addAll(visible);
    }

    /**
     * Passes 0 as the row resource because getView builds every row itself.
     */
    static final class StoreProductAdapter extends ArrayAdapter<StoreProductModel> {
        private final StoreActivityNew activity;

        StoreProductAdapter(StoreActivityNew activity) {
            super(activity, 0);
            this.activity = activity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StoreProductModel model = getItem(position);
            // A fresh StoreProductItem and fresh purchase and click listeners are bound to the
            // row's model on each call; convertView is handed on for reuse.
            return new StoreProductItem(model, new NewPurchaseClickListener(activity, model),
                    new StoreProductClickListener(activity, model)).getView(position, convertView, parent,
                    LayoutInflater.from(getContext()));
        }
    }
}
