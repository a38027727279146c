/*
 * Base list container. It inflates the subclass's layout into itself, lets the subclass create a
 * presenter, then finds the list, pull-to-refresh and status views and has the presenter set up
 * the list. The owning screen forwards lifecycle, connectivity and login events, which go on to
 * the presenter and the scroll listener. With the NAVIGATION flag on, error states are drawn by
 * the adapter and loading by a rainbow bar; otherwise standalone views and a spinner are used.
 * Callers pass data indexes, so the adapter's header count is added before scrolling.
 */
package com.galledor.cam.custom_views.recyclerviewwithheader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.custom_views.rainbowloadingspinner.RainbowLoadingBarHelper;
import com.galledor.cam.grid.signin.SignInModalActivity;
import com.galledor.cam.interfaces.IQuickViewImpl;
import com.galledor.cam.interfaces.IRecyclerViewContainer;
import com.galledor.cam.interfaces.IRecyclerViewPresenter;
import com.galledor.cam.utility.LoadingSpinner;
import com.galledor.cam.utility.SpeedOnScrollListener;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.quickview.QuickImageView;
import com.galledor.cam.utility.quickview.RecyclerItemClickListener;

import com.galledor.cam.R;

public abstract class VscoRecyclerViewContainer extends FrameLayout implements IRecyclerViewContainer {
    private static final String TAG = VscoRecyclerViewContainer.class.getSimpleName();
    /**
     * Passed as the first argument of the SpeedOnScrollListener built in setFastScrollListener.
     */
    public static final int BUFFER_ITEMS_FROM_BOTTOM = 7;

    /**
     * Static, so it is shared by all containers and rewritten by every initLayout call.
     */
    public static int SCREEN_HEIGHT;

    public RecyclerView recyclerView;
    public PullToRefreshLayout pullToRefreshLayout;
    public IRecyclerViewPresenter presenter;
    private View noInternetView;
    private View emptyView;
    protected IQuickViewImpl.QuickViewListener quickViewListener;
    private ImageView loadingSpinner;
    private View rainbowLoadingBar;
    private SpeedOnScrollListener scrollListener;

    public VscoRecyclerViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation comes first so that initLayout can find the child views, and initPresenter
        // must run before initLayout because initLayout calls the presenter.
        inflate(getContext(), getLayoutId(), this);
        initPresenter();
        initLayout();
    }

    protected abstract int getLayoutId();

    /**
     * Views that the layout lacks, such as the empty view or the rainbow bar, are left null here.
     */
    protected void initLayout() {
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_to_refresh_container);
        this.noInternetView = findViewById(R.id.no_internet_view);
        this.emptyView = findViewById(R.id.empty_view);
        this.loadingSpinner = (ImageView) findViewById(R.id.loading_spinner);
        this.rainbowLoadingBar = findViewById(R.id.rainbow_loading_bar);

        // Needs the presenter created by initPresenter; with a null presenter this call fails.
        presenter.initRecyclerView(this.recyclerView, pullToRefreshLayout, getContext());

        SCREEN_HEIGHT = Utility.getScreenHeight(getContext());

        // Tapping the empty view triggers the same refresh as a pull-to-refresh.
        if (this.emptyView != null) {
            this.emptyView.setOnClickListener(new ContainerRefreshClickListener(this));
        }
    }

    protected abstract void initPresenter();

    @Override
    public void enableQuickView(QuickImageView quickImageView) {
        // Each call adds one more touch listener; long presses go through
        // QuickViewItemClickListener to displayQuickView.
        this.recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getContext(), quickImageView, new QuickViewItemClickListener(this, quickImageView))
        );
    }

    @Override
    public void setFastScrollListener(SpeedOnScrollListener.OnFastScrollListener fastScrollListener, SpeedOnScrollListener.OnScrollStateChangeListener scrollStateChangeListener) {
        // The layout manager must be a LinearLayoutManager or the cast fails. A
        // ScrollToBottomListener for this container is passed in as well. onResume and onPause
        // reach only the listener stored in this field.
        this.scrollListener = new SpeedOnScrollListener(BUFFER_ITEMS_FROM_BOTTOM, 1, fastScrollListener, new ScrollToBottomListener(this), scrollStateChangeListener, (LinearLayoutManager) recyclerView.getLayoutManager());
        this.recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void scrollToTop() {
        // Animated, whereas fastScrollToTop jumps with no animation.
        this.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void fastScrollToTop() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        // Offset 0 puts the first item's top edge at the top of the list.
        linearLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void scrollToPosition(int position) {
        // Converts a data index to an adapter position: with 2 headers, position 5 scrolls to
        // adapter position 7.
        int headerCount = ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getHeaderCount();
        int adjustedScrollPosition = position + headerCount;
        recyclerView.scrollToPosition(adjustedScrollPosition);
    }

    @Override
    public Parcelable getRecyclerViewState() {
        // This is the layout manager's own saved state, which the fragment keeps in its arguments
        // while hidden.
        return this.recyclerView.getLayoutManager().onSaveInstanceState();
    }

    @Override
    public void setRecyclerViewState(Parcelable lm) {
        this.recyclerView.getLayoutManager().onRestoreInstanceState(lm);
    }

    @Override
    public Parcelable getModel() {
        return presenter.getModel();
    }

    @Override
    public void setModel(Parcelable model) {
        presenter.setModel(model);
    }

    @Override
    public void showNoInternetView(boolean show) {
        // With the NAVIGATION flag on, this method and showErrorState both toggle the same adapter
        // error state.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            BaseRecyclerViewAdapter adapter = (BaseRecyclerViewAdapter) this.recyclerView.getAdapter();
            if (show) {
                adapter.showErrorState();
            } else {
                adapter.hideErrorState();
            }
        } else {
            // Without the flag, the layout must contain the no-internet view, since it is used
            // here without a check.
            this.noInternetView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showErrorState(boolean show) {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            BaseRecyclerViewAdapter adapter = (BaseRecyclerViewAdapter) this.recyclerView.getAdapter();
            if (show) {
                adapter.showErrorState();
            } else {
                adapter.hideErrorState();
            }
        } else if (this.emptyView != null) {
            // Without the flag, a layout lacking an empty view shows no error at all.
            this.emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        this.presenter.onResume();
        // Null until setFastScrollListener has been called.
        if (this.scrollListener != null) {
            scrollListener.onResume();
        }
    }

    @Override
    public void onPause() {
        this.presenter.onPause();
        if (scrollListener != null) {
            scrollListener.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Only the presenter is told; the scroll listener gets no destroy call.
        this.presenter.onDestroy();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        presenter.onNetworkConnectionChanged(isConnected);
    }

    @Override
    public void showLoadingSpinner() {
        // The rainbow bar needs both the flag and the view; otherwise the classic spinner view is
        // used.
        if (rainbowLoadingBar != null && VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            RainbowLoadingBarHelper.showLoading(rainbowLoadingBar, false);
        } else {
            LoadingSpinner.showLoading(loadingSpinner);
        }
    }

    @Override
    public void hideLoadingSpinner() {
        if (rainbowLoadingBar != null && VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            RainbowLoadingBarHelper.hideLoading(rainbowLoadingBar, false);
        } else {
            LoadingSpinner.hideLoading(loadingSpinner);
        }
    }

    @Override
    public void onUserLoggedIn() {
        // Rebuilds the presenter and binds the layout again in the constructor's order, so the
        // list is set up once more for the logged-in user.
        initPresenter();
        initLayout();
    }

    public void updateRecyclerViewAdapter() {
        BaseRecyclerViewAdapter recyclerViewAdapter = (BaseRecyclerViewAdapter) recyclerView.getAdapter();
        // Headers are refreshed before the full data-set change is announced.
        recyclerViewAdapter.updateHeaders(recyclerView);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    public void openSignInModal(String referrer) {
        // getContext() must be an Activity; the result returns to that activity's onActivityResult
        // under SIGNIN_REQUEST_CODE.
        Intent intent = new Intent(getContext(), SignInModalActivity.class);
        intent.putExtra("referrer_key", referrer);
        ((Activity) getContext()).startActivityForResult(intent, SignInModalActivity.SIGNIN_REQUEST_CODE);

        // Applies a bottom-side transition right after the launch.
        Utility.setTransition((Activity) getContext(), Utility.Side.Bottom, false);
    }

    public void scrollToPositionWithOffset(int anchorIndex, int offsetInPixels) {
        // For example, anchor 3 with one header and an offset of 40 puts adapter position 4 at 40
        // pixels from the top.
        if (this.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int headerCount = ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getHeaderCount();
            int adjustedScrollPosition = anchorIndex + headerCount;
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(adjustedScrollPosition, offsetInPixels);
        } else {
            // Other layout managers fall back to scrollToPosition, which still adds the header
            // count but drops the offset.
            scrollToPosition(anchorIndex);
        }
    }

    public void showErrorMessage(String err) {
        // Needs an Activity context.
        Utility.showErrorMessage(err, ((Activity) getContext()));
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public void setQuickViewListener(IQuickViewImpl.QuickViewListener quickViewListener) {
        this.quickViewListener = quickViewListener;
    }

    @Override
    public void displayQuickView(String filePath) {
        // Quick-view requests are dropped until setQuickViewListener supplies a listener.
        if (quickViewListener != null) {
            quickViewListener.displayQuickView(filePath);
        }
    }

    @Override
    public void hideQuickView() {
        if (quickViewListener != null) {
            quickViewListener.hideQuickView();
        }
    }

    @Override
    public void setRainbowPullToRefreshBar(View rainbowBar) {
        // A null bar is ignored, leaving the pull-to-refresh layout as it was.
        if (rainbowBar != null) {
            pullToRefreshLayout.setRainbowPullToRefreshBar(rainbowBar);
        }
    }

    public IRecyclerViewPresenter getPresenter() {
        return presenter;
    }

    public boolean isRefreshing() {
        return pullToRefreshLayout.isRefreshing();
    }

    public void onRefreshingComplete() {
        pullToRefreshLayout.onRefreshingComplete();
    }
}
