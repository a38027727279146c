/*
 * Gives a ViewPager one prebuilt VscoRecyclerViewContainer per page. The containers are kept in
 * tabs, keyed by page position, and the subclass fills tabs during construction. Pages are
 * attached in instantiateItem and detached in destroyItem without being rebuilt, so each container
 * keeps its state across page changes. Lifecycle, network, scroll and listener calls go either to
 * every container or to one chosen by position. Each tab's scroll state and model round-trip
 * through a Bundle.
 */
package com.galledor.cam.adapters;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;
import com.galledor.cam.interfaces.IViewLifecycleEvents;
import com.galledor.cam.utility.SpeedOnScrollListener.OnFastScrollListener;
import com.galledor.cam.utility.SpeedOnScrollListener.OnScrollStateChangeListener;

public abstract class BaseRecyclerViewPagerAdapter extends PagerAdapter implements IViewLifecycleEvents {

    /**
     * Keys are page positions. getCount and the index loops below assume the keys run from 0 to
     * size-1, because get(i) looks up by key, not by slot.
     */
    public SparseArrayCompat<VscoRecyclerViewContainer> tabs;

    public BaseRecyclerViewPagerAdapter(Context context) {
        tabs = new SparseArrayCompat<>();
        // This abstract call runs inside the superclass constructor, so an override executes
        // before the subclass's field initializers and constructor body.
        initializeRecyclerViewContainers(context);
    }

    public abstract void initializeRecyclerViewContainers(Context context);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VscoRecyclerViewContainer viewContainer = tabs.get(position);
        // The view itself is returned as the page key, which is why isViewFromObject can compare
        // by identity.
        container.addView(viewContainer);
        return viewContainer;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the container stays in tabs and is added back on the next
        // instantiateItem.
        container.removeView((View) object);
    }

    public void setFastScrollListener(OnFastScrollListener onFastScrollListener, OnScrollStateChangeListener onScrollStateChangeListener) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setFastScrollListener(onFastScrollListener, onScrollStateChangeListener);
        }
    }

    public void scrollToTop(int position) {
        // Positions at or beyond getCount are ignored instead of failing.
        if (position < getCount()) {
            tabs.get(position).scrollToTop();
        }
    }

    @Override
    public void onResume() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).onResume();
        }
    }

    public void onResume(int position) {
        if (position < tabs.size()) {
            tabs.get(position).onResume();
        }
    }

    @Override
    public void onPause() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).onPause();
        }
    }

    @Override
    public void onDestroy() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).onDestroy();
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).onNetworkConnectionChanged(isConnected);
        }
    }

    public void restoreSavedInstanceState(Bundle savedState) {
        for (int i = 0; i < tabs.size(); i++) {
            // Keys carry the tab index as a suffix, so tab 2 reads "saved_scroll_state_key_2" and
            // "saved_model_key_2", matching what onSavedInstanceState writes.
            Parcelable savedStateKey = savedState.getParcelable("saved_scroll_state_key_" + i);
            Parcelable savedModel = savedState.getParcelable("saved_model_key_" + i);
            // A tab is restored only when both values were found; otherwise it keeps its current
            // state.
            if(savedStateKey!=null && savedModel != null) {
                tabs.get(i).setRecyclerViewState(savedStateKey);
                tabs.get(i).setModel(savedModel);
            }
        }
    }

    /**
     * Writes into and returns the Bundle it was given.
     */
    public Bundle onSavedInstanceState(Bundle savedState) {
        for (int i = 0; i < tabs.size(); i++) {
            savedState.putParcelable("saved_scroll_state_key_" + i, tabs.get(i).getRecyclerViewState());
            savedState.putParcelable("saved_model_key_" + i, tabs.get(i).getModel());
        }
        return savedState;
    }

    public void scrollToPosition(int position, int indexToScrollTo){
        if(position < getCount()) {
            tabs.get(position).scrollToPosition(indexToScrollTo);
        }
    }

    public void updateRecyclerViewAdapter(int position){
        if(position < getCount()) {
            tabs.get(position).updateRecyclerViewAdapter();
        }
    }

    public void showErrorState(int position, boolean error) {
        if(position < getCount()) {
            tabs.get(position).showErrorState(error);
        }
    }

    public void setRainbowPullToRefreshBar(View pullToRefreshBarView) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setRainbowPullToRefreshBar(pullToRefreshBarView);
        }
    }
}
