/*
 * List adapter for preview rows on the detail screen. ArrayAdapter binds each item's toString text
 * into the name view. getView then colors that view's background and loads the preview's first
 * sample image through the detail view's image helper.
 */
package com.galledor.cam.billing.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galledor.cam.billing.XrayPreview;
import com.galledor.cam.utility.VscoImageView;

import com.galledor.cam.R;

final class XrayPreviewAdapter extends ArrayAdapter<XrayPreview>
{
    final StoreDetailView detailView;

    XrayPreviewAdapter(
            final StoreDetailView detailView,
            final Context context,
            int layoutResource)
    {
        super(context, layoutResource, R.id.store_product_detail_xray_preview_xray_name);
        this.detailView = detailView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // The super call inflates or reuses the row and sets the name text, so the color and image
        // binding below runs again on every recycled row.
        View view = super.getView(position, convertView, parent);
        XrayPreview xrayPreview = getItem(position);
        TextView textView = (TextView) view.findViewById(R.id.store_product_detail_xray_preview_xray_name);
        textView.setBackgroundColor(xrayPreview.getXrayColor());
        VscoImageView imageView = (VscoImageView) view.findViewById(R.id.store_product_detail_xray_preview_image);
        detailView.displayProductImage(imageView, xrayPreview.getSampleImage(0));
        return view;
    }

    /**
     * Rows are capped at ten: with 25 previews, only positions 0 to 9 are ever requested.
     */
    @Override
    public final int getCount()
    {
        // Limit the number of previews to 10
        return Math.min(super.getCount(), 10);
    }
}
