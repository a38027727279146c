/*
 * Container for the profile's journal page, backed by an articles presenter over a fixed user
 * profile model and the same layout as the image grid page. openArticleActivity opens an article
 * in one of two ways, chosen by the navigation decider flag: as a fragment pushed onto the
 * navigation stack, or as a separate ArticleActivity with a right-side transition.
 */
package com.galledor.cam.grid.user.vsco.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.article.ArticleActivity;
import com.galledor.cam.article.ArticleFragment;
import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;
import com.galledor.cam.grid.user.vsco.models.UserProfileModel;
import com.galledor.cam.grid.user.vsco.presenters.VscoUserProfileArticlesRecyclerViewPresenter;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

/**
 * This view is intended to be a concrete implementation of a Vsco Article RecyclerView that
 * represents a Vsco user's Journal on a whole.
 */
public class VscoUserProfileJournalRecyclerView extends VscoRecyclerViewContainer {
    public VscoUserProfileJournalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initPresenter() {
        // Each initPresenter call builds a new presenter with a new model bound to this container.
        presenter = new VscoUserProfileArticlesRecyclerViewPresenter(this, new UserProfileModel("113950", "ACME"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vsco_user_profile_view;
    }

    public void openArticleActivity(String articleId) {
        // When the flag is on, the context must be a NavigationBaseActivity. Otherwise it must be
        // an Activity for the transition call.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            ArticleFragment articleFragment = ArticleFragment.newInstance(articleId);
            ((NavigationBaseActivity) getContext()).pushNavigationPageToStack(articleFragment);
        } else {
            Intent intent = new Intent(getContext(), ArticleActivity.class);
            // The article id goes under key_article_id for the article activity to read.
            intent.putExtra("key_article_id", articleId);
            getContext().startActivity(intent);
            Utility.setTransition((Activity) getContext(), Utility.Side.Right, false);
        }
    }
}
