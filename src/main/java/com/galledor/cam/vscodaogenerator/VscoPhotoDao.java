/*
 * Maps VscoPhoto objects to the 18-column VSCO_PHOTO table for greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, bindValues writes an entity into a statement, and readKey and
 * both readEntity forms rebuild entities from cursor rows. All of them share one column order:
 * property ordinal n is cursor column offset + n and statement parameter n + 1. A column added or
 * moved must change Properties, the CREATE statement, bindValues and both readers together.
 * attachEntity gives entities the DaoSession held here, and updateKeyAfterInsert copies the new
 * row id back into the entity.
 */
package com.galledor.cam.vscodaogenerator;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "VSCO_PHOTO": maps VscoPhoto rows to and from the database, in the form greenDAO generates.
 */
public class VscoPhotoDao extends AbstractDao<VscoPhoto, Long> {

    /**
     * Any change here must also be made to the quoted table names in createTable and dropTable.
     */
    public static final String TABLENAME = "VSCO_PHOTO";

    /**
     * Properties of entity VscoPhoto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 17 follow createTable's column order; Id alone is the primary key and is
         * stored as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImageUUID = new Property(1, String.class, "imageUUID", false, "IMAGE_UUID");
        /**
         * IsFlagged is an Integer, not a Boolean, so it is bound and read as a plain number rather
         * than as a 1/0 flag.
         */
        public final static Property IsFlagged = new Property(2, Integer.class, "isFlagged", false, "IS_FLAGGED");
        public final static Property CreationDate = new Property(3, Long.class, "creationDate", false, "CREATION_DATE");
        public final static Property EditDate = new Property(4, Long.class, "editDate", false, "EDIT_DATE");
        public final static Property ImageWidth = new Property(5, Integer.class, "imageWidth", false, "IMAGE_WIDTH");
        public final static Property ImageHeight = new Property(6, Integer.class, "imageHeight", false, "IMAGE_HEIGHT");
        public final static Property SourceDevice = new Property(7, String.class, "sourceDevice", false, "SOURCE_DEVICE");
        /**
         * HasEdits and HasImage are the only Boolean properties here, kept in INTEGER columns as 1
         * or 0.
         */
        public final static Property HasEdits = new Property(8, Boolean.class, "hasEdits", false, "HAS_EDITS");
        public final static Property LocalStatus = new Property(9, Integer.class, "localStatus", false, "LOCAL_STATUS");
        public final static Property HasImage = new Property(10, Boolean.class, "hasImage", false, "HAS_IMAGE");
        public final static Property Type = new Property(11, Integer.class, "type", false, "TYPE");
        public final static Property ExifOrientation = new Property(12, Integer.class, "exifOrientation", false, "EXIF_ORIENTATION");
        public final static Property SyncStatus = new Property(13, Integer.class, "syncStatus", false, "SYNC_STATUS");
        public final static Property SyncMediaId = new Property(14, String.class, "syncMediaId", false, "SYNC_MEDIA_ID");
        public final static Property SyncHash = new Property(15, String.class, "syncHash", false, "SYNC_HASH");
        public final static Property NeededSyncAction = new Property(16, Integer.class, "neededSyncAction", false, "NEEDED_SYNC_ACTION");
        public final static Property LastSyncError = new Property(17, String.class, "lastSyncError", false, "LAST_SYNC_ERROR");
    }

    /**
     * Set only by the two-argument constructor; otherwise attachEntity hands null to each entity.
     */
    private DaoSession daoSession;

    public VscoPhotoDao(DaoConfig config) {
        super(config);
    }

    public VscoPhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table and leaves its
        // columns as they are.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every name is double-quoted, and "_id" INTEGER PRIMARY KEY makes the id SQLite's row id,
        // assigned on insert when the bound id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"VSCO_PHOTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"IMAGE_UUID\" TEXT," + // 1: imageUUID
                "\"IS_FLAGGED\" INTEGER," + // 2: isFlagged
                "\"CREATION_DATE\" INTEGER," + // 3: creationDate
                "\"EDIT_DATE\" INTEGER," + // 4: editDate
                "\"IMAGE_WIDTH\" INTEGER," + // 5: imageWidth
                "\"IMAGE_HEIGHT\" INTEGER," + // 6: imageHeight
                "\"SOURCE_DEVICE\" TEXT," + // 7: sourceDevice
                "\"HAS_EDITS\" INTEGER," + // 8: hasEdits
                "\"LOCAL_STATUS\" INTEGER," + // 9: localStatus
                "\"HAS_IMAGE\" INTEGER," + // 10: hasImage
                "\"TYPE\" INTEGER," + // 11: type
                "\"EXIF_ORIENTATION\" INTEGER," + // 12: exifOrientation
                "\"SYNC_STATUS\" INTEGER," + // 13: syncStatus
                "\"SYNC_MEDIA_ID\" TEXT," + // 14: syncMediaId
                "\"SYNC_HASH\" TEXT," + // 15: syncHash
                "\"NEEDED_SYNC_ACTION\" INTEGER," + // 16: neededSyncAction
                "\"LAST_SYNC_ERROR\" TEXT);"); // 17: lastSyncError
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a missing table is a no-op rather than an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VSCO_PHOTO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, VscoPhoto entity) {
        // The statement is reused, so clearing first makes every field skipped below bind as NULL
        // rather than keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based: id (ordinal 0) is parameter 1, imageUUID is 2, and so on up
            // to lastSyncError at 18.
            stmt.bindLong(1, id);
        }

        String imageUUID = entity.getImageUUID();
        if (imageUUID != null) {
            stmt.bindString(2, imageUUID);
        }

        Integer isFlagged = entity.getIsFlagged();
        if (isFlagged != null) {
            stmt.bindLong(3, isFlagged);
        }

        Long creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindLong(4, creationDate);
        }

        Long editDate = entity.getEditDate();
        if (editDate != null) {
            stmt.bindLong(5, editDate);
        }

        Integer imageWidth = entity.getImageWidth();
        if (imageWidth != null) {
            // Integer values such as the image dimensions bind through bindLong, widening without
            // loss.
            stmt.bindLong(6, imageWidth);
        }

        Integer imageHeight = entity.getImageHeight();
        if (imageHeight != null) {
            stmt.bindLong(7, imageHeight);
        }

        String sourceDevice = entity.getSourceDevice();
        if (sourceDevice != null) {
            stmt.bindString(8, sourceDevice);
        }

        Boolean hasEdits = entity.getHasEdits();
        if (hasEdits != null) {
            // true binds 1 and false 0; a null Boolean stays NULL, so all three states round-trip.
            stmt.bindLong(9, hasEdits ? 1L : 0L);
        }

        Integer localStatus = entity.getLocalStatus();
        if (localStatus != null) {
            stmt.bindLong(10, localStatus);
        }

        Boolean hasImage = entity.getHasImage();
        if (hasImage != null) {
            stmt.bindLong(11, hasImage ? 1L : 0L);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(12, type);
        }

        Integer exifOrientation = entity.getExifOrientation();
        if (exifOrientation != null) {
            stmt.bindLong(13, exifOrientation);
        }

        Integer syncStatus = entity.getSyncStatus();
        if (syncStatus != null) {
            stmt.bindLong(14, syncStatus);
        }

        String syncMediaId = entity.getSyncMediaId();
        if (syncMediaId != null) {
            stmt.bindString(15, syncMediaId);
        }

        String syncHash = entity.getSyncHash();
        if (syncHash != null) {
            stmt.bindString(16, syncHash);
        }

        Integer neededSyncAction = entity.getNeededSyncAction();
        if (neededSyncAction != null) {
            stmt.bindLong(17, neededSyncAction);
        }

        String lastSyncError = entity.getLastSyncError();
        if (lastSyncError != null) {
            stmt.bindString(18, lastSyncError);
        }
    }

    @Override
    protected void attachEntity(VscoPhoto entity) {
        // The base bookkeeping runs first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first, so a NULL _id returns null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public VscoPhoto readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row; at offset 0 columns 0 to
        // 17 are read, and each isNull check turns SQL NULL into a Java null.
        VscoPhoto entity = new VscoPhoto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imageUUID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // isFlagged
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // creationDate
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // editDate
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // imageWidth
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // imageHeight
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sourceDevice
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // hasEdits
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // localStatus
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // hasImage
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // type
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // exifOrientation
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // syncStatus
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // syncMediaId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // syncHash
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // neededSyncAction
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // lastSyncError
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VscoPhoto entity, int offset) {
        // Overwrites every field of an existing entity with the same offsets and NULL handling, so
        // a NULL column clears a value the entity held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImageUUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsFlagged(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCreationDate(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setEditDate(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setImageWidth(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setImageHeight(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSourceDevice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // getShort(...) != 0 turns a stored 1 into true and 0 into false; any other nonzero value
        // also reads as true.
        entity.setHasEdits(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setLocalStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setHasImage(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setExifOrientation(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setSyncStatus(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setSyncMediaId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSyncHash(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setNeededSyncAction(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setLastSyncError(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(VscoPhoto entity, long rowId) {
        // rowId is the id SQLite assigned; writing it back gives the entity the key later updates
        // and deletes look it up by.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(VscoPhoto entity) {
        if(entity != null) {
            // A null entity, or one not yet inserted, gives a null key.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true allows existing rows of this entity to be updated in place by key.
        return true;
    }

}
