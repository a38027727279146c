/*
 * Binds VscoEffect rows for a DragNDropListView, which notifies onDrop after a drag. The adapter
 * then swaps the two effects inside the list it holds, so the caller's list object reflects the
 * new order, and refreshList replaces that list with another. Each bind reads the NAVIGATION
 * decider flag and the disabled map afresh, so a row's look follows their current values.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.vsfxdaogenerator.VscoEffect;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Rows of the tool/preset order lists for the effects database: one per effect (with its icon
 * and short name in the nav build), dimmed when disabled. A drop swaps the two effects in the
 * list, which the screen then saves in its new order.
 */
public class DragNDropAdapterNew extends BaseAdapter implements DropListener {
    private static final float DISABLED_ALPHA = 0.3f;

    private final Context context;
    private final int layout;
    private List<VscoEffect> effects;
    private final HashMap<String, Boolean> disabledStates;

    public DragNDropAdapterNew(Context context, int layout, List<VscoEffect> effects, HashMap<String, Boolean> disabledStates) {
        this.context = context;
        this.layout = layout;
        this.effects = effects;
        this.disabledStates = disabledStates;
    }

    public void refreshList(List<VscoEffect> effects) {
        this.effects = effects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return effects.size();
    }

    @Override
    public VscoEffect getItem(int position) {
        return effects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingsOrderItemHolder holder;
        // Rows are inflated once and reused, with the holder kept in the row's tag so the child
        // views are not searched again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
            holder = new SettingsOrderItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SettingsOrderItemHolder) convertView.getTag();
        }
        VscoEffect effect = effects.get(position);
        holder.effectName.setText(effect.getLongName());
        // With the flag off, the icon and short-name views keep whatever the layout or a previous
        // bind set. With it on, both branches set both visibilities, so a recycled row never keeps
        // the other kind's view.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            if (effect.getIsTool()) {
                holder.toolIcon.setVisibility(View.VISIBLE);
                holder.toolIcon.setImageBitmap(effect.getIcon(context));
                holder.presetName.setVisibility(View.GONE);
            } else {
                holder.toolIcon.setVisibility(View.GONE);
                holder.presetName.setVisibility(View.VISIBLE);
                holder.presetName.setText(effect.getShortName());
                holder.presetName.setTextColor(effect.getColor());
            }
        }
        // Reset on every bind for recycled rows; a key absent from the map leaves the row opaque.
        convertView.setAlpha(Boolean.TRUE.equals(disabledStates.get(effect.getKey())) ? DISABLED_ALPHA : 1f);
        return convertView;
    }

    @Override
    public void onDrop(int from, int to) {
        // Dropping 0 on 3 exchanges only those two effects; the ones between keep their places.
        Collections.swap(effects, from, to);
        notifyDataSetChanged();
    }
}
