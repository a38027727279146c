package co.galledor.vsn.response.search_api;

import co.galledor.vsn.response.ApiResponse;

/**
 * Pojo to represent the response received from article search api
 */
public class SearchArticlesApiResponse extends ApiResponse{

    /**
     * Null until assigned. total is a separate field and is not derived from results.length.
     */
    private SearchArticlesApiObject[] results;
    private int total;

    public SearchArticlesApiObject[] getResults() {
        return results;
    }

    public int getTotal() {
        return total;
    }
}
