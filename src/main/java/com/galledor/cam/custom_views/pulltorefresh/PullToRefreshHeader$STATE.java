/*
 * Phases a pull-to-refresh header passes through while pulled and refreshing.
 */
package com.galledor.cam.custom_views.pulltorefresh;

public enum PullToRefreshHeader$STATE {
    WAITING,
    APEX_REACHED,
    REFRESHING,
    COMPLETE
}
