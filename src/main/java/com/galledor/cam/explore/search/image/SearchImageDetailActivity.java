/*
 * Detail screen for image search results: builds its pager through the injected presenter and
 * plays the enter animation. Share, current-model, back and destroy calls go to that presenter,
 * and the info screen opens for the image currently shown.
 */
package com.galledor.cam.explore.search.image;

import android.content.Intent;
import android.os.Bundle;

import com.galledor.cam.detail.BaseDetailActivity;
import com.galledor.cam.detail.BaseDetailPresenter;
import com.galledor.cam.detail.DaggerDetailComponent;
import com.galledor.cam.gallery.InfoActivity;
import com.galledor.cam.utility.FeedModel;

import javax.inject.Inject;

/**
 * Detail pager for image search results. Its presenter is supplied by SearchImageDetailModule.
 */
public class SearchImageDetailActivity extends BaseDetailActivity
{
    @Inject SearchImageDetailPresenter presenter;

    @Override
    public void onCreate(Bundle savedBundle)
    {
        // The presenter is injected during super.onCreate.
        super.onCreate(savedBundle);
        // This runs after super.onCreate, so the presenter field is set by now; the pager is
        // prepared before the enter animation starts.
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
        // Builds the component around a module that holds this activity, then injects this
        // activity's presenter field.
        builder.searchImageDetailModule(new SearchImageDetailModule(this)).build().inject(this);
    }

    @Override
    public void showShareMenu()
    {
        presenter.showShareMenu();
    }

    @Override
    public void openInfoActivity()
    {
        // Search results are all images, and the info screen may offer reporting the image.
        Intent intent = new Intent(this, InfoActivity.class);
        // The info screen gets the feed model currently shown in the pager.
        intent.putExtra("IMAGE_MODEL_BUNDLE_KEY", getCurrentFeedModel());
        intent.putExtra("shouldShowReportImageOption", true);
        this.startActivity(intent);
    }

    @Override
    protected BaseDetailPresenter getPresenter()
    {
        return presenter;
    }

    @Override
    public void onBackPressed()
    {
        // When the presenter reports open share menus, the base back handling is skipped for this
        // press.
        if (!presenter.areShareMenusOpen()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The presenter is torn down only after the base activity's onDestroy has run.
        presenter.onDestroy();
    }
}
