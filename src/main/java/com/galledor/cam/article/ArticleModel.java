/*
 * Keeps the state of one article screen and forwards network fetches to ArticlesApi. It holds the
 * loaded article, a running scroll offset built from deltas, the furthest visible item and an item
 * count that yield a viewed percentage, and the analytics section, which defaults to FEED. Only
 * the scroll offset, article and section go into a saved-state Bundle and come back on restore;
 * the item count and furthest position stay in memory.
 */
package com.galledor.cam.article;

import android.os.Bundle;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.api.ArticlesApi;
import co.galledor.vsn.response.ContentArticleApiObject;
import co.galledor.vsn.response.ContentArticleApiResponse;

import com.galledor.cam.analytics.Section;

public class ArticleModel
{
    private final ArticlesApi articlesApi;
    private ContentArticleApiObject article;
    /**
     * Sum of every delta passed to updateScrollY, not a position read from a view; deltas of 300
     * then -100 from 0 leave 200.
     */
    private int scrollY;
    private int itemCount;
    /**
     * High-water mark that starts at 0 and is never lowered by setLastVisibleItemPosition.
     */
    private int lastVisibleItemPosition;
    private Section section = Section.FEED;

    public ArticleModel(ArticlesApi articlesApi)
    {
        this.articlesApi = articlesApi;
    }

    public void setArticle(ContentArticleApiObject article)
    {
        this.article = article;
    }

    public ContentArticleApiObject getArticle()
    {
        return article;
    }

    public void fetchArticleContent(String token,
                                    String articleId,
                                    final VsnSuccess<ContentArticleApiResponse> successCallback,
                                    final VsnError errorCallback)
    {
        articlesApi.getArticle(token,
                articleId,
                successCallback,
                errorCallback);
    }

    public void fetchArticleContent(String token,
                                    String gridId,
                                    String articleId,
                                    final VsnSuccess<ContentArticleApiResponse> successCallback,
                                    final VsnError errorCallback)
    {
        articlesApi.getArticle(token,
                gridId,
                articleId,
                successCallback,
                errorCallback);
    }

    public void onDestroy()
    {
        articlesApi.unsubscribe();
    }

    public void updateScrollY(int scrollDelta)
    {
        this.scrollY += scrollDelta;
    }

    public int getScrollY()
    {
        return scrollY;
    }

    public void onSaveInstanceState(Bundle bundle)
    {
        bundle.putInt("key_scroll_y", scrollY);
        bundle.putParcelable("key_article", article);
        bundle.putSerializable("key_section", section);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // With no saved key scrollY becomes -1, and a missing article or section key yields null,
        // which replaces the FEED default.
        scrollY = savedInstanceState.getInt("key_scroll_y", -1);
        article = savedInstanceState.getParcelable("key_article");
        section = (Section) savedInstanceState.getSerializable("key_section");
    }

    public void setLastVisibleItemPosition(int lastVisibleItemPosition)
    {
        // After 4 then 2 the value stays 4, so scrolling back up doesn't shrink the viewed
        // percentage.
        if (lastVisibleItemPosition > this.lastVisibleItemPosition)
        {
            this.lastVisibleItemPosition = lastVisibleItemPosition;
        }
    }

    public void setItemCount(int itemCount)
    {
        this.itemCount = itemCount;
    }

    public int getPercentOfItemsViewed()
    {
        // Zero items return 0 and avoid dividing by zero; otherwise integer division truncates, so
        // last position 4 of 8 items gives 5 * 100 / 8 = 62.
        return itemCount == 0 ? itemCount :
                ( (lastVisibleItemPosition + 1) * 100 / itemCount );
    }

    public Section getSection()
    {
        return section;
    }

    public void setSection(Section section)
    {
        this.section = section;
    }
}
