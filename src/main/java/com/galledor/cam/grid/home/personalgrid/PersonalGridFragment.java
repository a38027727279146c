/*
 * Hosts the personal grid screen. onCreateView builds a new model, a controller and a
 * PersonalGridView, and registers the view as the model's observer, so model messages redraw it.
 * Lifecycle, result and tab events are then forwarded to the controller, which is created only in
 * onCreateView; most callbacks therefore check it for null first.
 */
package com.galledor.cam.grid.home.personalgrid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.logging.C;
import com.galledor.cam.grid.FlipperFragment;

public class PersonalGridFragment extends FlipperFragment
{
    private PersonalGridController controller;
    private static final String logTag = PersonalGridFragment.class.getSimpleName();

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // By the fragment lifecycle this runs after onCreateView, so the controller exists and the
        // detail fragment can be looked up.
        controller.onActivityCreated(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Saves the current model as a Parcelable, written through
        // PersonalGridModel.writeToParcel.
        outState.putParcelable("MY_GRID_MODEL_KEY", controller.getModel());
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        C.i(logTag, "Creating MyGridFragment.");

        PersonalGridModel model = new PersonalGridModel();
        controller = new PersonalGridController(model, getActivity());

        PersonalGridView view = new PersonalGridView(getActivity(), controller);
        // Without this registration, the model's notifyObservers messages would never reach the
        // view.
        model.addObserver(view);

        // The superclass view is not used; the grid view built here is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public boolean onBackPressed()
    {
        // Unlike the other callbacks, there is no null check here, so this relies on onCreateView
        // having run.
        return controller.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (controller != null) { controller.onActivityResult(requestCode, resultCode, data, getActivity()); }
    }

    @Override
    public void onReselectCurrentFragment()
    {
        if (controller != null) { controller.reselectCurrentFragment(); }
    }

    @Override
    public void onShowFragment(Context context)
    {
        C.i(logTag, "Showing MyGridFragment.");

        if (controller != null) { controller.showFragment(context); }
    }

    @Override
    public void onDestroy()
    {
        // Unsubscribe network request
        super.onDestroy();
        // Like the other callbacks, this is skipped if onCreateView has not created the controller.
        if (controller != null) { controller.onDestroy(); }
    }

    @Override
    public void onHideFragment(Context context)
    {
        C.i(logTag, "Hiding MyGridFragment.");
    }

    @Override
    public void onShareButtonClicked()
    {
        // Also unguarded; it needs the controller made in onCreateView.
        controller.toggleShareMenuVisibility();
    }

    public PersonalGridController getController()
    {
        return controller;
    }
}
