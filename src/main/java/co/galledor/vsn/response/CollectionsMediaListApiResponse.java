/*
 * Page of collection media items with page, size and total counts.
 */
package co.galledor.vsn.response;

import java.util.List;

public class CollectionsMediaListApiResponse extends ApiResponse
{
    public int page;
    public int size;
    public int total;
    public List<CollectionMediaApiObject> medias;
}
