package com.galledor.cam.detail;

import android.app.Activity;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.studio.models.LibraryPhotosSharedData;
import com.galledor.cam.studio.models.StudioPhoto;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.sync.SyncState;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.List;

public class LibraryDetailModel implements DetailModel {

    static final String logTag = LibraryDetailModel.class.getSimpleName();

    // ids of the photos displayed in the library
    List<String> imageIds;
    int startPosition;

    private List<StudioPhoto> studioPhotos;

    /**
     * Read once; if the shared data later swaps in another list, this model keeps the earlier one.
     */
    public LibraryDetailModel() {
        studioPhotos = LibraryPhotosSharedData.getInstance().getStudioPhotos();
    }

    /**
     * Asynchronous; imageIds is not assigned in this class and can be null until the fetch
     * listener fills it.
     */
    public void getDisplayedPhotoIds(Activity activity, String startImageId, OnDiskIoFinishedListener listener) {
        // the PhotoIdsFetchListener processes the ids once they are fetched
        CamLibrary.getDisplayedPhotoIds(activity, new PhotoIdsFetchListener(LibraryDetailModel.this, startImageId, listener));
    }

    public void setStartPosition(int position) {
        this.startPosition = position;
    }

    public List<String> getImageIds() {
        return imageIds;
    }

    public List<StudioPhoto> getStudioPhotos() {
        return studioPhotos;
    }

    @Override
    public int getStartIndex() {
        return startPosition;
    }

    /**
     * @return total number of available media in the library
     */
    @Override
    public int getTotalMediaCount() {
        // The list counted here must match the one LibraryDetailPagerAdapter.getCount uses under
        // the same flag.
        if ( VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ) {
            return studioPhotos.size();
        }
        return imageIds == null ? 0 : imageIds.size();
    }

    /**
     * @param position The position of the image to track.
     * @return true if the image is flagged for sync, false otherwise.
     */
    public boolean isImageSynced(Activity host, int position) {
        // False when sync is off or the id has no database record; otherwise the record's flag.
        // position must be valid in imageIds.
        boolean synced = false;
        String imageId = imageIds.get(position);
        if (SyncState.isSyncEnabled(host)) {
            VscoPhoto vscoPhoto = DBManager.getVSCOPhotoFromUUID(host, imageId);

            if (vscoPhoto != null) {
                synced = vscoPhoto.isFlagged();
            }
        }
        return synced;
    }
}
