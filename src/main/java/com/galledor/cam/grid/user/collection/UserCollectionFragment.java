/*
 * Hosts a user's collection as a flipper page. It builds the collection view, registers the
 * controller with the UserGridActivity and copies the grid and collection ids from the arguments
 * into the model. It also runs a collection-viewed analytics event through show, hide, pause and
 * destroy. The controller is attached to the view only once both onCreateView and
 * initializeController have run, in either order. populateCollectionMedias loads medias only while
 * an activity is present.
 */
package com.galledor.cam.grid.user.collection;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.logging.C;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentCollectionViewedEvent;
import com.galledor.cam.grid.FlipperFragment;
import com.galledor.cam.grid.home.collection.UserCollectionModel;
import com.galledor.cam.grid.user.UserGridActivity;
import com.galledor.cam.grid.user.UserGridHeaderItem;

public class UserCollectionFragment extends FlipperFragment
{
    private static final String TAG = UserCollectionFragment.class.getSimpleName();

    private ContentCollectionViewedEvent collectionViewedEvent;

    protected UserCollectionModel model = new UserCollectionModel();
    /**
     * Set by the first of the two attach calls; the second call sees true and does the attach.
     */
    private boolean controllerAttachReady = false;
    private UserCollectionController controller = new UserCollectionController();

    private UserCollectionView collectionView;
    private UserGridHeaderItem header;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // setHeader must run before this, or the view is built with a null header.
        collectionView = new UserCollectionView(getActivity(), header);
        ((UserGridActivity) getActivity()).setUserCollectionController(controller);
        // Comes after the view is created, because if initializeController already ran, this call
        // attaches the controller to collectionView.
        attachControllerWhenReady();
        model.setGridId(getArguments().getString("USER_ID"));
        model.setCollectionId(getArguments().getString("collectionId"));
        super.onCreateView(inflater, container, savedInstanceState);
        return collectionView;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Resumes only while the page is visible to the user, so an event paused on a hidden page
        // stays paused.
        if (collectionViewedEvent != null && getUserVisibleHint())
        {
            collectionViewedEvent.resume();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        if (collectionViewedEvent != null)
        {
            collectionViewedEvent.pause();
        }
    }

    public void initializeController()
    {
        controller.setModel(model);
        attachControllerWhenReady();
    }

    public void setHeader(UserGridHeaderItem header)
    {
        this.header = header;
    }

    /* Called from both onCreateView() and initializeController(), in any order. The controller is
     * only attached to the view on the second call, once both the view and the model are set up. */
    private synchronized void attachControllerWhenReady()
    {
        if (controllerAttachReady)
        {
            collectionView.attachController(controller);
        }
        else
        {
            controllerAttachReady = true;
        }
    }

    public void populateCollectionMedias()
    {
        FragmentActivity activity = getActivity();
        if (activity != null)
        {
            controller.loadCollectionMedias(activity);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (collectionViewedEvent != null)
        {
            // The viewed count is stored before stop(), and the result of stop() is what gets
            // tracked.
            collectionViewedEvent.setImagesViewed(model.getImagesViewed());
            A.with(getActivity()).track(collectionViewedEvent.stop());
        }
        model.deleteObservers();
    }

    @Override
    public void onHideFragment(Context context)
    {
        super.onHideFragment(context);
        if (collectionViewedEvent != null)
        {
            collectionViewedEvent.pause();
        }
    }

    @Override
    public void onShowFragment(Context context)
    {
        super.onShowFragment(context);
        C.i(TAG, "Showing User Collection Fragment");

        String gridId = model.getGridId();


        // Created and started on the first show only; later shows resume the same event, so one
        // event covers every visit until onDestroy.
        if (collectionViewedEvent == null)
        {
            collectionViewedEvent = new ContentCollectionViewedEvent(gridId);
            collectionViewedEvent.start();
        }
        else
        {
            collectionViewedEvent.resume();
        }
    }

    @Override
    public void onShareButtonClicked()
    {
        collectionView.onShareButtonClicked();
    }

    @Override
    public void onReselectCurrentFragment()
    {
        controller.scrollToTop();
    }

    /**
     * Handles back button on android
     *
     * @return True event consumed as "Back", false otherwise
     */
    @Override
    public boolean onBackPressed()
    {
        // The controller gets the back press first; the view's onBack runs only if the controller
        // did not consume it.
        return controller.onBackPressed() || collectionView.onBack();
    }

    public UserCollectionController getController()
    {
        return controller;
    }

    @Override
    public UserCollectionView getView()
    {
        return collectionView;
    }
}
