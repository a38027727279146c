/*
 * Serves an EffectDefinition list to a DragNDropListView, which calls onDrop when a row is
 * released on another position. The adapter then swaps the two entries in the very list it was
 * given and redraws. The disabled state comes from a key-to-flag map read on every getView, so
 * changes to that map show after the next redraw.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galledor.cam.effects.EffectDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Rows of the legacy tool/preset order lists: one per effect definition, dimmed when disabled.
 * A drop swaps the two rows.
 */
public class DragNDropAdapter extends BaseAdapter implements DropListener {
    private static final float DISABLED_ALPHA = 0.3f;

    private final LayoutInflater inflater;
    /**
     * Only the first entry of layouts and ids is read: one row layout holding one text view.
     */
    private final int[] layouts;
    private final int[] ids;
    private ArrayList<EffectDefinition> content;
    private final HashMap<String, Boolean> disabledStates;

    public DragNDropAdapter(Context context, int[] layouts, int[] ids, ArrayList<EffectDefinition> content,
                            HashMap<String, Boolean> disabledStates) {
        this.inflater = LayoutInflater.from(context);
        this.layouts = layouts;
        this.ids = ids;
        this.content = content;
        this.disabledStates = disabledStates;
    }

    public void refreshList(ArrayList<EffectDefinition> content) {
        this.content = content;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return content.size();
    }

    @Override
    public EffectDefinition getItem(int position) {
        return content.get(position);
    }

    /**
     * Ids are positions, so an item's id changes once it is swapped.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layouts[0], parent, false);
            holder = new TextViewHolder();
            holder.textView = (android.widget.TextView) convertView.findViewById(ids[0]);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }
        EffectDefinition definition = content.get(position);
        holder.textView.setText(definition.longName != null ? definition.longName : definition.shortName);
        // Set on every bind because a recycled row may carry the previous row's alpha; a key
        // missing from the map gives null and so full opacity.
        convertView.setAlpha(Boolean.TRUE.equals(disabledStates.get(definition.key)) ? DISABLED_ALPHA : 1f);
        return convertView;
    }

    @Override
    public void onDrop(int from, int to) {
        // A swap, not a move: dropping row 1 on row 4 exchanges those two and leaves rows 2 and 3
        // where they were.
        Collections.swap(content, from, to);
        notifyDataSetChanged();
    }
}
