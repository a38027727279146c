/*
 * Hosts a user's grid. It uses a parcelled UserGridModel from the arguments, or builds one from a
 * user id. It then wires a UserGridController to a UserGridView that observes the model, attaches
 * the detail controller and registers the controller with the activity. Back presses go to the
 * controller before the view. On destroy the controller unsubscribes its API and the model's
 * observers are dropped.
 */
package com.galledor.cam.grid.user.grid;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.logging.C;
import com.galledor.cam.grid.FlipperFragment;
import com.galledor.cam.grid.user.UserGridActivity;

public class UserGridFragment extends FlipperFragment {
    private static final String TAG = UserGridFragment.class.getSimpleName();

    private UserGridController controller;
    UserGridModel model;
    UserGridView view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*
         * Use the user model passed into the fragment if there is one,
         * else build the model from the user id
         */
        if (getArguments().getParcelable("userModel") != null) {
            model = getArguments().getParcelable("userModel");
        }
        //check if there was a user id given
        else if (getArguments().getString("userId") != null) {
            // Reached only when no parcelled model was passed; the new model starts at page 0 with
            // no images.
            model = new UserGridModel(getArguments().getString("userId"));
        }
        //neither was given, create a model with an empty user id
        else {
            // Logged as an error, but the grid is still built so the fragment can display.
            C.e("Creating user grid with no model nor user id");
            model = new UserGridModel("");
        }

        //create the user grid controller
        controller = new UserGridController(model);
        view = new UserGridView((UserGridActivity) getActivity(), controller);
        // The view must observe the model before attachDetailController. That call either fetches
        // the first page or forces a feed update, and both notify observers.
        model.addObserver(view);
        controller.attachDetailController((UserGridActivity) getActivity());
        ((UserGridActivity) getActivity()).setController(controller);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return controller.backPressed() || view.onBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controller.onDestroy();
        model.deleteObservers();
    }

    @Override
    public void onShowFragment(Context context) {
        super.onShowFragment(context);
        C.i(TAG, "Showing user grid fragment");
    }

    @Override
    public void onShareButtonClicked() {
        view.onShareButtonClicked();
    }

    @Override
    public void onReselectCurrentFragment() {
        controller.scrollToTop();
    }

    public UserGridController getController() {
        return controller;
    }

    public UserGridModel getModel() {
        return model;
    }

    @Override
    public UserGridView getView() {
        return view;
    }
}
