/*
 * Feeds the Studio grid: header rows picked by sign-in state come before the studio photos and
 * placeholder entries, and each row is drawn by the delegate registered for its view type. Methods
 * taking a photo index add getHeaderCount() before notifying RecyclerView, since adapter positions
 * count headers first; getImagePathFromPosition and the list itself use plain indexes. Photos are
 * kept newest first by creation date.
 */
package com.galledor.cam.studio.adapters;

import android.content.Context;
import android.view.LayoutInflater;

import co.galledor.vsn.api.SitesApi;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.explore.interfaces.ISignInItemPresenter;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.interfaces.IQuickViewAdapter;
import com.galledor.cam.library.CachedSize;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.studio.interfaces.IGoldCardPresenter;
import com.galledor.cam.studio.interfaces.IPhotoItemPresenter;
import com.galledor.cam.studio.interfaces.IProfileCardItemPresenter;
import com.galledor.cam.studio.interfaces.IVscoPhotoAdapter;
import com.galledor.cam.studio.models.SavedImagesSharedData;
import com.galledor.cam.studio.models.StudioPhoto;

import java.util.Iterator;
import java.util.List;

/**
 * RecyclerViewAdapter for the Studio page, showing header items followed by the studio photos.
 */
public class StudioAdapter
        extends BaseRecyclerViewAdapter<List<StudioPhoto>>
        implements IQuickViewAdapter, IVscoPhotoAdapter {
    private static final String LOG_TAG = StudioAdapter.class.getSimpleName();

    // View types that are treated as headers in the grid adapter.
    private static final int[] HEADER_VIEW_TYPES = {-1, 1, 5, 2, -3};

    /**
     * Kept as a field so showSavedImagesIcon can add it after construction; its view type 3 is the
     * one that method checks.
     */
    private StackedSavedImagesItemAdapterDelegate stackedSavedImagesDelegate;

    public StudioAdapter(LayoutInflater inflater,
                         IPhotoItemPresenter photoItemPresenter,
                         ISignInItemPresenter signInPresenter,
                         IProfileCardItemPresenter profileCardPresenter,
                         IGoldCardPresenter goldCardPresenter,
                         List<StudioPhoto> items,
                         SitesApi siteApi) {

        super(items);

        stackedSavedImagesDelegate =
                new StackedSavedImagesItemAdapterDelegate(inflater, 3);

        // Add the default header and footer delegates.
        addDefaultHeaderDelegate(inflater);
        addDefaultFooterDelegate(inflater);

        // Add the SignIn mode or Profile Card mode header delegate depending on what mode we are in.
        if (!GridManager.isAuthed(inflater.getContext())) {
            // Only one of these headers is added; their view types 1 and 2 are both in
            // HEADER_VIEW_TYPES, so isHeader counts either one.
            addHeaderDelegate(
                    new StudioSignInItemAdapterDelegate(inflater, signInPresenter, 1));
        } else {
            addHeaderDelegate(new ProfileCardItemAdapterDelegate(inflater, profileCardPresenter,
                            2, siteApi));
        }

        // Add the photo adapter delegate.
        addDelegate(new PhotoItemAdapterDelegate(inflater, photoItemPresenter, 0));
        // Add the placeholder adapter delegate.
        addDelegate(new StudioPlaceholdrItemAdapterDelegate(inflater, 4));

        // Runs last, after the delegate it may add has been created and after the other headers
        // have been added.
        showSavedImagesIcon(inflater.getContext());
    }

    /**
     * Adds the saved images header at most once, when no header of view type 3 exists, the user is
     * signed in and the shared data counts at least one item; it never removes the header.
     */
    public void showSavedImagesIcon(Context context) {
        // If we don't have the saved images item showing and we are signed in and have saved images..
        if (!hasHeaderForViewType(3) &&
                GridManager.isAuthed(context) &&
                SavedImagesSharedData.getInstance().getTotalMediaCount() > 0) {
            // Add the saved images delegate to the header.
            addHeaderDelegate(stackedSavedImagesDelegate);
        }
    }

    @Override
    public void clearVscoPhotos() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Example: with two header rows, photo index 0 is adapter position 2.
     */
    @Override
    public void notifyPhotoChanged(int position) {
        // We may have headers, so increment
        super.notifyItemChanged(getHeaderCount() + position);
    }

    @Override
    public void notifyPhotoRemoved(int position) {
        // We may have headers, so increment
        super.notifyItemRemoved(getHeaderCount() + position);
    }

    /**
     * Removes only the first photo with a matching UUID; index counts the photos passed so far,
     * and imageUUID must be non-null because equals is called on it.
     */
    @Override
    public void deleteVscoPhoto(String imageUUID) {
        Iterator<StudioPhoto> iterator = items.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            StudioPhoto item = iterator.next();
            if (imageUUID.equals(item.getVscoPhoto().getImageUUID())) {
                iterator.remove();
                notifyPhotoRemoved(index);
                break;
            }
            index++;
        }
    }

    /**
     * Takes an adapter position, header rows included, and checks its view type against
     * HEADER_VIEW_TYPES.
     */
    public boolean isHeader(int position) {
        boolean result = false;
        int type = getItemViewType(position);
        for (int headerType : HEADER_VIEW_TYPES) {
            if (type == headerType) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Notifies only photos that were selected, each offset by the header count inside
     * notifyPhotoChanged.
     */
    public void clearSelected() {
        for (int i = 0; i < items.size(); i++) {
            StudioPhoto studioPhoto = items.get(i);
            if (studioPhoto.isSelected()) {
                studioPhoto.setSelected(false);
                notifyPhotoChanged(i);
            }
        }
    }

    /**
     * Add a vsco photo to the studio view in the chronological order without duplicate
     */
    public void addPhotoChronologically(final StudioPhoto photo) {
        // The list is kept newest first: the loop inserts before the first photo older than the
        // new one, or stops without inserting if a photo with the same UUID is reached before that
        // point. Example: with dates 30, 20, 10, a new photo at 25 is inserted at index 1, giving
        // 30, 25, 20, 10, and is notified at 1 plus the header count. Equal dates are not older,
        // so the new photo goes after them.
        if (!items.isEmpty()) {
            Long targetCreationTime = photo.getVscoPhoto().getCreationDate();
            int i;
            for (i = 0; i < items.size(); i++) {
                if (items.get(i).getVscoPhoto().getImageUUID().equals(photo.getVscoPhoto().getImageUUID())) {
                    break;
                }
                if (items.get(i).getVscoPhoto().getCreationDate() < targetCreationTime) {
                    items.add(i, photo);
                    notifyItemInserted(i + getHeaderCount());
                    break;
                }
            }
            // i reaches size only if nothing matched and nothing was older, so the photo is the
            // oldest and is appended.
            if (i == items.size()) {
                items.add(photo);
                notifyItemInserted(i + getHeaderCount());
            }
        } else {
            items.add(photo);
            notifyItemInserted(getHeaderCount());
        }
    }

    /**
     * position is a photo index; outside 0 to size minus one, the method returns null.
     */
    @Override
    public String getImagePathFromPosition(int position, Context context) {
        if (position >= 0 && position < items.size()) {
            StudioPhoto studioPhoto = items.get(position);
            String imageId = studioPhoto.getVscoPhoto().getImageUUID();
            return ImageCache.getInstance(context).getImagePath(imageId,
                    CachedSize.OneUp, "normal");
        }
        return null;
    }
}
