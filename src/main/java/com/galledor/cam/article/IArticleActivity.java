package com.galledor.cam.article;

/**
 * Marks the activity form of the article screen (ArticleActivity), as against ArticleFragment.
 */
public interface IArticleActivity {
}
