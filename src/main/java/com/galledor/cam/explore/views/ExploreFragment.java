/*
 * Fragment form of the explore feed, used inside the navigation host, and it mirrors
 * ExploreActivity's handling of the detail result. While visible it listens on the local broadcast
 * "notification.check.new.notification", and a NotificationReceiver turns each broadcast into a
 * refresh of the header's badge. Hiding the fragment unregisters that receiver and asks the
 * hosting activity, which must be a VscoActivity, to hide the first-time banner. Back presses and
 * the joystick state are delegated to the container, which therefore must be an
 * ExploreRecyclerView.
 */
package com.galledor.cam.explore.views;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.galledor.logging.C;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.custom_views.recyclerviewwithheader.IFragmentWithDetailView;
import com.galledor.cam.custom_views.recyclerviewwithheader.RecyclerViewWithHeaderFragment;
import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;
import com.galledor.cam.detail.DetailActivityAnimationUtils;
import com.galledor.cam.explore.ExploreDetailSharedData;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.utility.FeedModel;

import java.util.List;

import com.galledor.cam.R;

public class ExploreFragment
    extends RecyclerViewWithHeaderFragment
    implements IFragmentWithDetailView {

    private static final String TAG = ExploreFragment.class.getSimpleName();

    /**
     * One receiver instance for the fragment's whole life, so the object unregistered on hide is
     * the same one registered on show.
     */
    private final BroadcastReceiver notificationReceiver = new NotificationReceiver(this);

    /**
     * Created with an empty argument bundle; the fragment reads no arguments.
     */
    public static RecyclerViewWithHeaderFragment newInstance() {
        RecyclerViewWithHeaderFragment fragment = new ExploreFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super so the base fragment's container and quickImageView are used as set up
        // there.
        recyclerViewContainer.enableQuickView(quickImageView);
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        A.with(getActivity()).setCurrentSection(getEventSection());
        // Registered each time the fragment becomes visible and paired with the unregister in
        // onFragmentHidden, so updates arrive only while it is shown.
        LocalBroadcastManager.getInstance(getContext())
            .registerReceiver(notificationReceiver, new IntentFilter("notification.check.new.notification"));
    }

    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();
        // An IllegalArgumentException from unregistering is logged instead of propagating, so
        // hiding continues to the banner step below.
        try {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(notificationReceiver);
        } catch (IllegalArgumentException e) {
            C.exe(TAG, "Failed to unregister notification receiver.", e);
        }
        ((VscoActivity)getActivity()).hideFirstTimeExploreBannerIfNecessary();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_explore;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Same handling as ExploreActivity; the request code only matches when ExploreRecyclerView
        // started the detail screen through this fragment.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == ExploreRecyclerView.EXPLORE_DETAIL_REQUEST_CODE)) {
            int index = ExploreDetailSharedData.getInstance().getScrollIndex();
            List<FeedModel> models = ExploreDetailSharedData.getInstance().getFeedModels();

            int imageTop = 0;
            imageTop = data.getExtras().getInt("image_holder_top_key", imageTop);

            ((VscoRecyclerViewContainer)recyclerViewContainer).updateRecyclerViewAdapter();
            recyclerViewContainer.scrollToPosition(index);
            DetailActivityAnimationUtils.startReturnFromDetailActivityAnimation(
                getActivity(),
                models.get(index),
                imageTop,
                (index == 0 && GridManager.isAuthed(getContext())),
                getResources().getDimensionPixelSize(R.dimen.header_height)
            );
        }
    }

    @Override
    public void hideHeader() {
        headerView.hideHeader();
    }

    @Override
    public void showHeader() {
        headerView.showHeader();
    }

    @Override
    public int getNavigationSection() {
        // Returns 0 as this page's navigation section.
        return 0;
    }

    @Override
    public Section getEventSection() {
        return Section.FEED;
    }

    @Override
    public boolean isJoystickEnabled() {
        // The joystick is disabled while the inline detail view is showing; without the NAVIGATION
        // flag there is no detail view, so it stays enabled.
        return !((ExploreRecyclerView)recyclerViewContainer).isDetailViewOpen();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when the inline detail view took the back press; otherwise the caller
        // handles it.
        return ((ExploreRecyclerView)recyclerViewContainer).onBackPressed();
    }
}
