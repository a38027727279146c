/*
 * Works on the saved-images list held by SavedImagesSharedData: it deletes by image id, collects
 * selected models and appends new models. It parcels nothing, so an instance rebuilt from a Parcel
 * simply reads the shared list again.
 */
package com.galledor.cam.studio.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.librarybin.BinImageModel;
import com.galledor.cam.utility.FeedModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SavedImagesModel implements Parcelable {
    /**
     * Holding this list keeps the weakly referenced shared list from being collected while the
     * model exists. The methods still fetch the list again from the singleton.
     */
    List<SavedImage> savedImages = SavedImagesSharedData.getInstance().getSavedImages();

    public SavedImagesModel() {
    }

    public void deleteSelectedImages(HashSet<BinImageModel> feedModelsToDelete) {
        List<SavedImage> savedImages = SavedImagesSharedData.getInstance().getSavedImages();
        List<String> imageIds = new ArrayList<>();
        for (FeedModel feedModel: feedModelsToDelete) {
            imageIds.add(feedModel.getImageId());
        }

        // After a removal, i is stepped back so the element that slid into slot i is checked. With
        // matches [a, b], i=0 removes a, drops to -1, then returns to 0 to test b.
        for (int i=0; i<savedImages.size(); i++) {
            if (imageIds.contains(savedImages.get(i).getFeedModel().getImageId())) {
                savedImages.remove(savedImages.get(i));
                i--;
            }
        }
    }

    public HashSet<BinImageModel> getSelectedPhotos() {
        HashSet<BinImageModel> selected = new HashSet<>();
        for (SavedImage savedImage : SavedImagesSharedData.getInstance().getSavedImages()) {
            if (savedImage.isSelected()) {
                selected.add(savedImage.getFeedModel());
            }
        }
        return selected;
    }

    public void addFeedModels(List<BinImageModel> binImageModels) {
        for (BinImageModel binImageModel : binImageModels) {
            // Each new image is added at the end, unselected.
            SavedImagesSharedData.getInstance().getSavedImages().add(new SavedImage(binImageModel));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Reads nothing, matching the empty writeToParcel.
     */
    protected SavedImagesModel(Parcel in) {
    }

    public static final Parcelable.Creator<SavedImagesModel> CREATOR = new SavedImagesModelCreator();
}
