/*
 * Link share menu for a single grid image, driven by a SingleImageShareMenuPresenter that holds
 * the image. Besides the inherited share buttons it offers save-to-library, which hands the
 * activity to the presenter, and report-image, which opens ReportImageActivity with the image
 * attached. onDestroy ends the presenter's collections subscription.
 */
package com.galledor.cam.sharing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.grid.reportimage.ReportImageActivity;
import com.galledor.cam.utility.ImageMeta;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class GridImageLinkShareMenuView extends LinkShareMenuView {

    @Bind(R.id.share_menu_save_to_library)
    protected View saveToLibraryButton;
    @Bind(R.id.share_menu_report_image)
    protected View reportImageButton;

    public GridImageLinkShareMenuView(Activity activity) {
        super(activity);
        this.presenter = new SingleImageShareMenuPresenter(this);
    }

    /**
     * Sets the ImageMeta held by the current presenter.
     * @param imageMeta the image to share
     */
    public void setImageMeta(ImageMeta imageMeta) {
        ((SingleImageShareMenuPresenter) presenter).imageMeta = imageMeta;
    }

    /**
     * The cast holds because the constructor installs a SingleImageShareMenuPresenter.
     */
    public void onDestroy() {
        ((SingleImageShareMenuPresenter) presenter).collectionsApi.unsubscribe();
    }

    /**
     * This handler casts without an instanceof check, unlike the copy handler in
     * LinkShareMenuView, so the activity must be a VscoActivity.
     */
    @OnClick(R.id.share_menu_save_to_library)
    void onSaveToLibraryClicked() {
        ((SingleImageShareMenuPresenter) presenter).saveToLibrary((VscoActivity) activity);
    }

    @OnClick(R.id.share_menu_report_image)
    void onReportImageClicked() {
        SingleImageShareMenuPresenter imagePresenter = (SingleImageShareMenuPresenter) this.presenter;
        Activity activity = this.activity;
        Intent reportImageIntent = new Intent(activity, ReportImageActivity.class);
        // The image reaches the report screen under the IMAGE_MODEL_BUNDLE_KEY extra; it is null
        // if setImageMeta was never called.
        reportImageIntent.putExtra("IMAGE_MODEL_BUNDLE_KEY", imagePresenter.imageMeta);
        activity.startActivity(reportImageIntent);
        Utility.setTransition(activity, Utility.Side.Bottom, false);
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        // This also runs from the LinkShareMenuView constructor, so both buttons get their
        // visibility before this constructor sets the presenter; report is shown only when the
        // NAVIGATION decider flag is on.
        saveToLibraryButton.setVisibility(View.VISIBLE);
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            reportImageButton.setVisibility(View.VISIBLE);
        }
    }
}
