/*
 * Maps fixed English copy strings to string resource IDs so the UI can show localized text, and
 * falls back to the original string when no mapping exists. The static initializer fills both maps
 * once, reading the NAVIGATION decider flag to choose between two resource variants for most
 * button texts. It reads VscoCamApplication.decidee, so that field must be set before this class
 * is first used. Nothing here rebuilds the maps if the flag changes later.
 */
package com.galledor.cam.billing;

import android.content.Context;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;

import java.util.HashMap;

import com.galledor.cam.R;

public class StoreProductTranslations {

    static HashMap<String, Integer> detailPageButtonTexts;

    /**
     * Keys are case-sensitive: "Free" matches, but "FREE" does not.
     */
    static HashMap<String, Integer> productDescriptions;

    static {
        // The flag is read once here, so the chosen resources stay fixed for the life of the
        // class.
        final boolean decideNavigation = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION);
        detailPageButtonTexts = new HashMap<String, Integer>();

        productDescriptions = new HashMap<String, Integer>();

        detailPageButtonTexts.put("FREE \u2014 DOWNLOAD",
                decideNavigation ? R.string.store_detail_button_free_download_new :
                                   R.string.store_detail_button_free_download);

        // BUNDLED has one resource regardless of the flag.
        detailPageButtonTexts.put("BUNDLED",
                R.string.store_detail_button_bundled);

        detailPageButtonTexts.put("LIMIT EXCEEDED",
                decideNavigation ? R.string.store_detail_button_limit_exceeded_new :
                                   R.string.store_detail_button_limit_exceeded);

        detailPageButtonTexts.put("FREE \u2014 RESTORE",
                decideNavigation ? R.string.store_detail_button_free_restore_new :
                                   R.string.store_detail_button_free_restore);

        detailPageButtonTexts.put("DOWNLOADED",
                decideNavigation ? R.string.store_description_downloaded_new :
                                   R.string.store_detail_button_downloaded);

        detailPageButtonTexts.put("PURCHASED \u2014 RESTORE",
                decideNavigation ? R.string.store_detail_button_purchased_restore_new :
                                   R.string.store_detail_button_purchased_restore);

        productDescriptions.put("Restore", R.string.store_description_restore);
        productDescriptions.put("Downloaded", R.string.store_description_downloaded);
        productDescriptions.put("Free", R.string.store_description_free);
        productDescriptions.put("Limit Exceeded", R.string.store_detail_button_limit_exceeded);
    }

    /**
     * Returns the localized text for a known label and the input unchanged otherwise. For example,
     * BUNDLED gives the store_detail_button_bundled string, while an unknown label comes back as
     * is. A null label finds no entry and returns null.
     */
    public static String localizedDetailPageButtonCopy(Context context, String detailPageCopy) {

        Integer buttonTextId = detailPageButtonTexts.get(detailPageCopy);
        if (buttonTextId != null)
            return context.getString(buttonTextId.intValue());

        return detailPageCopy;

    }

    /**
     * Uses the same lookup-or-fallback as button copy, applied to description keys.
     */
    public static String localizedProductDescription(Context context, String productDescriptionKey) {

        Integer descriptionTextId = productDescriptions.get(productDescriptionKey);
        if (descriptionTextId != null)
            return context.getString(descriptionTextId.intValue());

        return productDescriptionKey;
    }
}
