package com.galledor.cam.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Generates rows for the listview
 */
public interface ListViewItem
{
    /**
     * Returns the view for the current row
     */
    public View getView(int rowNumber, View oldView, ViewGroup parent, LayoutInflater inflater);
}
