/*
 * Talks to the store back end for four jobs: listing products, checking a purchase, fulfilling a
 * purchase and restoring past purchases. Each static method builds a map of query parameters or
 * body fields and passes it to NetworkTaskWrapper. It goes with a URL under
 * NetworkUtils.getBaseStoreUrl and the caller's OnCompleteListener, so results reach the caller
 * only through that listener. Every request carries the device id from Utility.getDeviceId as
 * "app_id". Only the product listing puts an access token in the auth argument; the three POSTs
 * pass null there and put a fixed "auth" value in the body instead.
 */
package com.galledor.cam.billing;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.galledor.logging.C;
import com.galledor.cam.billing.util.Purchase;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.NetworkTaskWrapper;
import com.galledor.cam.utility.NetworkTaskWrapper.OnCompleteListener;
import com.galledor.cam.utility.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state; every method is static and independent, so the methods can be called in any
 * order.
 */
public class StoreNetworkController
{
    private static final String logTag = StoreNetworkController.class.getSimpleName();

    /**
     * Sends a GET for the product list with four query parameters (app_version, device_model,
     * os_version, app_id). Only device_model is URL-encoded here because it is the one built from
     * free text with spaces. For example "Google Pixel 3" becomes "Google+Pixel+3", since
     * URLEncoder turns spaces into '+'.
     */
    public static void getStoreProducts(String storeProductAccessToken, OnCompleteListener onCompleteListener, Context context)
    {
        Map<String, String> additionalQueryParams = new HashMap<>();
        String deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        String deviceId = Utility.getDeviceId(context);
        additionalQueryParams.put("app_version", "v3.6.9");
        try
        {
            additionalQueryParams.put("device_model", URLEncoder.encode(deviceModel, "UTF-8"));
        }
        catch (UnsupportedEncodingException e)
        {
            // If encoding fails, escape whitespaces as %20 by hand.
            additionalQueryParams.put("device_model", deviceModel.replaceAll("\\s+", "%20"));
            C.e(logTag, "Error trying to encode device model in UTF-8: " + e);
        }
        additionalQueryParams.put("os_version", Build.VERSION.RELEASE);
        additionalQueryParams.put("app_id", deviceId);
        // The token travels as the auth argument of NetworkTaskWrapper.get, not as a query
        // parameter, so it never appears in additionalQueryParams.
        String allAuth = storeProductAccessToken == null? "YOUR_DEFAULT_STORE_ACCESS_TOKEN" : storeProductAccessToken;// Default accessToken in case it's null
        NetworkTaskWrapper.get(NetworkUtils.getBaseStoreUrl(context) + "2.1/camstore/android", onCompleteListener, allAuth, additionalQueryParams);
    }

    /**
     * Posts a purchase check for one product. The access token goes in the body as "auth_token"
     * next to the fixed "auth" value.
     */
    public static void checkPurchase(String storeProductAccessToken, String productId, OnCompleteListener onCompleteListener, Context context)
    {
        String deviceId = Utility.getDeviceId(context);
        Map<String, String> postBody = new HashMap<>();
        postBody.put("auth", "YOUR_STORE_AUTH_KEY");
        postBody.put("auth_token", storeProductAccessToken);
        // Upper-casing uses Locale.ENGLISH so the result does not depend on the device locale;
        // under a Turkish locale "film" would otherwise become "FİLM" with a dotted capital I. The
        // fulfillment URL and restore lists use the same rule.
        postBody.put("product_id", productId.toUpperCase(Locale.ENGLISH));
        postBody.put("app_id", deviceId);
        NetworkTaskWrapper.post(NetworkUtils.getBaseStoreUrl(context) + "2.1/purchaseChecker/android", onCompleteListener, null, postBody);
    }

    /**
     * Posts one purchase for fulfillment, with a body shape that depends on the item type; "auth"
     * and "app_id" are added in both cases.
     */
    public static void purchaseFulfillment(Purchase purchase, OnCompleteListener onCompleteListener, Context context)
    {
        String deviceId = Utility.getDeviceId(context);
        Map<String, String> postBody = new HashMap<>();

        // A "COMPED" item sends only its token and the flag comp=1. Any other type sends the store
        // receipt fields: signature, token, order id, purchase time and developer payload.
        if (purchase.getItemType().equals("COMPED"))
        {
            postBody.put("auth_token", purchase.getToken());
            postBody.put("comp", "1");
        }
        else
        {
            postBody.put("receipt", purchase.getSignature());
            postBody.put("token", purchase.getToken());
            postBody.put("order_id", purchase.getOrderId());
            postBody.put("order_time", Long.toString(purchase.getPurchaseTime()));
            postBody.put("payload", purchase.getDeveloperPayload());
            try
            {
                // The original purchase JSON is Base64-encoded with URL_SAFE, so '+' and '/'
                // become '-' and '_', and with NO_WRAP, so there are no line breaks. If the UTF-8
                // conversion throws, the "original_json" field is simply left out of the body.
                postBody.put("original_json", Base64.encodeToString(purchase.getOriginalJson().getBytes("UTF8"), Base64.URL_SAFE | Base64.NO_WRAP));
            }
            catch (UnsupportedEncodingException e)
            {
                C.exe(logTag, String.format("Error encoding json: %s", purchase.getOriginalJson()), e);
            }
        }
        postBody.put("auth", "YOUR_STORE_AUTH_KEY");
        postBody.put("app_id", deviceId);

        // The SKU goes into the URL path upper-cased; for example sku "abc" posts to
        // ".../2.1/fulfillment/android/ABC".
        String url = String.format(NetworkUtils.getBaseStoreUrl(context) + "2.1/fulfillment/android/%s", purchase.getSku().toUpperCase(Locale.ENGLISH));
        NetworkTaskWrapper.post(url, onCompleteListener, null, postBody);
    }

    /**
     * Sends all given purchases in one request as parallel arrays. Each list is filled in the same
     * loop, so entry i of receipts, order_ids, order_times, payloads and product_ids all describe
     * the i-th purchase. An empty list sends empty arrays.
     */
    public static void restorePurchases(List<Purchase> purchases, OnCompleteListener onCompleteListener, Context context)
    {
        String deviceId = Utility.getDeviceId(context);
        List<String> receipts = new ArrayList<>();
        List<String> orderIds = new ArrayList<>();
        List<String> payloads = new ArrayList<>();
        List<String> orderTimes = new ArrayList<>();
        List<String> originalJsons = new ArrayList<>();
        List<String> productIds = new ArrayList<>();

        for (Purchase purchase : purchases)
        {
            receipts.add(purchase.getSignature());
            orderIds.add(purchase.getOrderId());
            payloads.add(purchase.getDeveloperPayload());
            orderTimes.add(Long.toString(purchase.getPurchaseTime()));
            productIds.add(purchase.getSku().toUpperCase(Locale.ENGLISH));
            try
            {
                // When encoding fails, this purchase adds no entry to originalJsons, so that array
                // can end up shorter than the others.
                originalJsons.add(Base64.encodeToString(purchase.getOriginalJson().getBytes("UTF8"), Base64.URL_SAFE | Base64.NO_WRAP));
            }
            catch (UnsupportedEncodingException e)
            {
                C.exe(logTag, String.format("Error while trying to encode originalJson: %s", purchase.getOriginalJson()), e);
            }
        }

        // The values are JSONArray objects, so the body is wrapped in a JSONObject and sent
        // through the three-argument post overload as JSON rather than as flat form fields.
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("receipts", new JSONArray(receipts));
        postBody.put("order_ids", new JSONArray(orderIds));
        postBody.put("order_times", new JSONArray(orderTimes));
        postBody.put("payloads", new JSONArray(payloads));
        postBody.put("original_jsons", new JSONArray(originalJsons));
        postBody.put("product_ids", new JSONArray(productIds));
        postBody.put("auth", "YOUR_STORE_AUTH_KEY");
        postBody.put("app_id", deviceId);

        NetworkTaskWrapper.post(NetworkUtils.getBaseStoreUrl(context) + "2.1/restore/android", onCompleteListener, new JSONObject(postBody));
    }
}
