/*
 * Share menu for selected library bin images, wired to a BinShareMenuPresenter that holds the
 * selection and the selection listener. The view pushes both into the presenter. Each open() hides
 * every button, lets the presenter refresh its state, resizes the menu and only then shows it.
 * showEnabledShareButtons only makes buttons visible, so it depends on that reset having run.
 */
package com.galledor.cam.sharing;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.gallery.selectionmenu.BinSelectionMenuListener;
import com.galledor.cam.librarybin.BinImageModel;
import com.galledor.cam.utility.SettingsProcessor;

import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

@ActivityScope
public class BinShareMenuView extends LinkShareMenuView {

    @Inject
    public BinShareMenuView(Context context, BinShareMenuPresenter presenter) {
        // The injected Context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        super((Activity) context);
        this.presenter = presenter;
        presenter.attachView(this);
        setBackArrowImageView();
    }

    /**
     * Copies the set into a new list, so later changes to the caller's set are not seen; the list
     * order follows HashSet iteration and is unspecified.
     */
    public void setSelectedBinImageModels(HashSet<BinImageModel> selectedBinImageModels) {
        ((BinShareMenuPresenter) presenter).binImages = new ArrayList<>(selectedBinImageModels);
    }

    public void setBinSelectionMenuListener(BinSelectionMenuListener selectionMenuListener) {
        ((BinShareMenuPresenter) presenter).selectionListener = selectionMenuListener;
    }

    @Override
    public void open() {
        makeAllButtonsInvisible();
        initializeViews();
        updateMenuHeight();
        super.open();
    }

    @Override
    protected void initializeViews() {
        // The LinkShareMenuView constructor calls this override before the presenter field is
        // assigned, so at that point presenter is null and nothing is refreshed.
        if (presenter != null) {
            ((BinShareMenuPresenter) presenter).refreshSelectionState();
        }
    }

    final void showEnabledShareButtons(boolean showCopyLink) {
        if (showCopyLink) {
            copyUrlButton.setVisibility(View.VISIBLE);

            if (SettingsProcessor.getFacebookButton(getContext()) && SharingUtil.isFacebookAvailable(getContext())) {
                shareToFacebookButton.setVisibility(View.VISIBLE);
            }
            if (SettingsProcessor.getTwitterButton(getContext()) && SharingUtil.isTwitterAvailable(getContext())) {
                shareToTwitterButton.setVisibility(View.VISIBLE);
            }
            if (SettingsProcessor.getPlusButton(getContext()) && SharingUtil.isGooglePlusAvailable(getContext())) {
                shareToGPlusButton.setVisibility(View.VISIBLE);
            }
        }

        if (SettingsProcessor.getWeChatButton(getContext()) && SharingUtil.isWeChatAvailable(getContext())) {
            shareToWeChatButton.setVisibility(View.VISIBLE);
        }
    }
}
