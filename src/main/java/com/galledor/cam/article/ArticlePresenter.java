/*
 * Mediates between an article screen, reached through IArticleView, and the ArticleModel that
 * holds its data. A fetch shows the loading state, reads the auth token from the view's context
 * and hands the model a success and an error callback object built with this presenter.
 * populateArticle drops invalid body items from the model's article and pushes the article and
 * remaining items to the view in a fixed order. Scroll, viewed-percentage, section and saved-state
 * calls go to the model, and the NAVIGATION flag decides whether the view is driven as an
 * ArticleFragment or through an activity.
 */
package com.galledor.cam.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.ArticleImageApiObject;
import co.galledor.vsn.response.ArticleVideoApiObject;
import co.galledor.vsn.response.ContentArticleApiObject;
import co.galledor.vsn.response.ContentArticleApiResponse;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.studio.quickview.IPhotoLongPressListener;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

@ActivityScope
public class ArticlePresenter implements IPhotoLongPressListener
{
    private static final String LOG_TAG = ArticlePresenter.class.getSimpleName();

    final ArticleModel articleModel;
    final ArticlePresenter.IArticleView articleView;

    @Inject
    public ArticlePresenter(ArticleModel model, ArticlePresenter.IArticleView view)
    {
        this.articleModel = model;
        this.articleView = view;
    }

    public void openDetailView(ArrayList<JournalImageFeedModel> images, int index,
                               int[] location, int width, int height)
    {
        // location must hold at least two entries, the left and top, which go into the intent
        // together with width and height.
        Intent i = new Intent(articleView.getProperContext(), ArticleImageDetailActivity.class);
        i.putParcelableArrayListExtra("FEED_MODELS", images);
        i.putExtra("START_INDEX", index);
        i.putExtra("left"  , location[0]).
                putExtra("top"   , location[1]).
                putExtra("width" , width).
                putExtra("height", height);

        // With NAVIGATION on, the view must be an ArticleFragment and starts the detail screen
        // itself, so the result comes back to the fragment's onActivityResult; otherwise the
        // hosting Activity starts it and overridePendingTransition(0, 0) turns off the transition
        // animation.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            ((ArticleFragment) articleView).startActivityForResult(i, ArticleFragment.ARTICLE_IMAGE_DETAIL_REQUEST_CODE);
        }
        else
        {
            ((Activity) articleView.getProperContext()).startActivityForResult(i, ArticleActivity.ARTICLE_IMAGE_DETAIL_REQUEST_CODE);
            ((Activity) articleView.getProperContext()).overridePendingTransition(0,0);
        }
    }

    /**
     * Fetches the article with the given id; the result is delivered to the success or error callback.
     */
    public void fetchArticleContent(String articleId)
    {
        // Loading is shown before the request starts; populateArticle calls hideLoading once
        // content is ready.
        articleView.showLoading();
        VsnSuccess<ContentArticleApiResponse> successCallback = createSuccessCallback();
        VsnError errorCallback = createErrorCallback();
        String token = VscoSecure.getAuthToken(articleView.getProperContext());

        articleModel.fetchArticleContent(token,
                articleId,
                successCallback,
                errorCallback);
    }

    /**
     * Fetches the corresponding article via its gridId; the result is delivered to the success or error callback.
     */
    public void fetchArticleContent(String gridId, String articleId)
    {
        articleView.showLoading();
        VsnSuccess<ContentArticleApiResponse> successCallback = createSuccessCallback();
        VsnError errorCallback = createErrorCallback();
        String token = VscoSecure.getAuthToken(articleView.getProperContext());

        articleModel.fetchArticleContent(token,
                gridId,
                articleId,
                successCallback,
                errorCallback);
    }

    private VsnSuccess<ContentArticleApiResponse> createSuccessCallback()
    {
        // Each fetch gets a new callback object holding this presenter.
        return new ArticleLoadSuccessCallback(this);
    }

    final void populateArticle()
    {
        // Requires an article in the model; a null one fails at getBody.
        ContentArticleApiObject article = articleModel.getArticle();
        List<ContentArticleApiObject.BodyItem> bodyItems = article.getBody();

        // Items are removed through the iterator, since removing from the list directly during
        // iteration would throw ConcurrentModificationException.
        ListIterator<ContentArticleApiObject.BodyItem> iterator = bodyItems.listIterator();
        while (iterator.hasNext())
        {
            ContentArticleApiObject.BodyItem item = iterator.next();
            // TEXT, HEADLINE and AUDIO need a non-empty string, IMAGE a non-empty image array,
            // VIDEO content with a non-empty web URL, and any other type is dropped. Example:
            // HEADLINE "Intro", TEXT "" and an IMAGE with no images leave only the headline and
            // log two errors.
            switch (item.getType())
            {
                case TEXT:
                    String textContent = (String) item.getContent();
                    if (textContent == null || textContent.isEmpty())
                    {
                        iterator.remove();
                        logInvalidItem(item.getType());
                    }
                    break;

                case IMAGE:
                    ArticleImageApiObject[] imgContent =
                            (ArticleImageApiObject[]) item.getContent();
                    if (imgContent == null || imgContent.length == 0)
                    {
                        iterator.remove();
                        logInvalidItem(item.getType());
                    }
                    break;

                case HEADLINE:
                    String headlineContent = (String) item.getContent();
                    if (headlineContent == null || headlineContent.isEmpty())
                    {
                        iterator.remove();
                        logInvalidItem(item.getType());
                    }
                    break;

                case VIDEO:
                    ArticleVideoApiObject videoContent =
                            (ArticleVideoApiObject) item.getContent();
                    if (videoContent == null || videoContent.getWebUrl() == null || videoContent.getWebUrl().isEmpty())
                    {
                        iterator.remove();
                        logInvalidItem(item.getType());
                    }
                    break;

                case AUDIO:
                    String audioContent = (String) item.getContent();

                    if (audioContent == null || audioContent.isEmpty())
                    {
                        iterator.remove();
                        logInvalidItem(item.getType());
                    }
                    break;

                default:
                    iterator.remove();
                    logInvalidItem(item.getType());
                    break;
            }
        }

        // The view is updated only after filtering, so headers and contents see the pruned list,
        // and jumpToArticleIfNeeded runs last, after setContents.
        articleView.hideLoading();
        articleView.updateContentJournalViewedEvent(article);
        articleView.initializeShareMenuView(article);
        articleView.setHeaders(article);
        articleView.setContents(bodyItems);
        articleView.jumpToArticleIfNeeded();
    }

    private void logInvalidItem(ContentArticleApiObject.BodyType type)
    {
        // A new Exception is passed so the log carries a stack trace; the message reads the
        // article id, so the model must still hold the article.
        C.exe(LOG_TAG,
                "Tossed invalid Journal Article " + type +
                        " item from API response. Journal id: " + articleModel.getArticle().getId(),
                new Exception("Invalid Journal Article Item"));
    }

    private VsnError createErrorCallback()
    {
        return new ArticleLoadErrorCallback(this);
    }

    public void enterFullScreenVideo(View videoWebViewContainer)
    {
        articleView.enterFullScreenVideo(videoWebViewContainer);
    }

    public void exitFullScreenVideo()
    {
        articleView.exitFullScreenVideo();
    }

    public void onBack()
    {
        // With NAVIGATION on, back goes to the Activity behind the view's context; otherwise the
        // view itself must be an ArticleActivity.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            ((Activity) articleView.getProperContext()).onBackPressed();
        }
        else
        {
            ((ArticleActivity) articleView).onBackPressed();
        }
    }

    public void onShare()
    {
        articleView.onShare();
    }

    public void jumpToArticle()
    {
        articleView.jumpToArticle();
    }

    public void onDestroy()
    {
        articleModel.onDestroy();
    }

    public void scrollToArticleTop()
    {
        // With NAVIGATION on, the view is always asked to scroll to 0. Otherwise it scrolls only
        // when the tracked offset exceeds one screen height, passing that offset: on a 1920-pixel
        // screen 2500 triggers the call and 1000 does nothing.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            articleView.scrollToArticleTop(0);
        }
        else
        {
            if (articleModel.getScrollY() > Utility.getScreenHeight(articleView.getProperContext()))
            {
                articleView.scrollToArticleTop(articleModel.getScrollY());
            }
        }
    }

    public void updateScrollY(int scrollDelta)
    {
        articleModel.updateScrollY(scrollDelta);
    }

    public void onSaveInstanceState(Bundle bundle)
    {
        articleModel.onSaveInstanceState(bundle);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // Restoring also rebuilds the view through populateArticle when the bundle holds an
        // article written by onSaveInstanceState.
        articleModel.onRestoreInstanceState(savedInstanceState);
        if (articleModel.getArticle() != null)
        {
            populateArticle();
        }
    }

    public void setItemCount(int itemCount)
    {
        articleModel.setItemCount(itemCount);
    }

    public void updateLastVisibleItemPosition(int lastVisibleItemPosition)
    {
        articleModel.setLastVisibleItemPosition(lastVisibleItemPosition);
    }

    public int getPercentOfItemsViewed()
    {
        return articleModel.getPercentOfItemsViewed();
    }

    public Section getSection()
    {
        return articleModel.getSection();
    }

    public void setSection(Section section)
    {
        articleModel.setSection(section);
    }

    /**
     * Unlike the flag checks elsewhere, this cast always expects an ArticleFragment.
     */
    @Override
    public void onLongPressDown(String mediaUrl)
    {
        ((ArticleFragment) articleView).displayQuickView(mediaUrl);
    }

    @Override
    public void onLongPressReleased()
    {
        ((ArticleFragment) articleView).hideQuickView();
    }

    /**
     * Contract the presenter drives; getProperContext supplies the Context for intents, the auth
     * token and the screen height, and casts in the presenter expect implementations to be
     * ArticleFragment or ArticleActivity depending on the NAVIGATION flag.
     */
    public interface IArticleView
    {
        void showLoading();

        void hideLoading();

        void setHeaders(ContentArticleApiObject article);

        void setContents(List<ContentArticleApiObject.BodyItem> bodyItems);

        void jumpToArticleIfNeeded();

        void jumpToArticle();

        /**
         * Receives 0 with NAVIGATION on and the model's scroll offset otherwise.
         */
        void scrollToArticleTop(int articleScrollY);

        void initializeShareMenuView(ContentArticleApiObject article);

        void onShare();

        void updateContentJournalViewedEvent(ContentArticleApiObject article);

        void enterFullScreenVideo(View customViewContainer);

        void exitFullScreenVideo();

        void showLoadingErrorAndClose();

        Context getProperContext();
    }
}
