/*
 * Base fragment for a pager of recycler views under a header; subclasses supply the layout, page
 * count and adapter. onViewCreated looks up the views and calls initViewPagerAdapter, which must
 * set pagerAdapter. onActivityCreated then wires the header tabs, scroll listeners and page-change
 * listener to that adapter. Becoming visible or hidden drives the adapter and header lifecycle,
 * and the pager's state is kept in the fragment's arguments between the two.
 */
package com.galledor.cam.custom_views.recyclerviewwithheader;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.adapters.BaseRecyclerViewPagerAdapter;
import com.galledor.cam.grid.NonSwipeableViewPager;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.navigation.VscoFragment;
import com.galledor.cam.utility.quickview.QuickImageView;

import com.galledor.cam.R;

/**
 * A useful base to build a pager activity/fragment on top of, along with a header layout
 * which performs the animation for 'expand', 'collapse', and 'select', etc. The
 * initialization code is called in the subclass for instantiation (e.g. the pager
 * adapter). This doesn't need to know anything about it.
 */
public abstract class RecyclerViewPagerWithHeaderFragment extends VscoFragment {
    public NonSwipeableViewPager recyclerViewPager;
    public BaseHeaderView headerView;
    public BaseRecyclerViewPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerViewPager = (NonSwipeableViewPager) getView()
                .findViewById(R.id.recycler_view_pager);

        // A limit equal to the page count keeps every page attached instead of rebuilding pages
        // swiped away from.
        recyclerViewPager.setOffscreenPageLimit(getPageCount());
        headerView = (BaseHeaderView) getView().findViewById(R.id.header_view);
        quickImageView = (QuickImageView) getView().findViewById(R.id.quick_view_image);
        // Navigation section 1 gets a black quick-view background; every other section gets white.
        quickImageView.setBackgroundResource(
                getNavigationSection() == 1 ?
                        R.color.vsco_black :
                        R.color.white);

        // Must run before the pull-to-refresh setup below and before onActivityCreated, since both
        // use pagerAdapter.
        initViewPagerAdapter();

        View pullToRefreshBar = getView().findViewById(R.id.rainbow_p2r_bar);

        // The pull-to-refresh bar is handed to the adapter only when the NAVIGATION flag is on and
        // the layout contains the bar.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {

            if (pullToRefreshBar != null) {
                pagerAdapter.setRainbowPullToRefreshBar(pullToRefreshBar);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        enableScrollToTopWhenCenterHeaderButtonClicked();
        pagerAdapter.setFastScrollListener(new PagerFragmentFastScrollListener(this),
                new PagerFragmentScrollStateListener(this));
        showHeaderWhenPagingViews();
    }


    protected void showHeaderWhenPagingViews() {
        final PagerFragmentPageChangeListener pageChangeListener =
                new PagerFragmentPageChangeListener(this);

        recyclerViewPager.addOnPageChangeListener(pageChangeListener);
    }

    public void enableScrollToTopWhenCenterHeaderButtonClicked() {
        headerView.setTabClickListener(new PagerFragmentTabClickListener(this));
    }

    @Override
    public void onFragmentVisible() {
        // State saved by onFragmentHidden is restored before the adapter resumes. On the first
        // show no state exists yet, so the adapter starts fresh.
        Parcelable imageStoreSavedState =
                getArguments().getParcelable("saved_state_key");
        if (imageStoreSavedState != null) {
            // This will take care of rebuilding the pager's state.
            pagerAdapter.restoreSavedInstanceState((Bundle) imageStoreSavedState);
        }

        pagerAdapter.onResume();
        headerView.onResume();
    }

    @Override
    public void onFragmentHidden() {
        // Pauses first, then stores the adapter's state in a new Bundle in the arguments, which
        // outlive the view, so onFragmentVisible can read it back.
        pagerAdapter.onPause();
        headerView.onPause();

        //save out the state here for restoring
        getArguments().putParcelable("saved_state_key",
                pagerAdapter.onSavedInstanceState(new Bundle()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pagerAdapter.onDestroy();
        headerView.onDestroy();
    }

    @Override
    public void onConnectionChanged(boolean isOnline) {
        // Connection changes reach the adapter and header only when this fragment's section is the
        // one the activity is showing. The cast requires the host activity to be a
        // NavigationBaseActivity.
        if (getNavigationSection() == ((NavigationBaseActivity) getActivity())
                .getCurrentSection()) {
            pagerAdapter.onNetworkConnectionChanged(isOnline);
            headerView.onNetworkConnectionChanged(isOnline);
        }
    }

    protected abstract void initViewPagerAdapter();

    protected abstract int getLayoutId();

    protected abstract int getPageCount();
}
