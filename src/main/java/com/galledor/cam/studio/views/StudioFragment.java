/*
 * Fragment for the studio page: it supplies layout and section values, listens for image
 * broadcasts while started, and lets the grid picker claim back presses first. onStart registers
 * five local broadcast receivers, each for one action, and onStop unregisters the same instances,
 * so broadcasts sent while the fragment is stopped reach none of them. The receivers are final
 * fields built with the fragment, and each is given the fragment itself.
 */
package com.galledor.cam.studio.views;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;

import com.galledor.logging.C;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.custom_views.recyclerviewwithheader.RecyclerViewWithHeaderFragment;
import com.galledor.cam.library.GridPickerViewUtility;

import com.galledor.cam.R;

public class StudioFragment extends RecyclerViewWithHeaderFragment
{

    /**
     * Log tag for the unregister failures in onStop.
     */
    private static final String TAG = StudioFragment.class.getSimpleName();

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Quick view is enabled only after the base class's onActivityCreated has run.
        recyclerViewContainer.enableQuickView(quickImageView);
    }

    @Override
    public void onFragmentVisible()
    {
        super.onFragmentVisible();
        // Passes STUDIO, from getEventSection, to A each time the fragment becomes visible.
        A.with(getActivity()).setCurrentSection(getEventSection());

        // Each time the fragment becomes visible, a new GridPickerClickListener replaces the
        // header's left button listener.
        headerView.setLeftButtonClickListener(
                new GridPickerClickListener(this));
    }

    public static RecyclerViewWithHeaderFragment newInstance()
    {
        RecyclerViewWithHeaderFragment fragment = new StudioFragment();
        // The arguments bundle is empty, and newInstance only attaches it.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_studio;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // LocalBroadcastManager delivers only within this process and only to receivers registered
        // when the broadcast is sent.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(
                getContext());
        localBroadcastManager.registerReceiver(thumbnailReceiver,
                                               new IntentFilter("new_thumbnail"));
        localBroadcastManager.registerReceiver(deleteReceiver,
                                               new IntentFilter("delete_image"));
        localBroadcastManager.registerReceiver(flagReceiver,
                                               new IntentFilter("flag_image"));
        localBroadcastManager.registerReceiver(newImageReceiver,
                                               new IntentFilter("new_image"));
        localBroadcastManager.registerReceiver(pushFinishedReceiver,
                                               new IntentFilter("push_finished_notification"));
    }

    @Override
    public void onStop()
    {
        super.onStop();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(
                getContext());
        // Each unregister has its own try, so an IllegalArgumentException for one receiver does
        // not skip the rest.
        try {
            localBroadcastManager.unregisterReceiver(thumbnailReceiver);
        }
        catch (IllegalArgumentException e) {
            C.exe(TAG, "Failed to unregister thumbnail receiver.", e);
        }
        try {
            localBroadcastManager.unregisterReceiver(deleteReceiver);
        }
        catch (IllegalArgumentException e) {
            C.exe(TAG, "Failed to unregister delete receiver.", e);
        }
        try {
            localBroadcastManager.unregisterReceiver(flagReceiver);
        }
        catch (IllegalArgumentException e) {
            C.exe(TAG, "Failed to unregister flag receiver.", e);

        }
        try {
            localBroadcastManager.unregisterReceiver(newImageReceiver);
        }
        catch (IllegalArgumentException e) {
            C.exe(TAG, "Failed to unregister new image receiver.", e);
        }
        try {
            localBroadcastManager.unregisterReceiver(pushFinishedReceiver);
        }
        catch (IllegalArgumentException e) {
            C.exe(TAG, "Failed to unregister push finished receiver.", e);
        }
    }

    private final BroadcastReceiver thumbnailReceiver = new ThumbnailBroadcastReceiver(this);

    private final BroadcastReceiver newImageReceiver = new NewImageBroadcastReceiver(this);

    private final BroadcastReceiver deleteReceiver = new DeleteBroadcastReceiver(this);

    /**
     * The "flag_image" action goes to PhotoSyncInfoBroadcastReceiver and
     * "push_finished_notification" to PhotoSyncStatusBroadcastReceiver, while the other receivers
     * are named after their actions.
     */
    private final BroadcastReceiver flagReceiver = new PhotoSyncInfoBroadcastReceiver(this);

    private final BroadcastReceiver pushFinishedReceiver = new PhotoSyncStatusBroadcastReceiver(this);

    @Override
    public boolean onBackPressed()
    {
        // getActivity is dereferenced, so the fragment has to be attached when back is pressed.
        ViewGroup navigationActivityContainer = (ViewGroup) getActivity().findViewById(R.id.navigation_activity_container);
        // When GridPickerViewUtility.hide returns true, the back press is consumed here and the
        // recycler view never sees it.
        boolean gridPickerWasCollapsed = GridPickerViewUtility.hide(navigationActivityContainer);

        // if collapsed, return.
        if (gridPickerWasCollapsed) {
            return true;
        }

        return ((StudioRecyclerView) recyclerViewContainer).onBackPressed();
    }

    @Override
    public int getNavigationSection()
    {
        // The same navigation section value that SavedImagesFragment returns.
        return 1;
    }

    @Override
    public Section getEventSection()
    {
        return Section.STUDIO;
    }

    public StudioRecyclerView getRecyclerView()
    {
        // The cast throws ClassCastException unless the container is a StudioRecyclerView, and
        // onBackPressed relies on the same cast.
        return (StudioRecyclerView) recyclerViewContainer;
    }
}
