package co.galledor.vsn.response.search_api;

import co.galledor.vsn.response.ApiResponse;

import java.util.List;

/**
 * Pojo to represent the response received from image search api
 */
public class SearchImagesApiResponse extends ApiResponse {

    /**
     * Null until assigned. total is a separate field, not derived from the list size.
     */
    private List<SearchImagesApiObject> results;
    private int total;

    public List<SearchImagesApiObject> getResults() {
        return results;
    }

    public int getTotal() {
        return total;
    }
}
