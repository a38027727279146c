package com.galledor.cam.utility;

import android.app.Activity;
import android.view.View;

import com.galledor.cam.VscoActivity;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.onboarding.SignInOnboardingViewUtility;

import java.lang.ref.WeakReference;

/**
 * Double tap on an image: saves it to the user's library ("bin"). A signed-out user gets the
 * sign-in prompt instead. A second tap while a save is running is ignored.
 */
public class DoubleTapToCollectListener implements View.OnClickListener {
    final String source;
    final String mediaId;
    final String siteId;
    private boolean saving;

    public DoubleTapToCollectListener(String source, FeedModel model) {
        this(source, model.getImageId(), model.getSiteId());
    }

    public DoubleTapToCollectListener(String source, String mediaId, String siteId) {
        this.source = source;
        this.mediaId = mediaId;
        this.siteId = siteId;
    }

    @Override
    public void onClick(View view) {
        Activity activity = (Activity) view.getContext();
        if (!GridManager.isGridActive(activity)) {
            if (activity instanceof VscoActivity) {
                SignInOnboardingViewUtility.show((VscoActivity) activity);
            }
            return;
        }
        if (saving) {
            return;
        }
        saving = true;
        CollectionsNetworkController.addMediaToBin(mediaId, activity,
                new SaveToLibraryListener(this, new WeakReference(activity)));
    }

    /**
     * The save request has answered, successfully or not.
     */
    void finishSaving() {
        saving = false;
    }
}
