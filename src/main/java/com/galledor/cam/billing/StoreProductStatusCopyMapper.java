/*
 * Builds a map from status keys to display copy using the product_status_copy section of the store
 * JSON, then applies that copy to product models on request. parseStatusCopyJson must run before
 * updateStatusCopyOfProduct can find anything, and StoreProductsLoadListener calls it on each
 * successful store load. Keys are a bare status name for the download-cap, comp-limit and bundled
 * statuses, and status_installation for the rest. Both methods build keys the same way, so lookups
 * match what parsing stored. Unknown names are skipped one at a time, while a JSON error outside
 * the inner try ends the parse with whatever was already stored.
 */
package com.galledor.cam.billing;

import com.galledor.logging.C;
import com.galledor.cam.utility.Utility;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreProductStatusCopyMapper {

    /**
     * Only parseStatusCopyJson fills this map and only updateStatusCopyOfProduct reads it.
     * Repeated parses overwrite matching keys but never remove old entries.
     */
    private HashMap<String, StatusCopy> statusCopyMap;

    /**
     * The simple class name, passed as the first argument of every C call in this class.
     */
    private static final String logTag = StoreProductStatusCopyMapper.class.getSimpleName();

    public StoreProductStatusCopyMapper(){

        statusCopyMap = new HashMap<String, StatusCopy>();
    }

    /**
     * Sets the model's description and button text when copy exists for its current status. With
     * no entry, the model keeps whatever copy it already had.
     */
    public void updateStatusCopyOfProduct(StoreProductModel storePackModel){

        final String key;

        // These three statuses are keyed without an installation status, matching how the parser
        // stores them.
        if (StoreProductModel.StoreProductStatus.DOWNLOAD_CAP_REACHED.equals(storePackModel.getStatus()) ||
            StoreProductModel.StoreProductStatus.COMP_LIMIT_EXCEEDED.equals(storePackModel.getStatus()) ||
            StoreProductModel.StoreProductStatus.BUNDLED.equals(storePackModel.getStatus())) {

            key = storePackModel.getStatus().toString();

        } else {

            // For a status named A with installation status B, the key built from the two toString
            // values is A_B.
            key = buildStatusKey(
                    storePackModel.getStatus().toString(),
                    storePackModel.getInstallationStatus().toString()
            );
        }

        // Only non-null copies are ever put, so a found key always yields a usable StatusCopy.
        if(statusCopyMap.containsKey(key)){

            StatusCopy statusCopy = statusCopyMap.get(key);
            storePackModel.setStatusDescription(statusCopy.description);
            storePackModel.setDetailButtonText(statusCopy.detailButtonText);
        }
    }

    /**
     * Expects an optional product_status_copy object whose keys are status names. Each name maps
     * either to a copy object (for the three flat statuses) or to an object keyed by installation
     * status names. If product_status_copy is missing or null, the map is left unchanged.
     */
    public void parseStatusCopyJson(JSONObject productCopyJson) {

        if(!productCopyJson.isNull("product_status_copy")){

            try {
                final JSONObject productStatusStrings = productCopyJson.getJSONObject("product_status_copy");

                //Iterate through the base states
                final Iterator<?> baseStates = productStatusStrings.keys();
                while (baseStates.hasNext()) {

                    final String baseStateName = (String)baseStates.next();
                    StoreProductModel.StoreProductStatus baseState;
                    try {

                        // Upper-casing with Locale.ENGLISH makes the match independent of the
                        // device locale, such as the Turkish dotless i. For example, bundled
                        // becomes BUNDLED.
                        baseState = StoreProductModel.StoreProductStatus.valueOf(baseStateName.toUpperCase(Locale.ENGLISH));

                    } catch (IllegalArgumentException e) {

                        //"limit_exceeded" has no matching status and is skipped without logging
                        if (!baseStateName.equals("limit_exceeded")) {
                            C.exe(logTag,
                                    String.format("IllegalArgumentException while trying to match \"%s\" with a StoreProductStatus value: %s",
                                            baseStateName, e),
                                    e);
                        }
                        // An unmatched name goes no further, so its nested copy is never read.
                        continue;
                    }

                    // A value that is not a JSONObject throws here, and the outer handler catches
                    // it, which ends the whole parse.
                    final JSONObject jsonForBaseState = productStatusStrings.getJSONObject(baseStateName);

                    //If the state is one of the DOWNLOAD_CAP_REACHED, COMP_LIMIT_EXCEEDED or BUNDLED
                    //states, try and parse a StatusCopy from that JSONObject.
                    if (StoreProductModel.StoreProductStatus.DOWNLOAD_CAP_REACHED.equals(baseState) ||
                        StoreProductModel.StoreProductStatus.COMP_LIMIT_EXCEEDED.equals(baseState) ||
                        StoreProductModel.StoreProductStatus.BUNDLED.equals(baseState)) {

                        // A flat entry missing its description or button text yields null and is
                        // not stored.
                        final StatusCopy parsedCopy = parseStatusCopy(jsonForBaseState);
                        if (parsedCopy != null) {
                            statusCopyMap.put(baseState.toString(), parsedCopy);
                        }
                        // Skips the installation loop, which applies only to the other statuses.
                        continue;
                    }

                    //If we can't cast to JSONObject then continue
                    if (productStatusStrings.get(baseStateName) instanceof JSONObject) {

                        //Iterate through the installation states
                        final Iterator<?> installationStates = jsonForBaseState.keys();
                        while (installationStates.hasNext()) {

                            final String installStateName = (String) installationStates.next();
                            StoreProductModel.ProductInstallationStatus installationState;

                            try {

                                // Installation names get the same locale-fixed upper-casing, and
                                // unknown ones are reported and skipped.
                                installationState = StoreProductModel.ProductInstallationStatus
                                        .valueOf(installStateName.toUpperCase(Locale.ENGLISH));

                            } catch (IllegalArgumentException e) {

                                C.e(logTag,
                                        String.format("IllegalArgumentException while trying to match \"%s\" with a ProductInstallationStatus value: %s",
                                                installStateName, Utility.getAllExceptionMessages(e)));
                                continue;
                            }

                            // JSON errors are caught per installation entry, so one bad entry does
                            // not stop its siblings.
                            try {

                                //If we can cast to JSONObject then parse a StatusCopy from it
                                if (jsonForBaseState.get(installStateName) instanceof JSONObject) {

                                    StatusCopy parsedCopy = parseStatusCopy(jsonForBaseState
                                            .getJSONObject(installStateName));
                                    if (parsedCopy != null) {
                                        // Base A with installation B is stored as A_B, the same
                                        // key that updateStatusCopyOfProduct builds.
                                        statusCopyMap.put(
                                                buildStatusKey(baseState.toString(),
                                                installationState.toString()), parsedCopy);
                                    }
                                }
                            } catch (JSONException e) {
                                C.exe(logTag,
                                        String.format("JSON error when trying to parse \"%s\" in JSONObject: %s",
                                                installStateName, jsonForBaseState.toString()), e);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Entries stored before the error remain in the map.
                C.exe(logTag,
                        "JSON error when trying to parse \"product_status_copy\" in JSONObject: " + productCopyJson.toString(), e);
            }
        }
    }

    /**
     * Joins the two names with an underscore. Parsing and lookup must both go through this method
     * so their keys agree.
     */
    private static String buildStatusKey(final String baseState, final String installationState) {

        return baseState + "_" + installationState;
    }

    /**
     * Returns null instead of throwing when either required field is missing, so each caller needs
     * only a null check.
     */
    private StatusCopy parseStatusCopy(final JSONObject jsonForBaseState) {

        final String description;
        final String detailButtonText;
        StatusCopy statusCopy;

        try {
            description = jsonForBaseState.getString("description");
            detailButtonText = jsonForBaseState.getString("detail_page_button_text");

            statusCopy = new StatusCopy(this, description, detailButtonText);

        } catch (JSONException e) {
            C.exe(logTag,
                    String.format("JSON error when parsing JSONObject to create StatusCopy: %s", jsonForBaseState.toString()), e);
            statusCopy = null;
        }

        return statusCopy;
    }
}
