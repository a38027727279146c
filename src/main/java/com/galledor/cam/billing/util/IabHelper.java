/*
 * Drives Google Play's billing service through its IInAppBillingService binder. startSetup has to
 * report success before queryInventoryAsync or launchPurchaseFlow will do anything; until then
 * both answer IABHELPER_UNKNOWN_ERROR. Inventory queries run on a new thread and return through a
 * Handler on the main looper, skipping the callback if the helper was disposed meanwhile.
 * launchPurchaseFlow stores the request code, SKU and listener so that handleActivityResult can
 * match the activity result that comes back later. Both paths check signatures with verifyPurchase
 * against the key given to the first getInstance call.
 */
package com.galledor.cam.billing.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;
import com.galledor.logging.C;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to Google Play's in-app billing service (API version 3): binds it, asks it for the
 * user's purchases and the products' listings, and runs the purchase flow. Every purchase Google
 * Play reports must carry a signature made with the app's key; one that does not is refused.
 * One helper serves the process (getInstance) until it is disposed.
 */
public class IabHelper {
    private static final String TAG = IabHelper.class.getSimpleName();

    /**
     * Codes returned by the billing service; 2 has no constant here, so getResponseDesc reports it
     * as unknown.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    public static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    /**
     * The helper's own codes are negative, so they never clash with the service's codes.
     */
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_MISSING_TOKEN = -1007;
    public static final int IABHELPER_UNKNOWN_ERROR = -1008;

    public static final String ITEM_TYPE_INAPP = "inapp";
    /**
     * Sent with every service call.
     */
    private static final int API_VERSION = 3;
    private static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    private static final String BILLING_PACKAGE = "com.android.vending";
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String RESPONSE_GET_SKU_DETAILS_LIST = "DETAILS_LIST";
    private static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    private static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    private static final String RESPONSE_INAPP_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    private static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    private static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    private static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
    private static final String GET_SKU_DETAILS_ITEM_LIST = "ITEM_ID_LIST";
    /**
     * Caps each getSkuDetails request at this many SKUs.
     */
    private static final int SKU_DETAILS_BATCH = 20;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase, String productId);
    }

    /**
     * Shared by getInstance; cleared by dispose so the next getInstance builds a new helper.
     */
    private static IabHelper instance;

    private final Context context;
    private final String signatureBase64;
    /**
     * Inventory results are posted through this so listeners always run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until the service connects and again after a disconnect or dispose; worker code reads
     * it into a local before each call.
     */
    private IInAppBillingService service;
    private ServiceConnection serviceConnection;
    /**
     * Set only after the service confirms in-app support; dispose clears it again.
     */
    private boolean setupDone;
    /**
     * Once true, late service connections and queued inventory results are ignored.
     */
    private boolean disposed;
    /**
     * State for one purchase flow at a time; a new launch overwrites what an earlier one left.
     */
    private int purchaseRequestCode;
    private String purchasingSku;
    private OnIabPurchaseFinishedListener purchaseListener;

    private IabHelper(Context context, String base64PublicKey) {
        // Keeps the application context so that the process-wide helper does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        this.signatureBase64 = base64PublicKey;
    }

    /**
     * The key is used only when the helper is first made; on later calls, while the helper lives,
     * the argument is ignored.
     */
    public static synchronized IabHelper getInstance(Activity activity, String base64PublicKey) {
        if (instance == null) {
            instance = new IabHelper(activity, base64PublicKey);
        }
        return instance;
    }

    /**
     * Binds the billing service and checks that it supports in-app items; the listener hears the
     * outcome. Once set up, later calls answer success at once.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // A repeated call answers success at once, without binding again.
        if (setupDone) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            return;
        }
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A connection that arrives after dispose is dropped, so no listener hears about
                // it.
                if (disposed) {
                    return;
                }
                service = IInAppBillingService.Stub.asInterface(binder);
                try {
                    // A service that binds but does not support in-app items leaves setupDone
                    // false and passes its code to the listener.
                    int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        listener.onIabSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                        return;
                    }
                    setupDone = true;
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the binder is cleared; setupDone stays true, so later queries find service
                // null and return IABHELPER_REMOTE_EXCEPTION.
                service = null;
            }
        };
        Intent serviceIntent = new Intent(BIND_ACTION);
        // Limits the bind intent to the billing package named in BILLING_PACKAGE.
        serviceIntent.setPackage(BILLING_PACKAGE);
        boolean bound = false;
        try {
            // Binding is tried only if some service answers the intent; when the list is empty,
            // the && stops bindService from being called.
            bound = !context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()
                    && context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            C.exe(TAG, "Not allowed to bind the billing service.", e);
        }
        // On failure the listener is called at once, before startSetup returns; on success it is
        // called later from onServiceConnected.
        if (!bound) {
            serviceConnection = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /**
     * Unbinds the service; the next getInstance makes a new helper.
     */
    public void dispose() {
        // Locks the same class monitor that getInstance uses, so clearing the instance cannot race
        // with creating one.
        synchronized (IabHelper.class) {
            if (instance == this) {
                instance = null;
            }
        }
        if (serviceConnection != null) {
            try {
                // unbindService throws IllegalArgumentException for a connection that is not
                // bound, which is caught here.
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                C.e(TAG, "Billing service was not bound.");
            }
        }
        // Clearing these makes setup, queries and pending purchase results all stop working on
        // this helper.
        disposed = true;
        setupDone = false;
        service = null;
        serviceConnection = null;
        purchaseListener = null;
    }

    /**
     * Asks Google Play, off the main thread, for the user's purchases and (when querySkuDetails)
     * the listings of those and of moreSkus; the listener hears the outcome on the main thread.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        // Without setup the listener is called on the caller's thread with a null inventory.
        if (!setupDone) {
            listener.onQueryInventoryFinished(new IabResult(IABHELPER_UNKNOWN_ERROR, "Billing is not set up."), null);
            return;
        }
        // Each call starts its own thread, so two calls may run at the same time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
                Inventory inventory = new Inventory();
                try {
                    int response = queryPurchases(inventory);
                    // Listings are asked for only after the purchases have loaded without error.
                    if (response == BILLING_RESPONSE_RESULT_OK && querySkuDetails) {
                        response = querySkuDetails(inventory, moreSkus);
                    }
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        result = new IabResult(response, "Error refreshing inventory.");
                        // On any failure the listener gets a null inventory, never a partial one.
                        inventory = null;
                    }
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
                    inventory = null;
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
                    inventory = null;
                }
                final IabResult finalResult = result;
                final Inventory finalInventory = inventory;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A helper disposed while the thread ran delivers nothing.
                        if (!disposed) {
                            listener.onQueryInventoryFinished(finalResult, finalInventory);
                        }
                    }
                });
            }
        }, "inventory").start();
    }

    /**
     * Pages through the owned purchases. Each call passes the continuation token from the previous
     * page, and the loop stops when no token comes back.
     */
    private int queryPurchases(Inventory inventory) throws RemoteException, JSONException {
        String continuationToken = null;
        do {
            // A local copy keeps the null check and the call on the same binder, even if a
            // disconnect clears the field in between.
            IInAppBillingService billing = service;
            if (billing == null) {
                return IABHELPER_REMOTE_EXCEPTION;
            }
            Bundle owned = billing.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, continuationToken);
            int response = getResponseCodeFromBundle(owned);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return response;
            }
            ArrayList<String> skus = owned.getStringArrayList(RESPONSE_INAPP_ITEM_LIST);
            ArrayList<String> data = owned.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
            ArrayList<String> signatures = owned.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
            // All three lists must be present; a page missing one fails the whole query.
            if (skus == null || data == null || signatures == null) {
                return IABHELPER_BAD_RESPONSE;
            }
            // The three lists are read in parallel by index: data, signature and SKU at position i
            // belong to the same purchase.
            for (int i = 0; i < data.size(); i++) {
                // A purchase whose signature does not verify is left out of the inventory. One
                // with an empty token is still added.
                if (verifyPurchase(signatureBase64, data.get(i), signatures.get(i))) {
                    Purchase purchase = new Purchase(ITEM_TYPE_INAPP, data.get(i), signatures.get(i));
                    if (TextUtils.isEmpty(purchase.getToken())) {
                        C.e(TAG, "Purchase has no token: " + data.get(i));
                    }
                    inventory.addPurchase(purchase);
                } else {
                    C.e(TAG, "Purchase signature verification failed; the purchase is not counted: " + skus.get(i));
                }
            }
            continuationToken = owned.getString(INAPP_CONTINUATION_TOKEN);
        } while (!TextUtils.isEmpty(continuationToken));
        return BILLING_RESPONSE_RESULT_OK;
    }

    private int querySkuDetails(Inventory inventory, List<String> moreSkus) throws RemoteException, JSONException {
        // Owned SKUs come first, then the extra SKUs not already listed, so no SKU is asked for
        // twice.
        ArrayList<String> skus = new ArrayList<>(inventory.getAllOwnedSkus());
        if (moreSkus != null) {
            for (String sku : moreSkus) {
                if (!skus.contains(sku)) {
                    skus.add(sku);
                }
            }
        }
        // Sends the SKUs in slices of SKU_DETAILS_BATCH. Example: 45 SKUs go out as 0 to 19, 20 to
        // 39 and 40 to 44, and an empty list sends no request.
        for (int start = 0; start < skus.size(); start += SKU_DETAILS_BATCH) {
            Bundle query = new Bundle();
            query.putStringArrayList(GET_SKU_DETAILS_ITEM_LIST,
                    new ArrayList<>(skus.subList(start, Math.min(skus.size(), start + SKU_DETAILS_BATCH))));
            IInAppBillingService billing = service;
            if (billing == null) {
                return IABHELPER_REMOTE_EXCEPTION;
            }
            Bundle details = billing.getSkuDetails(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, query);
            // A reply without a details list is an error. If its code still says OK,
            // IABHELPER_BAD_RESPONSE is returned instead, so the caller never sees success.
            if (!details.containsKey(RESPONSE_GET_SKU_DETAILS_LIST)) {
                int response = getResponseCodeFromBundle(details);
                return response != BILLING_RESPONSE_RESULT_OK ? response : IABHELPER_BAD_RESPONSE;
            }
            // Listings from every slice go into the same inventory.
            for (String json : details.getStringArrayList(RESPONSE_GET_SKU_DETAILS_LIST)) {
                inventory.addSkuDetails(new SkuDetails(ITEM_TYPE_INAPP, json));
            }
        }
        return BILLING_RESPONSE_RESULT_OK;
    }

    /**
     * Starts Google Play's purchase screen for the sku; its answer comes back through the
     * activity's onActivityResult into handleActivityResult, which tells the listener.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String developerPayload) {
        // This also fails when the service has disconnected after setup.
        if (!setupDone || service == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_ERROR, "Billing is not set up."), null, sku);
            return;
        }
        try {
            // The developer payload is passed through to the service unchanged.
            Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, developerPayload);
            int response = getResponseCodeFromBundle(buyIntentBundle);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null, sku);
                return;
            }
            // Holds the pending intent for Play's purchase screen.
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
            // Stored before the screen starts, so handleActivityResult can match its request code
            // when the result comes back.
            purchaseRequestCode = requestCode;
            purchasingSku = sku;
            purchaseListener = listener;
            // Passes an empty fill-in intent and zero flag values.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // Clears the listener so that a stray result with this request code is not claimed
            // later.
            purchaseListener = null;
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null, sku);
        } catch (RemoteException e) {
            purchaseListener = null;
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null, sku);
        }
    }

    /**
     * Takes the purchase screen's answer. Only a signed purchase whose signature verifies with the
     * app's key counts as bought.
     *
     * @return false if the result is not the purchase flow's
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, or arriving when no purchase is pending, are left to
        // the caller.
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        String sku = purchasingSku;
        // Cleared before any callback, so each purchase flow is answered at most once.
        purchaseListener = null;
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null, sku);
            return true;
        }
        int response = getResponseCodeFromIntent(data);
        String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        String dataSignature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
        // Both the activity result and the service's response code must be OK before purchase data
        // is read.
        if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
            if (purchaseData == null || dataSignature == null) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_ERROR, "IAB returned null purchaseData or dataSignature"), null, sku);
                return true;
            }
            Purchase purchase;
            try {
                purchase = new Purchase(ITEM_TYPE_INAPP, purchaseData, dataSignature);
            } catch (JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null, sku);
                return true;
            }
            if (!verifyPurchase(signatureBase64, purchaseData, dataSignature)) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed for sku " + sku), purchase, sku);
                return true;
            }
            // Reports the SKU taken from the purchase data rather than the one that was launched.
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase, purchase.getSku());
        } else if (resultCode == Activity.RESULT_OK) {
            // The screen closed normally but the service reported an error code, which is passed
            // on as it is.
            listener.onIabPurchaseFinished(new IabResult(response, "Problem purchashing item."), null, sku);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Back or cancel on Play's screen ends up here.
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null, sku);
        } else {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null, sku);
        }
        return true;
    }

    /**
     * True when signature is a valid SHA1withRSA signature of signedData under the base64 public
     * key.
     */
    static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        // Any empty input fails verification without trying the key.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // The key is decoded from base64 into X.509 SubjectPublicKeyInfo bytes and turned into
            // an RSA public key.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // The signature covers the exact UTF-8 bytes of the purchase JSON string.
            sig.update(signedData.getBytes("UTF-8"));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            C.e(TAG, "Signature could not be verified: " + e);
            return false;
        }
    }

    /**
     * A missing code counts as OK. Examples: an Integer 7 gives 7, a Long 7L gives 7, a String "7"
     * gives IABHELPER_BAD_RESPONSE, and a null bundle gives 0.
     */
    private static int getResponseCodeFromBundle(Bundle bundle) {
        Object code = bundle == null ? null : bundle.get(RESPONSE_CODE);
        if (code == null) {
            return BILLING_RESPONSE_RESULT_OK;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        if (code instanceof Long) {
            return (int) ((Long) code).longValue();
        }
        return IABHELPER_BAD_RESPONSE;
    }

    private static int getResponseCodeFromIntent(Intent intent) {
        // getExtras may return null; the bundle reader treats that as a missing code, which counts
        // as OK.
        return getResponseCodeFromBundle(intent.getExtras());
    }

    /**
     * Prefixes each text with its code. Example: -1003 gives "-1003:Purchase signature
     * verification failed", and 2 gives "2:Unknown".
     */
    static String getResponseDesc(int code) {
        switch (code) {
            case BILLING_RESPONSE_RESULT_OK:
                return "0:OK";
            case BILLING_RESPONSE_RESULT_USER_CANCELED:
                return "1:User Canceled";
            case BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE:
                return "3:Billing Unavailable";
            case BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE:
                return "4:Item unavailable";
            case BILLING_RESPONSE_RESULT_DEVELOPER_ERROR:
                return "5:Developer Error";
            case BILLING_RESPONSE_RESULT_ERROR:
                return "6:Error";
            case BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED:
                return "7:Item Already Owned";
            case BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED:
                return "8:Item not owned";
            case IABHELPER_REMOTE_EXCEPTION:
                return "-1001:Remote exception during initialization";
            case IABHELPER_BAD_RESPONSE:
                return "-1002:Bad response received";
            case IABHELPER_VERIFICATION_FAILED:
                return "-1003:Purchase signature verification failed";
            case IABHELPER_SEND_INTENT_FAILED:
                return "-1004:Send intent failed";
            case IABHELPER_USER_CANCELLED:
                return "-1005:User cancelled";
            case IABHELPER_UNKNOWN_PURCHASE_RESPONSE:
                return "-1006:Unknown purchase response";
            case IABHELPER_MISSING_TOKEN:
                return "-1007:Missing token";
            default:
                return code + ":Unknown";
        }
    }
}
