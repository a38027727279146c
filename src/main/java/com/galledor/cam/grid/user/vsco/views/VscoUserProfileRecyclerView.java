/*
 * Container for the profile's image grid page, backed by a profile presenter over a fixed user
 * model. It scrolls items into a vertically centred position and opens other users' grids. It also
 * starts the detail screen with the tapped view's on-screen bounds, first recording the tapped
 * position in shared data. VscoUserProfileActivity reads that position back in onActivityResult to
 * rescroll and animate the return.
 */
package com.galledor.cam.grid.user.vsco.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;
import com.galledor.cam.explore.ExploreViewUtils;
import com.galledor.cam.grid.user.UserGridActivity;
import com.galledor.cam.grid.user.vsco.models.UserProfileModel;
import com.galledor.cam.grid.user.vsco.models.VscoUserProfileSharedData;
import com.galledor.cam.grid.user.vsco.presenters.VscoUserProfileRecyclerViewPresenter;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class VscoUserProfileRecyclerView extends VscoRecyclerViewContainer {
    /**
     * VscoUserProfileActivity matches this code in onActivityResult to recognise the detail
     * screen's result.
     */
    public static final int USER_PROFILE_DETAIL_REQUEST_CODE = 1738;

    public VscoUserProfileRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initPresenter() {
        presenter = new VscoUserProfileRecyclerViewPresenter(this, new UserProfileModel("113950", "ACME"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vsco_user_profile_view;
    }

    @Override
    public void scrollToPosition(int position) {
        // The adapter must be a BaseRecyclerViewAdapter whose items are FeedModels.
        BaseRecyclerViewAdapter adapter = (BaseRecyclerViewAdapter) recyclerView.getAdapter();
        FeedModel item = ((FeedModel) adapter.getItem(position));
        int[] dimensions = ExploreViewUtils.getExploreImageDimensions(item, getContext());
        // This is the screen height minus the item's second dimension; half of it becomes the top
        // offset. For example, with a screen height of 1920 and a second dimension of 1080 this
        // gives 840, and the offset is 420. An item taller than the screen gives a negative
        // offset.
        int heightMultiplier = SCREEN_HEIGHT - dimensions[1];

        this.scrollToPositionWithOffset(position, heightMultiplier / 2);
    }

    /**
     * Opens the user grid activity for the given user.
     *
     * @param userId the id of the user whose grid is opened
     * @param shouldOpenCollections if true, open directly into our collection view, otherwise open into our journal view
     */
    public void openUserGridActivity(String userId, boolean shouldOpenCollections) {
        // The grid activity reads the user id and the collections-or-journal choice from these two
        // extras.
        Intent intent = new Intent(getContext(), UserGridActivity.class);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("SHOULD_OPEN_COLLECTIONS", shouldOpenCollections);
        getContext().startActivity(intent);
        Utility.setTransition((Activity) getContext(), Utility.Side.Right, false);
    }

    public void startDetailActivity(View v, int position) {
        // Taps are ignored while a refresh runs, because a refresh clears and refills the list.
        if (!pullToRefreshLayout.isRefreshing()) {
            Intent intent = new Intent(getContext(), VscoUserProfileDetailActivity.class);

            int[] screenLocation = new int[2];
            // The view's screen position and size are sent as the left, top, width and height
            // extras.
            v.getLocationOnScreen(screenLocation);

            // The position is stored before launch so the host activity can find the model to
            // scroll and animate back to.
            VscoUserProfileSharedData.getInstance().setScrollIndex(position);

            intent.putExtra("left", screenLocation[0])
                    .putExtra("top", screenLocation[1])
                    .putExtra("width", v.getWidth())
                    .putExtra("height", v.getHeight());

            ((VscoUserProfileRecyclerViewPresenter)presenter).unsubscribeApi();

            // With a navigation activity, the result is requested through whatever
            // peekExploreStack returns instead of the activity itself. In both cases
            // USER_PROFILE_DETAIL_REQUEST_CODE is used.
            if (getContext() instanceof NavigationBaseActivity) {
                ((NavigationBaseActivity) getContext()).peekExploreStack().startActivityForResult(intent, USER_PROFILE_DETAIL_REQUEST_CODE);
            } else {
                ((Activity) getContext()).startActivityForResult(intent, USER_PROFILE_DETAIL_REQUEST_CODE);
            }
        }
    }
}
