/*
 * Base container for a profile's article list. It uses the user profile recycler layout and leaves
 * presenter setup to subclasses. openArticleActivity shows an article either as a fragment pushed
 * onto the navigation stack, when the NAVIGATION decider flag is on, or as a separate
 * ArticleActivity otherwise.
 */
package com.galledor.cam.explore.profiles.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.article.ArticleActivity;
import com.galledor.cam.article.ArticleFragment;
import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public abstract class ProfileArticlesRecyclerView extends VscoRecyclerViewContainer {
    public ProfileArticlesRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_profile_recycler_view;
    }

    @Override
    protected abstract void initPresenter();

    public void openArticleActivity(String articleId) {
        // With the flag on, the Context must be a NavigationBaseActivity for the push in this
        // branch.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            ArticleFragment fragment = ArticleFragment.newInstance(articleId);
            ((NavigationBaseActivity) getContext()).pushNavigationPageToStack(fragment);
        } else {
            Intent intent = new Intent(getContext(), ArticleActivity.class);
            // The id travels under the key key_article_id.
            intent.putExtra("key_article_id", articleId);
            getContext().startActivity(intent);
            // The slide transition is applied after starting the activity and needs the Context to
            // be an Activity.
            Utility.setTransition((Activity) getContext(), Utility.Side.Right, false);
        }
    }
}
