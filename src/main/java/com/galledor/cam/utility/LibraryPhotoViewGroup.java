/*
 * Inflates a photo and a sync-status icon into one frame and moves the icon between four states:
 * no icon, a looping progress animation, a one-shot finish animation, or a static finished frame.
 * The icon's tag records which animation resource is set, so repeated calls don't reset an
 * animation that is already running. setIsSynced gates everything else: setIsSyncing changes the
 * icon only while the photo is marked synced, and clearing synced removes the icon.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galledor.cam.R;

public class LibraryPhotoViewGroup extends FrameLayout {

    private boolean isSynced;
    private boolean isSyncing;

    private ImageView syncIconView;
    private MarkableImageView mainPhoto;

    public LibraryPhotoViewGroup(Context context) {
        super(context);
        initViews();
    }

    public LibraryPhotoViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LibraryPhotoViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.library_photo, this, true);
        mainPhoto = (MarkableImageView) findViewById(R.id.photo_view);
        syncIconView = (ImageView) findViewById(R.id.sync_icon_view);
    }


    public void showSyncProgressAnimation () {
        // The tag holds the last animation resource applied, so a second call while the progress
        // animation is showing does nothing.
        if (!Integer.valueOf(R.drawable.sync_progress_animation).equals(syncIconView.getTag())) {
            syncIconView.setBackgroundResource(R.drawable.sync_progress_animation);
            // The background is cast to AnimationDrawable, so this resource must be an animation
            // list.
            AnimationDrawable syncProgressAnimation = (AnimationDrawable)syncIconView.getBackground();
            syncProgressAnimation.start();
            syncIconView.setTag(R.drawable.sync_progress_animation);
        }
    }

    /**
     * indicate that the photo is currently synced- send false to clear the sync icon
     */
    public void setIsSynced (boolean isSync) {
        if (!isSync) {
            // Resource 0 removes the background, and tag 0 matches neither animation check, so a
            // later call can set either animation again.
            syncIconView.setBackgroundResource(0);
            syncIconView.setTag(0);
            // isSyncing is reset so that a later synced-then-not-syncing sequence shows the static
            // frame rather than replaying the finish animation.
            isSyncing = false;
        }

        isSynced = isSync;
    }

    /**
     * specify that the photo is currently syncing, send false when photo is done syncing
     */

    public void setIsSyncing (boolean isSync) {
        // Example with synced true: passing true shows progress; true then false plays the finish
        // animation once; false with no prior syncing shows the static finished frame.
        if (isSynced) {
            if (isSync) {
                showSyncProgressAnimation();
            } else if (isSyncing && !isSync) {
                // If a repeated false arrives while the finish animation is tagged, it is not
                // restarted.
                if (!Integer.valueOf(R.drawable.sync_finish_animation).equals(syncIconView.getTag())) {
                    syncIconView.setBackgroundResource(R.drawable.sync_finish_animation);
                    ((AnimationDrawable)syncIconView.getBackground()).setOneShot(true);
                    ((AnimationDrawable)syncIconView.getBackground()).start();
                    syncIconView.setTag(R.drawable.sync_finish_animation);
                }
            } else if (!Integer.valueOf(R.drawable.sync_finish_animation).equals(syncIconView.getTag())) {
                // Skipped while the finish animation's tag is set, so the static frame never cuts
                // that animation short; this branch does not update the tag.
                syncIconView.setBackgroundResource(R.drawable.sync_finish_149);
            }
        }
        // Stored last, so the branches above compare against the previous call's state.
        isSyncing = isSync;
    }

    public MarkableImageView getMainPhoto() { return mainPhoto; }

    @Override public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Both children get the value explicitly, not only through this frame.
        mainPhoto.setVisibility(visibility);
        syncIconView.setVisibility(visibility);
    }

}
