/*
 * Base activity showing one recycler view container under a header, with the bottom menu view
 * added over the subclass layout in a single FrameLayout. onCreate looks up both views by id,
 * restores the container's scroll state and model from a saved bundle, and wires the header tabs
 * and fast-scroll listener. Lifecycle, connectivity and login results are then forwarded to the
 * container and the header.
 */
package com.galledor.cam.custom_views.recyclerviewwithheader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.galledor.cam.interfaces.IRecyclerViewContainer;
import com.galledor.cam.side_menus.VscoSidePanelActivity;

import com.galledor.cam.R;

public abstract class RecyclerViewWithHeaderActivity extends VscoSidePanelActivity {
    protected BaseHeaderView headerView;
    public IRecyclerViewContainer recyclerViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout contentFrame = new FrameLayout(this);
        contentFrame.addView(getLayoutInflater().inflate(getLayoutId(), null));
        contentFrame.addView(getBottomMenuView());
        setContentView(contentFrame);

        // The cast requires the view with this id to implement IRecyclerViewContainer.
        recyclerViewContainer = (IRecyclerViewContainer) findViewById(R.id.recycler_view_container);
        headerView = (BaseHeaderView) findViewById(R.id.header_view);

        // Both values are written by onSaveInstanceState under these same keys, so the two methods
        // must keep the keys in step.
        if (savedInstanceState != null) {
            recyclerViewContainer.setRecyclerViewState(
                    savedInstanceState.getParcelable("saved_scroll_state_key"));
            recyclerViewContainer.setModel(savedInstanceState.getParcelable("saved_model_key"));
        }

        enableScrollToTopWhenCenterHeaderButtonClicked();

        recyclerViewContainer.setFastScrollListener(new HeaderActivityFastScrollListener(this),
                null);
    }

    protected void enableScrollToTopWhenCenterHeaderButtonClicked() {
        headerView.setTabClickListener(new HeaderActivityScrollToTopClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showNavButton();
        recyclerViewContainer.onResume();
        headerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        recyclerViewContainer.onPause();
        headerView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recyclerViewContainer.onDestroy();
        headerView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("saved_scroll_state_key", recyclerViewContainer.getRecyclerViewState());
        outState.putParcelable("saved_model_key", recyclerViewContainer.getModel());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onConnectionChanged(boolean isOnline) {
        recyclerViewContainer.onNetworkConnectionChanged(isOnline);
        headerView.onNetworkConnectionChanged(isOnline);
    }

    protected abstract int getLayoutId();

    /**
     * Notifies the container when request 101 comes back successfully.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 101 tells the container the user logged in. Other
        // results are ignored, and super is not called.
        if (requestCode == 101 &&
                resultCode == Activity.RESULT_OK) {
            recyclerViewContainer.onUserLoggedIn();
        }
    }
}
