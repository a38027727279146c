/*
 * Shared pager adapter for detail screens, where each page's view is itself the page key. It tells
 * the pager to rebuild every page on data change and removes page views on destroy. It also
 * provides helpers that load a page's image at detail size and link the grid-name title to the
 * owner's profile. Subclasses supply the page count and page creation, and must set activity
 * before the helpers run.
 */
package com.galledor.cam.detail;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.home.GridHomeActivity;
import com.galledor.cam.grid.user.ProfileUtils;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.GlideUtil;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoImageView;

import com.galledor.cam.R;

//Adapter for Detail Activity
public abstract class BaseDetailPagerAdapter extends PagerAdapter
{
    /**
     * Must be assigned before onUserGridNameClicked or initializeImage is called, because both
     * dereference it.
     */
    public BaseDetailActivity activity;
    public boolean firstTimeEntering = true;

    public boolean isPagingEnabledForCurrentImage()
    {
        return true;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, rather than
        // keeping existing ones.
        return POSITION_NONE;
    }

    protected static final int IMAGES_LEFT_BEFORE_INITIATING_PULL = 5;

    protected void onUserGridNameClicked(FeedModel model)
    {
        // With the navigation flag on, the profile opens through a URI routed by
        // NavigationBaseActivity; otherwise it opens a specific activity directly.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            // For example, site id 42 gives the path "/user/42".
            String path = "/user/" + model.getSiteId();
            Intent intent = new Intent(activity, NavigationBaseActivity.class);
            Uri.Builder uri = new Uri.Builder()
                .scheme("vsco")
                .appendEncodedPath(path);

            intent.setData(uri.build());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //Clear DetailActivity from stack

            activity.startActivity(intent);

        } else {

            // Intent to open activity for the selected UC Feed Item
            String imageSiteId = AccountSettings.getSiteId(activity);
            Intent intent;
            // A null own site id fails this check, so the profile intent is used even when it is
            // the user's own grid.
            if (imageSiteId != null && imageSiteId.equals(model.getSiteId())) {
                //Open the grid home activity if we click on our own grid
                intent = new Intent(activity, GridHomeActivity.class);
                intent.putExtra("open_personal_grid", true);
            } else {
                intent = ProfileUtils.getProfileActivityIntentForSiteId(activity,
                    model.getSiteId(), false, false);
            }
            activity.startActivity(intent);
            Utility.setTransition(activity, Utility.Side.Right, false);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o)
    {
        // Identity comparison means instantiateItem must return the page view itself, which
        // destroyItem also relies on when it casts the object to View.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    }

    @Override
    public abstract int getCount();

    @Override
    public abstract Object instantiateItem(ViewGroup container, int position);

    public void initializeImage(FeedModel model, VscoImageView imageView, boolean isLoadedFromPopup)
    {
        // Get the image dimensions that are appropriate for detail view
        final int[] heightAndWidth =
            GlideUtil.getScaledDimensionsOneUp(model.getWidth(), model.getHeight(),
                imageView.getContext());

        String url = NetworkUtils.getImgixImageUrl(model.getResponsiveUrl(), heightAndWidth[0], false);

        // Pages opened from a popup use the small transition image as a placeholder while the full
        // image loads; that URL is null if the enter animation did not prepare it.
        if (isLoadedFromPopup) {
            imageView.displayImageWithSetPlaceholder(heightAndWidth[0], heightAndWidth[1], url,
                activity.getSmallTransitionImageUrl());
        } else {
            imageView.displayImage(heightAndWidth[0], heightAndWidth[1], url);
        }
    }

    public void setGridNameAndClickListener(View detailLayout, FeedModel model)
    {
        // Setup the title text so it functions as a link
        // to the grid.
        TextView titleView = (TextView)detailLayout.findViewById(R.id.detail_page_grid_title);
        titleView.setText(model.getGridName());
        titleView.setOnClickListener(new FeedUserNameClickListener(this, model));
    }
}
