/*
 * Builds the store purchase event. Item identity, tier and the English name of the device's
 * default country are set up front. A free item gets a zero price and duration at once, while a
 * paid item's price arrives later through setPricedItemProperties.
 */
package com.galledor.cam.analytics.events;

import java.util.Locale;

public class StoreItemPurchasedEvent extends AttemptEvent
{
    public StoreItemPurchasedEvent(String itemId, String itemName, int itemTier, boolean free)
    {
        super(EventType.StoreItemPurchased, EventType.StoreItemPurchasedFailed, "purchaseDuration", false);

        properties.put("itemId", itemId);
        properties.put("itemName", itemName);
        properties.put("itemTier", itemTier);
        properties.put("storeLocale", Locale.getDefault().getDisplayCountry(Locale.ENGLISH));

        if (free)
        {
            properties.put("price", 0);
            properties.put("currencyCode", "free product");
            properties.put("purchaseDuration", 0);
        }

        // Revenue is the tier minus one cent, so tier 2 gives the Double 1.99, while tier 0 stays
        // the Integer 0.
        properties.put("revenue", itemTier == 0 ? itemTier : itemTier - 0.01);
    }

    public void setPricedItemProperties(double price, String currencyCode)
    {
        properties.put("price", price);
        properties.put("currencyCode", currencyCode);
    }

    public void addErrorProperties(int code, String message)
    {
        properties.put("errorCode", code);
        properties.put("errorMessage", message);
    }
}
