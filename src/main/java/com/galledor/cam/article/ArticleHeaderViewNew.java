/*
 * Header view for the article screen. It inflates its own layout and, on construction, wires its
 * left and right buttons to listeners that are each given this view. A presenter can be attached
 * later and is kept in a field.
 */
package com.galledor.cam.article;

import android.content.Context;
import android.util.AttributeSet;

import com.galledor.cam.custom_views.recyclerviewwithheader.BaseHeaderView;

import com.galledor.cam.R;

public class ArticleHeaderViewNew extends BaseHeaderView
{
    ArticlePresenter presenter;

    public ArticleHeaderViewNew(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setLeftButtonClickListener(new NewHeaderBackClickListener(this));
        setRightButtonClickListener(new NewHeaderShareClickListener(this));
    }

    @Override
    public int getLayout()
    {
        return R.layout.article_header_view_new;
    }

    public void attachPresenter(ArticlePresenter presenter)
    {
        this.presenter = presenter;
    }
}
