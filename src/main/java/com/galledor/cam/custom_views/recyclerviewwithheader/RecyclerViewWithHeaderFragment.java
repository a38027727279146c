/*
 * Base fragment for a screen made of a header view over a list container, using a layout that each
 * subclass supplies. Views are looked up in onViewCreated, and listeners are attached in
 * onActivityCreated, which the framework calls after it. While the fragment is hidden, the list's
 * scroll state and model are kept in the arguments bundle, along with the joystick's visibility,
 * and they are restored on the next reveal. Lifecycle, connectivity and login events are forwarded
 * to both the container and the header.
 */
package com.galledor.cam.custom_views.recyclerviewwithheader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.interfaces.IRecyclerViewContainer;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.navigation.VscoFragment;
import com.galledor.cam.utility.quickview.QuickImageView;

import com.galledor.cam.R;

public abstract class RecyclerViewWithHeaderFragment extends VscoFragment {
    private static final String TAG = RecyclerViewWithHeaderFragment.class.getSimpleName();
    public BaseHeaderView headerView;
    public IRecyclerViewContainer recyclerViewContainer;

    public RecyclerViewWithHeaderFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a parent container there is nothing to inflate into, so no view is created.
        if (container == null) {
            return null;
        }
        // attachToRoot is false because the framework attaches the view returned from
        // onCreateView.
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // The layout must contain these ids, because most later callbacks use the container and
        // header without null checks.
        recyclerViewContainer = (IRecyclerViewContainer) getView().findViewById(R.id.recycler_view_container);
        headerView = (BaseHeaderView) getView().findViewById(R.id.header_view);
        quickImageView = (QuickImageView) getView().findViewById(R.id.quick_view_image);

        if (quickImageView != null) {
            // section 1 has a black background, others are white
            int quickViewColor = getNavigationSection() == 1 ? R.color.vsco_black : R.color.white;
            quickImageView.setBackgroundResource(quickViewColor);
        }

        View rainbowBar = getView().findViewById(R.id.rainbow_p2r_bar);

        // The rainbow pull-to-refresh bar is used only when the NAVIGATION flag is on and the
        // layout contains the bar.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) && rainbowBar != null) {
            recyclerViewContainer.setRainbowPullToRefreshBar(rainbowBar);
        }

        enableQuickViewListener(recyclerViewContainer);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so headerView and the container are already set here.
        enableScrollToTopWhenCenterHeaderButtonClicked();

        // Set top header listeners
        recyclerViewContainer.setFastScrollListener(new HeaderFragmentFastScrollListener(this), new HeaderFragmentScrollStateListener(this));
    }

    protected void enableScrollToTopWhenCenterHeaderButtonClicked() {
        headerView.setTabClickListener(new HeaderFragmentScrollToTopClickListener(this));
    }

    /**
     * Whenever the tab in this page gets revealed to the user, restore the previous view state.
     */
    @Override
    public void onFragmentVisible() {
        // Restore view state
        if (getArguments() != null) {
            // Keys must match those written in onFragmentHidden; on the first reveal nothing has
            // been saved yet, so both reads return null and nothing is restored.
            Parcelable lm = getArguments().getParcelable("saved_scroll_state_key");
            Parcelable recyclerViewModel = getArguments().getParcelable("saved_model_key");
            if (lm != null) {
                recyclerViewContainer.setRecyclerViewState(lm);
            }
            if (recyclerViewModel != null) {
                recyclerViewContainer.setModel(recyclerViewModel);
            }
        }

        // Restores the joystick only if it was showing when the fragment was last hidden.
        if (wasJoystickVisible) {
            ((NavigationBaseActivity) getActivity()).showJoystick();
        }

        recyclerViewContainer.onResume();
        headerView.onResume();
    }

    /**
     * Whenever the tab in this page becomes invisible to the user, store its current view state
     */
    @Override
    public void onFragmentHidden() {
        // Captured before pausing, because onFragmentVisible reads it back to decide whether to
        // show the joystick.
        wasJoystickVisible = ((NavigationBaseActivity) getActivity()).isJoystickVisible();

        recyclerViewContainer.onPause();
        headerView.onPause();
        // Save the view state
        if (getArguments() != null) {
            // Each hide overwrites the previous snapshot.
            getArguments().putParcelable("saved_scroll_state_key", recyclerViewContainer.getRecyclerViewState());
            getArguments().putParcelable("saved_model_key", recyclerViewContainer.getModel());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The container is null if onViewCreated never ran; the header is taken to be set whenever
        // the container is.
        if (recyclerViewContainer != null) {
            recyclerViewContainer.onDestroy();
            headerView.onDestroy();
        }
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        // Only the fragment whose section is the activity's current one reacts to connectivity
        // changes.
        if (getNavigationSection() == ((NavigationBaseActivity) getActivity()).getCurrentSection()) {
            recyclerViewContainer.onNetworkConnectionChanged(isConnected);
            headerView.onNetworkConnectionChanged(isConnected);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 101 with RESULT_OK tells the container that the user has logged in.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            recyclerViewContainer.onUserLoggedIn();
        }
    }
}
