/*
 * Maps MyMessage objects to rows of the MY_MESSAGE SQLite table through greenDAO's AbstractDao,
 * which calls the overrides here while inserting, updating and loading. createTable and dropTable
 * manage the schema. The two bindValues overloads copy the six fields into statement parameters 1
 * to 6, and the readEntity overloads copy cursor columns back in the same order. The id field is
 * the primary key, stored in _id, and readKey, getKey and updateKeyAfterInsert all work on it. The
 * CREATE column order, the Properties ordinals, the bind indexes and the cursor offsets have to
 * stay in step.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevan.shangyu.module.mine.bean.MyMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_MESSAGE".
*/
public class MyMessageDao extends AbstractDao<MyMessage, Long> {

    public static final String TABLENAME = "MY_MESSAGE";

    /**
     * Properties of entity MyMessage.
    */
    public static class Properties {
        /**
         * Each ordinal n in this class is bind index n+1 and cursor column offset+n below, and the
         * true flag marks id as the key.
         */
        public final static Property id = new Property(0, long.class, "id", true, "_id");
        public final static Property type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property readed = new Property(4, int.class, "readed", false, "READED");
        public final static Property pushTime = new Property(5, long.class, "pushTime", false, "PUSH_TIME");
    };


    public MyMessageDao(DaoConfig config) {
        super(config);
    }
    
    public MyMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which SQLite uses as the rowid. TITLE and CONTENT are the
        // only columns that accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT\" TEXT," + // 3: content
                "\"READED\" INTEGER NOT NULL ," + // 4: readed
                "\"PUSH_TIME\" INTEGER NOT NULL );"); // 5: pushTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_MESSAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MyMessage entity) {
        // Clearing first means a null title or content, which is skipped below, is stored as NULL
        // instead of keeping a string bound for an earlier entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getReaded());
        stmt.bindLong(6, entity.getPushTime());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyMessage entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement type, so both
        // must change together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getReaded());
        stmt.bindLong(6, entity.getPushTime());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so with offset 3 the key is read
        // from column 3.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    public MyMessage readEntity(Cursor cursor, int offset) {
        // The isNull checks return null for a NULL title or content rather than reading them as
        // strings.
        MyMessage entity = new MyMessage(
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.getInt(offset + 4), // readed
            cursor.getLong(offset + 5) // pushTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    public void readEntity(Cursor cursor, MyMessage entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReaded(cursor.getInt(offset + 4));
        entity.setPushTime(cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MyMessage entity, long rowId) {
        // id is bound explicitly and _id is the rowid, so a normal insert returns that same id
        // here. An id already in the table fails the primary key instead.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyMessage entity) {
        // id is a primitive long, so any non-null entity yields a key, 0 included.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MyMessage entity) {
        // Throws for every entity, whatever id it holds.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
