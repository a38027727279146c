/*
 * Array adapter whose items build their own row views. For each row, getView asks the item for its
 * view, passing the position, the recycled view, the parent and a single inflater created once in
 * the constructor.
 */
package com.galledor.cam.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class CustomViewArrayAdapter extends ArrayAdapter<ListViewItem>
{
    private LayoutInflater inflater;

    public CustomViewArrayAdapter(Context context)
    {
        // Resource id 0 is passed because getView is overridden, so the base adapter never
        // inflates a layout itself.
        super(context, 0);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ListViewItem item = getItem(position);
        View view = item.getView(position, convertView, parent, inflater);

        return view;
    }
}
