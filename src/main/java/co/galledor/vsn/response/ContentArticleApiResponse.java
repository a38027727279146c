/*
 * Wraps a single ContentArticleApiObject returned by the API, adding only an accessor and a debug
 * string.
 */
package co.galledor.vsn.response;

public class ContentArticleApiResponse extends ApiResponse
{
	private ContentArticleApiObject article;

    public ContentArticleApiObject getArticle() {
        return article;
    }

    @Override
    public String toString() {
        return "ContentArticleApiResponse{" +
                "contentArticleApiObject=" + article +
                '}';
    }
}
