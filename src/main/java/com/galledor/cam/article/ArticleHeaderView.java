package com.galledor.cam.article;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galledor.cam.custom_views.recyclerviewwithheader.BaseHeaderView;

import com.galledor.cam.R;

/**
 * Header whose right button forwards to the attached presenter. The left button's listener is
 * empty.
 */
public class ArticleHeaderView extends BaseHeaderView
{
    public ArticleHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Listeners are set before attachPresenter can run. The right button checks presenter at
        // click time, so clicks before attaching do nothing.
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
        setLeftButtonClickListener(new OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
            }
        });

        setRightButtonClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (presenter != null)
                {
                    presenter.onRightNavButtonClick();
                }
            }
        });
    }
}
