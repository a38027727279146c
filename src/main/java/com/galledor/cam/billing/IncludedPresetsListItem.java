/*
 * Builds one list row for an included preset, showing the preview's name on a background of its
 * color, next to its pack name. Which of two layouts is inflated depends on a feature flag.
 */
package com.galledor.cam.billing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.grid.ListViewItem;

import com.galledor.cam.R;

public class IncludedPresetsListItem implements ListViewItem {
    private XrayPreview xrayPreview;

    public IncludedPresetsListItem(XrayPreview xrayPreview) {
        this.xrayPreview = xrayPreview;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
        // A row is inflated only when no recycled view is given. Both layouts must contain the two
        // TextView ids looked up below.
        if (convertView == null) {
            convertView = inflater.inflate(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ? R.layout.store_included_presets_list_item_new : R.layout.store_included_presets_list_item, parent, false);
        }

        // Every field is set on each call, so a recycled row never keeps text or color from an
        // earlier preview.
        TextView xrayTextView = (TextView) convertView.findViewById(R.id.store_included_presets_item_xray);
        xrayTextView.setText(xrayPreview.getXrayName());
        xrayTextView.setBackgroundColor(xrayPreview.getXrayColor());

        TextView packNameTextView = (TextView) convertView.findViewById(R.id.store_included_presets_item_pack_name);
        packNameTextView.setText(xrayPreview.getPackName());

        return convertView;
    }
}
