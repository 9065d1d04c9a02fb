/*
 * Maps NewsBeanBanner objects to rows of the NEWS_BEAN_BANNER SQLite table through greenDAO's
 * AbstractDao, which calls these overrides on insert, update and load. createTable and dropTable
 * manage the schema. The bindValues overloads copy thirteen fields into parameters 1 to 13, and
 * the readEntity overloads read them back from thirteen consecutive cursor columns. The primary
 * key id is the third column, so every key access here uses position 2, which is bind index 3. The
 * CREATE column order, Properties ordinals, bind indexes and cursor offsets must stay aligned,
 * since nothing checks them against each other.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevan.shangyu.module.news.bean.NewsBeanBanner;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEWS_BEAN_BANNER".
*/
public class NewsBeanBannerDao extends AbstractDao<NewsBeanBanner, Long> {

    public static final String TABLENAME = "NEWS_BEAN_BANNER";

    /**
     * Properties of entity NewsBeanBanner.
    */
    public static class Properties {
        public final static Property columnId = new Property(0, long.class, "columnId", false, "COLUMN_ID");
        public final static Property createTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        /**
         * This is the only property flagged as key. Ordinal 2 means bind index 3 and cursor column
         * offset+2.
         */
        public final static Property id = new Property(2, long.class, "id", true, "_id");
        public final static Property imageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property url = new Property(5, String.class, "url", false, "URL");
        public final static Property type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property articleId = new Property(7, long.class, "articleId", false, "ARTICLE_ID");
        public final static Property docType = new Property(8, int.class, "docType", false, "DOC_TYPE");
        public final static Property videoSize = new Property(9, long.class, "videoSize", false, "VIDEO_SIZE");
        public final static Property videoDuration = new Property(10, long.class, "videoDuration", false, "VIDEO_DURATION");
        public final static Property synMetadataid = new Property(11, long.class, "synMetadataid", false, "SYN_METADATAID");
        public final static Property synColumnId = new Property(12, long.class, "synColumnId", false, "SYN_COLUMN_ID");
    };


    /**
     * Both constructors hand the configuration to AbstractDao, and the second passes a DaoSession
     * along as well.
     */
    public NewsBeanBannerDao(DaoConfig config) {
        super(config);
    }
    
    public NewsBeanBannerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked, so a call with false fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY and so is SQLite's rowid even though it is not the first
        // column. Only IMAGE_URL, TITLE and URL accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_BEAN_BANNER\" (" +
                "\"COLUMN_ID\" INTEGER NOT NULL ," + // 0: columnId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 2: id
                "\"IMAGE_URL\" TEXT," + // 3: imageUrl
                "\"TITLE\" TEXT," + // 4: title
                "\"URL\" TEXT," + // 5: url
                "\"TYPE\" INTEGER NOT NULL ," + // 6: type
                "\"ARTICLE_ID\" INTEGER NOT NULL ," + // 7: articleId
                "\"DOC_TYPE\" INTEGER NOT NULL ," + // 8: docType
                "\"VIDEO_SIZE\" INTEGER NOT NULL ," + // 9: videoSize
                "\"VIDEO_DURATION\" INTEGER NOT NULL ," + // 10: videoDuration
                "\"SYN_METADATAID\" INTEGER NOT NULL ," + // 11: synMetadataid
                "\"SYN_COLUMN_ID\" INTEGER NOT NULL );"); // 12: synColumnId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_BEAN_BANNER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsBeanBanner entity) {
        // Clearing first ensures that a null imageUrl, title or url, which is skipped below, is
        // stored as NULL rather than keeping a string bound for an earlier entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getColumnId());
        stmt.bindLong(2, entity.getCreateTime());
        // The key goes to parameter 3 because id is the third column. Binding it explicitly makes
        // that value the row's rowid.
        stmt.bindLong(3, entity.getId());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
        // type and docType are ints widened to long for binding, and the cursor reads them back
        // with getInt.
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getArticleId());
        stmt.bindLong(9, entity.getDocType());
        stmt.bindLong(10, entity.getVideoSize());
        stmt.bindLong(11, entity.getVideoDuration());
        stmt.bindLong(12, entity.getSynMetadataid());
        stmt.bindLong(13, entity.getSynColumnId());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsBeanBanner entity) {
        // Same bindings for the platform SQLiteStatement type. Any change to the DatabaseStatement
        // overload has to be repeated here.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getColumnId());
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getId());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getArticleId());
        stmt.bindLong(9, entity.getDocType());
        stmt.bindLong(10, entity.getVideoSize());
        stmt.bindLong(11, entity.getVideoDuration());
        stmt.bindLong(12, entity.getSynMetadataid());
        stmt.bindLong(13, entity.getSynColumnId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key lives in the third column of this entity's block, so with offset 0 it is column
        // 2 and with offset 5 it is column 7.
        return cursor.getLong(offset + 2);
    }    

    /** @inheritdoc */
    public NewsBeanBanner readEntity(Cursor cursor, int offset) {
        // Reads thirteen columns starting at offset, and the three isNull checks turn NULL text
        // back into null.
        NewsBeanBanner entity = new NewsBeanBanner(
            cursor.getLong(offset + 0), // columnId
            cursor.getLong(offset + 1), // createTime
            cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imageUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.getInt(offset + 6), // type
            cursor.getLong(offset + 7), // articleId
            cursor.getInt(offset + 8), // docType
            cursor.getLong(offset + 9), // videoSize
            cursor.getLong(offset + 10), // videoDuration
            cursor.getLong(offset + 11), // synMetadataid
            cursor.getLong(offset + 12) // synColumnId
        );
        return entity;
    }
     
    /** @inheritdoc */
    public void readEntity(Cursor cursor, NewsBeanBanner entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor form
        // above.
        entity.setColumnId(cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setId(cursor.getLong(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setArticleId(cursor.getLong(offset + 7));
        entity.setDocType(cursor.getInt(offset + 8));
        entity.setVideoSize(cursor.getLong(offset + 9));
        entity.setVideoDuration(cursor.getLong(offset + 10));
        entity.setSynMetadataid(cursor.getLong(offset + 11));
        entity.setSynColumnId(cursor.getLong(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NewsBeanBanner entity, long rowId) {
        // With id bound explicitly and _id as the rowid, rowId for a normal insert equals that id,
        // so this assignment keeps it. An id already present fails the primary key constraint.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NewsBeanBanner entity) {
        // Because id is a primitive long, any non-null entity has a key, including 0.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(NewsBeanBanner entity) {
        // Throws for every entity regardless of its id.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
