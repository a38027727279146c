/*
 * Parses a purchase's JSON into immutable fields and keeps the raw text and its signature beside
 * them. The item type and signature come from the caller, not the JSON, and every other field is
 * read once in the constructor and then only returned by getters.
 */
package com.galledor.cam.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as Google Play reports it (its signed JSON), or a comped one built by the app with
 * item type "COMPED".
 */
public class Purchase {
    private final String itemType;
    private final String orderId;
    private final String packageName;
    private final String sku;
    private final long purchaseTime;
    private final int purchaseState;
    private final String developerPayload;
    private final String token;
    private final String originalJson;
    private final String signature;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        // A key missing from the JSON leaves an empty string or zero instead of failing; only text
        // that is not a JSON object throws JSONException.
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        this.orderId = o.optString("orderId");
        this.packageName = o.optString("packageName");
        this.sku = o.optString("productId");
        this.purchaseTime = o.optLong("purchaseTime");
        this.purchaseState = o.optInt("purchaseState");
        this.developerPayload = o.optString("developerPayload");
        // The token is read from "token" or, when that key is absent, from "purchaseToken"; with
        // neither it is empty.
        this.token = o.optString("token", o.optString("purchaseToken"));
        this.signature = signature;
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getToken() {
        return token;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        // Shows the raw JSON rather than the parsed fields.
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
