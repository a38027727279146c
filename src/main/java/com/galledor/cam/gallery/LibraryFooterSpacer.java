/*
 * A list footer row for ItemArrayAdapter that shows one of two images, the detector or the spacer,
 * chosen by a flag fixed at construction.
 */
package com.galledor.cam.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galledor.cam.utility.ItemArrayAdapter;

import com.galledor.cam.R;

public class LibraryFooterSpacer implements ItemArrayAdapter.Item {

    private final boolean detectorVisible;

    public LibraryFooterSpacer(boolean detectorVisible) {
        this.detectorVisible = detectorVisible;
    }

    @Override
    public int getViewType() {
        // Every instance reports the LIBRARY_FOOTER ordinal as its view type, whatever its flag.
        return ItemArrayAdapter.RowType.LIBRARY_FOOTER.ordinal();
    }

    @Override
    public View getView(ItemArrayAdapter adapter, View convertView) {
        LinearLayout footerView;
        // A recycled convertView is reused as-is; the cast assumes it was inflated from
        // library_footer.
        if (convertView == null) {
            footerView = (LinearLayout) adapter.inflater.inflate(R.layout.library_footer, null);
        } else {
            footerView = (LinearLayout) convertView;
        }
        // Both branches set the visibility of both children, because a recycled footer may still
        // carry the other state's visibility.
        if (detectorVisible) {
            ImageView detectorView = (ImageView) footerView.findViewById(R.id.library_footer_detector);
            detectorView.setVisibility(View.VISIBLE);
            footerView.findViewById(R.id.library_footer_spacer).setVisibility(View.GONE);
        } else {
            ImageView spacerView = (ImageView) footerView.findViewById(R.id.library_footer_spacer);
            spacerView.setVisibility(View.VISIBLE);
            footerView.findViewById(R.id.library_footer_detector).setVisibility(View.GONE);
        }
        return footerView;
    }
}
