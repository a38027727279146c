/*
 * Holds one page of articles together with the paging values page, size and total; toString prints
 * each of them as a quoted field for logging.
 */
package co.galledor.vsn.response;

import java.util.List;

public class ContentArticleListResponse extends ApiResponse
{
    private List<ContentArticleApiObject> articles;
    private int page;
    private int size;
    private int total;

    public List<ContentArticleApiObject> getArticles() {
        return articles;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "ContentArticleListResponse {" +
                "articles='" + articles + '\'' +
                ", page='" + page + '\'' +
                ", size='" + size + '\'' +
                ", total='" + total + '}';
    }
}
