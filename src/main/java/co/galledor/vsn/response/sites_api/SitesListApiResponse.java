package co.galledor.vsn.response.sites_api;

import co.galledor.vsn.response.ApiResponse;

import java.util.List;

public class SitesListApiResponse extends ApiResponse {

    /**
     * Named after its JSON key, because Gson fills fields by name.
     */
    private List<SiteApiObject> sites;

    /**
     * @return the first site of the list, or null when the list is missing or empty
     */
    public SiteApiObject getFirstSite() {
        return sites == null || sites.isEmpty() ? null : sites.get(0);
    }

    @Override
    public String toString() {
        return "SitesListApiResponse{" +
                "sites=" + sites +
                '}';
    }
}
