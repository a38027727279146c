/*
 * Opens a quick view of the long-pressed article image, with its url sized to the screen width.
 */
package com.galledor.cam.article;

import android.view.MotionEvent;
import android.view.View;

import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.quickview.RecyclerItemClickListener.SimpleOnItemClickListener;

final class QuickViewLongPressListener extends SimpleOnItemClickListener {

    final ArticleFragment fragment;

    QuickViewLongPressListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemLongPress(View childView, int position, MotionEvent e) {
        // Adapter positions count header rows first, so subtracting the header count gives the
        // content index, e.g. position 5 with 2 headers gives 3.
        int adjustedPosition = position - fragment.adapter.getHeaderCount();
        // A raw x at or left of the screen's midpoint picks the left image, e.g. x 540 on a 1080
        // wide screen counts as left.
        boolean tappedLeft = e.getRawX() <= Utility.getScreenWidth(fragment.getActivity()) / 2.0f;
        String imgixDisplayImagePath = fragment.adapter.getImageWithPosition(adjustedPosition, tappedLeft).getResponsiveUrl();
        int screenWidth = Utility.getScreenWidth(fragment.getActivity());
        String imgixUrl = NetworkUtils.getImgixImageUrl(imgixDisplayImagePath, screenWidth, false);
        fragment.displayQuickView(imgixUrl);
    }
}
