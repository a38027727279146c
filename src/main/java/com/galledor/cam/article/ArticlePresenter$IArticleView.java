package com.galledor.cam.article;

import android.content.Context;
import android.view.View;

import co.galledor.vsn.response.ContentArticleApiObject;
import co.galledor.vsn.response.ContentArticleApiObject$BodyItem;

import java.util.List;

/**
 * Contract between the view and ArticlePresenter. getProperContext must return an Activity on the
 * paths that cast it. scrollToArticleTop gets either the accumulated scroll offset or 0.
 */
public interface ArticlePresenter$IArticleView
{
    void showLoading();

    void hideLoading();

    void setHeaders(ContentArticleApiObject article);

    void setContents(List<ContentArticleApiObject$BodyItem> bodyItems);

    void jumpToArticleIfNeeded();

    void jumpToArticle();

    void scrollToArticleTop(int articleScrollY);

    void initializeShareMenuView(ContentArticleApiObject article);

    void onShare();

    void updateContentJournalViewedEvent(ContentArticleApiObject article);

    void enterFullScreenVideo(View customViewContainer);

    void exitFullScreenVideo();

    void showLoadingErrorAndClose();

    Context getProperContext();
}
