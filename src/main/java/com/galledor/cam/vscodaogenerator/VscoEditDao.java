/*
 * Maps VscoEdit objects to the five-column VSCO_EDIT table for greenDAO, in the same pattern as
 * the other DAOs: property ordinals fix column and bind positions, and null wrappers become SQL
 * NULL. Each edit row holds a VSCO_PHOTO_ID, and _queryVscoPhoto_Edits lists the edits for one
 * photo id through a query built once and reused. attachEntity hands the DaoSession to each
 * entity.
 */
package com.galledor.cam.vscodaogenerator;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "VSCO_EDIT": maps VscoEdit rows to and from the database, in the form greenDAO generates.
 */
public class VscoEditDao extends AbstractDao<VscoEdit, Long> {

    public static final String TABLENAME = "VSCO_EDIT";

    /**
     * Properties of entity VscoEdit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is cursor column offset + n and statement parameter n + 1; Value, for example,
         * is column 2 and parameter 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        public final static Property Date = new Property(3, Long.class, "date", false, "DATE");
        public final static Property VscoPhotoId = new Property(4, Long.class, "vscoPhotoId", false, "VSCO_PHOTO_ID");
    }

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null,
     * and attachEntity passes null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built lazily by _queryVscoPhoto_Edits and reused by every later call.
     */
    private Query<VscoEdit> vscoPhoto_EditsQuery;

    public VscoEditDao(DaoConfig config) {
        super(config);
    }

    public VscoEditDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VSCO_PHOTO_ID is a plain INTEGER column with no foreign key constraint, so the link to a
        // photo row exists only through the values written into it.
        db.execSQL("CREATE TABLE " + constraint + "\"VSCO_EDIT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"VALUE\" TEXT," + // 2: value
                "\"DATE\" INTEGER," + // 3: date
                "\"VSCO_PHOTO_ID\" INTEGER);"); // 4: vscoPhotoId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VSCO_EDIT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, VscoEdit entity) {
        // Clears the reused statement so that a field skipped below binds as NULL rather than as
        // the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }

        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date);
        }

        Long vscoPhotoId = entity.getVscoPhotoId();
        if (vscoPhotoId != null) {
            stmt.bindLong(5, vscoPhotoId);
        }
    }

    @Override
    protected void attachEntity(VscoEdit entity) {
        // The base bookkeeping runs first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public VscoEdit readEntity(Cursor cursor, int offset) {
        VscoEdit entity = new VscoEdit( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // date
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // vscoPhotoId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VscoEdit entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setVscoPhotoId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(VscoEdit entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(VscoEdit entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "edits" to-many relationship of VscoPhoto. */
    public List<VscoEdit> _queryVscoPhoto_Edits(Long vscoPhotoId) {
        // Only the one-time build is synchronized, so two threads cannot each build and store a
        // query.
        synchronized (this) {
            if (vscoPhoto_EditsQuery == null) {
                QueryBuilder<VscoEdit> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; setParameter below fills it with the
                // requested photo id on each call.
                queryBuilder.where(Properties.VscoPhotoId.eq(null));
                vscoPhoto_EditsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter does not disturb another thread's call.
        Query<VscoEdit> query = vscoPhoto_EditsQuery.forCurrentThread();
        query.setParameter(0, vscoPhotoId);
        // A photo id with no matching rows returns an empty list.
        return query.list();
    }

}
