/*
 * Keeps a clipboard of one photo's edit stack for the library. The constructor or copy records an
 * image id and clones its non-transform edits, getMode decides which actions to offer for the
 * current selection, and paste applies the clipboard to each selected photo. The selection comes
 * from setSelectedImages and must be set before copy, paste or getMode rely on it. Pasting is
 * asynchronous: PasteFetchListener loads the selected photos, pasteCopiedEditStackOnToPhoto
 * replaces their edits and saves them, and PasteSaveListener queues new thumbnails and pushes each
 * photo to sync. The clipboard thumbnail arrives later through ThumbnailHandler.
 */
package com.galledor.cam.gallery.copy_paste;

import android.content.Context;
import android.graphics.Bitmap;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.LibraryEditCopiedEvent;
import com.galledor.cam.library.CachedSize;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.vscodaogenerator.VscoEdit;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CopyPasteController {
    /**
     * The actions offered for the current selection; getMode picks exactly one.
     */
    public enum CopyPasteMode {
        DISABLED,
        COPY_ONLY,
        COPY_PASTE,
        PASTE_ONLY;
    }

    public static final String COPIED_IMAGE_ID_KEY = "copiedImageId";
    static final String LOG_TAG = CopyPasteController.class.getSimpleName();

    private String copiedImageId;
    /**
     * Clipboard edits, cloned with ids cleared and transforms removed. This stays null until a
     * photo with edits is loaded, and it keeps its previous value when a later load finds no
     * edits.
     */
    private List<VscoEdit> copiedEdits;
    /**
     * Copy of the last list passed to setSelectedImages; null until that is called.
     */
    private List<String> selectedImageIds;
    /**
     * Becomes true once a copy with edits is loaded; nothing in this class sets it back to false.
     */
    private boolean pasteModeActive = false;
    Context context;
    /**
     * Set by ThumbnailHandler when the image cache delivers a non-null bitmap; null until then.
     */
    Bitmap copiedThumbnail;

    /**
     * A null or unknown id leaves the clipboard empty and paste mode off.
     */
    public CopyPasteController(Context context, String copiedImageId) {
        this.context = context;
        updateCopiedImageId(copiedImageId);
    }


    public void updateCopiedImageId(String newCopiedUUID) {
        if (newCopiedUUID != null && DBManager.getVSCOPhotoFromUUID(context, newCopiedUUID) != null) {
            this.copiedImageId = newCopiedUUID;
            loadCopiedEdits();
            // Paste needs edits on the clipboard; a photo without edits loads none.
            pasteModeActive = copiedEdits != null;
        }
    }


    /* Core Copy-Paste methods */


    public void copy() {
        // The first selected id becomes the clipboard source; getMode offers copy only when
        // exactly one image is selected.
        this.copiedImageId = getFirstSelectedImageId();
        loadCopiedEdits();

        A.with(context).track(new LibraryEditCopiedEvent());

        // Unlike updateCopiedImageId, this turns paste mode on without checking whether edits were
        // loaded.
        pasteModeActive = true;
    }

    public void paste() {
        // With no selection, nothing is fetched, and the clipboard and paste mode stay as they
        // are.
        if (selectedImageIds != null && !selectedImageIds.isEmpty()) {

            // NB: the fetch listener will update the edits on the selected photo,
            // then using a save listener on the fetch listener will save the updated photo
            DBManager.getVscoPhotosFromUUIDs(context, selectedImageIds, new PasteFetchListener(this));
        }
    }


    /**
     * Builds a fresh clone of the clipboard, then appends the photo's own crop, straighten and
     * orientation edits, so the target keeps its geometry. Example: a clipboard of [exposure,
     * fade] pasted onto a photo with [crop, contrast] gives [exposure, fade, crop], and contrast
     * is dropped. Ids are cleared so the copies carry no id from the records they came from.
     */
    public void pasteCopiedEditStackOnToPhoto(VscoPhoto photo) {
        List<VscoEdit> results = cloneEdits(copiedEdits);

        for (VscoEdit edit : photo.getEdits()) {
            if (isTransformEdit(edit)) {
                VscoEdit transformEdit = new VscoEdit(edit);
                transformEdit.setId(null);
                results.add(transformEdit);
            }
        }

        photo.setEdits(results);
        // The save completes later; thumbnails and sync follow only in
        // PasteSaveListener.onComplete.
        DBManager.saveVscoPhoto(context, photo, new PasteSaveListener(this, photo));
    }


    /**
     * Removes all transform edits from a list of edits in-place
     */
    private static void removeTransformEdits(List<VscoEdit> edits) {
        Iterator<VscoEdit> iter = edits.iterator();
        while (iter.hasNext()) {
            VscoEdit edit = iter.next();
            if (isTransformEdit(edit)) {
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // loop walks the list.
                iter.remove();
            }
        }
    }


    /**
     * Returns true if the edit contains a transformation edit
     * (e.g. crop or straighten)
     */
    private static boolean isTransformEdit(VscoEdit edit) {
        // Orientation is matched by key, and the constant-first equals accepts an edit with a null
        // key.
        return edit.isCrop() || edit.isStraighten() || "orientation".equals(edit.getKey());
    }


    /* Model helper methods */


    private void loadCopiedEdits() {
        VscoPhoto copiedPhoto = DBManager.getVSCOPhotoFromUUID(context, copiedImageId);

        // A photo without edits leaves copiedEdits unchanged, so the earlier clipboard survives.
        if (copiedPhoto != null && copiedPhoto.getHasEdits()) {
            copiedEdits = cloneEdits(copiedPhoto.getEdits());

            // Transforms are removed here because pasteCopiedEditStackOnToPhoto keeps the target's
            // own transforms.
            removeTransformEdits(copiedEdits);

            ImageCache imageCache = ImageCache.getInstance(context);
            // The ThreeUp thumbnail is delivered later to ThumbnailHandler, so until it arrives
            // getCopiedImageThumbnail returns null or an older bitmap.
            imageCache.getImage(copiedImageId, CachedSize.ThreeUp, "normal", new ThumbnailHandler(this));
        }
    }

    public String getCopyImageId() {
        return copiedImageId;
    }

    public Bitmap getCopiedImageThumbnail() {
        return copiedThumbnail;
    }

    public boolean isInPasteMode() {
        return pasteModeActive;
    }

    /**
     * Returns a new list of copied edits with their ids cleared and leaves the input list
     * unmodified; an empty input gives an empty list.
     */
    private static List<VscoEdit> cloneEdits(List<VscoEdit> edits) {
        List<VscoEdit> results = new ArrayList<VscoEdit>();
        for (int i = 0; i < edits.size(); i++) {
            VscoEdit clonedEdit = new VscoEdit(edits.get(i));
            clonedEdit.setId(null);
            results.add(clonedEdit);
        }
        return results;
    }

    /**
     * Reports whether the clipboard still matches the copied photo as stored now. The ids must
     * match, and after transforms are removed the edit counts and latest edit dates must be equal.
     * Example: a clipboard of 3 edits with latest date 500 against a stored stack of 3 edits with
     * latest date 700 gives false, and getMode turns that into COPY_PASTE. This method uses the
     * context argument, not the field.
     */
    public boolean hasSamePhotoAndEdits(Context context, String otherImageId) {
        boolean hasSamePhotoAndEdits = false;
        if (otherImageId != null && otherImageId.equals(copiedImageId)) {
            VscoPhoto vscoPhoto = DBManager.getVSCOPhotoFromUUID(context, copiedImageId);

            if (vscoPhoto != null) {
                List<VscoEdit> otherEdits = cloneEdits(vscoPhoto.getEdits());
                List<VscoEdit> clipboardEdits = copiedEdits;
                removeTransformEdits(otherEdits);

                // Only the size and the newest date are compared, not the individual edits.
                if (clipboardEdits.size() == otherEdits.size() &&
                        (getLatestEditDate(clipboardEdits) == getLatestEditDate(otherEdits))) {
                    hasSamePhotoAndEdits = true;
                }
            }
        }
        return hasSamePhotoAndEdits;
    }

    private static long getLatestEditDate(List<VscoEdit> edits) {
        // Starting at -1 makes an empty list give -1, so two empty lists compare as equal.
        long latestDate = -1;
        for (VscoEdit edit : edits) {
            latestDate = Math.max(latestDate, edit.getDate());
        }
        return latestDate;
    }

    public void setSelectedImages(List<String> selectedImages) {
        // The list is copied, so later changes by the caller don't alter the selection; a null
        // argument throws a NullPointerException.
        this.selectedImageIds = new ArrayList<String>(selectedImages);
    }

    /**
     * By case: nothing selected gives DISABLED. One image selected outside paste mode gives
     * COPY_ONLY if it has edits and DISABLED if not. Several images outside paste mode give
     * DISABLED. In paste mode, the copied image alone gives COPY_ONLY while its edits are
     * unchanged and COPY_PASTE once they differ; one other image with edits gives COPY_PASTE;
     * anything else gives PASTE_ONLY.
     */
    public CopyPasteMode getMode() {
        final CopyPasteMode mode;
        final String firstSelectedUUID = getFirstSelectedImageId();

        if (firstSelectedUUID == null) {
            mode = CopyPasteMode.DISABLED;
        } else {
            // selectedImageIds is non-null here because a first id was found.
            final boolean didSelectOne = (selectedImageIds.size() == 1);
            final boolean inPasteMode = isInPasteMode();
            final boolean didSelectCopiedImage = firstSelectedUUID.equals(getCopyImageId());
            final boolean inCopySelectionMode = didSelectOne && !inPasteMode;

            // Copy or nothing mode
            if (inCopySelectionMode) {
                if (photoHasEdits(context, firstSelectedUUID)) {
                    mode = CopyPasteMode.COPY_ONLY;
                } else {
                    mode = CopyPasteMode.DISABLED;
                }
            }
            // Copy or paste (paste inputs) mode
            else if (inPasteMode) {
                if (didSelectOne && didSelectCopiedImage) {
                    if (hasSamePhotoAndEdits(context, firstSelectedUUID)) {
                        // Copied image was selected, so show only copy action
                        mode = CopyPasteMode.COPY_ONLY;
                    } else {
                        // Copied image was selected but its edits changed, so show copy and paste actions
                        mode = CopyPasteMode.COPY_PASTE;
                    }
                } else {
                    // Other image(s) were selected; a single edited image can also be copied
                    if (didSelectOne && photoHasEdits(context, firstSelectedUUID)) {
                        mode = CopyPasteMode.COPY_PASTE;
                    } else {
                        mode = CopyPasteMode.PASTE_ONLY;
                    }
                }
            } else {
                mode = CopyPasteMode.DISABLED;
            }
        }
        return mode;
    }

    /**
     * Returns null when no selection has been set or the selection is empty.
     */
    public String getFirstSelectedImageId() {
        String selectedFirstImageId = null;
        if (selectedImageIds != null && selectedImageIds.size() > 0) {
            selectedFirstImageId = selectedImageIds.get(0);
        }
        return selectedFirstImageId;
    }

    /**
     * An id with no stored photo counts as having no edits.
     */
    private static boolean photoHasEdits(Context context, String imageId) {
        boolean hasEdits = false;
        VscoPhoto photo = DBManager.getVSCOPhotoFromUUID(context, imageId);
        if (photo != null) {
            hasEdits = photo.getHasEdits();
        }
        return hasEdits;
    }
}
