/*
 * Bottom menu shown while items on the personal profile are selected, with close, edit and more
 * buttons whose click listeners each receive this view. show and hide toggle this menu's
 * visibility and hide or restore the navigation joystick to match. setPresenter passes the
 * selection presenter on to the more menu. The edit button can be hidden, or dimmed and made
 * inert, then restored with the same listener.
 */
package com.galledor.cam.explore.profiles.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.galledor.cam.explore.profiles.presenter.PersonalProfileSelectionMenuPresenter;
import com.galledor.cam.navigation.NavigationBaseActivity;

import com.galledor.cam.R;

public class PersonalProfileSelectionMenuView extends FrameLayout {

    /**
     * Set by setPresenter, and passed on to the more menu.
     */
    PersonalProfileSelectionMenuPresenter selectionPresenter;

    /**
     * Kept in a field so enableEditButton can reattach the same listener after disableEditButton
     * removed it.
     */
    private final OnClickListener editClickListener = new EditButtonClickListener(this);
    private View editButton;

    /**
     * Created only by the one-argument constructor; setPresenter and getMoreMenuView depend on it.
     */
    PersonalProfileMoreMenuView moreMenuView;

    public PersonalProfileSelectionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view, so the findViewById calls that follow find the menu buttons.
        inflate(getContext(), R.layout.personal_profile_selection_menu, this);

        findViewById(R.id.personal_profile_selection_menu_close).setOnClickListener(new CloseButtonClickListener(this));

        editButton = findViewById(R.id.personal_profile_selection_menu_edit);
        editButton.setOnClickListener(editClickListener);

        findViewById(R.id.personal_profile_selection_menu_more).setOnClickListener(new MoreButtonClickListener(this));

    }

    public PersonalProfileSelectionMenuView(Context context) {
        // Runs the inflating constructor first, then adds the more menu as a child on top of the
        // inflated layout.
        this(context, null);
        moreMenuView = new PersonalProfileMoreMenuView(context);
        addView(moreMenuView);
    }

    public void setPresenter(PersonalProfileSelectionMenuPresenter selectionPresenter) {
        this.selectionPresenter = selectionPresenter;
        moreMenuView.setPresenter(selectionPresenter);
    }

    public void show() {
        ((NavigationBaseActivity) getContext()).hideJoystickWithoutAnimation();
        // The Context must be a NavigationBaseActivity, and the joystick is hidden while the menu
        // is visible.
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        ((NavigationBaseActivity) getContext()).showJoystickWithoutAnimation();
        // GONE also removes the menu from layout, not just from sight.
        setVisibility(View.GONE);
    }

    public void hideEditButton() {
        editButton.setVisibility(GONE);
    }

    public void disableEditButton(){
        // Dims the button to 30 percent opacity and drops its listener, so taps do nothing until
        // enableEditButton runs.
        editButton.setAlpha(0.3f);
        editButton.setOnClickListener(null);
    }
    public void enableEditButton(){
        editButton.setAlpha(1.f);
        editButton.setOnClickListener(editClickListener);
    }

    public PersonalProfileMoreMenuView getMoreMenuView() {
        return moreMenuView;
    }
}
