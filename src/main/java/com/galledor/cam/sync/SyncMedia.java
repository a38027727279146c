/*
 * Holds the sync server's description of one media item and builds such records from JSON
 * responses. The two public parsers read the response's "media" field, as one object or as an
 * array, and hand each object to parseSyncMediaFromJsonObject. That method fills the fields
 * directly, converts the first edit stack into VscoEdit records and reads image metadata through
 * parseImageMeta. JSON parse failures are logged through C and shrink the result instead of
 * reaching the caller.
 */
package com.galledor.cam.sync;

import com.galledor.logging.C;
import com.galledor.cam.vscodaogenerator.VscoEdit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncMedia {

    // Used for logging.
    private static final String TAG = SyncMedia.class.getSimpleName();

    private String mediaId;
    private String device;
    /**
     * Hash of the first edit stack, or null when the response carries none.
     */
    private String editListHash;
    private boolean shouldDelete;
    private boolean active;
    /**
     * Dates and lastUpdated are longs as sent by the server. An absent or null optional date stays
     * 0.
     */
    private long importDate;
    private long captureDate;
    private long uploadDate;
    private File file;
    private long lastUpdated;
    private int userId;
    private int width;
    private int height;
    /**
     * edits is null when edit_stacks is absent or JSON null. It is an empty list when the first
     * stack is empty or fails to parse.
     */
    private List<VscoEdit> edits;
    private int syncStatus;
    /**
     * imageMeta is null unless image_meta is present and parses. An image_meta array yields an
     * empty map.
     */
    private HashMap<String, String> imageMeta;

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEditListHash(String e) {
        this.editListHash = e;
    }

    public void setShouldDelete(boolean shouldDelete) {
        this.shouldDelete = shouldDelete;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setImportDate(long importDate) {
        this.importDate = importDate;
    }

    public void setCaptureDate(long captureDate) {
        this.captureDate = captureDate;
    }

    public void setUploadDate(long uploadDate) {
        this.uploadDate = uploadDate;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setUserID(int userId) {
        this.userId = userId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setEdits(List<VscoEdit> edits) {
        this.edits = edits;
    }

    public void setSyncStatus(int status) {
        this.syncStatus = status;
    }

    public void setImageMeta(HashMap<String, String> imageMeta) {
        this.imageMeta = imageMeta;
    }


    // Getters.
    public String getMediaId() {
        return mediaId;
    }

    public String getDevice() {
        return device;
    }

    public String getEditListHash() {
        return editListHash;
    }

    public boolean getShouldDelete() {
        return shouldDelete;
    }

    public boolean getIsActive() {
        return active;
    }

    public long getImportDate() {
        return importDate;
    }

    public long getCaptureDate() {
        return captureDate;
    }

    public long getUploadDate() {
        return uploadDate;
    }

    public File getFile() {
        return file;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public int getUserID() {
        return userId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<VscoEdit> getEdits() {
        return edits;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public HashMap<String, String> getImageMeta() {
        return imageMeta;
    }

    /**
     * Expects "media" to be a single object and returns a list of zero or one records. The list is
     * empty when the tag is missing or not an object, or when a required field fails to parse.
     */
    public static List<SyncMedia> parseSyncMediaFromJSONObject(JSONObject response) {
        List<SyncMedia> media = new ArrayList<SyncMedia>();
        JSONObject mediaJSON;
        try {
            mediaJSON = response.getJSONObject("media");
        } catch (JSONException e) {
            C.e(TAG, "JSON lacked 'media' tag.  Error: " + e.getMessage());
            return media;
        }

        try {
            media.add(parseSyncMediaFromJsonObject(mediaJSON));
        } catch (JSONException e) {
            C.e(TAG, "JSONObject 'media' tag parsing threw JSONException. Error: " + e.getMessage());
        }

        return media;
    }

    /**
     * Expects "media" to be an array. Each element is parsed on its own, so a bad element is
     * logged and skipped while the rest are kept in order. Example: elements good, bad, good give
     * two records. A missing or non-array tag gives an empty list.
     */
    public static List<SyncMedia> parseSyncMediaFromJSONArray(JSONObject response) {
        List<SyncMedia> media = new ArrayList<SyncMedia>();
        JSONArray mediaJSONArray;
        try {
            mediaJSONArray = response.getJSONArray("media");
        } catch (JSONException e) {
            C.e(TAG, "JSON lacked 'media' tag.  Error: " + e.getMessage());
            return new ArrayList<SyncMedia>();
        }

        for (int i = 0; i < mediaJSONArray.length(); i++) {

            JSONObject mediaJSON = null;
            try {
                mediaJSON = mediaJSONArray.getJSONObject(i);
                media.add(parseSyncMediaFromJsonObject(mediaJSON));
            } catch (JSONException e) {
                C.e(TAG, "JSONArray 'media' tag missing element #" + i + ". Error: " + e.getMessage());
            }

        }

        return media;
    }

    /**
     * The four fields read first are required: a JSONException there leaves this method, and the
     * callers drop the whole record. Every later field is optional. isNull is true for a missing
     * key or a JSON null, and a value of the wrong type is logged while the field keeps its
     * default.
     */
    private static SyncMedia parseSyncMediaFromJsonObject(JSONObject mediaJSON) throws JSONException {
        SyncMedia syncMedia = new SyncMedia();
        syncMedia.mediaId = mediaJSON.getString("_id");
        syncMedia.userId = mediaJSON.getInt("user_id");
        syncMedia.syncStatus = mediaJSON.getInt("status");

        syncMedia.lastUpdated = mediaJSON.getLong("last_updated");

        // capture_date and the other optional numbers stay 0 when missing, so a stored 0 cannot be
        // told apart from an absent value.
        if (!mediaJSON.isNull("capture_date")) {
            try {
                syncMedia.captureDate = mediaJSON.getLong("capture_date");
            } catch (JSONException e) {
                C.exe(TAG, "JSONException looking for capture_date.  Continuing.", e);
            }
        }

        if (!mediaJSON.isNull("height")) {
            try {
                syncMedia.height = mediaJSON.getInt("height");
            } catch (JSONException e) {
                C.exe(TAG, "JSONException looking for height.  Continuing.", e);
            }
        }

        if (!mediaJSON.isNull("width")) {
            try {
                syncMedia.width = mediaJSON.getInt("width");
            } catch (JSONException e) {
                C.exe(TAG, "JSONException looking for width.  Continuing.", e);
            }
        }

        if (!mediaJSON.isNull("upload_date")) {
            try {
                syncMedia.uploadDate = mediaJSON.getLong("upload_date");
            } catch (JSONException e) {
                C.exe(TAG, "JSONException looking for upload_date.  Continuing.", e);
            }
        }

        if (!mediaJSON.isNull("import_date")) {
            try {
                syncMedia.importDate = mediaJSON.getLong("import_date");
            } catch (JSONException e) {
                C.exe(TAG, "JSONException looking for import_date.  Continuing.", e);
            }
        }

        // Only the first entry of edit_stacks is read; any further stacks are ignored.
        if (!mediaJSON.isNull("edit_stacks")) {

            try {
                JSONArray editStacksJSONArray = mediaJSON.getJSONArray("edit_stacks");
                if (editStacksJSONArray.length() > 0) {
                    JSONArray editStackJSON = editStacksJSONArray.getJSONObject(0).getJSONArray("stack");
                    ArrayList<VscoEdit> editList = new ArrayList<VscoEdit>();
                    // The hash is recorded before the edits are read, so it survives even when a
                    // later edit fails and the list is reset to empty.
                    if (!editStacksJSONArray.getJSONObject(0).isNull("hash")) {
                        syncMedia.editListHash = editStacksJSONArray.getJSONObject(0).getString("hash");
                    }
                    for (int i = 0; i < editStackJSON.length(); i++) {
                        JSONObject editJSON = editStackJSON.getJSONObject(i);

                        String key = editJSON.getString("key");
                        String value = editJSON.getString("value");
                        // Each edit needs key, value and timestamp. A JSONException on any one of
                        // them empties the whole edit list through the catch below, not just that
                        // edit.
                        Long date = editJSON.getLong("timestamp");

                        if (key.equals("crop")) {
                            // Example: a value of 0.25,0.5,0.5,0.25 is stored as
                            // 0.25,0.5,0.75,0.75. Parts are rewritten through Double.toString, so
                            // an input part of 10 comes back as 10.0. Fewer than four parts, or a
                            // non-numeric part, throws an unchecked exception that no catch here
                            // handles.
                            String[] bounds = value.split(",");

                            double left = Double.valueOf(bounds[0]);
                            double top = Double.valueOf(bounds[1]);
                            double cropWidth = Double.valueOf(bounds[2]);
                            double cropHeight = Double.valueOf(bounds[3]);

                            // Create new bounds. First bound stays the same, but second bound
                            // coordinates are equal to the left + width and top + height, respectively.
                            CharSequence fixedBounds = left + "," + top + "," + (left + cropWidth)
                                    + "," + (cropHeight + top);

                            editList.add(createEdit(key, fixedBounds.toString(), date));
                        }
                        else if ("horizontal_perspective".equals(key)) {
                            // Perspective and straighten values are stored as numbers through
                            // their own setters rather than as the raw string. A non-numeric value
                            // throws NumberFormatException, which is not a JSONException and so
                            // escapes the catch below.
                            VscoEdit vscoEdit = new VscoEdit();
                            vscoEdit.setKey(key);
                            vscoEdit.setHorizontalPerspectiveValue(Double.valueOf(value));
                            vscoEdit.setDate(date);
                            editList.add(vscoEdit);
                        } else if ("vertical_perspective".equals(key)) {
                            VscoEdit vscoEdit = new VscoEdit();
                            vscoEdit.setKey(key);
                            vscoEdit.setVerticalPerspectiveValue(Double.valueOf(value));
                            vscoEdit.setDate(date);
                            editList.add(vscoEdit);
                        } else if(key.equals("straighten")) {
                            VscoEdit vscoEdit = new VscoEdit();
                            vscoEdit.setKey(key);
                            vscoEdit.setStraightenValue(Double.valueOf(value));
                            vscoEdit.setDate(date);
                            editList.add(vscoEdit);
                        }
                        else {
                            // Every other key keeps its value string unchanged.
                            editList.add(createEdit(key, value, date));
                        }

                    }

                    syncMedia.edits = editList;
                } else {
                    // An empty edit_stacks array gives an empty list and leaves editListHash null.
                    syncMedia.edits = new ArrayList<VscoEdit>();
                }
            } catch (JSONException e) {
                C.exe(TAG, "JSONException looking for edit_stacks.  Continuing.", e);
                syncMedia.edits = new ArrayList<VscoEdit>();
            }

        }

        // A failure here leaves imageMeta null, but the record is still returned.
        if (!mediaJSON.isNull("image_meta")) {

            try {
                syncMedia.imageMeta = parseImageMeta(mediaJSON);
            } catch (JSONException e) {
                C.exe(TAG, "JSONException looking for image metadata.  Continuing.", e);
            }
        }

        return syncMedia;
    }

    /**
     * Builds an edit that carries the raw string value; used for crop and for every key without a
     * numeric setter.
     */
    private static VscoEdit createEdit(String key, String value, Long date) {
        VscoEdit e = new VscoEdit();
        e.setValue(value);
        e.setKey(key);
        e.setDate(date);
        return e;
    }

    /**
     * Returns an empty map when image_meta is a JSON array. Otherwise it must be an object, or
     * getJSONObject throws and the caller keeps imageMeta null. Only the five known keys are
     * copied, each only when present and not null, so the map may hold any subset of them.
     */
    private static HashMap<String, String> parseImageMeta(JSONObject mediaJSON) throws JSONException {
        HashMap<String, String> imageMetaMap = new HashMap<String, String>();

        if (!(mediaJSON.get("image_meta") instanceof JSONArray)) {
            JSONObject imageMetaJSON = mediaJSON.getJSONObject("image_meta");

            if (!imageMetaJSON.isNull("flash_mode")) {
                try {
                    imageMetaMap.put("flash_mode", imageMetaJSON.getString("flash_mode"));
                } catch (JSONException e) {
                    C.exe(TAG, "JSONException looking for flash_mode.  Continuing.", e);
                }
            }

            if (!imageMetaJSON.isNull("model")) {
                try {
                    imageMetaMap.put("model", imageMetaJSON.getString("model"));
                } catch (JSONException e) {
                    C.exe(TAG, "JSONException looking for model.  Continuing.", e);
                }
            }

            if (!imageMetaJSON.isNull("shutter_speed")) {
                try {
                    imageMetaMap.put("shutter_speed", imageMetaJSON.getString("shutter_speed"));
                } catch (JSONException e) {
                    C.exe(TAG, "JSONException looking for shutter_speed.  Continuing.", e);
                }
            }

            if (!imageMetaJSON.isNull("iso")) {
                try {
                    imageMetaMap.put("iso", imageMetaJSON.getString("iso"));
                } catch (JSONException e) {
                    C.exe(TAG, "JSONException looking for ISO.  Continuing.", e);
                }
            }

            if (!imageMetaJSON.isNull("aperture")) {
                try {
                    imageMetaMap.put("aperture", imageMetaJSON.getString("aperture"));
                } catch (JSONException e) {
                    C.exe(TAG, "JSONException looking for aperture.  Continuing.", e);
                }
            }

        }

        return imageMetaMap;
    }


}
