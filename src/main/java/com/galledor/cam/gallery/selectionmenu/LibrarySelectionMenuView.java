/*
 * A selection bar for library images. It gets its presenter and more-menu view only when init
 * runs, through a SelectionMenuComponent built with the library module, then hands itself to the
 * presenter and adds the more menu as a child. Selection changes go straight to the presenter, and
 * the show, close, enable and disable methods set the publish, edit and close buttons for callers
 * in this package. A publish tap opens the grid upload screen for the first selected image, or
 * shows a dialog explaining why the grid status blocks it. An edit tap opens the editor for that
 * image.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import butterknife.OnClick;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.events.PersonalGridImageUploadedEvent;
import com.galledor.cam.detail.LibraryDetailActivity;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.grid.GridUploadActivity;
import com.galledor.cam.studio.models.StudioPhoto;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.galledor.cam.R;

public class LibrarySelectionMenuView extends StudioSelectionMenuView
{
    @Inject LibrarySelectionMenuPresenter presenter;
    @Inject LibraryMoreMenuView moreMenuView;

    private Activity activity;

    /**
     * Constructor for building the bar in code. It runs init at once, not suppressed, so injection
     * is done before the view is used.
     */
    public LibrarySelectionMenuView(Activity activity, LibrarySelectionMenuListener listener)
    {
        super(activity);
        init(activity, false, listener);
    }

    /**
     * Inflation constructor. It does not run init, so presenter and moreMenuView stay null until a
     * caller runs init.
     */
    public LibrarySelectionMenuView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    BaseStudioMenuController getPresenter()
    {
        return presenter;
    }

    @Override
    StudioMoreMenuView getMoreMenuView()
    {
        return moreMenuView;
    }

    /**
     * Must run before any click or selection call, since those read presenter and moreMenuView,
     * which are only set by the inject call below.
     */
    public void init(Activity activity, boolean suppressed, LibrarySelectionMenuListener libraryListener)
    {
        this.activity = activity;

        DaggerSelectionMenuComponent.builder()
                .applicationComponent(VscoCamApplication.applicationComponent)
                .librarySelectionMenuModule(new LibrarySelectionMenuModule(activity, this, libraryListener))
                .build()
                .inject(LibrarySelectionMenuView.this);
        // Suppressed mode sets the presenter's flag and paints the bar black. onClickEditButton
        // later passes the negation of that flag when opening the editor.
        if (suppressed)
        {
            presenter.suppressed = true;
            findViewById(R.id.studio_selection_menu).setBackgroundColor(getResources().getColor(R.color.vsco_black));
        }
        presenter.setView(this);
        // The more menu becomes a child of this FrameLayout. Children added later are drawn above
        // earlier ones, so it sits over the bar's own layout.
        addView(moreMenuView);
    }

    public String getCopiedImageId()
    {
        return moreMenuView.getCopiedImageId();
    }

    /**
     * Writes through the more menu's presenter to its copy-paste controller. getCopiedImageId
     * reads the value back through the more menu view.
     */
    public void updateCopiedImageId(String id)
    {
        moreMenuView.presenter
            .copyPasteController
            .updateCopiedImageId(id);
    }

    @Override
    void onClickPublishButton()
    {
        // Only the LOGGED_IN status opens the upload screen, with the first selected id as
        // picked_image. The analytics key is LIBRARY_DETAIL_VIEW when the host is a
        // LibraryDetailActivity and LIBRARY otherwise.
        GridManager.GridStatus gridStatus = GridManager.getGridStatus(activity);
        if (gridStatus == GridManager.GridStatus.LOGGED_IN)
        {
            Intent intent = new Intent(activity, GridUploadActivity.class);
            intent.putExtra("picked_image", presenter.selectedImageIds.get(0));
            intent.putExtra("analytics_screen_key", activity instanceof LibraryDetailActivity
                    ? PersonalGridImageUploadedEvent.Screen.LIBRARY_DETAIL_VIEW
                    : PersonalGridImageUploadedEvent.Screen.LIBRARY);
            activity.startActivity(intent);
            // Under the navigation flag the upload screen transitions from the bottom. Otherwise
            // Side.None is used.
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
            {
                Utility.setTransition(activity, Utility.Side.Bottom, false);
            }
            else
            {
                Utility.setTransition(activity, Utility.Side.None, false);
            }
        }
        else
        {
            // Explain why the image can't be published yet
            int errorMessageId = gridStatus == GridManager.GridStatus.NO_GRID
                    ? R.string.publish_to_grid_choose_username_error
                    : gridStatus == GridManager.GridStatus.UNVERIFIED
                    ? R.string.publish_to_grid_verify_email_error
                    : R.string.publish_to_grid_not_logged_in_error;
            // NO_GRID maps to the choose-username message and UNVERIFIED to the verify-email
            // message. Any other status that is not logged in gets the not-logged-in message.
            Utility.showDialog(activity.getString(errorMessageId), activity, new SelectionMenuDialogListener(activity));
        }
    }

    @OnClick(R.id.studio_selection_menu_edit)
    void onClickEditButton()
    {
        // With an empty selection it only logs the filter state and the suppressed flag, then
        // returns without opening the editor.
        if (presenter.selectedImageIds.isEmpty())
        {
            C.i(LibrarySelectionMenuPresenter.TAG,
                    "Trying to open EditImageActivity while there is no image selected! Current filter state: "
                    + SettingsProcessor.getFilterState(activity) + ", isDetailView: " + presenter.suppressed);
            return;
        }
        // The third argument is true only when the bar is not suppressed.
        LibrarySelectionMenuPresenter.openEditImageActivity(presenter.selectedImageIds.get(0), activity, !presenter.suppressed);
    }

    /**
     * showPublishState makes publish clickable at full opacity, shows edit and hides close.
     * showCloseState is its mirror: publish is dimmed to half opacity and not clickable, close is
     * shown and edit is hidden.
     */
    final void showPublishState()
    {
        publishToGridButtonView.setClickable(true);
        publishToGridButtonView.setAlpha(1);
        editButtonView.setVisibility(VISIBLE);
        closeButtonView.setVisibility(GONE);
    }

    final void showCloseState()
    {
        publishToGridButtonView.setClickable(false);
        publishToGridButtonView.setAlpha(0.5f);
        closeButtonView.setVisibility(VISIBLE);
        editButtonView.setVisibility(GONE);
    }

    /**
     * enableAllButtons also makes edit visible. disableAllButtons changes no visibility and only
     * dims and blocks both buttons, so an edit button hidden by showCloseState stays hidden.
     */
    final void enableAllButtons()
    {
        publishToGridButtonView.setClickable(true);
        publishToGridButtonView.setAlpha(1);
        editButtonView.setVisibility(VISIBLE);
        editButtonView.setClickable(true);
        editButtonView.setAlpha(1);
    }

    final void disableAllButtons()
    {
        publishToGridButtonView.setClickable(false);
        publishToGridButtonView.setAlpha(0.5f);
        editButtonView.setClickable(false);
        editButtonView.setAlpha(0.5f);
    }

    /**
     * There are two overloads, one for raw image ids and one for studio photo models. Both only
     * forward to the matching presenter method.
     */
    public void onChangeSelection(ArrayList<String> selectedImageIds)
    {
        presenter.updateSelection(selectedImageIds);
    }

    public void onChangeSelection(List<StudioPhoto> selectedStudioPhotos)
    {
        presenter.updateSelectionMenuWithStudioPhotos(selectedStudioPhotos);
    }
}
