package com.galledor.cam.gallery.selectionmenu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.logging.C;
import com.galledor.cam.ExportProgressInterface;
import com.galledor.cam.effects.ProcessingState;
import com.galledor.cam.sharing.SharingUtil;
import com.galledor.cam.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import com.galledor.cam.R;

final class ExportProgressListener implements ExportProgressInterface {
  final LibraryMoreMenuPresenter presenter;
  final SelectionState selectionState;
  final LibrarySelectionMenuListener listener;

  ExportProgressListener(LibraryMoreMenuPresenter presenter,
      SelectionState selectionState, LibrarySelectionMenuListener listener) {
    this.presenter = presenter;
    this.selectionState = selectionState;
    this.listener = listener;
  }

  @Override
  public final List<String> getIds() {
    // Returns the selection's own list rather than a copy.
    return selectionState.ids;
  }

  @Override
  public final boolean getSaveToGallery() {
    return selectionState.saveLocationToGallery;
  }

  @Override
  public final String getCopyrightString() {
    return Utility.getCopyrightString(presenter.libraryMoreMenuView.getContext());
  }

  /**
   * Each call advances the dialog by one step; the preview is refreshed only when a string is
   * given, which the two-argument overload never passes.
   */
  @Override
  public final void onProgress(int i, int i1, String s) {
    presenter.exportDialog.increaseProgressByOneStep();
    if (s != null) {
      presenter.libraryMoreMenuView.showExportPreview(s);
    }
  }

  @Override
  public final void onProgress(int i, int i1) {
    onProgress(i, i1, null);
  }

  @Override
  public final void onComplete(ArrayList<Uri> exportedUris) {
    Context context = presenter.libraryMoreMenuView.getContext();
    // With no exported URIs nothing is shared, but the cleanup after the switch still runs.
    if (!exportedUris.isEmpty()) {
      switch (selectionState.shareType) {
        case GALLERY:
          SharingUtil.shareToGallery(context, exportedUris);
          presenter.trackExportSuccess();
          break;
        case MORE:
          Intent intent =
              SharingUtil.prepareShareToMoreIntent(context, exportedUris);
          // Request code 2 is used for most targets; the Twitter and PLUS branches use 4.
          presenter.libraryMoreMenuView.launchForResult(
              Intent.createChooser(intent, presenter.libraryMoreMenuView.getContext().getString(
                  R.string.share_menu_more_chooser_title)), 2);
          presenter.trackExportSuccess();
          break;
        case EMAIL:
          intent = SharingUtil.prepareShareToMailIntent(context, exportedUris);
          presenter.libraryMoreMenuView.launchForResult(
              Intent.createChooser(intent, presenter.libraryMoreMenuView.getContext().getString(
                  R.string.share_menu_mail_chooser_title)), 2);
          presenter.trackExportSuccess();
          break;
        // Twitter and Instagram take a single image: with two or more URIs no intent is launched
        // and the switch just breaks.
        case TWITTER:
          if (exportedUris.size() == 1) {
            intent = SharingUtil.prepareShareToTwitterIntent(context, exportedUris.get(0));
            presenter.libraryMoreMenuView.launchForResult(intent, 4);
          }
          break;
        case FACEBOOK:
          intent = SharingUtil.prepareShareToFacebookIntent(exportedUris, context);
          presenter.libraryMoreMenuView.launchForResult(intent, 2);
          presenter.trackExportSuccess();
          break;
        case INSTAGRAM:
          if (exportedUris.size() == 1) {
            intent = SharingUtil.prepareShareToInstagramIntent(context, exportedUris.get(0));
            presenter.libraryMoreMenuView.launchForResult(intent, 2);
            presenter.trackExportSuccess();
          }
          break;
        case PLUS:
          intent = SharingUtil.prepareShareToGooglePlusIntent(context, exportedUris);
          presenter.libraryMoreMenuView.launchForResult(intent, 4);
          break;
        case WECHAT:
          intent = SharingUtil.prepareShareToWeChatIntent(exportedUris, context);
          // This target is started directly, not for a result.
          presenter.libraryMoreMenuView.activity.startActivity(intent);
          presenter.trackExportSuccess();
          break;
        case NONE:
          C.e(LibraryMoreMenuPresenter.TAG,
              LibraryMoreMenuPresenter.TAG
                  + " returned an onComplete without a set share type.");
          break;
        default:
          C.e(LibraryMoreMenuPresenter.TAG,
              LibraryMoreMenuPresenter.TAG
                  + " returned an onComplete with an unsupported share type.");
          break;
      }
    }
    C.i(LibraryMoreMenuPresenter.TAG, "Share complete! Destroying Dialog.");
    // Reset before cleanup, so a later completion with no new choice falls into the NONE branch.
    selectionState.shareType = ShareTypes.NONE;
    // The surface view is optional; when present it is hidden, detached from its parent and its
    // reference dropped.
    if (presenter.surfaceView != null) {
      presenter.surfaceView.setVisibility(View.GONE);
      ViewGroup parent = (ViewGroup) presenter.surfaceView.getParent();
      parent.removeView(presenter.surfaceView);
      presenter.surfaceView = null;
    }
    presenter.exportDialog.complete();
    presenter.libraryMoreMenuView.hideExportPreview();
    presenter.libraryMoreMenuView.close();
    listener.onSharing();
  }

  @Override
  public final void onFailure(ProcessingState processingState) {
    // On failure the share type is reset and the dialog and preview are hidden, but the menu stays
    // open to show the error.
    selectionState.shareType = ShareTypes.NONE;
    presenter.exportDialog.hide();
    presenter.libraryMoreMenuView.hideExportPreview();
    presenter.libraryMoreMenuView.showErrorMessage(presenter.getExportFailureMessage(processingState));
  }
}
