/*
 * Holds a product id, item type and purchase token, built either directly or by parsing a cached
 * string of the form id;type;token.
 */
package com.galledor.cam.billing;

final class ProductInfo
{
    String productId;
    String itemType;
    String token;

    public ProductInfo(String cachedProductInfo)
    {
        String[] split = cachedProductInfo.split(";");
        // A string with no ';' gives empty fields; "abc;inapp;tok" gives productId "abc", itemType
        // "inapp" and token "tok".
        if (split.length <= 1)
        {
            productId = "";
            itemType = "";
            token = "";
        }
        else
        {
            productId = split[0];
            itemType = split[1];
            token = split[2];
        }
    }

    public ProductInfo(String product, String type, String purchaseToken)
    {
        productId = product;
        itemType = type;
        token = purchaseToken;
    }
}
