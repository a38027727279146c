/*
 * Connects an EditProfileActivity to its inflated layout. bind looks up each required view by id,
 * casts it into the activity's matching field, and attaches four click listeners that call back
 * into the activity's handlers. unbind clears the fields again. bind needs the layout to be in
 * place already, which is why EditProfileActivity calls ButterKnife.bind only after
 * setContentView.
 */
package com.galledor.cam.studio.editprofile;

import android.view.View;

import butterknife.ButterKnife;

import com.galledor.cam.R;

public class EditProfileActivity$$ViewBinder<T extends EditProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field follows the same two steps. findRequiredView fails with the quoted description if
   * the layout lacks the id. castView then converts the view to the field's type, so a layout
   * whose view type differs from the field fails here too.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_profile_title, "field 'titleEditText'");
    target.titleEditText = finder.castView(view, R.id.edit_profile_title, "field 'titleEditText'");
    view = finder.findRequiredView(source, R.id.edit_profile_description, "field 'descriptionEditText'");
    target.descriptionEditText = finder.castView(view, R.id.edit_profile_description, "field 'descriptionEditText'");
    view = finder.findRequiredView(source, R.id.edit_profile_external_link, "field 'externalLinkEditText'");
    target.externalLinkEditText = finder.castView(view, R.id.edit_profile_external_link, "field 'externalLinkEditText'");
    view = finder.findRequiredView(source, R.id.edit_profile_first_name, "field 'firstNameEditText'");
    target.firstNameEditText = finder.castView(view, R.id.edit_profile_first_name, "field 'firstNameEditText'");
    view = finder.findRequiredView(source, R.id.edit_profile_last_name, "field 'lastNameEditText'");
    target.lastNameEditText = finder.castView(view, R.id.edit_profile_last_name, "field 'lastNameEditText'");
    view = finder.findRequiredView(source, R.id.edit_profile_email, "field 'emailEditText'");
    target.emailEditText = finder.castView(view, R.id.edit_profile_email, "field 'emailEditText'");
    view = finder.findRequiredView(source, R.id.edit_profile_user_profile_info, "field 'profileLinkInfoTextView'");
    target.profileLinkInfoTextView = finder.castView(view, R.id.edit_profile_user_profile_info, "field 'profileLinkInfoTextView'");
    view = finder.findRequiredView(source, R.id.edit_profile_image, "field 'profileImageView'");
    target.profileImageView = finder.castView(view, R.id.edit_profile_image, "field 'profileImageView'");
    view = finder.findRequiredView(source, R.id.edit_profile_image_import_menu, "field 'profileImageImportMenuView'");
    target.profileImageImportMenuView = finder.castView(view, R.id.edit_profile_image_import_menu, "field 'profileImageImportMenuView'");
    view = finder.findRequiredView(source, R.id.edit_profile_image_text, "field 'editProfileImageText'");
    target.editProfileImageText = finder.castView(view, R.id.edit_profile_image_text, "field 'editProfileImageText'");
    // The four listeners below each keep this binder and the target. Their doClick calls the named
    // activity method, so renaming a handler means changing its listener class as well.
    view = finder.findRequiredView(source, R.id.edit_profile_back_wrapper, "method 'onTopLeftIconClicked'");
    view.setOnClickListener(new TopLeftClickListener(this, target));
    view = finder.findRequiredView(source, R.id.edit_profile_submit_wrapper, "method 'onSubmitButtonClicked'");
    view.setOnClickListener(new SubmitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.edit_profile_profile_image_container, "method 'onEditProfileImageClicked'");
    view.setOnClickListener(new EditImageClickListener(this, target));
    view = finder.findRequiredView(source, R.id.edit_profile_change_password, "method 'onChangePasswordClicked'");
    view.setOnClickListener(new ChangePasswordClickListener(this, target));
  }

  /**
   * Only the view fields are cleared. The click listeners set in bind stay attached to their views
   * and still hold the target.
   */
  @Override public void unbind(T target) {
    target.titleEditText = null;
    target.descriptionEditText = null;
    target.externalLinkEditText = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.emailEditText = null;
    target.profileLinkInfoTextView = null;
    target.profileImageView = null;
    target.profileImageImportMenuView = null;
    target.editProfileImageText = null;
  }
}
