/*
 * Adds a paging cursor to the grid feed model, read and replaced between page loads.
 */
package com.galledor.cam.explore.interfaces;

public interface IFeedCursorIndexedModel extends IGridFeedModel {

    String getNextCursor();
    void setNextCursor(String cursor);
}
