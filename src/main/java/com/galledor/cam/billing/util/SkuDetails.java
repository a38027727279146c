package com.galledor.cam.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's listing on Google Play: its formatted price, the price in micros and the currency.
 */
public class SkuDetails {
    private final String itemType;
    private final String sku;
    private final String price;
    private final long priceAmountMicros;
    private final String currencyCode;
    private final String title;
    private final String description;
    private final String json;

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        this.itemType = itemType;
        this.json = jsonSkuDetails;
        JSONObject o = new JSONObject(jsonSkuDetails);
        this.sku = o.optString("productId");
        this.price = o.optString("price");
        this.priceAmountMicros = o.optLong("price_amount_micros");
        this.currencyCode = o.optString("price_currency_code");
        this.title = o.optString("title");
        this.description = o.optString("description");
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    /**
     * The price formatted for display, with its currency sign.
     */
    public String getPrice() {
        return price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * The price as a number, rounded to cents.
     */
    public double getPriceToTwoDecimals() {
        return Math.round(priceAmountMicros / 10000.0) / 100.0;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
