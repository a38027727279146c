package com.galledor.cam.vscodaogenerator;

import android.content.Context;
import android.graphics.RectF;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.android.vsfx.Effects;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.effects.CropRatio;
import com.galledor.cam.effects.EffectIntensityPair;
import com.galledor.cam.effects.EffectsObject;
import com.galledor.cam.executor.Priority;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.sync.SyncMedia;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class VscoPhoto {

    /**
     * Values compared against syncStatus.
     */
    public final static int SYNC_MEDIA_STATUS_EMPTY = 0;
    public final static int SYNC_MEDIA_STATUS_ACTIVE = 1;
    public final static int SYNC_MEDIA_STATUS_INACTIVE = 2;
    public final static int SYNC_MEDIA_STATUS_DELETED = 3;

    static final String TAG = VscoPhoto.class.getSimpleName();
    public static final RectF DEFAULT_CROP_RECT = new RectF(0, 0, 1.0f, 1.0f);

    // Xray downloads in progress, by effect name, shared by all VscoPhotos so that
    // an xray is not downloaded twice. Synchronized via wrapper and weak.
    static final Map<String, Future> futuresByEffectName =
            Collections.synchronizedMap(new WeakHashMap<String, Future>());

    /**
     * Transient, so a deserialized photo stays detached until __setDaoSession is called again.
     */
    private transient DaoSession daoSession;
    private transient VscoPhotoDao vscoPhotoDao;

    private List<VscoEdit> edits;
    /**
     * Holds each edit under its effect name, and the preset edit also under "preset". It must be
     * rebuilt through initializeEdits whenever the list changes outside addEdit and removeEdit.
     */
    protected HashMap<String, VscoEdit> editsHashMap = new HashMap<>();
    private DownloadStatus downloadStatus;

    /**
     * Futures this photo's current scan waits on. It is emptied at the end of every scan.
     */
    private final Queue<Future<Boolean>> pendingDownloads = new ConcurrentLinkedQueue<>();

    private Long id;
    private String imageUUID;
    /**
     * FlagStatus enum exists in order to understand the value of this field
     */
    private Integer isFlagged;
    private Long creationDate;
    private Long editDate;
    private Integer imageWidth;
    private Integer imageHeight;
    private String sourceDevice;
    /**
     * true == has edits, false == has NO edits
     */
    private Boolean hasEdits;
    private Integer localStatus;
    private Boolean hasImage;
    private Integer type;
    private Integer exifOrientation;
    private Integer syncStatus;
    private String syncMediaId;
    private String syncHash;
    private Integer neededSyncAction;
    /**
     * If this media has an error come from a sync, store the error.
     */
    private String lastSyncError;

    public VscoPhoto() {
    }

    /**
     * Complete copy constructor
     *
     * @param photo The source VscoPhoto object we're copying
     */
    public VscoPhoto(VscoPhoto photo) {
        // Gives the copy an empty edit list before the loop below adds to it, so the copy never
        // needs a DAO session for its own edits.
        initializeNewPhoto();

        this.id = photo.id;
        this.imageUUID = photo.imageUUID;
        this.isFlagged = photo.isFlagged;
        this.creationDate = photo.creationDate;
        // Overwrites the timestamp that initializeNewPhoto just set, so the copy keeps the
        // source's edit date. Copying the fields before that call would lose the date.
        this.editDate = photo.editDate;
        this.imageWidth = photo.imageWidth;
        this.imageHeight = photo.imageHeight;
        this.sourceDevice = photo.sourceDevice;
        this.hasEdits = photo.hasEdits;
        this.localStatus = photo.localStatus;
        this.hasImage = photo.hasImage;
        this.type = photo.type;
        this.exifOrientation = photo.exifOrientation;
        this.syncStatus = photo.syncStatus;
        this.syncMediaId = photo.syncMediaId;
        this.syncHash = photo.syncHash;
        this.neededSyncAction = photo.neededSyncAction;
        this.lastSyncError = photo.lastSyncError;

        // Reading the source's edits may query the DAO when its list is not loaded, and throws
        // DaoException if the source is detached. Each edit is wrapped in a new VscoEdit, so the
        // copy's list holds new objects.
        for (VscoEdit edit : photo.getEdits()) {
            edits.add(new VscoEdit(edit));
        }

        // Rebuilds the lookup map from the copied edits. The map built during initializeNewPhoto
        // was built from the empty list.
        initializeEdits();
    }

    /**
     * Leaves edits null, so the first getEdits call queries the DAO and needs a session.
     */
    public VscoPhoto(Long id) {
        this.id = id;
    }

    /**
     * Edits stay null here, so they load on first access through the DAO.
     */
    public VscoPhoto(Long id, String imageUUID, Integer isFlagged, Long creationDate, Long editDate, Integer imageWidth, Integer imageHeight, String sourceDevice, Boolean hasEdits, Integer localStatus, Boolean hasImage, Integer type, Integer exifOrientation, Integer syncStatus, String syncMediaId, String syncHash, Integer neededSyncAction, String lastSyncError) {
        this.id = id;
        this.imageUUID = imageUUID;
        this.isFlagged = isFlagged;
        this.creationDate = creationDate;
        this.editDate = editDate;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.sourceDevice = sourceDevice;
        this.hasEdits = hasEdits;
        this.localStatus = localStatus;
        this.hasImage = hasImage;
        this.type = type;
        this.exifOrientation = exifOrientation;
        this.syncStatus = syncStatus;
        this.syncMediaId = syncMediaId;
        this.syncHash = syncHash;
        this.neededSyncAction = neededSyncAction;
        this.lastSyncError = lastSyncError;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the photo. After that, delete, update and refresh throw
        // DaoException.
        vscoPhotoDao = daoSession != null ? daoSession.getVscoPhotoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImageUUID() {
        return imageUUID;
    }

    public void setImageUUID(String imageUUID) {
        this.imageUUID = imageUUID;
    }

    public Integer getIsFlagged() {
        return isFlagged;
    }

    public void setIsFlagged(Integer isFlagged) {
        this.isFlagged = isFlagged;
    }

    public Long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Long creationDate) {
        this.creationDate = creationDate;
    }

    public Long getEditDate() {
        return editDate;
    }

    public void setEditDate(Long editDate) {
        this.editDate = editDate;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(Integer imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getSourceDevice() {
        return sourceDevice;
    }

    public void setSourceDevice(String sourceDevice) {
        this.sourceDevice = sourceDevice;
    }

    /**
     * true == has edits, false == has NO edits
     */
    public Boolean getHasEdits() {
        return hasEdits;
    }

    public void setHasEdits(Boolean hasEdits) {
        this.hasEdits = hasEdits;
    }

    public Integer getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(Integer localStatus) {
        this.localStatus = localStatus;
    }

    public Boolean getHasImage() {
        return hasImage;
    }

    public void setHasImage(Boolean hasImage) {
        this.hasImage = hasImage;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getExifOrientation() {
        return exifOrientation;
    }

    public void setExifOrientation(Integer exifOrientation) {
        this.exifOrientation = exifOrientation;
    }

    public Integer getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(Integer syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getSyncMediaId() {
        return syncMediaId;
    }

    public void setSyncMediaId(String syncMediaId) {
        this.syncMediaId = syncMediaId;
    }

    public String getSyncHash() {
        return syncHash;
    }

    public void setSyncHash(String syncHash) {
        this.syncHash = syncHash;
    }

    public Integer getNeededSyncAction() {
        return neededSyncAction;
    }

    public void setNeededSyncAction(Integer neededSyncAction) {
        this.neededSyncAction = neededSyncAction;
    }

    /**
     * If this media has an error come from a sync, store the error.
     *
     * @return lastSyncError
     */
    public String getLastSyncError() {
        return lastSyncError;
    }

    public void setLastSyncError(String lastSyncError) {
        this.lastSyncError = lastSyncError;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     *
     * @return list of VscoEdit objects that are associated with this photo.
     */
    public List<VscoEdit> getEdits() {
        // Lazily loads the to-many relation on first access or after resetEdits. A detached photo
        // with no loaded list cannot be read. The query's list is copied: for no edits greenDAO
        // gives the immutable Collections.EMPTY_LIST, and addEdit adds to this list.
        if (edits == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }

            VscoEditDao targetDao = daoSession.getVscoEditDao();
            List<VscoEdit> editsNew = new ArrayList<>(targetDao._queryVscoPhoto_Edits(id));
            // Two threads may both run the query, but only the first result is kept. This lock is
            // the same monitor used by resetEdits.
            synchronized (this) {
                if (edits == null) {
                    edits = editsNew;
                }
            }
        }

        return edits;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetEdits() {
        edits = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (vscoPhotoDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        vscoPhotoDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (vscoPhotoDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        vscoPhotoDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (vscoPhotoDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        vscoPhotoDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here
    public void initializeEdits() {
        // Cleared first so edits no longer in the list do not linger in the map.
        editsHashMap.clear();
        // When two edits share an effect name, the later one in list order wins the map entry.
        for (VscoEdit edit : getEdits()) {
            // The preset key is something like 'Islay' for preset name but key is 'preset'
            // we want to store this at both.
            editsHashMap.put(edit.getEffectName(), edit);

            // VscoPhoto uses the preset key in the edit hash map and simple checks if it is null to know if a vsco photo has a preset.
            if (edit.getKey().equals("preset")) {
                editsHashMap.put(edit.getKey(), edit);
            }
        }
    }

    /**
     * This should be called right after calling the constructor.
     * It creates the edits ArrayList manually since this isn't auto-generated
     * by the DAO generator.
     */
    public void initializeNewPhoto() {
        // Goes through setEdits so the map is reset and editDate is stamped.
        setEdits(new ArrayList<VscoEdit>());
    }

    /**
     * Setting to-many relationship
     */
    public void setEdits(List<VscoEdit> edits) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show up here.
        // Every call also stamps editDate with the current time.
        this.edits = edits;
        initializeEdits();
        setEditDate(System.currentTimeMillis());
    }

    /**
     * Retrieves the preset edit, or null if one does not exist.
     *
     * @return the preset edit or null
     */
    public VscoEdit getPreset() {
        return editsHashMap.get("preset");
    }

    /**
     * Gets the name of the preset
     *
     * @return the name of the preset, or null if no preset is applied.
     */
    public String getPresetName() {
        return (getPreset() == null) ? null : getPreset().getEffectName();
    }

    /**
     * @param editKey Edit key to get
     * @return VscoEdit
     */
    public VscoEdit getEdit(String editKey) {
        return editsHashMap.get(editKey);
    }

    /**
     * Retrieves a boolean indicating if this photo has the specified edit
     *
     * @param editKey edit key to check
     * @return true if the edit exists on this photo, false otherwise.
     */
    public boolean hasEdit(String editKey) {
        return getEdit(editKey) != null;
    }

    /**
     * Adds or overwrites an edit in this photo's list of edits
     *
     * @param edit VscoEdit to add to the photos edit list
     */
    public void addEdit(VscoEdit edit) {
        // Drops the map entries under this edit's effect name and key, and removes an equal
        // element from the list, so re-adding the same edit does not leave a duplicate.
        removeEdit(edit);

        editsHashMap.put(edit.getEffectName(), edit);
        if (edit.getKey().equals("preset")) {
            // VscoPhoto uses the preset key in the edit hash map and simple checks if it is null to know if a vsco photo has a preset.
            editsHashMap.put(edit.getKey(), edit);
        }

        // May lazily load the list first, which throws DaoException on a detached photo with no
        // loaded list.
        getEdits().add(edit);
    }

    /**
     * Simply removes a preset if one currently exists.
     */
    public void removePresets() {
        // Safe when there is no preset, because removeEdit ignores null.
        removeEdit(getPreset());
    }

    /**
     * Removes a specific edit from this photos list of edits.
     *
     * @param editKey Edit key to remove
     */
    public void removeEdit(String editKey) {
        removeEdit(getEdit(editKey));
    }

    /**
     * @param edit remove a target VscoEdit
     */
    public void removeEdit(VscoEdit edit) {
        if (edit != null) {
            editsHashMap.remove(edit.getEffectName());
            // For a preset, this also drops the "preset" entry, so getPreset returns null
            // afterwards.
            editsHashMap.remove(edit.getKey());
            getEdits().remove(edit);
        }
    }

    /**
     * A method that will remove all edits from the photo
     */
    public void clearAllEdits() {
        editsHashMap.clear();
        getEdits().clear();
    }

    /**
     * Gets all edits which can be passed to the xray constants.
     *
     * @return The list of edits
     */
    public List<VscoEdit> getAllXrayEdits() {
        List<VscoEdit> edits = new ArrayList<>();
        for (VscoEdit edit : getEdits()) {
            // Drops edits whose effect is unknown or has zero weight. These are skipped, not
            // reported.
            if (VscoCamApplication.effects.get(edit.getEffectName()) != null && VscoCamApplication.effects.getWeight(edit.getEffectName()) != 0) {
                edits.add(edit);
            }
        }
        return edits;
    }

    public List<VscoEdit> sortAllEditsForXrays() {
        List<VscoEdit> edits = getAllXrayEdits();
        // Sorts a new list, so the order of the photo's own edit list is unchanged.
        Collections.sort(edits, new XrayEditComparator(this));
        return edits;
    }

    /**
     * @return returns a normalized crop rect, or the full image rect if there is no crop edit.
     */
    public RectF getCropRect() {
        VscoEdit cropEdit = getEdit("crop");
        // The same static RectF is returned on every call without a crop edit, so a caller must
        // copy it before changing it.
        return (cropEdit != null) ? cropEdit.getCropValue() : DEFAULT_CROP_RECT;
    }

    /**
     * Returns the crop ratio of the crop edit, or null if there is no crop edit.
     *
     * @return the crop ratio, or null
     */
    public CropRatio getCropRatio() {
        VscoEdit cropEdit = getEdit("crop");
        return (cropEdit != null) ? cropEdit.getCropRatio(imageWidth, imageHeight) : null;
    }

    /**
     * Simple way to check if meta has a crop edit applied or not.
     *
     * @return Boolean
     */
    public boolean isCropped() {
        return getEdit("crop") != null;
    }

    public int getGrainIntensity() {
        VscoEdit grainEdit = getEdit("grain");
        return (grainEdit == null) ? 0 : grainEdit.getIntensity();
    }

    public int getVignetteIntensity() {
        VscoEdit vignetteEdit = getEdit("vignette");
        return (vignetteEdit == null) ? 0 : vignetteEdit.getIntensity();
    }

    public int getSharpenIntensity() {
        VscoEdit sharpenEdit = getEdit("sharpen");
        return (sharpenEdit == null) ? 0 : sharpenEdit.getIntensity();
    }

    public int getOrientation() {
        VscoEdit orientationEdit = getEdit("orientation");
        return (orientationEdit == null) ? 0 : orientationEdit.getIntensity();
    }

    public int getOrientationInDegrees() {
        // Orientation is stored as quarter turns. For example, 3 gives 270 degrees.
        return getOrientation() * 90;
    }

    public static int getOrientationFromDegrees(int degrees) {
        // Integer division truncates toward zero: 270 gives 3, 45 gives 0, and -90 gives -1.
        return degrees / 90;
    }

    public float getStraightenValue() {
        VscoEdit edit = getEdit("straighten");
        return (edit == null) ? 0f : edit.getStraightenValue();
    }

    public float getHorizontalPerspectiveValue() {
        VscoEdit edit = getEdit("horizontal_perspective");
        return (edit == null) ? 0f : edit.getHorizontalPerspectiveValue();
    }

    public float getVerticalPerspectiveValue() {
        VscoEdit edit = getEdit("vertical_perspective");
        return (edit == null) ? 0f : edit.getVerticalPerspectiveValue();
    }

    /**
     * Updates the image width and height, the sync status, and the edits
     * of this Vsco photo based on the supplied SyncMedia.
     */
    public void updateFromSyncMedia(SyncMedia syncMedia) {
        List<VscoEdit> syncMediaEdits = syncMedia.getEdits();
        // Read before setEdits below re-stamps editDate.
        final boolean creationDateUnchanged = getCreationDate() == 0 || getCreationDate().equals(getEditDate());
        // Comparing with 0 unboxes both dimensions, so width and height must be non-null here.
        // Nonzero local dimensions are kept.
        if (getImageWidth() == 0 || getImageHeight() == 0) {
            setImageWidth(syncMedia.getWidth());
            setImageHeight(syncMedia.getHeight());
        }

        // Edits are replaced only when the server sends a list and no hash is stored or the stored
        // hash differs. A null list leaves the local edits untouched.
        if ((getSyncHash() == null || !getSyncHash().equals(syncMedia.getEditListHash())) && syncMediaEdits != null) {
            if (syncMediaEdits.isEmpty()) {
                // An empty edit list means the image has no edits any more.
                setEdits(new ArrayList<VscoEdit>());
            } else {
                // Adopts the list from syncMedia directly, so both objects share it afterwards.
                setEdits(syncMediaEdits);
            }
        }

        // Take the import date when there is one and the creation date was unset
        // or still equal to the edit date.
        if (syncMedia.getImportDate() != 0
                && creationDateUnchanged) {
            setCreationDate(syncMedia.getImportDate());
        }

        setSourceDevice(syncMedia.getDevice());
        setSyncStatus(syncMedia.getSyncStatus());
        setSyncMediaId(syncMedia.getMediaId());
        // Only INACTIVE maps to UNFLAGGED (-1). Every other status, including DELETED, maps to
        // FLAGGED (1).
        int isFlagged = syncMedia.getSyncStatus() == SYNC_MEDIA_STATUS_INACTIVE ? FlagStatus.UNFLAGGED.value() : FlagStatus.FLAGGED.value();
        setIsFlagged(isFlagged);
        // Stored after the comparison above, so a later call carrying the same hash leaves the
        // edits alone.
        setSyncHash(syncMedia.getEditListHash());

        initializeEdits();
    }

    public boolean needsActivation() {
        // Unboxes isFlagged, so the field must be set.
        return isFlagged() && getSyncMediaId() != null;
    }

    public boolean isFlagged() {
        return getIsFlagged() == FlagStatus.FLAGGED.value();
    }

    public boolean needsUpload() {
        return getSyncStatus() == SYNC_MEDIA_STATUS_EMPTY;
    }

    public boolean isSyncing() {
        // Only the raw action values 1 and 2 count, and only while the photo still needs upload.
        // Value 0, set by resetSyncSettings, does not.
        return needsUpload() && (neededSyncAction == 1 || neededSyncAction == 2);
    }

    public boolean isDeleted() {
        return getSyncStatus() == SYNC_MEDIA_STATUS_DELETED;
    }

    public boolean isFlagChanged(VscoPhoto newPhoto) {
        return !getIsFlagged().equals(newPhoto.getIsFlagged());
    }

    /**
     * Returns true iff the edits on the new photo are different from what we knew to be synced.
     */
    public boolean isEditedSync(VscoPhoto newPhoto) {
        // Null is treated as an empty hash, so a null hash and "" compare equal.
        String currentHash = getSyncHash() == null ? "" : getSyncHash();
        String newHash = newPhoto.getSyncHash() == null ? "" : newPhoto.getSyncHash();

        return !currentHash.equals(newHash);
    }

    /**
     * Returns true iff the edits on the current photo are different from what should be saved locally.
     */
    public boolean isEditedLocal(VscoPhoto currentPhoto) {
        // The hash follows list order, so the same edits in a different order compare as changed.
        return !getCurrentEditsHash().equals(currentPhoto.getCurrentEditsHash());
    }

    public void resetSyncSettings() {
        setLastSyncError(null);
        setSyncMediaId(null);
        setIsFlagged(FlagStatus.NONE.value());
        setSyncStatus(SYNC_MEDIA_STATUS_EMPTY);
        setNeededSyncAction(0);
    }

    public String getCurrentEditsHash() {
        HashCodeBuilder builder = new HashCodeBuilder();
        // Reads through getEdits, so edits not yet loaded are loaded first.
        for (VscoEdit edit : getEdits()) {
            builder.append(edit.uniqueHashCode());
        }
        // The int result as decimal text, for example "-12345".
        return builder.toHashCode() + "";
    }

    /**
     * Iterates over this photo's VscoEdit objects and removes
     * any which contain "default" edits for their respective tools
     *
     * @param context An android context
     */
    public void sanitizeVscoEdits(Context context) {

        // populate list of default edits
        List<VscoEdit> defaultEdits = new ArrayList<>();
        // Default edits are collected first and removed afterwards, because removing them while
        // iterating the list would throw ConcurrentModificationException.
        for (VscoEdit edit : edits) {
            if (edit.isDefault(context)) {
                defaultEdits.add(edit);
            }
        }

        for (VscoEdit edit : defaultEdits) {
            removeEdit(edit);
        }
    }

    public static VscoPhoto createVscoPhotoFromEffectsObject(String imageUUID, EffectsObject effectsObject, Context context) {
        VscoPhoto photo = CamLibrary.generateDefaultVscoPhoto(imageUUID, null, context);

        if (effectsObject.filter != null) {
            // The preset goes in first, and any later edit with the same effect name replaces its
            // map entry.
            photo.addEdit(VscoEdit.createPresetEdit(effectsObject.filter.getEffectName(), effectsObject.filter.getIntensity()));
        }

        for (EffectIntensityPair pair : effectsObject.tools.values()) {
            // Highlights and shadows keys get a tint edit instead of a plain tool edit.
            if (VscoEdit.isHighlightsOrShadowsKey(pair.getEffectName())) {
                photo.addEdit(VscoEdit.createHighlightsShadowsTintEdit(pair.getEffectName(), pair.getIntensity()));
            } else {
                photo.addEdit(VscoEdit.createToolEdit(pair.getEffectName(), pair.getIntensity()));
            }
        }

        // A zero amount means the tool is not applied, so no edit is added for it.
        if (effectsObject.getGrain() != 0) {
            photo.addEdit(VscoEdit.createToolEdit("grain", effectsObject.getGrain()));
        }
        if (effectsObject.getVignette() != 0) {
            photo.addEdit(VscoEdit.createToolEdit("vignette", effectsObject.getVignette()));
        }
        if (effectsObject.getSharpen() != 0) {
            photo.addEdit(VscoEdit.createToolEdit("sharpen", effectsObject.getSharpen()));
        }

        if (effectsObject.getRotation() != 0) {
            // The cast drops the fraction toward zero. For example, 2.7 becomes 2 and -2.7 becomes
            // -2.
            photo.addEdit(VscoEdit.createToolEdit("straighten", (int) effectsObject.getRotation()));
        }
        if (effectsObject.getHorizontalPerspective() != 0) {
            photo.addEdit(VscoEdit.createToolEdit("horizontal_perspective", (int) effectsObject.getHorizontalPerspective()));
        }
        if (effectsObject.getVerticalPerspective() != 0) {
            photo.addEdit(VscoEdit.createToolEdit("vertical_perspective", (int) effectsObject.getVerticalPerspective()));
        }
        if (effectsObject.getOrientation() != 0) {
            // Degrees are stored as quarter turns. For example, 180 becomes 2.
            photo.addEdit(VscoEdit.createToolEdit("orientation", getOrientationFromDegrees(effectsObject.getOrientation())));
        }

        if (effectsObject.isCropped()) {
            photo.addEdit(VscoEdit.createCropEdit(new RectF(effectsObject.cropLeft, effectsObject.cropTop, effectsObject.cropRight, effectsObject.cropBottom)));
        }
        return photo;
    }

    /**
     * Downloads the missing effect x-rays of this photo's edits and waits for them.
     *
     * @param context Android context used to get the asset files.
     * @return The result of what happened
     */
    public DownloadStatus scanAndDownloadMissingXrays(Context context) {
        try {
            // The flag is read once, so the whole scan uses one lookup mode.
            final boolean vsfxEnabled = VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX);

            for (VscoEdit edit : getEdits()) { // loop through edits to determine which need download

                boolean needToDownload;

                if (vsfxEnabled) {
                    final String key;
                    // Tint edits are looked up by key, and all other edits by effect name.
                    if (edit.isHighlightOrShadowTint()) {
                        key = edit.getKey();
                    } else {
                        key = edit.getEffectName();
                    }
                    needToDownload = !Effects.getInstance(context).getEnabledEffects().isEnabled(key);
                } else {
                    needToDownload = (VscoCamApplication.effects.get(edit.getEffectName()) == null); // effect not found
                }

                if (!needToDownload) {
                    continue; // already downloaded
                }
                if (edit.getEffectName().equals("orientation")) {
                    continue; // local asset
                }
                // Without a context nothing is downloaded, and the edit is skipped.
                if (context == null) {
                    continue; // no context to download with
                }
                if (vsfxEnabled) {
                    if (edit.isTool()) {
                        continue; // tools need no download
                    }
                } else {
                    if (com.galledor.cam.imaging.Effects.DEFAULT_TOOLS.containsKey(edit.getKey())) {
                        continue; // tools need no download
                    }
                }

                // make sure to prevent double downloading
                Future<Boolean> future = futuresByEffectName.get(edit.getEffectName());
                if (future != null) {
                    // the download is already in progress
                    pendingDownloads.add(future);

                } else {

                    // Submitting a Runnable with TRUE gives a future that yields TRUE once the
                    // task finishes without throwing. A throw inside the task surfaces as
                    // ExecutionException from get().
                    future = VscoCamApplication.IP_EXECUTOR.submit(new XrayDownloadTask(this, Priority.LOW, context, edit), Boolean.TRUE);

                    //add to set of futures mapping for other VscoPhotos to access
                    futuresByEffectName.put(edit.getEffectName(), future);

                    //add to set of pending futures for downloading in this VscoPhoto
                    pendingDownloads.add(future);
                }
            }
            // Blocks the calling thread until every pending download, including downloads started
            // by other photos, has finished.
            downloadStatus = DownloadStatus.DONE;
            for (Future<Boolean> download : pendingDownloads) {
                if (!download.get()) {
                    downloadStatus = DownloadStatus.FAILED;
                    break;
                }
            }

        } catch (InterruptedException e) {
            C.exe(TAG, "Failed to download the xray", e);
            downloadStatus = DownloadStatus.FAILED;
        } catch (ExecutionException e) {
            C.exe(TAG, "Failed to download the xray", e);
            downloadStatus = DownloadStatus.FAILED;
        } finally {
            // Always empties the queue, even after an exception, so the next scan waits only on
            // its own futures.
            pendingDownloads.clear();
        }
        return downloadStatus;
    }

    @Override
    public String toString() {
        String description = "VscoPhoto{" + "lastSyncError='" + lastSyncError + '\'' +
                ", id=" + id +
                ", uniqueID='" + imageUUID + '\'' +
                ", isFlagged=" + isFlagged +
                ", creationDate=" + creationDate +
                ", editDate=" + editDate +
                ", imageWidth=" + imageWidth +
                ", imageHeight=" + imageHeight +
                ", sourceDevice='" + sourceDevice + '\'' +
                ", hasEdits=" + hasEdits +
                ", localStatus=" + localStatus +
                ", hasImage=" + hasImage +
                ", type=" + type +
                ", exifOrientation=" + exifOrientation +
                ", syncStatus=" + syncStatus +
                ", syncMediaId='" + syncMediaId + '\'' +
                ", syncHash='" + syncHash + '\'' +
                ", neededSyncAction=" + neededSyncAction + '\'' + "Edits: ";
        if (edits != null) {
            for (VscoEdit vscoEdit : edits) {
                description += vscoEdit.toString() + "'";
            }
        }

        return description + '}';
    }

    public enum DownloadStatus {
        DONE, // Download success
        FAILED //Download fail
    }

    /**
     * Possible values of the isFlagged field in VscoPhoto
     */
    public enum FlagStatus {

        /**
         * These codes are what the isFlagged field stores.
         */
        FLAGGED(1),
        NONE(0),
        UNFLAGGED(-1);

        private int code;

        FlagStatus(int code) {
            this.code = code;
        }

        public final int value() {
            return code;
        }
    }

    /**
     * Possible status of photos on our system.
     */
    public enum LocalStatus {
        INACTIVE,
        ACTIVE
    }

}
