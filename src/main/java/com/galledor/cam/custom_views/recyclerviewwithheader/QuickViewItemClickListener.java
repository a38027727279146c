/*
 * Turns a long press on a list item into a quick-view preview. The touched adapter position is
 * mapped to a data index, the adapter supplies the image path for that index, and the container
 * shows the result through its quick-view listener. The list's adapter must be both a
 * BaseRecyclerViewAdapter and an IQuickViewAdapter for the two casts to succeed.
 */
package com.galledor.cam.custom_views.recyclerviewwithheader;

import android.view.MotionEvent;
import android.view.View;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.interfaces.IQuickViewAdapter;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.quickview.QuickImageView;
import com.galledor.cam.utility.quickview.RecyclerItemClickListener;

final class QuickViewItemClickListener extends RecyclerItemClickListener.SimpleOnItemClickListener {

    final VscoRecyclerViewContainer container;
    final QuickImageView view;

    QuickViewItemClickListener(VscoRecyclerViewContainer container, QuickImageView view) {
        this.container = container;
        this.view = view;
    }

    @Override
    public final void onItemLongPress(View childView, int position, MotionEvent event) {
        BaseRecyclerViewAdapter adapter = (BaseRecyclerViewAdapter) container.recyclerView.getAdapter();
        IQuickViewAdapter quickViewAdapter = (IQuickViewAdapter) container.recyclerView.getAdapter();
        // Touch positions count header rows: with one header, a press on position 4 asks for data
        // index 3.
        int quickViewPosition = position - adapter.getHeaderCount();
        String quickViewFile = quickViewAdapter.getImagePathFromPosition(quickViewPosition, view.getContext());
        // A null path shows nothing.
        if (quickViewFile != null) {
            // Local files are shown directly, remote ones through a sized image URL
            String filePath = !quickViewFile.startsWith("/data/") ? NetworkUtils.getImgixImageUrl(quickViewFile, Utility.getScreenWidth(container.getContext()), false) : quickViewFile;
            container.displayQuickView(filePath);
        }
    }
}
