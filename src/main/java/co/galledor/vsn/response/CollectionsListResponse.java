/*
 * One page of a collections listing: the items plus page number, page size and total count, each
 * exposed by a getter.
 */
package co.galledor.vsn.response;

import java.util.List;

public class CollectionsListResponse extends ApiResponse
{
    /**
     * getCollections hands out this list itself, so changes made by a caller show in the response.
     */
    private List<CollectionItemResponse> collections;
    private int page;
    private int size;
    private int total;

    public List<CollectionItemResponse> getCollections()
    {
        return collections;
    }

    public int getPage()
    {
        return page;
    }

    public int getSize()
    {
        return size;
    }

    public int getTotal()
    {
        return total;
    }

    @Override
    public String toString()
    {
        return "CollectionsListResponse {" +
                "collections='" + collections +
                "', page='" + page +
                "', size='" + size +
                "', total='" + total + "}";
    }
}
