/*
 * A share sheet for library images, built per activity scope from the host activity and the
 * library more-menu presenter. Each open hides every share button, then re-shows the ones allowed
 * by the current settings, installed apps and selection size. It then updates the menu height and
 * runs the parent open. Each shown button gets a ShareMenuClickListener carrying its ShareTypes
 * value.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.app.Activity;
import android.view.View;

import butterknife.Bind;

import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.sharing.ShareMenuView;
import com.galledor.cam.sharing.SharingUtil;
import com.galledor.cam.utility.SettingsProcessor;

import javax.inject.Inject;

import com.galledor.cam.R;

@ActivityScope
public class LibraryShareMenuView extends ShareMenuView
{
    /**
     * This button is added on top of the parent's set, which is why makeAllButtonsInvisible hides
     * it as well.
     */
    @Bind(R.id.share_menu_instagram) protected View shareToInstagramButton;

    final Activity activity;
    final LibraryMoreMenuPresenter sharingPresenter;

    @Inject
    public LibraryShareMenuView(Activity activity, LibraryMoreMenuPresenter sharingPresenter)
    {
        super(activity);
        this.activity = activity;
        this.sharingPresenter = sharingPresenter;
        setBackArrowImageView();
    }

    @Override
    public void setOnClickListener(OnClickListener listener)
    {
        // A click listener set on this view goes to the menu header, not to the whole view.
        menuHeaderView.setOnClickListener(listener);
    }

    @Override
    public void open()
    {
        // Hiding first matters. Otherwise a button shown on an earlier open, such as Instagram
        // when one image was selected, would stay visible after the selection grew.
        makeAllButtonsInvisible();
        initializeViews();
        updateMenuHeight();
        super.open();
    }

    @Override
    protected void initializeViews()
    {
        // Always show the following share options

        showShareButton(shareToEmailButton, ShareTypes.EMAIL);
        showShareButton(shareToMoreButton, ShareTypes.MORE);

        // Show certain buttons only based on the context for the media that's being shared
        if (SettingsProcessor.getInstagramButton(activity) &&
                SharingUtil.isInstagramAvailable(activity) &&
                sharingPresenter.getSelectedCount() == 1)
        {
            // Instagram, Twitter and WeChat also need getSelectedCount() == 1. With two images
            // selected, only Email, More and, where enabled and available, Facebook and Google+
            // appear.
            showShareButton(shareToInstagramButton, ShareTypes.INSTAGRAM);
        }
        if (SettingsProcessor.getFacebookButton(activity) &&
                SharingUtil.isFacebookAvailable(activity))
        {
            showShareButton(shareToFacebookButton, ShareTypes.FACEBOOK);
        }
        if (SettingsProcessor.getTwitterButton(activity) &&
                SharingUtil.isTwitterAvailable(activity) &&
                sharingPresenter.getSelectedCount() == 1)
        {
            showShareButton(shareToTwitterButton, ShareTypes.TWITTER);
        }
        if (SettingsProcessor.getWeChatButton(activity) &&
                SharingUtil.isWeChatAvailable(activity) &&
                sharingPresenter.getSelectedCount() == 1)
        {
            showShareButton(shareToWeChatButton, ShareTypes.WECHAT);
        }
        if (SettingsProcessor.getPlusButton(activity) &&
                SharingUtil.isGooglePlusAvailable(activity))
        {
            showShareButton(shareToGPlusButton, ShareTypes.PLUS);
        }
    }

    @Override
    protected void makeAllButtonsInvisible()
    {
        super.makeAllButtonsInvisible();
        shareToInstagramButton.setVisibility(GONE);
    }

    /**
     * Called on every open, so each shown button gets a fresh listener that replaces the one from
     * the previous open.
     */
    private void showShareButton(View button, ShareTypes type)
    {
        button.setVisibility(VISIBLE);
        button.setOnClickListener(new ShareMenuClickListener(this, type));
    }
}
