/*
 * Maps MyFavorite objects to rows of the MY_FAVORITE SQLite table and back, supplying the
 * per-column code that greenDAO's AbstractDao runs for inserts, updates, queries and in-place
 * reloads. Fourteen columns keep one shared order across the Properties ordinals, the CREATE TABLE
 * list, the 1-based bind indexes (ordinal + 1) and the cursor positions (offset + ordinal). The
 * long id is stored in _id, the INTEGER PRIMARY KEY, and is bound on every write. Nullable String
 * fields travel as SQL NULL; numeric fields are primitives in NOT NULL columns.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevan.shangyu.module.mine.bean.MyFavorite;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_FAVORITE".
*/
public class MyFavoriteDao extends AbstractDao<MyFavorite, Long> {

    /**
     * Must match the quoted name written out in createTable and dropTable, since those SQL strings
     * do not read this constant.
     */
    public static final String TABLENAME = "MY_FAVORITE";

    /**
     * Properties of entity MyFavorite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which is also the cursor position read by
         * readEntity, so adding or moving a property here means the same change in createTable,
         * both bindValues and both readEntity. id alone is flagged as primary key and is stored as
         * _id.
         */
        public final static Property id = new Property(0, long.class, "id", true, "_id");
        public final static Property listTitle = new Property(1, String.class, "listTitle", false, "LIST_TITLE");
        public final static Property listPics = new Property(2, String.class, "listPics", false, "LIST_PICS");
        public final static Property docType = new Property(3, int.class, "docType", false, "DOC_TYPE");
        public final static Property tag = new Property(4, String.class, "tag", false, "TAG");
        public final static Property readTotalNum = new Property(5, int.class, "readTotalNum", false, "READ_TOTAL_NUM");
        public final static Property publishTime = new Property(6, long.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property columnId = new Property(7, int.class, "columnId", false, "COLUMN_ID");
        public final static Property columnName = new Property(8, String.class, "columnName", false, "COLUMN_NAME");
        public final static Property isSubscribed = new Property(9, int.class, "isSubscribed", false, "IS_SUBSCRIBED");
        public final static Property metaDataId = new Property(10, int.class, "metaDataId", false, "META_DATA_ID");
        public final static Property shareUrl = new Property(11, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property synMetadataid = new Property(12, long.class, "synMetadataid", false, "SYN_METADATAID");
        public final static Property synColumnId = new Property(13, int.class, "synColumnId", false, "SYN_COLUMN_ID");
    };


    /**
     * Both constructors only forward to AbstractDao; the second also passes the owning DaoSession.
     */
    public MyFavoriteDao(DaoConfig config) {
        super(config);
    }
    
    public MyFavoriteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true produces CREATE TABLE IF NOT EXISTS "MY_FAVORITE" (...), a no-op when the table
        // exists; false makes SQLite fail if it already does.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the TEXT columns allow NULL; each INTEGER column is NOT NULL because it holds a
        // primitive int or long.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_FAVORITE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"LIST_TITLE\" TEXT," + // 1: listTitle
                "\"LIST_PICS\" TEXT," + // 2: listPics
                "\"DOC_TYPE\" INTEGER NOT NULL ," + // 3: docType
                "\"TAG\" TEXT," + // 4: tag
                "\"READ_TOTAL_NUM\" INTEGER NOT NULL ," + // 5: readTotalNum
                "\"PUBLISH_TIME\" INTEGER NOT NULL ," + // 6: publishTime
                "\"COLUMN_ID\" INTEGER NOT NULL ," + // 7: columnId
                "\"COLUMN_NAME\" TEXT," + // 8: columnName
                "\"IS_SUBSCRIBED\" INTEGER NOT NULL ," + // 9: isSubscribed
                "\"META_DATA_ID\" INTEGER NOT NULL ," + // 10: metaDataId
                "\"SHARE_URL\" TEXT," + // 11: shareUrl
                "\"SYN_METADATAID\" INTEGER NOT NULL ," + // 12: synMetadataid
                "\"SYN_COLUMN_ID\" INTEGER NOT NULL );"); // 13: synColumnId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the drop succeeds even when MY_FAVORITE is absent; with false that
        // case is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_FAVORITE\"";
        db.execSQL(sql);
    }

    /**
     * Binds fields at index ordinal + 1; listPics (ordinal 2) lands at index 3 and synColumnId
     * (ordinal 13) at index 14. Keep this in step with the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MyFavorite entity) {
        // Because null strings are left unbound, clearing the reused statement first is what turns
        // them into NULL rather than a leftover value from the last entity written.
        stmt.clearBindings();
        // The id is always bound, so the row keeps the entity's id; a plain insert with an id
        // already present breaks the primary key.
        stmt.bindLong(1, entity.getId());
 
        String listTitle = entity.getListTitle();
        // A null string is skipped so the column stays NULL, and readEntity maps it back to null.
        if (listTitle != null) {
            stmt.bindString(2, listTitle);
        }
 
        String listPics = entity.getListPics();
        if (listPics != null) {
            stmt.bindString(3, listPics);
        }
        // int values such as docType are widened to long by bindLong without changing the number.
        stmt.bindLong(4, entity.getDocType());
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(5, tag);
        }
        stmt.bindLong(6, entity.getReadTotalNum());
        stmt.bindLong(7, entity.getPublishTime());
        stmt.bindLong(8, entity.getColumnId());
 
        String columnName = entity.getColumnName();
        if (columnName != null) {
            stmt.bindString(9, columnName);
        }
        stmt.bindLong(10, entity.getIsSubscribed());
        stmt.bindLong(11, entity.getMetaDataId());
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(12, shareUrl);
        }
        stmt.bindLong(13, entity.getSynMetadataid());
        stmt.bindLong(14, entity.getSynColumnId());
    }

    /**
     * Android SQLiteStatement version of the binding above, with identical indexes; both must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyFavorite entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String listTitle = entity.getListTitle();
        if (listTitle != null) {
            stmt.bindString(2, listTitle);
        }
 
        String listPics = entity.getListPics();
        if (listPics != null) {
            stmt.bindString(3, listPics);
        }
        stmt.bindLong(4, entity.getDocType());
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(5, tag);
        }
        stmt.bindLong(6, entity.getReadTotalNum());
        stmt.bindLong(7, entity.getPublishTime());
        stmt.bindLong(8, entity.getColumnId());
 
        String columnName = entity.getColumnName();
        if (columnName != null) {
            stmt.bindString(9, columnName);
        }
        stmt.bindLong(10, entity.getIsSubscribed());
        stmt.bindLong(11, entity.getMetaDataId());
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(12, shareUrl);
        }
        stmt.bindLong(13, entity.getSynMetadataid());
        stmt.bindLong(14, entity.getSynColumnId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is column 0 of this table, so the key is read at offset + 0.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public MyFavorite readEntity(Cursor cursor, int offset) {
        // offset is the cursor index where this entity's columns begin, so passing 0 reads a plain
        // row and a larger offset skips leading columns; with offset 2, tag comes from column 6.
        // String columns go through isNull so NULL yields null, while NOT NULL numeric columns are
        // read as is.
        MyFavorite entity = new MyFavorite( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // listPics
            cursor.getInt(offset + 3), // docType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tag
            cursor.getInt(offset + 5), // readTotalNum
            cursor.getLong(offset + 6), // publishTime
            cursor.getInt(offset + 7), // columnId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // columnName
            cursor.getInt(offset + 9), // isSubscribed
            cursor.getInt(offset + 10), // metaDataId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // shareUrl
            cursor.getLong(offset + 12), // synMetadataid
            cursor.getInt(offset + 13) // synColumnId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyFavorite entity, int offset) {
        // Refreshes an existing entity in place from the same positions the constructor above
        // uses.
        entity.setId(cursor.getLong(offset + 0));
        entity.setListTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setListPics(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDocType(cursor.getInt(offset + 3));
        entity.setTag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReadTotalNum(cursor.getInt(offset + 5));
        entity.setPublishTime(cursor.getLong(offset + 6));
        entity.setColumnId(cursor.getInt(offset + 7));
        entity.setColumnName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsSubscribed(cursor.getInt(offset + 9));
        entity.setMetaDataId(cursor.getInt(offset + 10));
        entity.setShareUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSynMetadataid(cursor.getLong(offset + 12));
        entity.setSynColumnId(cursor.getInt(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MyFavorite entity, long rowId) {
        // Stores the row id reported after the insert into the entity and returns it; with _id as
        // INTEGER PRIMARY KEY and the id bound explicitly, this is the id that was written.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyFavorite entity) {
        // A null entity gives a null key; otherwise the primitive id is boxed and cannot be null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyFavorite entity) {
        // Throws UnsupportedOperationException for every entity passed in.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class overwrite an existing entity's fields in place through the
        // three-argument readEntity.
        return true;
    }
    
}
