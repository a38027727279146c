/*
 * Base presenter for link share menus: it binds to a LinkShareMenuView and sets the copy button
 * label. Each share action starts an activity with an intent from SharingUtil and then tracks the
 * event under a method name. Subclasses supply the link, the label, the email parts and the
 * tracking. Copying puts the link on the clipboard, closes the menu and shows a banner.
 */
package com.galledor.cam.sharing;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;

import com.galledor.cam.VscoActivity;

abstract class LinkSharePresenter {
    protected LinkShareMenuView view;

    /**
     * Leaves view null; attachView must run before any share or copy call, or getView() returns
     * null and the call throws.
     */
    LinkSharePresenter() {
    }

    /**
     * attachView calls the abstract getCopyButtonText while this constructor runs, before subclass
     * fields are set, so overrides must not depend on subclass state.
     */
    LinkSharePresenter(LinkShareMenuView view) {
        this.attachView(view);
    }

    void attachView(LinkShareMenuView view) {
        this.view = view;
        this.view.setCopyUrlText(this.getCopyButtonText());
    }

    LinkShareMenuView getView() {
        return this.view;
    }

    /**
     * The clipboard is set before the menu closes, under the clip label "linkUrl", so the banner
     * only appears after the link has been copied.
     */
    void copyToClipboard(VscoActivity current) {
        ClipboardManager clipboard = (ClipboardManager) current.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("linkUrl", getLink()));
        getView().close();
        current.showCopyToClipboardBanner();
    }

    abstract protected String getLink();

    abstract protected String getCopyButtonText();

    abstract protected String getEmailSubject();

    abstract protected Spanned getEmailBody();

    abstract protected void trackContentSharedEvent(String shareMethod);

    /**
     * Every share method starts the activity first; if starting it throws, the exception escapes
     * and no event is tracked.
     */
    final void shareToFacebook() {
        getView().getContext().startActivity(SharingUtil
                .prepareShareStringToFacebookIntent(this.getLink()));
        trackContentSharedEvent("facebook");
    }

    final void shareToTwitter() {
        getView().getContext().startActivity(SharingUtil
                .prepareShareStringToTwitterIntent(getView().getContext(), this.getLink()));
        trackContentSharedEvent("twitter");
    }

    final void shareToWechat() {
        getView().getContext().startActivity(SharingUtil
                .prepareShareStringToWechatIntent(this.getLink()));
        trackContentSharedEvent("wechat");
    }

    /**
     * Mail is the only share method that uses the subject and body instead of getLink.
     */
    final void shareToMail() {
        getView().getContext().startActivity(SharingUtil
                .prepareShareStringToMailIntent(this.getEmailSubject(), this.getEmailBody()));
        trackContentSharedEvent("mail");
    }

    final void shareToGooglePlus() {
        getView().getContext().startActivity(SharingUtil.prepareShareStringToGooglePlusIntent(getView().getContext(), this.getLink()));
        trackContentSharedEvent("google");
    }

    final void shareToMore() {
        // The chooser intent is built with null as its first argument and the link as the text.
        getView().getContext().startActivity(SharingUtil.
                prepareShareStringToIntent(null, this.getLink()));
        trackContentSharedEvent("more");
    }
}
