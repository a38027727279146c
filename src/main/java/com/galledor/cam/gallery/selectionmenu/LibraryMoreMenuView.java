/*
 * A more-options panel for selected library images that extends the studio more-menu with
 * save-to-gallery, sync, copy-edit and paste-edit buttons plus an export preview. Dagger builds it
 * with the activity, its presenter and a share submenu. The constructor hands this view to the
 * presenter, which then calls back into the hide, set-up and preview methods here. Button handlers
 * work through the presenter's copy-paste controller, selection state and listener, and close the
 * menu through the presenter's reference back to this view.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.library.CachedSize;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.library.UpdateImageViewHandler;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.sync.VscoSync;
import com.galledor.cam.utility.Utility;

import javax.inject.Inject;

import com.galledor.cam.R;

@ActivityScope
public class LibraryMoreMenuView extends StudioMoreMenuView {

    final Activity activity;
    final LibraryMoreMenuPresenter presenter;

    @Bind(R.id.studio_more_menu_save_gallery) View saveToGalleryButtonView;
    @Bind(R.id.studio_more_menu_sync) View syncButtonView;
    @Bind(R.id.studio_more_menu_copy_edit) View copyButtonView;
    @Bind(R.id.studio_more_menu_paste_edit) View pasteButtonView;
    @Bind(R.id.studio_more_menu_copy_thumbnail) ImageView copyThumbnailImageView;
    @Bind(R.id.studio_more_menu_paste_thumbnail) ImageView pasteThumbnailImageView;
    @Bind(R.id.studio_export_preview) ImageView exportPreview;

    @Inject public LibraryMoreMenuView(Activity activity,
                                LibraryMoreMenuPresenter presenter,
                                LibraryShareMenuView shareMenuView) {
        super(activity);
        this.activity = activity;
        this.presenter = presenter;
        this.shareMenuView = shareMenuView;
        // The sync, copy and paste handlers call close through this back reference, so it has to
        // be set here for them to work.
        presenter.libraryMoreMenuView = this;
        // Taps on the share submenu go to a MoreMenuOpenListener built with this view and that
        // submenu.
        shareMenuView.setOnClickListener(new MoreMenuOpenListener(this, shareMenuView));
        // Save and sync are always shown here; copy and paste visibility is set later through the
        // hide and set-up methods below.
        saveToGalleryButtonView.setVisibility(View.VISIBLE);
        syncButtonView.setVisibility(View.VISIBLE);
        setScrollMenuHeight();
        addView(shareMenuView);
    }

    final void hideCopyButton() {
        copyButtonView.setVisibility(View.GONE);
    }

    final void hidePasteButton() {
        pasteButtonView.setVisibility(View.GONE);
    }

    /**
     * The request code comes from the caller, and the activity's result callback receives that
     * same code back.
     */
    final void launchForResult(Intent intent, int deleteRequestCode) {
        activity.startActivityForResult(intent, deleteRequestCode);
    }

    @Override
    public void onDeletePressed() {
        Context applicationContext = activity.getApplicationContext();
        // Flagged photos are looked up by the ids in the presenter's selection state, using the
        // application context, and the results go to a FlaggedPhotosListener tied to the
        // presenter.
        DBManager.getAllFlaggedVscoPhotosByUUIDs(presenter.selectionState.ids, applicationContext,
                new FlaggedPhotosListener(presenter, applicationContext));
    }

    @OnClick(R.id.studio_more_menu_save_gallery)
    void onSaveToGalleryPressed() {
        presenter.exportForShare(activity, ShareTypes.GALLERY);
    }

    @OnClick(R.id.studio_more_menu_sync)
    void onSyncPressed() {
        // The sync-state check reports to a CanSyncFlagListener, and the menu closes right away
        // without waiting for that answer.
        VscoSync.handleSyncState(activity, new CanSyncFlagListener(presenter, activity));
        presenter.libraryMoreMenuView.close();
    }

    @OnClick(R.id.studio_more_menu_copy_edit)
    void onCopyPressed() {
        // Copy and paste both close the menu and then tell the selection listener, so the host can
        // react to the copied or pasted edit.
        presenter.copyPasteController.copy();
        presenter.libraryMoreMenuView.close();
        presenter.selectionMenuListener.onEditCopiedOrPasted();
    }

    @OnClick(R.id.studio_more_menu_paste_edit)
    void onPastePressed() {
        presenter.copyPasteController.paste();
        presenter.libraryMoreMenuView.close();
        presenter.selectionMenuListener.onEditCopiedOrPasted();
    }

    public void showExportPreview(String imageId) {
        exportPreview.setVisibility(View.VISIBLE);
        // The view is made visible before the image request; the image is fetched by id at the
        // OneUp size, and the handler passed in puts it on the preview.
        ImageCache.getInstance(activity).getImage(imageId, CachedSize.OneUp, "normal",
                new UpdateImageViewHandler(exportPreview));
    }

    public void hideExportPreview() {
        // The bitmap is cleared as well as hidden, so the preview does not keep the old image.
        exportPreview.setImageBitmap(null);
        exportPreview.setVisibility(View.GONE);
    }

    String getCopiedImageId() {
        return presenter.copyPasteController.getCopyImageId();
    }

    /**
     * Shows the copy button and loads the given image at the ThreeUp size into its thumbnail
     * through a BitmapImageHandler.
     */
    void setUpCopyButton(String imageUUID) {
        copyButtonView.setVisibility(View.VISIBLE);
        ImageCache.getInstance(getContext()).getImage(
                imageUUID,
                CachedSize.ThreeUp,
                "normal",
                new BitmapImageHandler(copyThumbnailImageView));
    }

    /**
     * Unlike the copy thumbnail, the paste thumbnail is a bitmap the caller already holds, set
     * directly with no cache lookup.
     */
    void setUpPasteButton(Bitmap thumbnailBitmap) {
        pasteButtonView.setVisibility(View.VISIBLE);
        pasteThumbnailImageView.setImageBitmap(thumbnailBitmap);
    }

    public void showErrorMessage(String message) {
        Utility.showErrorMessage(message, activity);
    }
}
