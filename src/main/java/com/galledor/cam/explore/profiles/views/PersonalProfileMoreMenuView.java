/*
 * Overflow menu for the personal profile selection. It extends the studio more menu and swaps in a
 * personal profile share menu. setPresenter hands the selection presenter to both this view and
 * its share menu, and delete presses are forwarded to that presenter. The delete button can also
 * be dimmed and made inert.
 */
package com.galledor.cam.explore.profiles.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galledor.cam.explore.profiles.presenter.PersonalProfileSelectionMenuPresenter;
import com.galledor.cam.gallery.selectionmenu.StudioMoreMenuView;
import com.galledor.cam.sharing.PersonalProfileShareMenuView;

import com.galledor.cam.R;

public class PersonalProfileMoreMenuView extends StudioMoreMenuView {

    /**
     * Null until setPresenter is called, and onDeletePressed needs it set.
     */
    PersonalProfileSelectionMenuPresenter selectionPresenter;

    public PersonalProfileMoreMenuView(Context context) {
        super(context);
        // Assigns the inherited shareMenuView; the Context must be an Activity for this cast.
        shareMenuView = new PersonalProfileShareMenuView((Activity) getContext());
        addView(shareMenuView);
    }

    public void setPresenter(PersonalProfileSelectionMenuPresenter selectionPresenter) {
        this.selectionPresenter = selectionPresenter;
        ((PersonalProfileShareMenuView) shareMenuView).setSelectionMenuPresenter(selectionPresenter);
    }

    @Override
    public void onDeletePressed() {
        // The actual deletion and menu closing happen in the presenter.
        selectionPresenter.onDeletePressed();
    }

    public void disableDeleteButton() {
        // Dims the button to 30 percent opacity and removes its click listener, so it stays
        // visible but does nothing.
        final View deleteButton = findViewById(R.id.studio_more_menu_delete);
        deleteButton.setAlpha(0.3f);
        deleteButton.setOnClickListener(null);
    }
}
