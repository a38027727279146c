/*
 * Hosts one user's journal list as a flipper page. It inflates the layout and gives the recycler
 * container a model: either the restored model with its scroll state, or a fresh model for the
 * user id in its arguments. It then adds a share menu on top. Lifecycle calls go to the container
 * and back presses go to the share menu. Saved state stores the scroll state and the model under
 * two keys so both come back together.
 */
package com.galledor.cam.grid.user.journal;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.grid.FlipperFragment;
import com.galledor.cam.grid.UserModel;
import com.galledor.cam.grid.user.UserGridHeaderItem;
import com.galledor.cam.sharing.UserJournalLinkShareMenuView;

import com.galledor.cam.R;

public class UserJournalFragment extends FlipperFragment {
    private static final String KEY_RECYCLERVIEW_STATE = "saved_scroll_state";
    private static final String KEY_MODEL = "saved_journal_model";

    private UserJournalRecyclerViewContainer recyclerContainer;
    private UserGridHeaderItem header;
    private UserJournalLinkShareMenuView shareMenu;

    public UserJournalFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.user_journal_fragment, container, false);

        recyclerContainer = (UserJournalRecyclerViewContainer) root.findViewById(R.id.user_journal_recycler_view);

        recyclerContainer.setFastScrollListener(new UserJournalFastScrollListener(this), null);

        // Restores only when both keys are present; a bundle missing either one gets a fresh model
        // instead.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_RECYCLERVIEW_STATE)
                && savedInstanceState.containsKey(KEY_MODEL)) {
            recyclerContainer.setRecyclerViewState(savedInstanceState.getParcelable(KEY_RECYCLERVIEW_STATE));
            recyclerContainer.setModel((Parcelable) savedInstanceState.getParcelable(KEY_MODEL));
        } else {
            String userId = getArguments().getString("USER_ID");
            // A missing USER_ID becomes user 0; a non-numeric value makes parseInt throw a
            // NumberFormatException.
            int integerUserId = userId != null ? Integer.parseInt(userId) : 0;
            recyclerContainer.setModel(new UserJournalModel(integerUserId));
        }

        shareMenu = new UserJournalLinkShareMenuView(getActivity());
        // Added after the list, so it draws above it.
        root.addView(shareMenu);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        recyclerContainer.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        recyclerContainer.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recyclerContainer.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // The fragment's back-press result is whatever the share menu's onBack returns.
        return shareMenu.onBack();
    }

    @Override
    public void onReselectCurrentFragment() {
        recyclerContainer.scrollToTop();
    }

    @Override
    public void onShareButtonClicked() {
        shareMenu.toggleVisibility();
    }

    public void setShareMenuData(String gridName, String description, String gridExternalLink) {
        shareMenu.setGridData(gridName, description, gridExternalLink);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both entries are written so onCreateView can restore the list position and the loaded
        // model together.
        outState.putParcelable(KEY_RECYCLERVIEW_STATE, recyclerContainer.getRecyclerViewState());
        outState.putParcelable(KEY_MODEL, recyclerContainer.getModel());
        super.onSaveInstanceState(outState);
    }

    public void setHeader(UserGridHeaderItem header) {
        this.header = header;
    }

    /**
     * setHeader must have been called first, or header is null here. The header view is built,
     * filled with the user model, and then added to the list as its header row.
     */
    public void updateUserHeader(UserModel userModel) {
        View headerView = header.buildView();
        header.populateAndShowHeader(userModel); // set the userModel
        recyclerContainer.addUserInfoHeader(headerView);
    }
}
