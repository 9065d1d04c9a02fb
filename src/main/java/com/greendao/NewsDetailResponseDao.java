/*
 * Maps NewsDetailResponse objects to rows of the NEWS_DETAIL_RESPONSE SQLite table and back,
 * implementing the column hooks that greenDAO's AbstractDao calls for inserts, updates, queries
 * and in-place reloads. Fifteen columns keep one order across Properties ordinals, the CREATE
 * TABLE list, bind indexes (ordinal + 1) and cursor positions (offset + ordinal). Unlike tables
 * whose key comes first, the primary key _id is the fifth column (ordinal 4), so every key access
 * uses position 4, or bind index 5. Nullable Strings travel as SQL NULL and the numeric primitives
 * sit in NOT NULL columns.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevan.shangyu.module.news.response.NewsDetailResponse;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEWS_DETAIL_RESPONSE".
*/
public class NewsDetailResponseDao extends AbstractDao<NewsDetailResponse, Long> {

    /**
     * Has to match the quoted name in createTable and dropTable, which spell the name out rather
     * than reading this constant.
     */
    public static final String TABLENAME = "NEWS_DETAIL_RESPONSE";

    /**
     * Properties of entity NewsDetailResponse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * columnId takes ordinal 0 and the primary key id takes ordinal 4; since ordinals double
         * as cursor positions, moving either one requires matching edits to readKey, createTable,
         * both bindValues and both readEntity.
         */
        public final static Property columnId = new Property(0, long.class, "columnId", false, "COLUMN_ID");
        public final static Property HTMLContent = new Property(1, String.class, "HTMLContent", false, "HTML_CONTENT");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property subscribed = new Property(3, int.class, "subscribed", false, "SUBSCRIBED");
        public final static Property id = new Property(4, long.class, "id", true, "_id");
        public final static Property tag = new Property(5, String.class, "tag", false, "TAG");
        public final static Property publishTime = new Property(6, long.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property praised = new Property(7, int.class, "praised", false, "PRAISED");
        public final static Property docType = new Property(8, int.class, "docType", false, "DOC_TYPE");
        public final static Property commentNum = new Property(9, int.class, "commentNum", false, "COMMENT_NUM");
        public final static Property shareUrl = new Property(10, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property linkUrl = new Property(11, String.class, "linkUrl", false, "LINK_URL");
        public final static Property newsSources = new Property(12, String.class, "newsSources", false, "NEWS_SOURCES");
        public final static Property synMetadataid = new Property(13, long.class, "synMetadataid", false, "SYN_METADATAID");
        /**
         * synColumnId is a long here and is read with getLong.
         */
        public final static Property synColumnId = new Property(14, long.class, "synColumnId", false, "SYN_COLUMN_ID");
    };


    /**
     * Both constructors just forward to AbstractDao; the second also supplies the owning
     * DaoSession.
     */
    public NewsDetailResponseDao(DaoConfig config) {
        super(config);
    }
    
    public NewsDetailResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true produces CREATE TABLE IF NOT EXISTS, which does nothing when the table already
        // exists; false lets SQLite fail in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The primary key column _id is declared fifth, matching ordinal 4 of id; TEXT columns
        // allow NULL and every INTEGER column is NOT NULL because it backs a primitive.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_DETAIL_RESPONSE\" (" +
                "\"COLUMN_ID\" INTEGER NOT NULL ," + // 0: columnId
                "\"HTML_CONTENT\" TEXT," + // 1: HTMLContent
                "\"TITLE\" TEXT," + // 2: title
                "\"SUBSCRIBED\" INTEGER NOT NULL ," + // 3: subscribed
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 4: id
                "\"TAG\" TEXT," + // 5: tag
                "\"PUBLISH_TIME\" INTEGER NOT NULL ," + // 6: publishTime
                "\"PRAISED\" INTEGER NOT NULL ," + // 7: praised
                "\"DOC_TYPE\" INTEGER NOT NULL ," + // 8: docType
                "\"COMMENT_NUM\" INTEGER NOT NULL ," + // 9: commentNum
                "\"SHARE_URL\" TEXT," + // 10: shareUrl
                "\"LINK_URL\" TEXT," + // 11: linkUrl
                "\"NEWS_SOURCES\" TEXT," + // 12: newsSources
                "\"SYN_METADATAID\" INTEGER NOT NULL ," + // 13: synMetadataid
                "\"SYN_COLUMN_ID\" INTEGER NOT NULL );"); // 14: synColumnId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the drop also succeeds when the table is missing; with false that is
        // an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_DETAIL_RESPONSE\"";
        db.execSQL(sql);
    }

    /**
     * Binds at ordinal + 1, so columnId goes to index 1 and the primary key id to index 5. The
     * SQLiteStatement overload below must keep the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsDetailResponse entity) {
        // The statement is reused and null strings are skipped below, so clearing first is what
        // leaves those slots NULL instead of holding the previous entity's text.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getColumnId());
 
        String HTMLContent = entity.getHTMLContent();
        if (HTMLContent != null) {
            stmt.bindString(2, HTMLContent);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getSubscribed());
        // The id is bound on every write at index 5, so the row keeps the entity's own id; a plain
        // insert with an id already stored conflicts with the primary key.
        stmt.bindLong(5, entity.getId());
 
        String tag = entity.getTag();
        // A null string is left unbound and stays NULL, which readEntity converts back to null.
        if (tag != null) {
            stmt.bindString(6, tag);
        }
        stmt.bindLong(7, entity.getPublishTime());
        stmt.bindLong(8, entity.getPraised());
        stmt.bindLong(9, entity.getDocType());
        stmt.bindLong(10, entity.getCommentNum());
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(11, shareUrl);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(12, linkUrl);
        }
 
        String newsSources = entity.getNewsSources();
        if (newsSources != null) {
            stmt.bindString(13, newsSources);
        }
        stmt.bindLong(14, entity.getSynMetadataid());
        // synColumnId is a long in this entity, so bindLong receives it without any widening.
        stmt.bindLong(15, entity.getSynColumnId());
    }

    /**
     * Native Android SQLiteStatement variant of the binding above; any column change has to be
     * made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsDetailResponse entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getColumnId());
 
        String HTMLContent = entity.getHTMLContent();
        if (HTMLContent != null) {
            stmt.bindString(2, HTMLContent);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getSubscribed());
        stmt.bindLong(5, entity.getId());
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(6, tag);
        }
        stmt.bindLong(7, entity.getPublishTime());
        stmt.bindLong(8, entity.getPraised());
        stmt.bindLong(9, entity.getDocType());
        stmt.bindLong(10, entity.getCommentNum());
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(11, shareUrl);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(12, linkUrl);
        }
 
        String newsSources = entity.getNewsSources();
        if (newsSources != null) {
            stmt.bindString(13, newsSources);
        }
        stmt.bindLong(14, entity.getSynMetadataid());
        stmt.bindLong(15, entity.getSynColumnId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column _id is at ordinal 4, so with offset 0 the key is read from cursor column
        // 4.
        return cursor.getLong(offset + 4);
    }    

    @Override
    public NewsDetailResponse readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, letting a row with leading
        // columns still be read; with offset 1 the id is taken from column 5. String columns use
        // isNull so NULL becomes null, while NOT NULL numeric columns are read directly.
        NewsDetailResponse entity = new NewsDetailResponse( //
            cursor.getLong(offset + 0), // columnId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // HTMLContent
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getInt(offset + 3), // subscribed
            cursor.getLong(offset + 4), // id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tag
            cursor.getLong(offset + 6), // publishTime
            cursor.getInt(offset + 7), // praised
            cursor.getInt(offset + 8), // docType
            cursor.getInt(offset + 9), // commentNum
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // shareUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // linkUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // newsSources
            cursor.getLong(offset + 13), // synMetadataid
            cursor.getLong(offset + 14) // synColumnId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NewsDetailResponse entity, int offset) {
        // Overwrites every field of an existing entity in place, at the same positions the
        // constructor above reads.
        entity.setColumnId(cursor.getLong(offset + 0));
        entity.setHTMLContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubscribed(cursor.getInt(offset + 3));
        entity.setId(cursor.getLong(offset + 4));
        entity.setTag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPublishTime(cursor.getLong(offset + 6));
        entity.setPraised(cursor.getInt(offset + 7));
        entity.setDocType(cursor.getInt(offset + 8));
        entity.setCommentNum(cursor.getInt(offset + 9));
        entity.setShareUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLinkUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNewsSources(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSynMetadataid(cursor.getLong(offset + 13));
        entity.setSynColumnId(cursor.getLong(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NewsDetailResponse entity, long rowId) {
        // Writes the row id reported after the insert back into the entity and returns it; since
        // _id is the INTEGER PRIMARY KEY and was bound explicitly, that row id is the id just
        // written.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NewsDetailResponse entity) {
        // Only a null entity yields a null key; a non-null entity's primitive id is boxed and
        // never null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewsDetailResponse entity) {
        // Throws UnsupportedOperationException whenever it is called.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class refresh an existing entity in place through the three-argument
        // readEntity.
        return true;
    }
    
}
