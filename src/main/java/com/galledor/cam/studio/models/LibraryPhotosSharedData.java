package com.galledor.cam.studio.models;

import com.galledor.logging.C;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder for the library photo list. The list is held only weakly, so it lasts only
 * while something else, such as a StudioModel, references it.
 */
public class LibraryPhotosSharedData {

    private static final String TAG = LibraryPhotosSharedData.class.getSimpleName();

    private static LibraryPhotosSharedData instance = new LibraryPhotosSharedData();

    /**
     * Nothing else references this first list, so it can be collected at any time.
     */
    private WeakReference<List<StudioPhoto>> studioPhotosReference = new WeakReference<>(new ArrayList<>());

    private LibraryPhotosSharedData() {
    }

    // Singleton.
    public static LibraryPhotosSharedData getInstance() {
        return instance;
    }

    /**
     * Gets the photos. Be careful, GC can clear this if it loses its reference to the shared data.
     * Remember to reset the reference when hits null.
     */
    public List<StudioPhoto> getStudioPhotos() {
        List<StudioPhoto> studioPhotos = studioPhotosReference.get();
        // Recreate the reference if the original reference has been GC'ed
        if (studioPhotos == null) {
            C.i(TAG, "studioPhotos have been GCed.");
            studioPhotos = new ArrayList<>();
            studioPhotosReference = new WeakReference<>(studioPhotos);
        }

        return studioPhotos;
    }

    /**
     * Returns the image UUIDs of the selected photos, in list order. A selected photo must not be
     * a placeholder, since its VscoPhoto is null.
     */
    public List<String> getSelectedPhotos() {
        List<String> mediaList = new ArrayList<>();
        for (StudioPhoto photo : getStudioPhotos()) {
            if (photo.isSelected()) {
                mediaList.add(photo.getVscoPhoto().getImageUUID());
            }
        }
        return mediaList;
    }

}
