/*
 * Translates between VscoEffect objects and the VSCO_EFFECT table for greenDAO's AbstractDao.
 * createTable and dropTable shape the table, bindValues writes an entity into an insert or update
 * statement, and readKey and the two readEntity methods turn a cursor row back into a key or
 * entity. All of them rely on the same column order, _id at 0 through HAS_TWO_XRAYS at 10, so
 * Properties, the CREATE statement, bindValues and the readers have to change together. Booleans
 * travel as integers 0 or 1.
 */
package com.vsfxdaogenerator;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "VSCO_EFFECT": maps VscoEffect rows to and from the database, in the form greenDAO
 * generates. KEY is unique, so insertOrReplace replaces the row of an effect with the same key.
 */
public class VscoEffectDao extends AbstractDao<VscoEffect, Long> {

    /**
     * Matches the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "VSCO_EFFECT";

    /**
     * Properties of entity VscoEffect.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index the readers add to their offset; true marks _id
         * as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property ShortName = new Property(2, String.class, "shortName", false, "SHORT_NAME");
        public final static Property LongName = new Property(3, String.class, "longName", false, "LONG_NAME");
        public final static Property Color = new Property(4, int.class, "color", false, "COLOR");
        public final static Property IsTool = new Property(5, boolean.class, "isTool", false, "IS_TOOL");
        public final static Property Enabled = new Property(6, boolean.class, "enabled", false, "ENABLED");
        public final static Property InitialIntensity = new Property(7, int.class, "initialIntensity", false, "INITIAL_INTENSITY");
        /**
         * ORDER is an SQL keyword, which is one reason createTable double-quotes every column
         * name.
         */
        public final static Property Order = new Property(8, int.class, "order", false, "ORDER");
        public final static Property DisplayTopLevel = new Property(9, boolean.class, "displayTopLevel", false, "DISPLAY_TOP_LEVEL");
        public final static Property HasTwoXrays = new Property(10, boolean.class, "hasTwoXrays", false, "HAS_TWO_XRAYS");
    }

    public VscoEffectDao(DaoConfig config) {
        super(config);
    }

    public VscoEffectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true, an existing table is kept and no error is raised;
        // DaoMaster.OpenHelper.onCreate passes false because the database is new there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VSCO_EFFECT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"KEY\" TEXT NOT NULL UNIQUE ," + // 1: key
                "\"SHORT_NAME\" TEXT," + // 2: shortName
                "\"LONG_NAME\" TEXT," + // 3: longName
                "\"COLOR\" INTEGER NOT NULL ," + // 4: color
                "\"IS_TOOL\" INTEGER NOT NULL ," + // 5: isTool
                "\"ENABLED\" INTEGER NOT NULL ," + // 6: enabled
                "\"INITIAL_INTENSITY\" INTEGER NOT NULL ," + // 7: initialIntensity
                "\"ORDER\" INTEGER NOT NULL ," + // 8: order
                "\"DISPLAY_TOP_LEVEL\" INTEGER NOT NULL ," + // 9: displayTopLevel
                "\"HAS_TWO_XRAYS\" INTEGER NOT NULL );"); // 10: hasTwoXrays
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VSCO_EFFECT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, VscoEffect entity) {
        // The statement is reused across entities, and a null id, shortName or longName below
        // binds nothing, so clearing first makes those slots go in as NULL rather than the
        // previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters start at 1, so each index is the Properties ordinal plus one, e.g.
            // key with ordinal 1 binds at 2.
            stmt.bindLong(1, id);
        }
        // key must be non-null here: bindString rejects null with an IllegalArgumentException,
        // matching the NOT NULL column.
        stmt.bindString(2, entity.getKey());

        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(3, shortName);
        }

        String longName = entity.getLongName();
        if (longName != null) {
            stmt.bindString(4, longName);
        }
        stmt.bindLong(5, entity.getColor());
        // true becomes 1 and false 0; the readers turn any nonzero value back into true.
        stmt.bindLong(6, entity.getIsTool() ? 1L: 0L);
        stmt.bindLong(7, entity.getEnabled() ? 1L: 0L);
        stmt.bindLong(8, entity.getInitialIntensity());
        stmt.bindLong(9, entity.getOrder());
        stmt.bindLong(10, entity.getDisplayTopLevel() ? 1L: 0L);
        stmt.bindLong(11, entity.getHasTwoXrays() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, e.g. 0 for a plain query on
        // this table; a NULL _id reads as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public VscoEffect readEntity(Cursor cursor, int offset) {
        // Builds through the full constructor, whose argument order has to match the column
        // indexes read here.
        VscoEffect entity = new VscoEffect( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shortName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // longName
            cursor.getInt(offset + 4), // color
            cursor.getShort(offset + 5) != 0, // isTool
            cursor.getShort(offset + 6) != 0, // enabled
            cursor.getInt(offset + 7), // initialIntensity
            cursor.getInt(offset + 8), // order
            cursor.getShort(offset + 9) != 0, // displayTopLevel
            cursor.getShort(offset + 10) != 0 // hasTwoXrays
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VscoEffect entity, int offset) {
        // Refills an existing instance in place instead of creating one, reading the same columns
        // in the same order as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.getString(offset + 1));
        entity.setShortName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLongName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setColor(cursor.getInt(offset + 4));
        entity.setIsTool(cursor.getShort(offset + 5) != 0);
        entity.setEnabled(cursor.getShort(offset + 6) != 0);
        entity.setInitialIntensity(cursor.getInt(offset + 7));
        entity.setOrder(cursor.getInt(offset + 8));
        entity.setDisplayTopLevel(cursor.getShort(offset + 9) != 0);
        entity.setHasTwoXrays(cursor.getShort(offset + 10) != 0);
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(VscoEffect entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so an effect inserted with a null id
        // knows its row afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(VscoEffect entity) {
        // A null entity gives a null key instead of throwing.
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

}
