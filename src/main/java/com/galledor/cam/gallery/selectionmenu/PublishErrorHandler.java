/*
 * Error callback for publishing bin images to a collection: first the ids sent in the request are
 * unmarked on the view, then an HTTP error shows a publish-failure banner on the activity, while
 * network and unexpected errors go to the view with a generic network message.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.app.Activity;

import co.galledor.vsn.VsnError;
import co.galledor.vsn.response.ApiResponse;

import com.galledor.cam.VscoActivity;

import java.util.HashSet;

import com.galledor.cam.R;

import retrofit.RetrofitError;

final class PublishErrorHandler extends VsnError {
  final BinSelectionMenuPresenter presenter;
  final HashSet ids;
  final Activity activity;

  PublishErrorHandler(BinSelectionMenuPresenter presenter, HashSet ids,
      Activity activity) {
    this.presenter = presenter;
    this.ids = ids;
    this.activity = activity;
  }

  @Override protected final void prepareToHandleError() {
    presenter.view.unmarkFailedPublications(ids);
  }

  /**
   * The activity must be a VscoActivity; any other type makes the cast throw.
   */
  @Override public final void handleHttpError(ApiResponse response) {
    ((VscoActivity) activity).showErrorBanner(
        activity.getString(R.string.bin_unable_to_publish_to_collection));
  }

  @Override public final void handleNetworkError(RetrofitError error) {
    presenter.view.onNetworkError(activity.getResources().getString(R.string.error_network_failed));
  }

  @Override public final void handleUnexpectedError(Throwable error) {
    presenter.view.onNetworkError(activity.getResources().getString(R.string.error_network_failed));
  }
}
