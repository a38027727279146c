/*
 * Response that tells whether an article was reported, through its article_reported flag.
 */
package co.galledor.vsn.response;

public class ArticleReportApiResponse extends ApiResponse
{

    boolean article_reported;

    public boolean getArticleReported()
    {

        return article_reported;

    }

}
