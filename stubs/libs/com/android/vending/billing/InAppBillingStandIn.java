// Stand-in for the Google Play billing service (the binder behind
// "com.android.vending.billing.InAppBillingService.BIND"): billing is supported, nothing is owned,
// no listing is known, nothing can be consumed, and the purchase screen answers that the user
// cancelled. A test or the start command registers it for that intent with Robolectric.
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class InAppBillingStandIn extends IInAppBillingService.Stub {
    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_ITEM_NOT_OWNED = 8;

    /** The intent of the purchase screen; nothing on the device answers it but this stand-in. */
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";

    private final Context context;

    public InAppBillingStandIn(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && "inapp".equals(type) ? RESULT_OK : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle details = new Bundle();
        details.putInt("RESPONSE_CODE", RESULT_OK);
        details.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
        return details;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent purchase = new Intent(ACTION_PURCHASE).setPackage("com.android.vending").putExtra("sku", sku);
        Bundle buy = new Bundle();
        buy.putInt("RESPONSE_CODE", RESULT_OK);
        buy.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
        return buy;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle owned = new Bundle();
        owned.putInt("RESPONSE_CODE", RESULT_OK);
        owned.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
        return owned;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return RESULT_ITEM_NOT_OWNED;
    }

    /**
     * The purchase screen's answer (result code and data) for onActivityResult: the user cancelled.
     */
    public static int purchaseResultCode() {
        return Activity.RESULT_CANCELED;
    }

    public static Intent purchaseResultData() {
        return new Intent().putExtra("RESPONSE_CODE", RESULT_USER_CANCELED);
    }
}
