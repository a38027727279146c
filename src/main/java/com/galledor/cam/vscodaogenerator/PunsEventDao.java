/*
 * Maps PunsEvent objects to the 22-column PUNS_EVENT table for greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, bindValues fills statements from an entity, and readKey and
 * both readEntity forms rebuild objects from cursor rows. All of them share one column order:
 * property ordinal n is cursor column offset + n and statement parameter n + 1. A new column must
 * therefore go in the same position in Properties, the CREATE statement, bindValues and both
 * readers. After an insert, updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.galledor.cam.vscodaogenerator;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PUNS_EVENT": maps PunsEvent rows to and from the database, in the form greenDAO generates.
 */
public class PunsEventDao extends AbstractDao<PunsEvent, Long> {

    /**
     * Any change here must also be made to the quoted table names in createTable and dropTable.
     */
    public static final String TABLENAME = "PUNS_EVENT";

    /**
     * Properties of entity PunsEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 21 follow the column order in createTable; Id is the only property flagged
         * as primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name, and QueryBuilder conditions are written in terms of these.
         */
        public final static Property DeepLink = new Property(1, String.class, "deepLink", false, "DEEP_LINK");
        public final static Property CampaignId = new Property(2, String.class, "campaignId", false, "CAMPAIGN_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Subtitle = new Property(4, String.class, "subtitle", false, "SUBTITLE");
        public final static Property Message = new Property(5, String.class, "message", false, "MESSAGE");
        public final static Property EventName = new Property(6, String.class, "eventName", false, "EVENT_NAME");
        /**
         * The column is named FROM, an SQL keyword, which works only because every column name in
         * the SQL below is double-quoted.
         */
        public final static Property From = new Property(7, String.class, "from", false, "FROM");
        public final static Property Size = new Property(8, String.class, "size", false, "SIZE");
        public final static Property ImgTabletUrl = new Property(9, String.class, "imgTabletUrl", false, "IMG_TABLET_URL");
        public final static Property ImgPhoneUrl = new Property(10, String.class, "imgPhoneUrl", false, "IMG_PHONE_URL");
        public final static Property CollapseKey = new Property(11, String.class, "collapseKey", false, "COLLAPSE_KEY");
        /**
         * Priority and MessageId are Integer while the timestamps are Long; all four kinds sit in
         * INTEGER columns.
         */
        public final static Property Priority = new Property(12, Integer.class, "priority", false, "PRIORITY");
        public final static Property SentAt = new Property(13, Long.class, "sentAt", false, "SENT_AT");
        public final static Property CreatedAt = new Property(14, Long.class, "createdAt", false, "CREATED_AT");
        public final static Property ExpiresAt = new Property(15, Long.class, "expiresAt", false, "EXPIRES_AT");
        /**
         * The four Boolean properties are kept in INTEGER columns holding 1 or 0.
         */
        public final static Property HasBanner = new Property(16, Boolean.class, "hasBanner", false, "HAS_BANNER");
        public final static Property IsSilent = new Property(17, Boolean.class, "isSilent", false, "IS_SILENT");
        public final static Property HasCard = new Property(18, Boolean.class, "hasCard", false, "HAS_CARD");
        public final static Property BeenSeen = new Property(19, Boolean.class, "beenSeen", false, "BEEN_SEEN");
        public final static Property MessageId = new Property(20, Integer.class, "messageId", false, "MESSAGE_ID");
        public final static Property SubType = new Property(21, String.class, "subType", false, "SUB_TYPE");
    }

    public PunsEventDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session form, unlike the photo and edit DAOs, keeps no reference to the session and has
     * no attachEntity override.
     */
    public PunsEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table and leaves its
        // columns as they are.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the id SQLite's row id, so a row inserted with a NULL id
        // gets a new id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"PUNS_EVENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"DEEP_LINK\" TEXT," + // 1: deepLink
                "\"CAMPAIGN_ID\" TEXT," + // 2: campaignId
                "\"TITLE\" TEXT," + // 3: title
                "\"SUBTITLE\" TEXT," + // 4: subtitle
                "\"MESSAGE\" TEXT," + // 5: message
                "\"EVENT_NAME\" TEXT," + // 6: eventName
                "\"FROM\" TEXT," + // 7: from
                "\"SIZE\" TEXT," + // 8: size
                "\"IMG_TABLET_URL\" TEXT," + // 9: imgTabletUrl
                "\"IMG_PHONE_URL\" TEXT," + // 10: imgPhoneUrl
                "\"COLLAPSE_KEY\" TEXT," + // 11: collapseKey
                "\"PRIORITY\" INTEGER," + // 12: priority
                "\"SENT_AT\" INTEGER," + // 13: sentAt
                "\"CREATED_AT\" INTEGER," + // 14: createdAt
                "\"EXPIRES_AT\" INTEGER," + // 15: expiresAt
                "\"HAS_BANNER\" INTEGER," + // 16: hasBanner
                "\"IS_SILENT\" INTEGER," + // 17: isSilent
                "\"HAS_CARD\" INTEGER," + // 18: hasCard
                "\"BEEN_SEEN\" INTEGER," + // 19: beenSeen
                "\"MESSAGE_ID\" INTEGER," + // 20: messageId
                "\"SUB_TYPE\" TEXT);"); // 21: subType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a missing table is a no-op instead of an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUNS_EVENT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PunsEvent entity) {
        // The statement is reused across entities, so clearing first makes each field skipped
        // below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so SQLite picks the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Parameters are 1-based: deepLink has ordinal 1 and binds to parameter 2, and the same
        // shift holds down to subType at 22.
        String deepLink = entity.getDeepLink();
        if (deepLink != null) {
            stmt.bindString(2, deepLink);
        }

        String campaignId = entity.getCampaignId();
        if (campaignId != null) {
            stmt.bindString(3, campaignId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(5, subtitle);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }

        String eventName = entity.getEventName();
        if (eventName != null) {
            stmt.bindString(7, eventName);
        }

        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(8, from);
        }

        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(9, size);
        }

        String imgTabletUrl = entity.getImgTabletUrl();
        if (imgTabletUrl != null) {
            stmt.bindString(10, imgTabletUrl);
        }

        String imgPhoneUrl = entity.getImgPhoneUrl();
        if (imgPhoneUrl != null) {
            stmt.bindString(11, imgPhoneUrl);
        }

        String collapseKey = entity.getCollapseKey();
        if (collapseKey != null) {
            stmt.bindString(12, collapseKey);
        }

        // Integer values bind through bindLong, widening without loss.
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(13, priority);
        }

        Long sentAt = entity.getSentAt();
        if (sentAt != null) {
            stmt.bindLong(14, sentAt);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(15, createdAt);
        }

        Long expiresAt = entity.getExpiresAt();
        if (expiresAt != null) {
            stmt.bindLong(16, expiresAt);
        }

        // true binds 1 and false 0, while null leaves the column NULL, so all three states survive
        // a round trip.
        Boolean hasBanner = entity.getHasBanner();
        if (hasBanner != null) {
            stmt.bindLong(17, hasBanner ? 1L : 0L);
        }

        Boolean isSilent = entity.getIsSilent();
        if (isSilent != null) {
            stmt.bindLong(18, isSilent ? 1L : 0L);
        }

        Boolean hasCard = entity.getHasCard();
        if (hasCard != null) {
            stmt.bindLong(19, hasCard ? 1L : 0L);
        }

        Boolean beenSeen = entity.getBeenSeen();
        if (beenSeen != null) {
            stmt.bindLong(20, beenSeen ? 1L : 0L);
        }

        Integer messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(21, messageId);
        }

        String subType = entity.getSubType();
        if (subType != null) {
            stmt.bindString(22, subType);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the row's offset; isNull is checked first so a NULL _id
        // returns null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PunsEvent readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row. At offset 0, columns 0 to
        // 21 are read, and a larger offset reads the same layout shifted right. Every isNull check
        // turns SQL NULL into a Java null.
        PunsEvent entity = new PunsEvent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deepLink
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // campaignId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subtitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // message
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // eventName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // from
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // size
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // imgTabletUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imgPhoneUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // collapseKey
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // priority
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // sentAt
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // createdAt
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // expiresAt
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // hasBanner
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // isSilent
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // hasCard
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // beenSeen
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // messageId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // subType
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PunsEvent entity, int offset) {
        // Fills an existing entity with the same offsets and NULL handling as the constructor
        // form; every field is overwritten, so a NULL column clears a value the entity held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeepLink(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCampaignId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubtitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEventName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFrom(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSize(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImgTabletUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImgPhoneUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCollapseKey(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPriority(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setSentAt(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setCreatedAt(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setExpiresAt(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        // Booleans are read as getShort(...) != 0: a stored 1 gives true and 0 gives false, and
        // any other nonzero value also gives true.
        entity.setHasBanner(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setIsSilent(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setHasCard(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setBeenSeen(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setMessageId(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setSubType(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PunsEvent entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it gives the entity its key, and the
        // returned value becomes the key greenDAO uses for it.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PunsEvent entity) {
        // A null entity gives a null key instead of throwing, and so does an entity not yet
        // inserted, whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true allows rows of this entity to be updated in place by key.
        return true;
    }

}
