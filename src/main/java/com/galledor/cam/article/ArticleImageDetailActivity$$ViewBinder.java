/*
 * Binds the image detail activity's dot views and dot resources onto its fields. bind finds two
 * required views in the source, then reads three pixel sizes and two drawables from the context's
 * resources. unbind clears only the two view references and leaves the sizes and drawables in
 * place.
 */
package com.galledor.cam.article;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.galledor.cam.R;

public class ArticleImageDetailActivity$$ViewBinder<T extends com.galledor.cam.article.ArticleImageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.dots_layout, "field 'dotsLayout'");
    target.dotsLayout = finder.castView(view, R.id.dots_layout, "field 'dotsLayout'");
    view = finder.findRequiredView(source, R.id.journal_bottom_dotview_container, "field 'dotsLayoutContainer'");
    target.dotsLayoutContainer = view;
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // getDimensionPixelSize rounds each dimension to whole pixels, so the dot-layout arithmetic
    // that uses these sizes works in ints.
    target.SPACE_BETWEEN_DOTS = res.getDimensionPixelSize(R.dimen.journal_space_between_dots);
    target.DOT_DIAMETER = res.getDimensionPixelSize(R.dimen.journal_dot_diameter);
    target.DOT_LAYOUT_WIDTH = res.getDimensionPixelSize(R.dimen.journal_dot_layout_width);
    target.unSelectedDot = res.getDrawable(R.drawable.dot_detail_view_unselected);
    target.selectedDot = res.getDrawable(R.drawable.dot_detail_view_selected);
  }

  @Override public void unbind(T target) {
    target.dotsLayout = null;
    target.dotsLayoutContainer = null;
  }
}
