/*
 * Hosts the profile as a two-page pager under a header, with one link-share menu per page added
 * over the root layout. The header's right button toggles the menu for the current page, and a
 * back press first tries to close an open menu before finishing. A successful return from the
 * detail screen refreshes and rescrolls the current page, then plays the return animation towards
 * the item recorded in shared data. An intent extra can open the journal page first.
 */
package com.galledor.cam.grid.user.vsco.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.custom_views.recyclerviewwithheader.RecyclerViewPagerWithHeaderActivity;
import com.galledor.cam.detail.DetailActivityAnimationUtils;
import com.galledor.cam.grid.user.vsco.models.VscoUserProfileSharedData;
import com.galledor.cam.sharing.CollectionLinkShareMenuView;
import com.galledor.cam.sharing.UserJournalLinkShareMenuView;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.Utility;

import java.util.List;

import com.galledor.cam.R;

public class VscoUserProfileActivity extends RecyclerViewPagerWithHeaderActivity {
    /**
     * Boolean intent extra; when true the pager starts on page 1 instead of page 0.
     */
    public static final String OPEN_ARTICLE_TAB = "openArticleTab";

    CollectionLinkShareMenuView collectionShareMenu;
    UserJournalLinkShareMenuView journalShareMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both menus are added as children of the same root layout; the journal menu is added
        // last, so it is drawn above the collection menu.
        collectionShareMenu = new CollectionLinkShareMenuView(this);
        collectionShareMenu.setGridData("acme.example/acme", "acme", "113950");
        ((ViewGroup) findViewById(R.id.vsco_user_profile_layout)).addView(collectionShareMenu);

        journalShareMenu = new UserJournalLinkShareMenuView(this);
        journalShareMenu.setGridData("acme.example/acme", "acme", "113950");
        ((ViewGroup) findViewById(R.id.vsco_user_profile_layout)).addView(journalShareMenu);

        headerView.setRightButtonClickListener(new ShareMenuToggleListener(this));

        headerView.findViewById(R.id.header_journal_button).setVisibility(View.VISIBLE);

        // The extra defaults to false, which leaves the pager on the collection page.
        if (getIntent().getBooleanExtra(OPEN_ARTICLE_TAB, false)) {
            recyclerViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vsco_user_profile;
    }

    @Override
    protected int getPageCount() {
        return 2;
    }

    @Override
    protected void initViewPagerAdapter() {
        pagerAdapter = new ProfilePagerAdapter(this, this);
        recyclerViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public boolean isNavigationViewEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The journal menu is only asked to close when the collection menu was not open
        if (!collectionShareMenu.onBack() && !journalShareMenu.onBack()) {
            // The activity finishes only when neither menu used the back press, and then applies a
            // right-side transition.
            this.finish();
            Utility.setTransition(this, Utility.Side.Right, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the grid's detail request code is handled; other results
        // and request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == VscoUserProfileRecyclerView.USER_PROFILE_DETAIL_REQUEST_CODE) {
            // The index was stored by VscoUserProfileRecyclerView.startDetailActivity before the
            // detail screen opened.
            int scrollIndex = VscoUserProfileSharedData.getInstance().getScrollIndex();
            List<FeedModel> feedModels = VscoUserProfileSharedData.getInstance().getFeedModels();
            // A missing key gives 0 as the target top for the return animation.
            int finalY = (data.getExtras().getInt("image_holder_top_key", 0));

            // The page adapter is refreshed before scrolling, so the scroll index is applied to
            // the updated list.
            pagerAdapter.updateRecyclerViewAdapter(recyclerViewPager.getCurrentItem());
            pagerAdapter.scrollToPosition(recyclerViewPager.getCurrentItem(), scrollIndex);

            // The index must lie within the shared feed models list. The header height is passed
            // in pixels as an offset.
            DetailActivityAnimationUtils.startReturnFromDetailActivityAnimation(this,
                    feedModels.get(scrollIndex),
                    finalY,
                    false,
                    getResources().getDimensionPixelSize(R.dimen.header_height));
        }
    }
}
