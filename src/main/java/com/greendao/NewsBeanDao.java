/*
 * Maps NewsBean objects to rows of the NEWS_BEAN SQLite table through greenDAO's AbstractDao, with
 * Void as the key type because the table has no primary key. createTable and dropTable manage the
 * schema. The bindValues overloads copy eighteen fields into parameters 1 to 18, and the
 * readEntity overloads read them back from eighteen consecutive cursor columns. All key hooks
 * return null or false and updateKeyAfterInsert discards the row id, so no stored row is tied back
 * to an entity object through a key. The CREATE column order, Properties ordinals, bind indexes
 * and cursor offsets must stay aligned.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevan.shangyu.module.news.bean.NewsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEWS_BEAN".
*/
public class NewsBeanDao extends AbstractDao<NewsBean, Void> {

    public static final String TABLENAME = "NEWS_BEAN";

    /**
     * Properties of entity NewsBean.
    */
    public static class Properties {
        /**
         * Ordinal n in this class corresponds to bind index n+1 and cursor column offset+n, and no
         * property carries the key flag.
         */
        public final static Property columnId = new Property(0, long.class, "columnId", false, "COLUMN_ID");
        public final static Property columnName = new Property(1, String.class, "columnName", false, "COLUMN_NAME");
        public final static Property docType = new Property(2, int.class, "docType", false, "DOC_TYPE");
        /**
         * id is an ordinary column here. The false flag and the plain INTEGER NOT NULL column make
         * it neither key nor unique, so several rows may hold the same ID.
         */
        public final static Property id = new Property(3, long.class, "id", false, "ID");
        public final static Property isKeeped = new Property(4, int.class, "isKeeped", false, "IS_KEEPED");
        public final static Property linkUrl = new Property(5, String.class, "linkUrl", false, "LINK_URL");
        public final static Property listPics = new Property(6, String.class, "listPics", false, "LIST_PICS");
        public final static Property listTitle = new Property(7, String.class, "listTitle", false, "LIST_TITLE");
        public final static Property synMetadataid = new Property(8, long.class, "synMetadataid", false, "SYN_METADATAID");
        public final static Property synColumnId = new Property(9, long.class, "synColumnId", false, "SYN_COLUMN_ID");
        public final static Property praised = new Property(10, int.class, "praised", false, "PRAISED");
        public final static Property publishTime = new Property(11, long.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property readTotalNum = new Property(12, long.class, "readTotalNum", false, "READ_TOTAL_NUM");
        public final static Property tag = new Property(13, String.class, "tag", false, "TAG");
        public final static Property sortNum = new Property(14, long.class, "sortNum", false, "SORT_NUM");
        public final static Property shareUrl = new Property(15, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property videoSize = new Property(16, long.class, "videoSize", false, "VIDEO_SIZE");
        public final static Property videoDuration = new Property(17, long.class, "videoDuration", false, "VIDEO_DURATION");
    };


    /**
     * Both constructors pass the configuration to AbstractDao, and the second passes a DaoSession
     * along too.
     */
    public NewsBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NewsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Only with ifNotExists true does creating an existing table succeed silently. With false
        // it raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY, so SQLite keeps its own hidden rowid for each row.
        // The six TEXT columns are the only ones that accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_BEAN\" (" +
                "\"COLUMN_ID\" INTEGER NOT NULL ," + // 0: columnId
                "\"COLUMN_NAME\" TEXT," + // 1: columnName
                "\"DOC_TYPE\" INTEGER NOT NULL ," + // 2: docType
                "\"ID\" INTEGER NOT NULL ," + // 3: id
                "\"IS_KEEPED\" INTEGER NOT NULL ," + // 4: isKeeped
                "\"LINK_URL\" TEXT," + // 5: linkUrl
                "\"LIST_PICS\" TEXT," + // 6: listPics
                "\"LIST_TITLE\" TEXT," + // 7: listTitle
                "\"SYN_METADATAID\" INTEGER NOT NULL ," + // 8: synMetadataid
                "\"SYN_COLUMN_ID\" INTEGER NOT NULL ," + // 9: synColumnId
                "\"PRAISED\" INTEGER NOT NULL ," + // 10: praised
                "\"PUBLISH_TIME\" INTEGER NOT NULL ," + // 11: publishTime
                "\"READ_TOTAL_NUM\" INTEGER NOT NULL ," + // 12: readTotalNum
                "\"TAG\" TEXT," + // 13: tag
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 14: sortNum
                "\"SHARE_URL\" TEXT," + // 15: shareUrl
                "\"VIDEO_SIZE\" INTEGER NOT NULL ," + // 16: videoSize
                "\"VIDEO_DURATION\" INTEGER NOT NULL );"); // 17: videoDuration
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing. With false it is an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsBean entity) {
        // Clearing first ensures that each of the six nullable strings, skipped below when null,
        // is stored as NULL rather than keeping a value bound for an earlier entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getColumnId());
 
        String columnName = entity.getColumnName();
        if (columnName != null) {
            stmt.bindString(2, columnName);
        }
        stmt.bindLong(3, entity.getDocType());
        // id is bound like any other field at parameter 4. It does not become the rowid because ID
        // is not an INTEGER PRIMARY KEY column.
        stmt.bindLong(4, entity.getId());
        stmt.bindLong(5, entity.getIsKeeped());
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(6, linkUrl);
        }
 
        String listPics = entity.getListPics();
        if (listPics != null) {
            stmt.bindString(7, listPics);
        }
 
        String listTitle = entity.getListTitle();
        if (listTitle != null) {
            stmt.bindString(8, listTitle);
        }
        stmt.bindLong(9, entity.getSynMetadataid());
        stmt.bindLong(10, entity.getSynColumnId());
        // praised, docType and isKeeped are ints widened to long here and read back with getInt.
        stmt.bindLong(11, entity.getPraised());
        stmt.bindLong(12, entity.getPublishTime());
        stmt.bindLong(13, entity.getReadTotalNum());
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(14, tag);
        }
        stmt.bindLong(15, entity.getSortNum());
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(16, shareUrl);
        }
        stmt.bindLong(17, entity.getVideoSize());
        stmt.bindLong(18, entity.getVideoDuration());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsBean entity) {
        // Same bindings for the platform SQLiteStatement type. Edits to the DatabaseStatement
        // overload have to be repeated here.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getColumnId());
 
        String columnName = entity.getColumnName();
        if (columnName != null) {
            stmt.bindString(2, columnName);
        }
        stmt.bindLong(3, entity.getDocType());
        stmt.bindLong(4, entity.getId());
        stmt.bindLong(5, entity.getIsKeeped());
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(6, linkUrl);
        }
 
        String listPics = entity.getListPics();
        if (listPics != null) {
            stmt.bindString(7, listPics);
        }
 
        String listTitle = entity.getListTitle();
        if (listTitle != null) {
            stmt.bindString(8, listTitle);
        }
        stmt.bindLong(9, entity.getSynMetadataid());
        stmt.bindLong(10, entity.getSynColumnId());
        stmt.bindLong(11, entity.getPraised());
        stmt.bindLong(12, entity.getPublishTime());
        stmt.bindLong(13, entity.getReadTotalNum());
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(14, tag);
        }
        stmt.bindLong(15, entity.getSortNum());
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(16, shareUrl);
        }
        stmt.bindLong(17, entity.getVideoSize());
        stmt.bindLong(18, entity.getVideoDuration());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so null is returned for every row and
        // offset.
        return null;
    }    

    /** @inheritdoc */
    public NewsBean readEntity(Cursor cursor, int offset) {
        // Reads eighteen columns from offset onward. For offset 2 the row spans columns 2 to 19,
        // and the isNull checks turn NULL text into null.
        NewsBean entity = new NewsBean(
            cursor.getLong(offset + 0), // columnId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // columnName
            cursor.getInt(offset + 2), // docType
            cursor.getLong(offset + 3), // id
            cursor.getInt(offset + 4), // isKeeped
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // linkUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // listPics
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // listTitle
            cursor.getLong(offset + 8), // synMetadataid
            cursor.getLong(offset + 9), // synColumnId
            cursor.getInt(offset + 10), // praised
            cursor.getLong(offset + 11), // publishTime
            cursor.getLong(offset + 12), // readTotalNum
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // tag
            cursor.getLong(offset + 14), // sortNum
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // shareUrl
            cursor.getLong(offset + 16), // videoSize
            cursor.getLong(offset + 17) // videoDuration
        );
        return entity;
    }
     
    /** @inheritdoc */
    public void readEntity(Cursor cursor, NewsBean entity, int offset) {
        // Overwrites every field of an existing entity in the same column order as the constructor
        // form above.
        entity.setColumnId(cursor.getLong(offset + 0));
        entity.setColumnName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDocType(cursor.getInt(offset + 2));
        entity.setId(cursor.getLong(offset + 3));
        entity.setIsKeeped(cursor.getInt(offset + 4));
        entity.setLinkUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setListPics(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setListTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSynMetadataid(cursor.getLong(offset + 8));
        entity.setSynColumnId(cursor.getLong(offset + 9));
        entity.setPraised(cursor.getInt(offset + 10));
        entity.setPublishTime(cursor.getLong(offset + 11));
        entity.setReadTotalNum(cursor.getLong(offset + 12));
        entity.setTag(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSortNum(cursor.getLong(offset + 14));
        entity.setShareUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setVideoSize(cursor.getLong(offset + 16));
        entity.setVideoDuration(cursor.getLong(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(NewsBean entity, long rowId) {
        // rowId is SQLite's hidden rowid for the new row. It is dropped here, and the entity's id
        // field keeps whatever value was bound.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(NewsBean entity) {
        // Returns null for every entity, including null, since NewsBean has no key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(NewsBean entity) {
        // Reports false for every entity, so no entity is treated as already having a key.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
