/*
 * Bin variant of the more-menu: it embeds the bin share menu, links itself into its presenter, and
 * on delete shows a confirmation dialog whose accept path BinDeleteDialogListener handles.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.app.Activity;
import android.content.Context;

import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.sharing.BinShareMenuView;
import com.galledor.cam.utility.Utility;

import javax.inject.Inject;

import com.galledor.cam.R;

@ActivityScope final class BinMoreMenuView extends StudioMoreMenuView {
  final BinMoreMenuPresenter presenter;

  @Inject BinMoreMenuView(Context context, BinShareMenuView shareMenuView,
      BinMoreMenuPresenter presenter) {
    super(context);

    setScrollMenuHeight();

    this.shareMenuView = shareMenuView;
    this.presenter = presenter;
    // Back-reference that the presenter and BinDeleteDialogListener read; it is set here, before
    // any delete press can happen.
    presenter.view = this;

    addView(shareMenuView);
  }

  @Override final void onDestroy() {
    presenter.collectionsApi.unsubscribe();
  }

  @Override public final void onDeletePressed() {
    BinMoreMenuView menuView = presenter.view;
    Utility.showDialog(menuView.getResources().getString(R.string.bin_delete), false,
        (Activity) menuView.mainView.getContext(),
        new BinDeleteDialogListener(menuView));
  }
}
