/*
 * Keeps two maps keyed by SKU, one of product listings and one of purchases, filled by the
 * package-private add methods and read through the public getters; only code in this package can
 * build or fill it.
 */
package com.galledor.cam.billing.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What Google Play reported: the user's purchases and the listings of the queried products.
 */
public class Inventory {
    final Map<String, SkuDetails> skuMap = new HashMap<>();
    final Map<String, Purchase> purchaseMap = new HashMap<>();

    Inventory() {
    }

    /**
     * Returns null for a SKU with no listing.
     */
    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchaseMap.containsKey(sku);
    }

    public boolean hasDetails(String sku) {
        return skuMap.containsKey(sku);
    }

    public List<String> getAllOwnedSkus() {
        return new ArrayList<>(purchaseMap.keySet());
    }

    public List<Purchase> getAllPurchases() {
        return new ArrayList<>(purchaseMap.values());
    }

    void addSkuDetails(SkuDetails details) {
        skuMap.put(details.getSku(), details);
    }

    /**
     * A second purchase with the same SKU replaces the first.
     */
    void addPurchase(Purchase purchase) {
        purchaseMap.put(purchase.getSku(), purchase);
    }
}
