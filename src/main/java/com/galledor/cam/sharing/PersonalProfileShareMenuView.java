/*
 * Share menu for a personal profile selection, backed by a PersonalProfileShareMenuPresenter that
 * reads the selection through the presenter passed to setSelectionMenuPresenter. Each open() hides
 * every button, shows them again for the current selection count, resizes the menu and then opens
 * it.
 */
package com.galledor.cam.sharing;

import android.app.Activity;
import android.view.View;

import com.galledor.cam.explore.profiles.presenter.PersonalProfileSelectionMenuPresenter;
import com.galledor.cam.utility.SettingsProcessor;

public class PersonalProfileShareMenuView extends LinkShareMenuView {
    public PersonalProfileShareMenuView(Activity activity) {
        super(activity);

        // Assigned after super() returns, so the initializeViews call made by the
        // LinkShareMenuView constructor saw a null presenter and showed nothing.
        presenter = new PersonalProfileShareMenuPresenter();
        presenter.attachView(this);
    }

    @Override
    public void open() {
        makeAllButtonsInvisible();
        initializeViews();
        updateMenuHeight();
        super.open();
    }

    public void setSelectionMenuPresenter(PersonalProfileSelectionMenuPresenter
                                                  selectionMenuPresenter) {
        ((PersonalProfileShareMenuPresenter) presenter)
                .setSelectionMenuPresenter(selectionMenuPresenter);
    }

    @Override
    protected void initializeViews() {
        // Once presenter exists, getSelectedFeedModels needs the selection presenter, so
        // setSelectionMenuPresenter must be called before open(). Example: two selected items
        // leave copy, Facebook, Twitter and Google+ hidden, while WeChat can still appear.
        if (presenter != null) {

            // Show the link share buttons only if exactly one item is selected
            if (((PersonalProfileShareMenuPresenter) presenter).getSelectedFeedModels().size() == 1) {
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
}
