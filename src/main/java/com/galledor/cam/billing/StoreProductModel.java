/*
 * Holds one store product built from the store's JSON reply and decides how it relates to other
 * products. parseStoreProductModelsFromJson walks the "products" array and calls parseProductModel
 * for each entry. That method fills the fields through small per-field parsers. Most of them fall
 * back to a default when the field is null or malformed, but a missing sku, name, pricing_tier or
 * type drops the whole product. Price, status description and detail button text are not read from
 * JSON; callers set them afterwards. updateInstallationStatusIfIsInstalled can later raise the
 * installation status to INSTALLED. compareTo orders products by their first preset name.
 */
package com.galledor.cam.billing;

import android.content.Context;
import android.graphics.Color;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.android.vsfx.Effects;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.Utility;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreProductModel implements Serializable, Comparable<StoreProductModel>
{
    public static final String STORE_PRODUCT_MODEL_BUNDLE_KEY = "STORE_PRODUCT_MODEL_BUNDLE_KEY";

    private static final String logTag = StoreProductModel.class.getSimpleName();

    /**
     * Set from the JSON "type" field: exactly "pack" gives PACK, and any other string gives
     * BUNDLE.
     */
    private StoreProductType type;
    /**
     * Stored lower-cased, like containingBundleSku and containedProducts, so the SKU comparisons
     * in shouldBeDisplayedInStoreFrontPage match regardless of the JSON's casing.
     */
    private String sku;
    private String description;
    private String name;
    private StoreProductStatus status;
    private boolean alwaysShowInStorefront; // need to override "should be displayed in store" logic in a couple of cases
    private StoreSampleImage frontImage;
    private StoreSampleImage topImage;
    /**
     * Lower-cased SKUs listed under the product's "products" field; an empty list when the field
     * is absent.
     */
    private List<String> containedProducts;
    private String containingBundleSku; // null if this product is not part of a bundle
    private boolean newFlag;
    private int pricingTier;
    /**
     * Defaults to 0 when "sort_order_normal" is absent or unreadable.
     */
    private int sortOrderNormal;
    private List<XrayPreview> xrayPreviews;
    private String statusDescription;
    private String detailButtonText; // can be different from statusDescription: eg statusDescription: "UNLOCK", detailButtonText: "ENABLE"
    private String price; // not part of the JSON, set through setPrice
    /**
     * Parsing yields only NEVER_DOWNLOADED or BEEN_DOWNLOADED; INSTALLED comes only from
     * updateInstallationStatusIfIsInstalled.
     */
    private ProductInstallationStatus installationStatus;

    public enum StoreProductType
    {
        PACK,
        BUNDLE
    }

    /**
     * Matched against the upper-cased "product_status" string, so these names must equal the
     * server values after upper-casing; any other value falls back to UNPURCHASED.
     */
    public enum StoreProductStatus
    {
        UNPURCHASED,
        COMPED,
        PURCHASED,
        COMP_LIMIT_EXCEEDED,
        DOWNLOAD_CAP_REACHED,
        FREE,
        BUNDLED
    }

    public enum ProductInstallationStatus
    {
        NEVER_DOWNLOADED,
        BEEN_DOWNLOADED,
        INSTALLED,
    }

    /**
     * Private, so instances are created only by parseProductModel.
     */
    private StoreProductModel() {}

    /**
     * A pack inside a bundle is shown only when it is owned in some way other than being free, and
     * its bundle is found in the list and is still unpurchased. For example, a PURCHASED pack in
     * bundle "b1" shows while "b1" is UNPURCHASED and hides once "b1" is PURCHASED. It also hides
     * if "b1" is not in the list at all.
     */
    public boolean shouldBeDisplayedInStoreFrontPage(List<StoreProductModel> storeProductModels)
    {
        // True if this product is forced to show, is a bundle or is an unbundled pack:
        if (alwaysShowInStorefront || type == StoreProductModel.StoreProductType.BUNDLE || containingBundleSku == null)
        {
            return true;
        }

        // Otherwise, display if already owned (not free) and its bundle is unpurchased
        for (StoreProductModel pack : storeProductModels)
        {
            if (containingBundleSku.equals(pack.sku))
            {
                return this.status != StoreProductModel.StoreProductStatus.UNPURCHASED && this.status != StoreProductModel.StoreProductStatus.FREE && pack.status == StoreProductModel.StoreProductStatus.UNPURCHASED;
            }
        }

        return false;
    }

    /**
     * Marks the product INSTALLED only when every preset passes the lookup for the active flag.
     * With VSFX on, each key must be enabled in Effects; otherwise each key must have an entry in
     * VscoCamApplication.effects.
     */
    public void updateInstallationStatusIfIsInstalled(Context context)
    {
        boolean isInstalled;

        for (XrayPreview xrayPreview : xrayPreviews)
        {
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX))
            {
                isInstalled = !Effects.getInstance(context).getEnabledEffects().isEnabled(xrayPreview.getXrayKey());
            }
            else
            {
                isInstalled = VscoCamApplication.effects.get(xrayPreview.getXrayKey()) == null;
            }

            // The first preset that fails the lookup ends the method and leaves installationStatus
            // as parsed.
            if (isInstalled) return;
        }

        // Reached only when no preset failed; a product with an empty preset list therefore also
        // becomes INSTALLED.
        this.installationStatus = ProductInstallationStatus.INSTALLED;
    }

    /**
     * Returns the products that parsed, in JSON order. widthToLoad is passed down to choose image
     * sizes. If "products" is missing, or an element is not an object, the JSONException ends the
     * loop and the models collected so far are returned.
     */
    public static List<StoreProductModel> parseStoreProductModelsFromJson(JSONObject jsonObjectResult, int widthToLoad)
    {
        List<StoreProductModel> listOfStoreProductModels = new LinkedList<>();

        try
        {
            JSONArray jsonArrayProducts = jsonObjectResult.getJSONArray("products");

            for (int i = 0; i < jsonArrayProducts.length(); ++i)
            {
                // The job here is to convert jsonObjectProduct to a StoreProductModel
                JSONObject jsonObjectProduct = jsonArrayProducts.getJSONObject(i);
                StoreProductModel model = parseProductModel(jsonObjectProduct, widthToLoad);
                if (model != null) // If parsing worked
                {
                    listOfStoreProductModels.add(model);
                }
            }
        }
        catch (JSONException e)
        {
            C.exe(logTag, "JSONException when trying to parse \"products\" JSON into StoreProductModels.", e);
        }

        return listOfStoreProductModels;
    }

    /**
     * Returns null when the sku is null or when a required field is missing. The required fields
     * are name, pricing_tier and type, read with throwing getters, so the caller skips the
     * product.
     */
    private static StoreProductModel parseProductModel(JSONObject jsonObjectProduct, int widthToLoad)
    {
        StoreProductModel model = null;

        try
        {
            model = new StoreProductModel();

            if (!jsonObjectProduct.isNull("sku"))
            {
                // If SKU attribute is null, we can't use the product.
                model.sku = jsonObjectProduct.getString("sku").toLowerCase(Locale.ENGLISH);

                model.description = parseDescription(jsonObjectProduct);
                model.name = jsonObjectProduct.getString("name");
                model.pricingTier = jsonObjectProduct.getInt("pricing_tier");
                model.sortOrderNormal = parseSortOrderNormal(jsonObjectProduct);
                model.status = parseStatus(jsonObjectProduct);
                model.type = jsonObjectProduct.getString("type").equals("pack") ? StoreProductModel.StoreProductType.PACK : StoreProductModel.StoreProductType.BUNDLE;
                model.frontImage = parseFrontImage(jsonObjectProduct, widthToLoad);
                model.topImage = parseTopImage(jsonObjectProduct, widthToLoad);
                model.containedProducts = parseContainedProducts(jsonObjectProduct);
                model.containingBundleSku = parseContainingBundleSku(jsonObjectProduct);
                model.newFlag = parseIsNew(jsonObjectProduct);
                model.installationStatus = parseInstallationStatus(jsonObjectProduct);
                // Presets are parsed after name because each preview is given the pack name.
                model.xrayPreviews = parseXrayPresets(jsonObjectProduct, model.name, widthToLoad);
                model.alwaysShowInStorefront = parseAlwaysShowInStorefront(jsonObjectProduct);
            }
            else
            {
                C.e(logTag, "Sku attribute is null in JSONObject. Ignoring this product.");
                model = null;
            }
        }
        catch (JSONException e)
        {
            C.exe(logTag, "JSONException when trying to create StoreProductModel from JSONObject. Ignoring this product.", e);
            model = null;
        }

        return model;
    }

    /**
     * Optional field: null when absent or unreadable.
     */
    private static String parseDescription(JSONObject jsonObject)
    {
        if (!jsonObject.isNull("description"))
        {
            try
            {
                return jsonObject.getString("description");
            }
            catch (JSONException e)
            {
                // This description attribute is optional, so just catching and reporting if an error occurs.
                C.exe(logTag, "JSONException when trying to parse \"description\" attribute.", e);
            }
        }
        return null;
    }

    private static int parseSortOrderNormal(JSONObject jsonObject)
    {
        if (!jsonObject.isNull("sort_order_normal"))
        {
            try
            {
                return jsonObject.getInt("sort_order_normal");
            }
            catch (JSONException e)
            {
                // This sort_order_normal attribute is optional, so just catching and reporting if an error occurs.
                C.exe(logTag, "JSONException when trying to parse \"sort_order_normal\" attribute.", e);
            }
        }
        return 0;
    }

    /**
     * The value is upper-cased before the enum lookup; for example "comp_limit_exceeded" becomes
     * COMP_LIMIT_EXCEEDED. An unknown value such as "gifted" throws IllegalArgumentException,
     * which is caught, and the result is UNPURCHASED.
     */
    private static StoreProductStatus parseStatus(JSONObject jsonObject)
    {
        if (!jsonObject.isNull("product_status"))
        {
            try
            {
                return StoreProductStatus.valueOf(jsonObject.getString("product_status").toUpperCase(Locale.ENGLISH));
            }
            catch (JSONException e)
            {
                C.exe(logTag, "JSONException when trying to parse \"product_status\" attribute.", e);
            }
            catch (IllegalArgumentException e)
            {
                C.e(logTag, String.format("IllegalArgumentException while trying to match the \"product_status\" value with a StoreProductStatus value: %s", Utility.getAllExceptionMessages(e)));
            }
        }
        return StoreProductModel.StoreProductStatus.UNPURCHASED;
    }

    private static StoreSampleImage parseFrontImage(JSONObject jsonObject, int widthToLoad)
    {
        if (!jsonObject.isNull("product_image"))
        {
            try
            {
                JSONArray frontImageJsonArray = jsonObject.getJSONArray("product_image");
                for (int i = 0; i < frontImageJsonArray.length(); ++i)
                {
                    if (!frontImageJsonArray.isNull(i))
                    {
                        int width = frontImageJsonArray.getJSONObject(i).optInt("width");
                        // Because && binds tighter than ||, an entry is taken when it is the last
                        // one with a nonzero width, or when its width is greater than widthToLoad;
                        // a missing width reads as 0. For example, with widths [320, 640, 1080]
                        // and widthToLoad 600 the 640 entry is chosen. With widthToLoad 2000 the
                        // last, 1080, is chosen. If no entry qualifies the result is null.
                        if (width != 0 && (i == frontImageJsonArray.length() - 1) || width > widthToLoad) // If we've reached the end of the array, just use the image there, otherwise make sure we only go after the first image thats larger than the widthToLoad
                        {
                            return StoreSampleImage.parseFromJsonObject(frontImageJsonArray.getJSONObject(i));
                        }
                    }
                }
            }
            catch (JSONException e)
            {
                // Going to complain about it a bit, but this frontImage attribute is optional.
                C.exe(logTag, "JSONException when trying to parse \"product_image\" attribute.", e);
            }
        }
        return null;
    }

    private static StoreSampleImage parseTopImage(JSONObject jsonObject, int widthToLoad)
    {
        if (!jsonObject.isNull("product_image_detail"))
        {
            try
            {
                JSONArray topImageJsonArray = jsonObject.getJSONArray("product_image_detail");
                for (int i = 0; i < topImageJsonArray.length(); ++i)
                {
                    if (!topImageJsonArray.isNull(i))
                    {
                        int width = topImageJsonArray.getJSONObject(i).optInt("width");
                        // Chooses the detail image by the same rule as parseFrontImage.
                        if (width != 0 && (i == topImageJsonArray.length() - 1) || width > widthToLoad)
                        {
                            return StoreSampleImage.parseFromJsonObject(topImageJsonArray.getJSONObject(i));
                        }
                    }
                }
            }
            catch (JSONException e)
            {
                // Going to complain about it a bit, but this topImage is optional.
                C.exe(logTag, "JSONException when trying to parse \"product_image_detail\" attribute.", e);
            }
        }
        return null;
    }

    private static List<String> parseContainedProducts(JSONObject jsonObject)
    {
        List<String> containedProducts = new LinkedList<>();

        if (!jsonObject.isNull("products"))
        {
            try
            {
                JSONArray containedProductsJsonArray = jsonObject.getJSONArray("products");
                for (int i = 0; i < containedProductsJsonArray.length(); ++i)
                {
                    // Null and empty entries are skipped, and SKUs are lower-cased to match the
                    // sku field.
                    if (!containedProductsJsonArray.isNull(i) && !containedProductsJsonArray.getString(i).isEmpty())
                    {
                        containedProducts.add(containedProductsJsonArray.getString(i).toLowerCase(Locale.ENGLISH));
                    }
                }
            }
            catch (JSONException e)
            {
                // Logging if there's an issue:
                C.exe(logTag, "JSONException when trying to parse \"products\" attribute.", e);
            }
        }

        return containedProducts;
    }

    private static String parseContainingBundleSku(JSONObject jsonObject)
    {
        if (!jsonObject.isNull("containing_bundle"))
        {
            try
            {
                JSONObject containingBundleJsonObject = jsonObject.getJSONObject("containing_bundle");

                // The bundle's SKU is read from an upper-case "SKU" key inside
                // "containing_bundle". It is lower-cased so shouldBeDisplayedInStoreFrontPage can
                // compare it with other models' sku.
                if (!containingBundleJsonObject.isNull("SKU"))
                {
                    return containingBundleJsonObject.getString("SKU").toLowerCase(Locale.ENGLISH);
                }
            }
            catch (JSONException e)
            {
                // The containing_bundle attribute is optional, so just reporting if an error occurs.
                C.exe(logTag, "JSONException when trying to parse \"containing_bundle\" attribute.", e);
            }
        }
        return null;
    }

    private static boolean parseIsNew(JSONObject jsonObject)
    {
        if (!jsonObject.isNull("new"))
        {
            try
            {
                return jsonObject.getBoolean("new");
            }
            catch (JSONException e)
            {
                C.exe(logTag, "JSONException when trying to parse \"new\" attribute.", e);
            }
        }
        return false;
    }

    private static ProductInstallationStatus parseInstallationStatus(JSONObject jsonObject)
    {
        if (!jsonObject.isNull("been_downloaded"))
        {
            try
            {
                // A false value, like a missing one, results in NEVER_DOWNLOADED.
                if (jsonObject.getBoolean("been_downloaded"))
                {
                    return ProductInstallationStatus.BEEN_DOWNLOADED;
                }
            }
            catch (JSONException e)
            {
                C.exe(logTag, "JSONException when trying to parse \"been_downloaded\" attribute.", e);
            }
        }
        return ProductInstallationStatus.NEVER_DOWNLOADED;
    }

    private static List<XrayPreview> parseXrayPresets(JSONObject jsonObject, String name, int widthToLoad)
    {
        List<XrayPreview> xrayPreviews = new LinkedList<>();

        if (!jsonObject.isNull("presets"))
        {
            try
            {
                JSONArray presetsJsonArray = jsonObject.getJSONArray("presets");
                for (int i = 0; i < presetsJsonArray.length(); ++i)
                {
                    XrayPreview xrayPreview = parseXrayPreview(presetsJsonArray.getJSONObject(i), widthToLoad);
                    if (xrayPreview != null)
                    {
                        xrayPreview.setPackName(name);
                        xrayPreviews.add(xrayPreview);
                    }
                }
            }
            catch (JSONException e)
            {
                // Returning the presets collected so far.
                C.exe(logTag, "JSONException when trying to parse \"presets\" attribute.", e);
            }
        }

        // The sort uses XrayPreview's own ordering; it decides which preview is first, and
        // compareTo compares products by that first preview.
        Collections.sort(xrayPreviews);

        return xrayPreviews;
    }

    private static XrayPreview parseXrayPreview(JSONObject jsonObjectXrayPreset, int widthToLoad)
    {
        // A preset missing color, name or key is skipped by returning null, which parseXrayPresets
        // ignores.
        if (jsonObjectXrayPreset == null || jsonObjectXrayPreset.isNull("color") || jsonObjectXrayPreset.isNull("name") || jsonObjectXrayPreset.isNull("key"))
        {
            // If any of the above fields are null, we don't have enough information to create and return a full XrayPreview object.
            return null;
        }

        try
        {
            // Parse RGB values out of the color String into a Color object
            List<String> colors = Arrays.asList(jsonObjectXrayPreset.getString("color").split(","));
            int r = Integer.parseInt(colors.get(0).replaceAll("\\s", ""));
            int g = Integer.parseInt(colors.get(1).replaceAll("\\s", ""));
            int b = Integer.parseInt(colors.get(2).replaceAll("\\s", ""));

            XrayPreview xrayPreview = new XrayPreview(jsonObjectXrayPreset.getString("key"), jsonObjectXrayPreset.getString("name"), Color.rgb(r, g, b));

            if (!jsonObjectXrayPreset.isNull("sample_images"))
            {
                JSONArray sampleImagesJsonArray = jsonObjectXrayPreset.getJSONArray("sample_images");
                for (int j = 0; j < sampleImagesJsonArray.length(); ++j)
                {
                    // Takes the first non-null entry wider than widthToLoad, or else the last
                    // entry, and stops at the first match. Here getInt("width") throws when width
                    // is missing, and that JSONException drops the whole preset.
                    if (!sampleImagesJsonArray.isNull(j)
                            && ((j == sampleImagesJsonArray.length() - 1) || sampleImagesJsonArray.getJSONObject(j).getInt("width") > widthToLoad)) // If we've reached the end of the array, just use the image there, otherwise make sure we only go after the first image thats larger than the widthToLoad
                    {
                        JSONArray imagesJsonArray = sampleImagesJsonArray.getJSONObject(j).getJSONArray("files");
                        xrayPreview.setSampleImages(parseSampleImages(imagesJsonArray));
                        break;
                    }
                }
            }

            return xrayPreview;
        }
        catch (JSONException e)
        {
            // We're missing some information about an xray preset. Returning null.
            C.exe(logTag, "JSONException when trying to parse preset in JSONObject: " + jsonObjectXrayPreset.toString(), e);
        }
        return null;
    }

    /**
     * Keeps only images that StoreSampleImage.parseFromJsonObject returns as non-null.
     */
    private static List<StoreSampleImage> parseSampleImages(JSONArray jsonArray)
    {
        List<StoreSampleImage> sampleImages = new LinkedList<>();
        try
        {
            for (int i = 0; i < jsonArray.length(); ++i)
            {
                StoreSampleImage sampleImage = StoreSampleImage.parseFromJsonObject(jsonArray.getJSONObject(i));
                if (sampleImage != null)
                {
                    sampleImages.add(sampleImage);
                }
            }
        }
        catch (JSONException e)
        {
            // Sample images are optional. Reporting and returning a list with the samples collected so far.
            C.exe(logTag, "JSONException when trying to parse \"files\" JSONObject: " + jsonArray.toString(), e);
        }

        return sampleImages;
    }

    /**
     * Optional flag that defaults to false; when true, shouldBeDisplayedInStoreFrontPage shows the
     * product whatever its bundle state.
     */
    private static boolean parseAlwaysShowInStorefront(JSONObject jsonObject)
    {
        if (!jsonObject.isNull("always_show_in_storefront"))
        {
            try
            {
                return jsonObject.getBoolean("always_show_in_storefront");
            }
            catch (JSONException e)
            {
                C.exe(logTag, "JSONException when trying to parse \"always_show_in_storefront\" attribute.", e);
            }
        }
        return false;
    }

    /**
     * If either product has no presets, the one with more presets comes first. For example, this
     * with 0 and the other with 3 returns 3, so this sorts after. Otherwise products order by the
     * name of their first, already sorted, preset.
     */
    @Override
    public int compareTo(StoreProductModel storeProductModel)
    {
        // sort by the first xray name, or by number of xray previews if either has none:
        if (xrayPreviews.isEmpty() || storeProductModel.getXrayPreviews().isEmpty())
        {
            return storeProductModel.getXrayPreviews().size() - xrayPreviews.size();
        }
        else
        {
            return xrayPreviews.get(0).getXrayName().compareTo(storeProductModel.getXrayPreviews().get(0).getXrayName());
        }
    }

    public String getSku()
    {
        return sku;
    }

    public String getDescription()
    {
        return description;
    }

    public String getName()
    {
        return name;
    }

    public StoreSampleImage getFrontImage()
    {
        return frontImage;
    }

    public StoreSampleImage getTopImage()
    {
        return topImage;
    }

    public List<XrayPreview> getXrayPreviews()
    {
        return xrayPreviews;
    }

    public int getPricingTier()
    {
        return pricingTier;
    }

    public int getSortOrderNormal()
    {
        return sortOrderNormal;
    }

    public StoreProductStatus getStatus()
    {
        return status;
    }

    public String getStatusDescription()
    {
        return statusDescription;
    }

    /**
     * Translates the raw status description through StoreProductTranslations; the description must
     * already have been set by setStatusDescription.
     */
    public String getStatusDescriptionTextLocalized(Context context)
    {
        return StoreProductTranslations.localizedProductDescription(context, statusDescription);
    }

    public void setStatusDescription(String statusDescription)
    {
        this.statusDescription = statusDescription;
    }

    public String getDetailButtonText()
    {
        return detailButtonText;
    }

    /**
     * Translates detailButtonText, which stays null until setDetailButtonText is called.
     */
    public String getDetailPageButtonTextLocalized(Context context)
    {
        return StoreProductTranslations.localizedDetailPageButtonCopy(context, detailButtonText);
    }

    public void setDetailButtonText(String detailButtonText)
    {
        this.detailButtonText = detailButtonText;
    }

    public StoreProductType getType()
    {
        return type;
    }

    /**
     * Returns the model's own list, not a copy, so changes by the caller change this model.
     */
    public List<String> getContainedProducts()
    {
        return containedProducts;
    }

    public String getContainingBundleSku()
    {
        return containingBundleSku;
    }

    public String getPrice()
    {
        return price;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public boolean isNew()
    {
        return newFlag;
    }

    public ProductInstallationStatus getInstallationStatus()
    {
        return installationStatus;
    }
}
