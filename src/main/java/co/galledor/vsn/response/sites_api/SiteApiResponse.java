/*
 * Holds one site read from the JSON key site; getSite returns null when that key is absent.
 */
package co.galledor.vsn.response.sites_api;

import co.galledor.vsn.response.ApiResponse;

public class SiteApiResponse extends ApiResponse {

    private SiteApiObject site;

    public SiteApiObject getSite() {
        return site;
    }

    @Override
    public String toString() {
        return "SiteApiResponse{" +
                "site=" + site +
                '}';
    }
}
