/*
 * Hosts the personal collection screen. It builds a PersonalCollectionView in onCreateView, gets
 * the UserCollectionModel from saved state or from initializeController, and joins them through
 * one PersonalCollectionController made in the constructor. On a fresh start the attach and first
 * load wait for both the view and the model: each side calls attemptAttachViewAndModel once, and
 * only the second call acts, in either order. The model is saved to the bundle and loses its
 * observers on destroy.
 */
package com.galledor.cam.grid.home.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.grid.FlipperFragment;

/**
 * A fragment that contains the user's personal collection
 */
public class PersonalCollectionFragment extends FlipperFragment {

    /*
     * Views
     */
    private PersonalCollectionView collectionView;

    /*
     * MVC
     */
    private PersonalCollectionController controller;
    /**
     * Null until restored from the bundle or created by initializeController.
     */
    private UserCollectionModel collectionModel;
    /**
     * Set by the first readiness call; the second call finds it true and does the attach.
     */
    private boolean attached = false;

    public PersonalCollectionFragment() {
        super();
        controller = new PersonalCollectionController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        collectionView = new PersonalCollectionView(getActivity());
        // A saved model skips the two-call handshake: the view is attached at once and restore
        // re-adds the saved images instead of loading.
        UserCollectionModel restoredModel = savedInstanceState != null
                ? savedInstanceState.<UserCollectionModel>getParcelable(UserCollectionModel.TAG) : null;
        if (restoredModel != null) {
            collectionModel = restoredModel;
            controller.setModel(collectionModel);
            collectionView.attachController(controller);
            controller.restore();
        } else {
            // On a fresh start, or when no model was saved, creating the view counts as one of
            // the two readiness signals.
            attemptAttachViewAndModel();
        }
        super.onCreateView(inflater, container, savedInstanceState);

        return collectionView;
    }

    /**
     * Instantiates data Model and glues it to collectionView/Controller
     */
    public void initializeController() {
        // Runs only while no model exists, so after a restore this call does nothing and no second
        // attach happens.
        if (collectionModel == null) {
            collectionModel = new UserCollectionModel();
            controller.setModel(collectionModel);
            attemptAttachViewAndModel();
        }
    }

    /**
     * The first call only marks that one side is ready; the second call attaches
     * the controller to the view and loads the collection medias.
     */
    protected synchronized void attemptAttachViewAndModel() {
        // Synchronized so the two readiness calls cannot both see false.
        if (attached) {
            collectionView.attachController(controller);
            FragmentActivity activity = getActivity();
            // Without an activity the view is attached but no load starts.
            if (activity != null) {
                controller.loadCollectionMedias(activity);
            }
        } else {
            attached = true;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every observer, including the view that registered in attachController.
        if (collectionModel != null) {
            collectionModel.deleteObservers();
        }
    }

    public void onActivityResult(Intent data, Activity activity) {
        controller.onActivityResult(data, activity);
    }

    /*
     * Lifecycle Events
     */
    @Override
    public boolean onBackPressed() {
        // The share menu gets the back press only when the detail controller did not handle it.
        return controller.onBackPressed() ||
                collectionView.onBack();
    }

    @Override
    public void onReselectCurrentFragment() {
        if (controller != null) {
            controller.reselectCurrentFragment();
        }
    }

    @Override
    public void onShowFragment(Context context) {
        super.onShowFragment(context);

        if (context != null) {
            A.with(context).setCurrentSection(Section.PERSONAL_COLLECTION);
        }
    }

    @Override
    public void onShareButtonClicked() {
        collectionView.onShareButtonClicked();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores null if no model was ever created.
        outState.putParcelable(UserCollectionModel.TAG, collectionModel);
        super.onSaveInstanceState(outState);
    }

    public PersonalCollectionController getController() {
        return controller;
    }
}
