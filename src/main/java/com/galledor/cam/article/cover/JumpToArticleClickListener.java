/*
 * Forwards a tap on the cover's down arrow to the presenter's jumpToArticle, through the
 * CoverHeaderAdapterDelegate that owns it.
 */
package com.galledor.cam.article.cover;

import android.view.View;

final class JumpToArticleClickListener implements View.OnClickListener
{
    final CoverHeaderAdapterDelegate delegate;

    JumpToArticleClickListener(CoverHeaderAdapterDelegate _delegate)
    {
        delegate = _delegate;
    }

    @Override public final void onClick(View v)
    {
        delegate.presenter.jumpToArticle();
    }
}
