/*
 * Runs store purchases and downloads for a list of product models on top of the shared IabHelper
 * instance, whose setup each constructor starts. handlePurchaseClick sorts a tapped product by
 * status. Comped or free products go straight to fulfillment with a purchase built locally. An
 * owned product whose payload SKU matches is fulfilled from the inventory. Any other product is
 * checked with the store server or sent to the purchase flow. Fulfillment, restore and server
 * checks first show a progress dialog kept in downloadProgressDialog, which startDownloadTask
 * hands on and onBackPressed cancels. Listener objects get a reference to this controller, and the
 * package-private methods are reachable from them.
 */
package com.galledor.cam.billing;

import android.app.Activity;
import android.content.Intent;

import com.galledor.logging.C;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.AnalyticsUserManager;
import com.galledor.cam.analytics.events.StoreItemDownloadedEvent;
import com.galledor.cam.analytics.events.StoreItemPurchasedEvent;
import com.galledor.cam.billing.StoreProductModel.ProductInstallationStatus;
import com.galledor.cam.billing.StoreProductModel.StoreProductStatus;
import com.galledor.cam.billing.StoreProductModel.StoreProductType;
import com.galledor.cam.billing.util.IabHelper;
import com.galledor.cam.billing.util.Inventory;
import com.galledor.cam.billing.util.Purchase;
import com.galledor.cam.billing.util.SkuDetails;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoDownloadProgressDialog;
import com.galledor.cam.utility.VscoSecure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import com.galledor.cam.R;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppBillingController {
    static final String LOG_TAG = InAppBillingController.class.getSimpleName();
    /**
     * Iterating a Collections.synchronizedList still needs a synchronized block on the list
     * itself. setStoreProductModels, queryInventory and
     * updateStoreProductModelsAfterInventoryQuery hold that lock, and the other readers copy the
     * list first (the copy constructors go through the list's locked toArray).
     */
    final List<StoreProductModel> storeProductModels = Collections.synchronizedList(new LinkedList<StoreProductModel>());
    Activity activity = null;
    boolean isSetUp = false;
    /**
     * Null until an inventory result is stored. handlePurchaseClick, restorePurchases and
     * createPurchasedEvent test for null before using it.
     */
    Inventory inventory;
    VscoDownloadProgressDialog downloadProgressDialog;
    DownloadTask.DownloadProductSucceededListener downloadSucceededListener;
    /**
     * Set each time the purchase flow is launched, and started there, so it only describes the
     * most recent launch.
     */
    StoreItemPurchasedEvent purchaseEvent;
    CustomQueryInventoryFinishedListener customQueryInventoryFinishedListener;

    /**
     * Both listeners are built once per controller and keep a reference to it, so billing results
     * come back to this instance.
     */
    private final IabHelper.QueryInventoryFinishedListener queryInventoryListener = new InventoryQueryListener(this);
    private final IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedListener(this);

    public InAppBillingController(Activity activity) {
        this(activity, null);
    }

    public InAppBillingController(Activity activity, DownloadTask.DownloadProductSucceededListener downloadSucceededListener) {
        this.activity = activity;
        this.downloadSucceededListener = downloadSucceededListener;
        setUpIabHelper();
    }

    /**
     * A null model leaves the list empty rather than failing; setup still starts.
     */
    public InAppBillingController(Activity activity,
                                  DownloadTask.DownloadProductSucceededListener downloadSucceededListener,
                                  StoreProductModel storeProductModel) {
        this.activity = activity;
        this.downloadSucceededListener = downloadSucceededListener;
        if (storeProductModel != null) {
            // The singleton is copied in by addAll, so the field stays a mutable list.
            this.setStoreProductModels(Collections.singletonList(storeProductModel));
        }
        else {
            C.e(LOG_TAG, "storeProductModel was null when initializing InAppBillingController.");
        }
        setUpIabHelper();
    }

    /**
     * The models must be replaced before querying, because queryInventory builds its SKU list from
     * the current models.
     */
    public void queryInventoryForStoreProductModels(List<StoreProductModel> storeProductModels) {
        this.setStoreProductModels(storeProductModels);
        queryInventory();
    }

    /**
     * Clear and addAll run under one lock, so no reader sees a half-filled list. A null argument
     * clears the list and then throws from addAll.
     */
    public void setStoreProductModels(List<StoreProductModel> storeProductModels) {
        synchronized (this.storeProductModels) {
            this.storeProductModels.clear();
            this.storeProductModels.addAll(storeProductModels);
        }
    }

    public List<StoreProductModel> getStoreProductModelsCopy() {
        return new LinkedList<>(storeProductModels);
    }

    /**
     * Nothing happens without a network: an error message is shown and the method returns before
     * any status check.
     */
    public void handlePurchaseClick(
            final StoreProductModel storeProductModel) {

        if (!Utility.isNetworkAvailable(activity)) {
            Utility.showErrorMessage(activity.getString(R.string.store_error_cannot_proceed_no_internet), activity);
            return;
        }

        if (storeProductModel.getStatus() == StoreProductStatus.COMPED ||
                storeProductModel.getStatus() == StoreProductStatus.FREE) {

            final String productSku = storeProductModel.getSku();
            C.i(LOG_TAG, String.format("Trying to download comped/free product: %s", productSku));

            final String token = VscoSecure.getAuthToken(activity);

            Purchase p = null;
            try {
                // The purchase is built locally with type COMPED and the auth token used as both
                // token and purchaseToken. If parsing throws, p stays null and the click ends with
                // no dialog and no fulfillment.
                p = new Purchase(
                        "COMPED",
                        String.format("{'token': '%s', 'purchaseToken': '%s', 'productId': '%s'}", token, token, productSku),
                        null);
            } catch (JSONException e) {
                C.exe(
                        LOG_TAG,
                        String.format("Failed parsing handcrafted comped/free purchase: %s.", productSku),
                        e);
            }

            if (p != null) {
                // createPurchasedEvent returns null for a COMPED product, because it only builds
                // events for FREE or UNPURCHASED products that were never downloaded. So only free
                // products reach the tracking here.
                StoreItemPurchasedEvent event = createPurchasedEvent(productSku);

                if (event != null) {
                    A.with(activity).track(event);
                    AnalyticsUserManager.sendPurchaseDetailToSegment(activity, productSku, new Date());
                }

                startPurchaseFulfillment(p);
            }
        }

        else if (storeProductModel.getStatus() == StoreProductStatus.COMP_LIMIT_EXCEEDED) {
            final String productSku = storeProductModel.getSku();
            C.e(LOG_TAG, String.format("Trying to download %s. Comp limit exceeded/reached, showing error dialog.", productSku));
            Utility.showDialog(activity.getString(R.string.store_download_comp_limit_exceeded),
                    activity,
                    new HelpDeskDialogListener(this));
        }

        else if (storeProductModel.getStatus() == StoreProductStatus.DOWNLOAD_CAP_REACHED) {
            final String productSku = storeProductModel.getSku();
            C.e(LOG_TAG, String.format("Trying to download %s. Download cap reached (hacked app id), showing error dialog.", productSku));
            Utility.showErrorMessage(
                    activity.getString(R.string.store_download_cap_reached),
                    activity);
        }

        else {
            final String productSku = storeProductModel.getSku();

            // True only when an inventory has been loaded and it lists this SKU as owned.
            boolean purchaseExists = this.inventory != null && inventory.getAllOwnedSkus().contains(productSku);

            if (purchaseExists) {
                boolean purchaseIsValid = true;

                Purchase purchase = inventory.getPurchase(productSku);

                Activity ctx = activity;
                String deviceId = Utility.getDeviceId(ctx);

                if (purchase == null) {
                    C.e(LOG_TAG, "Verifying developer payload failed, purchase was null.");
                    purchaseIsValid = false;
                }

                else {
                    String payload = purchase.getDeveloperPayload();

                    C.i(LOG_TAG, String.format("Verifying developer payload: %s", payload));

                    // Only a SKU mismatch rejects the purchase. A different device or account is
                    // merely noted, and fulfillment still goes ahead.
                    ProductInfo info = new ProductInfo(payload);

                    // Check if the SKU is the same as the payload's describer
                    if (!info.itemType.equals(purchase.getSku())) {
                        purchaseIsValid = false;
                        C.e(LOG_TAG, String.format("Verifying developer payload failed, SKUs were different. Purchase: %s; Payload: %s", purchase.getSku(), info.itemType));
                    }

                    else {
                        // Just log a warning if the user purchased the product on a different device
                        if (!info.token.equals(deviceId)) {
                            C.i(LOG_TAG, String.format("Item purchased on a different device. Purchase: %s; Current: %s", info.token, deviceId));
                        }

                        // Just log a warning if the user purchased the product with a different account
                        String username = AccountSettings.getEmail(ctx);
                        // A missing email counts as a different account; the string "null" is
                        // substituted only for the message text.
                        if (username == null || !info.productId.equals(username)) {
                            if (username == null) {
                                username = "null";
                            }

                            C.i(LOG_TAG, String.format("Item purchased for a different user. Purchase receipt user: %s; Current user: %s", info.productId, username));
                        }
                    }
                }

                if (purchaseIsValid) {
                    C.i(LOG_TAG, String.format("Purchase \"%s\" appears valid. Launching purchase fulfillment.", productSku));
                    // The purchase is fetched again from the inventory. It is the same SKU lookup
                    // made above, which was already known to be non-null.
                    Purchase validPurchase = inventory.getPurchase(productSku);
                    this.startPurchaseFulfillment(validPurchase);
                    // Returning here skips the server check and the purchase flow for an owned,
                    // valid purchase.
                    return;
                }
            }

            // Reached when the SKU is not owned or its payload failed the check. With an auth
            // token the server is asked about the SKU first, and PurchaseCheckListener gets the
            // SKU to continue with.
            String vscoAuthToken = VscoSecure.getAuthToken(activity);
            if (vscoAuthToken != null) {
                downloadProgressDialog
                    = new VscoDownloadProgressDialog(activity).show();

                StoreNetworkController.checkPurchase(
                        VscoSecure.getAuthToken(activity),
                        productSku,
                        new PurchaseCheckListener(this, productSku),
                        activity.getApplicationContext());
            }

            // Without an auth token, launch the purchase flow directly.
            else {
                launchPurchaseFlow2(productSku);
            }
        }
    }

    /**
     * Restoring needs both billing setup and a loaded inventory, and each missing piece gets its
     * own error message. With no owned SKUs, the dialog is never shown and no request is sent.
     */
    public void restorePurchases() {
        if (!isSetUp) {
            C.i(LOG_TAG, "Trying to restore purchases, " +
                    "but we are unable to use Google In-App Billing API because there was " +
                    "a problem setting it up earlier. Showing error dialog.");
            Utility.showErrorMessage(
                    activity.getResources().getString(R.string.store_error_no_google_inapp_billing),
                    activity);
        }

        else if (inventory == null) {
            C.e(LOG_TAG, "Unable to restore purchases, inventory is null.");
            Utility.showErrorMessage(
                    activity.getResources().getString(R.string.vsco_api_restore_verification_failed),
                    activity);
        }

        else {
            List<String> ownedSkus = inventory.getAllOwnedSkus();
            if (ownedSkus.isEmpty()) {
                Utility.showErrorMessage(activity.getString(R.string.store_restore_no_purchases),
                        activity);
            } else {
                downloadProgressDialog
                    = new VscoDownloadProgressDialog(activity).show();

                List<Purchase> purchases = new LinkedList<>();

                for (String sku : ownedSkus) {
                    // One purchase is added per owned SKU, in inventory order, so the request
                    // carries exactly the owned purchases.
                    purchases.add(inventory.getPurchase(sku));
                }

                StoreNetworkController.restorePurchases(
                        purchases,
                        new RestorePurchasesListener(this),
                        activity.getApplicationContext());
            }
        }
    }

    /**
     * Billing results are forwarded to the shared helper, and its return value tells the caller
     * whether the result was consumed.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return IabHelper.getInstance(activity, getPublicKey()).handleActivityResult(requestCode, resultCode, data);
    }

    public void disposeIabHelper() {
        // Disposes the helper that getInstance returns for this activity and key, the same lookup
        // that setup used.
        IabHelper.getInstance(activity, getPublicKey()).dispose();
    }

    public void setCustomQueryInventoryFinishedListener(CustomQueryInventoryFinishedListener listener) {
        this.customQueryInventoryFinishedListener = listener;
    }

    /**
     * Handles a back press by:
     *
     * - cancelling the download if the download dialog is visible
     * - otherwise hiding an open dialog
     *
     * @return true if a dialog was found and handled, false if no dialogs were found.
     */
    public boolean onBackPressed() {
        if (downloadProgressDialog != null && downloadProgressDialog.isVisible()) {
            downloadProgressDialog.cancelDownload();
            return true;
        }

        else if (Utility.isDialogOpen(activity)){
            Utility.hideDialog(activity);
            return true;
        }

        return false;
    }

    /**
     * Returns the same fixed key string on every call. Every getInstance call in this class passes
     * it.
     */
    private static String getPublicKey() {
        StringBuilder publicKey = new StringBuilder();
        publicKey.append("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjPsBt8+ez6CO5KN5oHF" +
                "AG1BHXJx5uediFa3eSMz7LWQrC/gOHV26SLMI9qpiXZjQvIcTJ41X8s5QO5q6C0Rxtz70eZ8" +
                "6t9gb3QA94a0cRvSb+NS2CWHsPQWf29rY31hPviFBgQhF4USQa/qNC3Qpr3/mZXO0snq/y74g" +
                "cRpTEE41f3uGQHl09NUzeI/bOmgIk5dtSVJpGhQMwCphZzduOJ/8nzplHRWRzItRnbk+oFnlc" +
                "UQFwF1jHqaCct466trejfX7i6LzdiKpBPzvu31+abg7D+MHl71ODb8" +
                "DJY2gqVQX62CBCJOST85sqT902qHEOgkkl9e40VsnzYghY/LmPwIDAQAB");
        return publicKey.toString();
    }

    private void setUpIabHelper() {
        // Setup results are reported to BillingSetupListener, not returned here. Queries and
        // purchases check isSetUp before using the helper.
        IabHelper.getInstance(this.activity, getPublicKey()).
                startSetup(new BillingSetupListener(this));
    }

    final void queryInventory() {
        // The SKUs are copied under the list lock so the helper gets a stable list. For example,
        // models with SKUs a and b give skuList [a, b], queried with details requested.
        if (isSetUp) {
            List<String> skuList = new ArrayList<>();

            synchronized (this.storeProductModels) {
                for (StoreProductModel model : this.storeProductModels) {
                    skuList.add(model.getSku());
                }
            }

            IabHelper.getInstance(this.activity, getPublicKey()).queryInventoryAsync(
                    true, skuList, queryInventoryListener
            );

        } else {
            // When billing is not set up, the listener is called directly with a null result and
            // inventory, so callers still get the same completion path.
            queryInventoryListener.onQueryInventoryFinished(null, null);
        }
    }

    void startPurchaseFulfillment(Purchase purchase) {
        // Each call replaces the dialog field. startDownloadTask later passes this field to the
        // download, so the newest dialog is the one the download uses.
        downloadProgressDialog
                = new VscoDownloadProgressDialog(activity).show();

        StoreNetworkController.purchaseFulfillment(
                purchase,
                new PurchaseFulfillmentListener(this, purchase),
                activity.getApplicationContext());
    }

    void launchPurchaseFlow2(String productSku) {
        if (!isSetUp) {
            C.i(LOG_TAG, String.format(
                    "Trying to buy %s, but Google Play is not set up. Showing error dialog.",
                    productSku));
            Utility.showErrorMessage(activity.getResources().getString(R.string.store_play_account_error), activity);
        } else {
            Activity ctx = this.activity;

            String vscoUserEmail = AccountSettings.getEmail(ctx);
            String deviceId = Utility.getDeviceId(ctx);

            // The developer payload falls back to a placeholder user when no email is known
            ProductInfo developerInfo;
            // A null or empty email falls back to NO_GRID_USER. The payload sent below is then
            // productId, itemType and token joined by semicolons, for example NO_GRID_USER;x1;d9
            // for SKU x1 on device d9.
            if (vscoUserEmail != null && !vscoUserEmail.isEmpty()) {
                developerInfo = new ProductInfo(vscoUserEmail, productSku, deviceId);
            }
            else {
                developerInfo = new ProductInfo("NO_GRID_USER", productSku, deviceId);
            }

            try {
                IabHelper iabHelper = IabHelper.getInstance(this.activity, getPublicKey());

                // The flow's result arrives through handleActivityResult and then
                // purchaseFinishedListener.
                iabHelper.launchPurchaseFlow(this.activity, productSku, 10003, purchaseFinishedListener,
                        developerInfo.productId + ";"
                                + developerInfo.itemType + ";"
                                + developerInfo.token);

                // Only reached if the launch did not throw. After an IllegalStateException,
                // purchaseEvent keeps whatever value it had before.
                purchaseEvent = createPurchasedEvent(productSku);

                if (purchaseEvent != null) {
                    purchaseEvent.start();
                }
            }

            catch (IllegalStateException e) {
                C.exe(LOG_TAG, String.format(
                        "Getting IllegalStateException while trying to open Google Play purchase flow for %s, because flow is already opened.",
                        productSku), e);
            }
        }
    }

    /**
     * Only the first model with a matching SKU is considered, and the loop breaks whether or not
     * an event was made. A FREE, never-downloaded product gives a free event with no price. An
     * UNPURCHASED one with loaded SKU details also gets its price and currency code. Any installed
     * or comped product gives null.
     */
    private StoreItemPurchasedEvent createPurchasedEvent(String purchasedSku) {
        StoreItemPurchasedEvent event = null;

        // The list is copied so the scan does not need the list lock.
        List<StoreProductModel> productModelsCopy = new ArrayList<>(this.storeProductModels);

        for (StoreProductModel model : productModelsCopy) {
            if (model.getSku().equals(purchasedSku)) {
                StoreProductStatus currentStatus = model.getStatus();

                Boolean neverBeenDownloaded = model.getInstallationStatus() == ProductInstallationStatus.NEVER_DOWNLOADED;
                Boolean purchased = currentStatus == StoreProductStatus.FREE
                        || currentStatus == StoreProductStatus.UNPURCHASED;

                if (neverBeenDownloaded && purchased) {
                    boolean isFree = currentStatus == StoreProductStatus.FREE;

                    event = new StoreItemPurchasedEvent(
                            purchasedSku.toUpperCase(Locale.ENGLISH),
                            model.getName(),
                            model.getPricingTier(),
                            isFree);

                    if (!isFree && inventory != null && inventory.hasDetails(purchasedSku)) {
                        SkuDetails skuDetails = inventory.getSkuDetails(purchasedSku);

                        event.setPricedItemProperties(
                                skuDetails.getPriceToTwoDecimals(),
                                skuDetails.getCurrencyCode());
                    }
                }

                break;
            }
        }

        return event;
    }

    public void updateStoreProductModelsAfterInventoryQuery(StoreProductStatusCopyMapper statusCopyMapper) {

        synchronized (this.storeProductModels) {

            // Billing is not set up: drop the unpurchased products
            if (!isSetUp) {
                Iterator<StoreProductModel> iter = this.storeProductModels.iterator();
                while (iter.hasNext()) {
                    StoreProductModel p = iter.next();
                    if (StoreProductStatus.UNPURCHASED.equals(p.getStatus())) {
                        iter.remove();
                    }
                }
            }

            // The XrayPreviews of the contained products are added to the
            // XrayPreview list of their parent Bundle.

            List<StoreProductModel> bundles = new LinkedList<>();
            HashMap<String, StoreProductModel> nonBundles = new HashMap<>();

            // Separate out Bundles
            for (StoreProductModel m : this.storeProductModels) {
                if (m.getType() == StoreProductType.BUNDLE) {
                    bundles.add(m);
                }
                else {
                    // Non-bundles are keyed by SKU, so if two models share a SKU only the later
                    // one's previews are used.
                    nonBundles.put(m.getSku(), m);
                }
            }

            for (StoreProductModel bundle : bundles) {
                for (String sku : bundle.getContainedProducts()) {
                    // A contained SKU that is not in the current model list is skipped, so that
                    // bundle simply gets fewer previews.
                    if (nonBundles.containsKey(sku)) {
                        bundle.getXrayPreviews().addAll(
                                nonBundles.get(sku).getXrayPreviews());
                    }
                }
            }

            // Runs inside the caller's lock, which is what makes the unsynchronized loop in
            // updateInstallationStatuses safe to iterate.
            updateInstallationStatuses(statusCopyMapper);
        }
    }

    private void updateInstallationStatuses(StoreProductStatusCopyMapper statusCopyMapper) {

        // Every model's installation status is refreshed first and then passed to the mapper, so
        // the mapper sees the updated status.
        for(StoreProductModel m : this.storeProductModels) {
            m.updateInstallationStatusIfIsInstalled(activity);
            statusCopyMapper.updateStatusCopyOfProduct(m);
        }
    }

    // Returns a download event for the product with the given SKU, or null if there is none
    StoreItemDownloadedEvent createDownloadedEvent(String sku) {
        // Scans a copy and returns the first SKU match, so it does not need the list lock.
        for (StoreProductModel model : new ArrayList<>(this.storeProductModels)) {
            if (model.getSku().equals(sku)) {
                return new StoreItemDownloadedEvent(model.getName(), sku.toUpperCase(Locale.ENGLISH));
            }
        }
        return null;
    }

    void startDownloadTask(JSONObject productJson, StoreItemDownloadedEvent event) {
        // Uses whichever dialog the latest fulfillment, restore or check stored. The product JSON
        // travels as a single string parameter.
        new DownloadTask(activity, downloadProgressDialog, downloadSucceededListener, event)
                .execute(new String[]{productJson.toString()});
    }

    void notifyCustomQueryInventoryFinished() {
        // With no listener registered this does nothing.
        if (customQueryInventoryFinishedListener != null) {
            customQueryInventoryFinishedListener.onCustomQueryInventoryFinished();
        }
    }

    public interface CustomQueryInventoryFinishedListener {
        void onCustomQueryInventoryFinished();
    }
}
