/*
 * Detail screen for explore items that hands paging, the current item, share menus and teardown to
 * an injected ExploreDetailPresenter. Injection goes through setupDaggerComponent with a module
 * built around this activity. The presenter must already be set when super.onCreate returns,
 * because the pager is prepared right after it.
 */
package com.galledor.cam.explore.detail;

import android.content.Intent;
import android.os.Bundle;

import com.galledor.cam.detail.BaseDetailActivity;
import com.galledor.cam.detail.BaseDetailPresenter;
import com.galledor.cam.detail.DaggerDetailComponent;
import com.galledor.cam.gallery.InfoActivity;
import com.galledor.cam.utility.FeedModel;

import javax.inject.Inject;

public class ExploreDetailActivity extends BaseDetailActivity
{
    @Inject ExploreDetailPresenter presenter;

    @Override
    public void onCreate(Bundle savedBundle)
    {
        super.onCreate(savedBundle);
        presenter.prepareViewPager();
        startEnterAnimation();
    }

    @Override
    protected FeedModel getCurrentFeedModel()
    {
        return presenter.getCurrentModel();
    }

    @Override
    protected void setupDaggerComponent(DaggerDetailComponent.Builder builder)
    {
        builder.exploreDetailModule(new ExploreDetailModule(this)).build().inject(this);
    }

    @Override
    public void showShareMenu()
    {
        presenter.showShareMenu();
    }

    @Override
    public void openInfoActivity()
    {
        FeedModel feedModel = getCurrentFeedModel();

        // Only image items open the info screen, passing the model and a flag that enables the
        // report option; other item types do nothing.
        if (feedModel.getItemType().equals(FeedModel.VscoItemModelType.IMAGE)) {
            Intent intent = new Intent(this, InfoActivity.class);
            intent.putExtra("IMAGE_MODEL_BUNDLE_KEY", feedModel);
            intent.putExtra("shouldShowReportImageOption", true);
            this.startActivity(intent);
        }
    }

    @Override
    protected BaseDetailPresenter getPresenter()
    {
        return presenter;
    }

    @Override
    public void onBackPressed()
    {
        // Back is swallowed while any share menu is open; otherwise the base activity handles it.
        if (!presenter.areShareMenusOpen()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Presenter teardown runs after the base activity's own onDestroy.
        presenter.onDestroy();
    }
}
