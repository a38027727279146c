package com.galledor.cam.article;

import android.content.Context;
import android.util.AttributeSet;

import com.galledor.cam.custom_views.recyclerviewwithheader.BaseHeaderView;

import com.galledor.cam.R;

/**
 * Header whose left (back) and right (share) buttons forward to the attached presenter.
 */
public class ArticleHeaderView extends BaseHeaderView
{
    public ArticleHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Listeners are set before attachPresenter can run; they read presenter at click time.
        setupButtonListeners();
    }

    public ArticleHeaderView(Context context)
    {
        super(context);
        setupButtonListeners();
    }

    public void attachPresenter(ArticlePresenter presenter) {
        this.presenter = presenter;
    }



    ArticlePresenter presenter;

    @Override
    public int getLayout()
    {
        return R.layout.article_header_view;
    }

    private void setupButtonListeners()
    {
        setLeftButtonClickListener(new HeaderBackClickListener(this));

        setRightButtonClickListener(new HeaderShareClickListener(this));
    }
}
