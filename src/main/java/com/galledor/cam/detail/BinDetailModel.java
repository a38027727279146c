/*
 * Data for the bin detail screen, in one of two modes chosen by the navigation flag. In the
 * navigation mode it works on a SavedImage list backed by SavedImagesSharedData. In the other mode
 * it uses BinImageModel lists and published or unpublished sets backed by BinDetailSharedData.
 * Counts, paging and additions are delegated to whichever singleton the flag selects at call time,
 * while the fields set depend on which constructor was used. It also tracks the page numbers
 * already fetched and a description-visibility toggle.
 */
package com.galledor.cam.detail;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.librarybin.BinDetailSharedData;
import com.galledor.cam.librarybin.BinImageModel;
import com.galledor.cam.studio.models.SavedImage;
import com.galledor.cam.studio.models.SavedImagesSharedData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BinDetailModel implements DetailModel
{
    private final int startIndex;
    /**
     * Records page numbers requested so far; being a set, a repeated add is ignored.
     */
    private final Set<Integer> fetchedPages = new HashSet<>();
    private HashSet<BinImageModel> publishedImages;
    private HashSet<BinImageModel> notPublishedImages;
    private List<BinImageModel> imageModels;
    private List<SavedImage> savedImages;
    /**
     * Starts false, so the description is hidden until the first toggle.
     */
    private boolean descriptionVisible;

    /* This constructor is used when navigation is enabled */
    public BinDetailModel(List<SavedImage> images, int startIndex)
    {
        // Only savedImages is set here; imageModels and both published sets stay null.
        this.savedImages = images;
        this.startIndex = startIndex;
    }

    /* This constructor is used when navigation is disabled */
    public BinDetailModel(List<BinImageModel> images, HashSet<BinImageModel> publishedImages,
            HashSet<BinImageModel> notPublishedImages, int startIndex)
    {
        // savedImages stays null here, so methods in the navigation branch fail with a model built
        // this way.
        this.imageModels = images;
        this.publishedImages = publishedImages;
        this.notPublishedImages = notPublishedImages;
        this.startIndex = startIndex;
    }

    public void addFetchedPage(int page)
    {
        fetchedPages.add(page);
    }

    public void removeFetchedPage(int page)
    {
        fetchedPages.remove(page);
    }

    public boolean isPageFetched(int page)
    {
        return fetchedPages.contains(page);
    }

    public boolean isDescriptionVisible()
    {
        return descriptionVisible;
    }

    public void toggleDescriptionVisibility()
    {
        descriptionVisible = !descriptionVisible;
    }

    @Override
    public int getStartIndex()
    {
        return startIndex;
    }

    public void setReturnScrollIndex(int returnScrollIndex)
    {
        // Always writes to BinDetailSharedData, whichever mode the flag selects.
        BinDetailSharedData.getInstance().setScrollIndex(returnScrollIndex);
    }

    @Override
    public int getTotalMediaCount()
    {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            return SavedImagesSharedData.getInstance().getTotalMediaCount();
        } else {
            return BinDetailSharedData.getInstance().getTotalMediaCount();
        }
    }

    public void setTotalMediaCount(int totalMediaCount)
    {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            SavedImagesSharedData.getInstance().setTotalMediaCount(totalMediaCount);
        } else {
            BinDetailSharedData.getInstance().setTotalMediaCount(totalMediaCount);
        }
    }


    public List<BinImageModel> getImageModels()
    {
        return imageModels;
    }

    public List<SavedImage> getSavedImages()
    {
        return savedImages;
    }

    public List<BinImageModel> getImageModelsOfCurrentFilter()
    {
        String filter = BinDetailSharedData.getInstance().getFilterState();
        // Any filter other than the two literals, null included, falls through to the unpublished
        // set.
        if ("bin_all_saved_images".equals(filter)) {
            return getImageModels();
        } else if ("bin_published".equals(filter)) {
            // The list is rebuilt from a HashSet on each call, so its order follows the set's
            // iteration order rather than insertion order.
            return new ArrayList<>(getPublishedImages());
        } else {
            return new ArrayList<>(getNotPublishedImages());
        }
    }

    public HashSet<BinImageModel> getPublishedImages()
    {
        return publishedImages;
    }

    public HashSet<BinImageModel> getNotPublishedImages()
    {
        return notPublishedImages;
    }

    public int getPage()
    {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            return SavedImagesSharedData.getInstance().getPage();
        } else {
            return BinDetailSharedData.getInstance().getPage();
        }
    }

    public void incrementPage()
    {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            SavedImagesSharedData.getInstance().incrementPageCount();
        } else {
            BinDetailSharedData.getInstance().incrementPage();
        }
    }

    public void addImageModels(List<BinImageModel> newImages)
    {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            for (BinImageModel image : newImages) {
                // New images are appended to the shared list, and then savedImages is re-read
                // through the current filter, so images the filter excludes do not appear here.
                SavedImagesSharedData.getInstance().getSavedImages().add(
                        new SavedImage(image));
            }
            savedImages = SavedImagesSharedData.getInstance().getSavedImagesOfCurrentFilter();
        } else {
            imageModels.addAll(newImages);
        }
    }

    public boolean isImagePublished(int currentIndex)
    {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            // Reads the published flag stored on the image itself.
            return savedImages.get(currentIndex).getFeedModel().getPublished();
        } else {
            // Rebuilds the filtered list on each call; for example, under the published filter
            // every index maps to an element of publishedImages, so the result is always true
            // there.
            return publishedImages.contains(
                    getImageModelsOfCurrentFilter().get(currentIndex));
        }
    }
}
