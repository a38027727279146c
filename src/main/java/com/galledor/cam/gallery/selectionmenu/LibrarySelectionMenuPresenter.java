/*
 * Drives the library's selection menu from the set of selected images. Each new selection is
 * copied in, and unless the presenter is suppressed, its size decides whether the menu hides,
 * shows with full actions, or stays with reduced actions. A navigation flag picks between enable
 * and disable calls or publish and close states on the view. Opening the more menu first passes
 * the current ids to that menu's presenter, and two static helpers launch the image editor and the
 * sign-in screen from an activity.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.app.Activity;
import android.content.Intent;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.events.UserSignedUpEvent;
import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.fullscreen.EditImageActivity;
import com.galledor.cam.fullscreen.EditImageActivityNew;
import com.galledor.cam.grid.signin.SignInModalActivity;
import com.galledor.cam.imaging.ImgUtil;
import com.galledor.cam.studio.models.StudioPhoto;
import com.galledor.cam.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.galledor.cam.R;

@ActivityScope
public class LibrarySelectionMenuPresenter extends BaseStudioMenuController {

    final static String TAG = LibrarySelectionMenuPresenter.class.getSimpleName();

    private LibrarySelectionMenuView view;
    List<String> selectedImageIds;
    private final LibrarySelectionMenuListener listener;
    boolean suppressed; // if suppressed, then selecting an image won't affect the menu

    @Inject
    LibrarySelectionMenuPresenter(LibrarySelectionMenuListener listener, List<String> emptyListOfStrings) {
        this.listener = listener;
        // Starting from the injected empty list keeps selectedImageIds non-null before the first
        // update.
        this.selectedImageIds = emptyListOfStrings;
    }

    public void setView(LibrarySelectionMenuView view) {
        this.view = view;
    }

    final void updateSelection(List<String> selectedImageIds) {
        // A copy is kept, so later changes to the caller's list do not alter the stored selection.
        this.selectedImageIds = new ArrayList<>(selectedImageIds);
        // When suppressed, the new ids are still stored, so opening the more menu later uses them,
        // but the menu itself is left untouched.
        if (!suppressed) {
            if (this.selectedImageIds.isEmpty()) {
                hideMenu();
            }
            else if (this.selectedImageIds.size() == 1) {
                if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                    view.enableAllButtons();
                }
                else {
                    view.showPublishState();
                }
                getMenuView().show();
                listener.onShowingMenu();
            }
            else {
                if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                    view.disableAllButtons();
                }
                else {
                    view.showCloseState();
                }
            }
        }
    }

    public void updateSelectionMenuWithStudioPhotos(List<StudioPhoto> selectedStudioPhotos) {
        // Only photos marked selected add their ids, so a list with none selected hides the menu
        // just like an empty selection, unless suppressed.
        List<String> uuids = new ArrayList<>();
        for (StudioPhoto photo : selectedStudioPhotos) {
            if (photo.isSelected()) {
                uuids.add(photo.getVscoPhoto().getImageUUID());
            }
        }
        updateSelection(uuids);
    }

    @Override
    final StudioSelectionMenuView getMenuView() {
        return view;
    }

    @Override
    final void hideMenu() {
        super.hideMenu();
        // The listener hears of the close only after the base class has hidden the menu.
        listener.onClosingMenu();
    }

    @Override
    final void openMoreMenu() {
        // The more menu's presenter receives the ids before the base class opens it, so it acts on
        // the current selection.
        view.moreMenuView.presenter.updateSelection(selectedImageIds);
        super.openMoreMenu();
    }

    public static void openEditImageActivity(String imageUUID, Activity activity, boolean returnToGrid) {
        // If the image cannot be edited, nothing happens: no activity starts and no transition is
        // set.
        if (ImgUtil.checkCanEdit(activity.getApplicationContext(), imageUUID)) {
            boolean isNavBuild = VscoCamApplication.isNavBuild();
            Intent intent;
            // The VSFX flag chooses between the two editor activities, and both receive the same
            // image id and return-to-grid extras.
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX)) {
                intent = new Intent(activity, EditImageActivityNew.class);
            }
            else {
                intent = new Intent(activity, EditImageActivity.class);
            }
            intent.putExtra("com.galledor.cam.IMAGE_ID", imageUUID);
            intent.putExtra("com.galledor.cam.RETURN_TO_GRID", returnToGrid);
            activity.startActivity(intent);
            // overridePendingTransition is called right after startActivity so it applies to that
            // launch; nav builds slide down and scale, while other builds fade.
            if (isNavBuild) {
                activity.overridePendingTransition(R.anim.anim_down_in, R.anim.scale_page_in);
            }
            else {
                activity.overridePendingTransition(R.anim.fade_in_activity, R.anim.fade_out_activity);
            }
        }
    }

    static void launchSignIn(Activity activity) {
        Intent intent = new Intent(activity, SignInModalActivity.class);
        intent.putExtra("referrer_key", UserSignedUpEvent.Referrer.LIBRARY.toString());

        // The result comes back to the activity's onActivityResult under SIGNIN_REQUEST_CODE, so
        // that is the code the activity has to check.
        activity.startActivityForResult(intent, SignInModalActivity.SIGNIN_REQUEST_CODE);
        Utility.setTransition(activity, Utility.Side.Bottom, false);
    }
}
