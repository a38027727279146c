package com.galledor.cam.utility;

/**
 * Reports a row of a DragNDropListView dragged from one position and dropped on another.
 */
public interface DropListener {
    void onDrop(int from, int to);
}
