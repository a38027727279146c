package com.galledor.cam.custom_views.recyclerviewwithheader;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.galledor.cam.adapters.BaseRecyclerViewPagerAdapter;
import com.galledor.cam.grid.NonSwipeableViewPager;
import com.galledor.cam.side_menus.VscoSidePanelActivity;

import com.galledor.cam.R;

/**
 * A useful base to build a pager activity on top of, along with a header layout
 * which performs the animation for 'expand', 'collapse', and 'select', etc. The
 * initialization code is called in the subclass for instantiation (e.g. the pager
 * adapter). This doesn't need to know anything about it.
 */
public abstract class RecyclerViewPagerWithHeaderActivity extends VscoSidePanelActivity {
    /**
     * Set in onCreate and null before it.
     */
    public NonSwipeableViewPager recyclerViewPager;
    public BaseHeaderView headerView;
    public BaseRecyclerViewPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //just set this up directly with a view and don't worry about what they have to do
        FrameLayout contentFrame = new FrameLayout(this);
        contentFrame.addView(getLayoutInflater().inflate(getLayoutId(), null));
        contentFrame.addView(getBottomMenuView());
        setContentView(contentFrame);

        // The layout from getLayoutId must contain recycler_view_pager and header_view.
        recyclerViewPager = (NonSwipeableViewPager) findViewById(R.id.recycler_view_pager);
        recyclerViewPager.setCanSwipe(true);
        // Keeps getPageCount() pages alive on each side, so switching pages does not rebuild them.
        recyclerViewPager.setOffscreenPageLimit(getPageCount());
        headerView = (BaseHeaderView) findViewById(R.id.header_view);

        // Subclasses must assign pagerAdapter here. The adapter is used right below.
        initViewPagerAdapter();

        // Restoring must follow initViewPagerAdapter, which creates the adapter.
        if (savedInstanceState != null) {
            // This will take care of rebuilding the pager's state.
            pagerAdapter.restoreSavedInstanceState(savedInstanceState);
        }

        enableScrollToTopWhenCenterHeaderButtonClicked();
        pagerAdapter.setFastScrollListener(new PagerActivityFastScrollListener(this), null);
        showHeaderWhenPagingViews();
    }

    protected void showHeaderWhenPagingViews() {
        final PagerActivityPageChangeListener pageChangeListener =
                new PagerActivityPageChangeListener(this);
        recyclerViewPager.addOnPageChangeListener(pageChangeListener);
    }

    protected void enableScrollToTopWhenCenterHeaderButtonClicked() {
        headerView.setTabClickListener(new PagerActivityTabClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showNavButton();
        pagerAdapter.onResume();
        headerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pagerAdapter.onPause();
        headerView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pagerAdapter.onDestroy();
        headerView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The bundle returned by the adapter, carrying its state, is what super saves.
        super.onSaveInstanceState(pagerAdapter.onSavedInstanceState(outState));
    }

    @Override
    protected void onConnectionChanged(boolean isOnline) {
        pagerAdapter.onNetworkConnectionChanged(isOnline);
        headerView.onNetworkConnectionChanged(isOnline);
    }

    protected abstract void initViewPagerAdapter();

    protected abstract int getLayoutId();

    protected abstract int getPageCount();
}
