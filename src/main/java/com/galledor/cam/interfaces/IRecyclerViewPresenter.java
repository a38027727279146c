package com.galledor.cam.interfaces;

import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

/**
 * The presenter of a VscoRecyclerViewContainer: it sets up the RecyclerView, keeps its model
 * across state saves and loads pages.
 */
public interface IRecyclerViewPresenter {
    void initRecyclerView(RecyclerView recyclerView, PullToRefreshLayout pullToRefreshLayout, Context context);

    Parcelable getModel();

    void setModel(Parcelable model);

    void onResume();

    void onPause();

    void onDestroy();

    void onNetworkConnectionChanged(boolean isConnected);

    void onScrollToBottom();

    void onPullToRefresh(PullToRefreshLayout pullToRefreshLayout);

    void clearItems();
}
