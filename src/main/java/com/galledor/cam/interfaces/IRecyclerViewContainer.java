/*
 * Declares what a screen asks of its list container: scrolling the list, saving and restoring its
 * scroll position and model, switching between the list and its spinner, error and no-internet
 * views, and passing on lifecycle, network and sign-in events. The state getters and setters use
 * Parcelable, so their values fit into a saved-instance Bundle.
 */
package com.galledor.cam.interfaces;

import android.os.Parcelable;
import android.view.View;

import com.galledor.cam.utility.SpeedOnScrollListener;
import com.galledor.cam.utility.quickview.QuickImageView;

/**
 * A view holding a RecyclerView with pull to refresh, loading, error and no-internet states, as
 * the screens with a header use it.
 */
public interface IRecyclerViewContainer extends IQuickViewImpl {
    void setFastScrollListener(SpeedOnScrollListener.OnFastScrollListener fastScrollListener,
                               SpeedOnScrollListener.OnScrollStateChangeListener scrollStateChangeListener);

    void scrollToTop();

    void fastScrollToTop();

    void scrollToPosition(int position);

    Parcelable getRecyclerViewState();

    void setRecyclerViewState(Parcelable state);

    Parcelable getModel();

    void setModel(Parcelable model);

    void showNoInternetView(boolean show);

    void showErrorState(boolean show);

    void showLoadingSpinner();

    void hideLoadingSpinner();

    void setRainbowPullToRefreshBar(View rainbowBar);

    void enableQuickView(QuickImageView quickImageView);

    void onResume();

    void onPause();

    void onDestroy();

    void onNetworkConnectionChanged(boolean isConnected);

    void onUserLoggedIn();
}
