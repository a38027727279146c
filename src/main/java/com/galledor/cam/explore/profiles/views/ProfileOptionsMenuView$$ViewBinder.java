/*
 * Binds the options menu layout to its ProfileOptionsMenuView: bind looks up each required view,
 * stores it in the matching field, and hooks the backdrop, edit, view-other-profile and share
 * views to click listeners that call back into the menu. unbind clears the six fields.
 * ProfileOptionsMenuView calls ButterKnife.bind only after inflating its layout, because every
 * lookup here is required.
 */
package com.galledor.cam.explore.profiles.views;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galledor.cam.R;

public class ProfileOptionsMenuView$$ViewBinder<T extends ProfileOptionsMenuView> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the layout;
        // the backdrop is stored as a plain View, and its clicks close the menu.
        view = finder.findRequiredView(source, R.id.profile_options_menu, "field 'mainView' and method 'closeMoreMenu'");
        target.mainView = view;
        view.setOnClickListener(new ProfileOptionsCloseClickListener(this, target));
        target.moreMenuContainer = finder.findRequiredView(source, R.id.profile_options_menu_container, "field 'moreMenuContainer'");

        view = finder.findRequiredView(source, R.id.profile_options_edit_profile, "field 'editProfileButton' and method 'onEditProfileClicked'");
        target.editProfileButton = finder.castView(view, R.id.profile_options_edit_profile, "field 'editProfileButton'");
        view.setOnClickListener(new ProfileOptionsEditProfileClickListener(this, target));

        view = finder.findRequiredView(source, R.id.profile_options_menu_view_other_profile, "field 'viewOtherProfileButton' and method 'onViewOtherProfileClicked'");
        target.viewOtherProfileButton = finder.castView(view, R.id.profile_options_menu_view_other_profile, "field 'viewOtherProfileButton'");
        view.setOnClickListener(new ProfileOptionsOtherProfileClickListener(this, target));

        // The close button gets no click listener of its own in bind.
        view = finder.findRequiredView(source, R.id.profile_options_menu_close_button, "field 'closeButton'");
        target.closeButton = finder.castView(view, R.id.profile_options_menu_close_button, "field 'closeButton'");

        view = finder.findRequiredView(source, R.id.profile_options_menu_share, "field 'shareButton' and method 'onShareClicked'");
        target.shareButton = finder.castView(view, R.id.profile_options_menu_share, "field 'shareButton'");
        view.setOnClickListener(new ProfileOptionsShareClickListener(this, target));
    }

    /**
     * Only the fields are cleared; the listeners set on the views in bind stay attached.
     */
    @Override public void unbind(T target) {
        target.mainView = null;
        target.moreMenuContainer = null;
        target.editProfileButton = null;
        target.viewOtherProfileButton = null;
        target.closeButton = null;
        target.shareButton = null;
    }
}
