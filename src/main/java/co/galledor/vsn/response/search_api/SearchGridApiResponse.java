/*
 * Holds the grid search reply as a list of SearchGridApiObject results and an int total, both
 * read-only through getters.
 */
package co.galledor.vsn.response.search_api;

import co.galledor.vsn.response.ApiResponse;

import java.util.List;

public class SearchGridApiResponse extends ApiResponse {

    private List<SearchGridApiObject> results;
    private int total;

    public List<SearchGridApiObject> getResults() {
        return results;
    }

    public int getTotal() {
        return total;
    }

}
