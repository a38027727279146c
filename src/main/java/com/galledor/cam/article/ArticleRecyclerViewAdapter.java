/*
 * Adapts an article's body items to a RecyclerView through delegates for text, images and web
 * views, with header and footer delegates added per article. The image delegate keeps its own
 * index mapping, updated in setItems, which backs the image lookups and the conversion from image
 * index to RecyclerView position. The web view delegate receives back, pause and resume calls from
 * the host.
 */
package com.galledor.cam.article;

import android.content.Context;
import android.view.LayoutInflater;

import co.galledor.vsn.response.ArticleImageApiObject;
import co.galledor.vsn.response.ContentArticleApiObject;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.article.adapterdelegates.ArticleItemImageAdapterDelegate;
import com.galledor.cam.article.adapterdelegates.ArticleItemTextAdapterDelegate;
import com.galledor.cam.article.adapterdelegates.ArticleItemWebViewAdapterDelegate;
import com.galledor.cam.article.cover.CoverHeaderAdapterDelegate;
import com.galledor.cam.article.cover.DateHeaderAdapterDelegate;
import com.galledor.cam.article.cover.FooterDateAdapterDelegate;
import com.galledor.cam.article.cover.TitleHeaderAdapterDelegate;
import com.galledor.cam.utility.FeedModel;

import java.util.List;

public class ArticleRecyclerViewAdapter extends BaseRecyclerViewAdapter<List<ContentArticleApiObject.BodyItem>>
{
    public static final int ITEM_TYPE_TEXT = 0;
    public static final int ITEM_TYPE_COVER_HEADER = 1;
    public static final int ITEM_TYPE_IMAGE = 2;
    public static final int ITEM_TYPE_WEBVIEW = 3;
    public static final int ITEM_TYPE_DATE_HEADER = 4;
    public static final int ITEM_TYPE_DATE_FOOTER = 5;

    private static final String LOG_TAG = ArticleRecyclerViewAdapter.class.getSimpleName();

    private final ArticleItemImageAdapterDelegate imageDelegate;
    private final ArticleItemWebViewAdapterDelegate webViewDelegate;

    public ArticleRecyclerViewAdapter(List<ContentArticleApiObject.BodyItem> items, LayoutInflater inflater,
                                      ArticlePresenter articlePresenter)
    {
        // The base class gets the list, and the inherited items field is set here too so local
        // lookups such as getImageWithPosition read it.
        super(items);

        this.items = items;

        ArticleItemTextAdapterDelegate textDelegate = new ArticleItemTextAdapterDelegate(inflater);
        addDelegate(textDelegate);

        imageDelegate = new ArticleItemImageAdapterDelegate(articlePresenter);
        addDelegate(imageDelegate);

        webViewDelegate = new ArticleItemWebViewAdapterDelegate(articlePresenter);
        addDelegate(webViewDelegate);
    }

    public void setItems(List<ContentArticleApiObject.BodyItem> items, Context context)
    {
        this.items = items;

        // The image delegate gets the new list before notifyDataSetChanged, so rebinding uses its
        // updated mapping.
        imageDelegate.updateItems(items, context);
        notifyDataSetChanged();
    }

    public ArticleImageApiObject getImageWithPosition(int position, boolean square)
    {
        // position indexes the body list, not the RecyclerView, and the item there must hold image
        // content. One image or a square request gives the first; otherwise the second, so a
        // two-image item asked for non-square returns images[1].
        ContentArticleApiObject.BodyItem item = items.get(position);
        ArticleImageApiObject[] images = (ArticleImageApiObject[]) item.getContent();
        if (images.length == 1 || square)
        {
            return images[0];
        }
        return images[1];
    }

    public FeedModel getImageWithIndex(int adapterIndex)
    {
        return imageDelegate.getImageWithIndex(adapterIndex);
    }

    public ArticleItemImageAdapterDelegate.JournalImageContainerMeta getContainerMeta(int adapterIndex)
    {
        return imageDelegate.getContainerMeta(adapterIndex);
    }

    public boolean onBackPressed()
    {
        return webViewDelegate.onBackPressed();
    }

    public void onPause()
    {
        webViewDelegate.onPause();
    }

    public void onResume()
    {
        webViewDelegate.onResume();
    }

    public int getRecyclerViewIndex(int imageIndex)
    {
        // Adds the header count because headers sit before the body rows; with two headers,
        // delegate index 3 becomes position 5.
        return imageDelegate.getRecyclerViewIndex(imageIndex) + getHeaderCount();
    }

    public void addHeadersAndFooters(LayoutInflater inflater, ArticlePresenter articlePresenter,
                                     ContentArticleApiObject article)
    {
        // With NAVIGATION on, a title header and a date footer are added; otherwise a cover
        // header, which also gets the presenter, and a date header, giving two headers.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            addHeaderDelegate(new TitleHeaderAdapterDelegate(inflater, article));
            addFooterDelegate(new FooterDateAdapterDelegate(inflater, article));
        }
        else
        {
            addHeaderDelegate(new CoverHeaderAdapterDelegate(inflater, article, articlePresenter));
            addHeaderDelegate(new DateHeaderAdapterDelegate(inflater, article));
        }
    }
}
