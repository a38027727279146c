package com.galledor.cam.studio.presenters;

import android.app.Activity;

import com.galledor.cam.sync.DatabaseVscoPhotoAsyncTask;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.List;

/** An anonymous implementation of {@link DatabaseVscoPhotoAsyncTask.OnCompleteListener}. */
final class StudioPhotoQueryListener implements
        DatabaseVscoPhotoAsyncTask.OnCompleteListener
{
    final StudioRecyclerViewPresenter presenter;

    StudioPhotoQueryListener(StudioRecyclerViewPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * When the task is complete, call {@link StudioRecyclerViewPresenter#onFilterStateChanged}.
     * @param images the images returned from querying the database
     */
    @Override
    public final void onComplete(List<VscoPhoto> images) {
        this.presenter.onFilterStateChanged(images);
    }

    @Override
    public final void onFailure(String errorMessage) {
        // A null message is dropped silently. Otherwise, the recycler view's context must be an
        // Activity for the cast to succeed.
        if (errorMessage != null) {
            Utility.showErrorMessage(errorMessage,
                                     (Activity) this.presenter.recyclerView.getContext());
        }
    }
}
