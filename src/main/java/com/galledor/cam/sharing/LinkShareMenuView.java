/*
 * Abstract base for menus that share by link. It keeps the host activity, sets the default button
 * visibility and menu height in its constructor, and turns each click into a call on presenter.
 * Subclasses assign presenter only after this constructor returns, so any initializeViews override
 * it triggers sees presenter as null. initializeViews only switches buttons on, and
 * makeAllButtonsInvisible extends the inherited reset to the copy button.
 */
package com.galledor.cam.sharing;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.galledor.cam.VscoActivity;
import com.galledor.cam.utility.SettingsProcessor;

import com.galledor.cam.R;

/**
 * Share view that presents the user with various social networks,
 * as well as the ability to copy a link.
 */
abstract class LinkShareMenuView extends ShareMenuView {

    @Bind(R.id.share_menu_copy_image_url)
    protected Button copyUrlButton;

    /**
     * The subclass constructor must set this before any click arrives; none of the click handlers
     * check it for null.
     */
    protected LinkSharePresenter presenter;
    protected Activity activity;

    LinkShareMenuView(Activity activity) {
        super(activity);
        this.activity = activity;

        // Dynamic dispatch sends this call to the subclass override, which runs before the
        // subclass constructor body.
        initializeViews();
        updateMenuHeight();
    }

    @Override
    protected void makeAllButtonsInvisible() {
        super.makeAllButtonsInvisible();
        // Uses View.GONE, so the hidden copy button takes no space in the layout.
        copyUrlButton.setVisibility(GONE);
    }

    @Override
    protected void initializeViews() {
        // The copy button is always shown; each share button depends on the
        // user's settings and on whether the target service is available.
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
        if (SettingsProcessor.getWeChatButton(getContext()) && SharingUtil.isWeChatAvailable(getContext())) {
            shareToWeChatButton.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.share_menu_copy_image_url)
    void onCopyUrlClicked() {
        // When the host is not a VscoActivity, the copy click does nothing.
        if (activity instanceof VscoActivity) {
            presenter.copyToClipboard((VscoActivity) activity);
        }
    }

    @OnClick(R.id.share_menu_facebook)
    void onShareToFacebookClicked() {
        presenter.shareToFacebook();
    }

    @OnClick(R.id.share_menu_twitter)
    void onShareToTwitterClicked() {
        presenter.shareToTwitter();
    }

    @OnClick(R.id.share_menu_wechat)
    void onShareToWechatClicked() {
        presenter.shareToWechat();
    }

    @OnClick(R.id.share_menu_email)
    void onShareToEmailClicked() {
        presenter.shareToMail();
    }

    @OnClick(R.id.share_menu_gplus)
    void onShareToGooglePlusClicked() {
        presenter.shareToGooglePlus();
    }

    @OnClick(R.id.share_menu_more)
    void onShareToMoreClicked() {
        presenter.shareToMore();
    }

    /**
     * Update the text of the Copy URL Button
     */
    final void setCopyUrlText(String newText) {
        copyUrlButton.setText(newText);
    }

}
