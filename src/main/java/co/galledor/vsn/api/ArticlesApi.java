/*
 * Fetches single articles or pages of articles, and reports articles, on the API subdomain. Each
 * public method takes an endpoint from VsnApi.getEndpoint and calls the matching Retrofit method.
 * The request runs on the IO scheduler, and the result or error is delivered on the Android main
 * thread to the given callbacks. The Subscription goes to subscribe so that unsubscribe can cancel
 * it. Single-article lookups use the ARTICLE_WITH_CONTENT endpoint, while the list and report
 * calls use the default one.
 */
package co.galledor.vsn.api;

import co.galledor.vsn.ResponseType;
import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.Subdomain;
import co.galledor.vsn.VsnApi;
import co.galledor.vsn.VsnError;
import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.VsnUtil;
import co.galledor.vsn.response.ArticleReportApiResponse;
import co.galledor.vsn.response.ContentArticleApiResponse;
import co.galledor.vsn.response.ContentArticleListResponse;

import retrofit.http.GET;
import retrofit.http.POST;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * High level api for calling ArticlesEndpoint API methods.
 */
public class ArticlesApi extends VsnApi<ArticlesApi.ArticlesEndpoint> {
    public ArticlesApi(RestAdapterCache restAdapterCache) {
        super(restAdapterCache);
    }

    @Override
    public Class<ArticlesEndpoint> getType() {
        // VsnApi.getEndpoint passes this class to create, so the ArticlesEndpoint interface below
        // defines the calls that exist.
        return ArticlesEndpoint.class;
    }

    @Override
    public Subdomain getSubdomain() {
        // Combined with the current environment to build the base URL of every endpoint this class
        // creates.
        return Subdomain.API;
    }

    /**
     * Asks for ARTICLE_WITH_CONTENT, so body items are read with their content.
     */
    public void getArticle(
            String accessToken,
            String articleId,
            VsnSuccess<ContentArticleApiResponse> vsnSuccess,
            VsnError vsnError) {
        // The fixed Cache-Control allows a cached copy up to 2419200 seconds (28 days) stale. It
        // lacks only-if-cached, so the network can still be used. Every call sends author=1 and
        // the same load_media field list.
        subscribe(this.getEndpoint(ResponseType.ARTICLE_WITH_CONTENT)
                .getArticle("public, max-stale=2419200", VsnUtil.getAuthHeader(accessToken), articleId, 1, "responsive_url,width,height")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vsnSuccess, vsnError));
    }

    /**
     * Looks the article up by permalink and subdomain instead of by id. It uses the same cache
     * header, endpoint and media fields as the id-based overload.
     */
    public void getArticle(
            String accessToken,
            String permalink,
            String subdomain,
            VsnSuccess<ContentArticleApiResponse> vsnSuccess,
            VsnError vsnError) {
        subscribe(this.getEndpoint(ResponseType.ARTICLE_WITH_CONTENT)
                .getArticle("public, max-stale=2419200", VsnUtil.getAuthHeader(accessToken), permalink, subdomain, "responsive_url,width,height")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vsnSuccess, vsnError));
    }

    public void getArticles(
            String accessToken,
            int siteId,
            int simple,
            int page,
            VsnSuccess<ContentArticleListResponse> vsnSuccess,
            VsnError vsnError) {
        // Uses the default endpoint and sends no Cache-Control header. The author query is always
        // 1, and the other query values are passed as given.
        subscribe(this.getEndpoint()
                .getArticles(VsnUtil.getAuthHeader(accessToken), siteId, simple, page, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vsnSuccess, vsnError));
    }

    public void reportArticle(
            String accessToken,
            String articleId,
            VsnSuccess<ArticleReportApiResponse> vsnSuccess,
            VsnError vsnError) {
        // The report request carries only the auth header and the article id in the path; there is
        // no body.
        subscribe(this.getEndpoint()
                .reportArticle(VsnUtil.getAuthHeader(accessToken), articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vsnSuccess, vsnError));
    }

    // ----------- Endpoint -----------------

    public interface ArticlesEndpoint {

        /**
         * The article id fills the path, and loadUser is sent as the author query parameter.
         */
        @GET("/2.0/articles/{articleId}")
        Observable<ContentArticleApiResponse> getArticle(
                @retrofit.http.Header("Cache-Control") String cacheControl,
                @retrofit.http.Header("Authorization") String authHeader,
                @retrofit.http.Path("articleId") String articleId,
                @retrofit.http.Query("author") int loadUser,
                @retrofit.http.Query("load_media") String loadMedia);

        /**
         * Shares its Java name with the method above; only the parameter list and the path differ.
         */
        @GET("/2.0/articles/{permalink}/permalink")
        Observable<ContentArticleApiResponse> getArticle(
                @retrofit.http.Header("Cache-Control") String cacheControl,
                @retrofit.http.Header("Authorization") String authHeader,
                @retrofit.http.Path("permalink") String permalink,
                @retrofit.http.Query("subdomain") String subdomain,
                @retrofit.http.Query("load_media") String loadMedia);

        @GET("/2.0/articles")
        Observable<ContentArticleListResponse>  getArticles(
                @retrofit.http.Header("Authorization") String authHeader,
                @retrofit.http.Query("site_id") int siteId,
                @retrofit.http.Query("simple") int simple,
                @retrofit.http.Query("page") int page,
                @retrofit.http.Query("author") int loadUser);

        @POST("/2.0/articles/{articleId}/report")
        Observable<ArticleReportApiResponse> reportArticle(
                @retrofit.http.Header("Authorization") String authHeader,
                @retrofit.http.Path("articleId") String articleId);

    }

}
