/*
 * Contract for a header view fed refresh states and pull progress.
 */
package com.galledor.cam.custom_views.pulltorefresh;

public interface PullToRefreshHeader$PullToRefreshHeaderLayout {

    public void setState(PullToRefreshHeader$STATE state);

    public void setTriggerPercentage(float percentage);
}
