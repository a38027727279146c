/*
 * Detail screen for profile items that hands its work to an injected presenter. Dagger fills the
 * presenter through setupDaggerComponent. onCreate uses the presenter right after super.onCreate,
 * so injection has to be done by then. The info screen opens only for image items, and a back
 * press is passed on only while no share menu is open.
 */
package com.galledor.cam.grid.user.vsco.views;

import android.content.Intent;
import android.os.Bundle;

import com.galledor.cam.detail.BaseDetailActivity;
import com.galledor.cam.detail.BaseDetailPresenter;
import com.galledor.cam.detail.DaggerDetailComponent;
import com.galledor.cam.gallery.InfoActivity;
import com.galledor.cam.grid.user.vsco.VscoUserProfileDetailModule;
import com.galledor.cam.grid.user.vsco.presenters.VscoUserProfileDetailPresenter;
import com.galledor.cam.utility.FeedModel;

import javax.inject.Inject;

public class VscoUserProfileDetailActivity extends BaseDetailActivity {
    /**
     * Set by VscoUserProfileDetailActivity_MembersInjector from its provider.
     */
    @Inject VscoUserProfileDetailPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pager is prepared before the enter animation starts.
        presenter.prepareViewPager();
        startEnterAnimation();
    }

    @Override
    protected BaseDetailPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected FeedModel getCurrentFeedModel() {
        return presenter.getCurrentModel();
    }

    @Override
    protected void setupDaggerComponent(final DaggerDetailComponent.Builder builder) {
        builder.vscoUserProfileDetailModule(new VscoUserProfileDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showShareMenu() {
        presenter.showShareMenu();
    }

    @Override
    public void openInfoActivity() {
        FeedModel currentFeedModel = getCurrentFeedModel();
        // Items of any other type ignore the info request.
        if (currentFeedModel.getItemType().equals(FeedModel.VscoItemModelType.IMAGE)) {
            Intent editImageIntent = new Intent(this, InfoActivity.class);
            // The model is passed as an intent extra, so FeedModel has to be Parcelable or
            // Serializable for this overload to compile.
            editImageIntent.putExtra("IMAGE_MODEL_BUNDLE_KEY", currentFeedModel);
            editImageIntent.putExtra("shouldShowReportImageOption", true);
            startActivity(editImageIntent);
        }
    }

    @Override
    public void onBackPressed() {
        if (!presenter.areShareMenusOpen()) {
            super.onBackPressed();
        }
    }
}
