/*
 * Maps GovBean to the GOV_BEAN table: a primitive long _id key and four nullable text columns.
 * Column positions must agree in four places: the Properties ordinals, the CREATE TABLE order, the
 * bind indexes (ordinal + 1) and the cursor reads (offset + ordinal). Adding or moving a column
 * means changing all of them together. Both bindValues overloads hold the same logic, one for
 * greenDAO's statement wrapper and one for the platform SQLiteStatement.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevan.shangyu.module.service.bean.GovBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GOV_BEAN".
*/
public class GovBeanDao extends AbstractDao<GovBean, Long> {

    public static final String TABLENAME = "GOV_BEAN";

    /**
     * Properties of entity GovBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, long.class, "id", true, "_id");
        /**
         * Ordinal N binds at index N + 1 and reads at offset + N: linkUrl, ordinal 3, binds at 4
         * and reads at offset + 3.
         */
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property iconUrl = new Property(2, String.class, "iconUrl", false, "ICON_URL");
        public final static Property linkUrl = new Property(3, String.class, "linkUrl", false, "LINK_URL");
        public final static Property summary = new Property(4, String.class, "summary", false, "SUMMARY");
    };


    public GovBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GovBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY it becomes SQLite's rowid. Since bindValues always
        // binds the bean's id, inserting two beans with the same id value conflicts on the key.
        db.execSQL("CREATE TABLE " + constraint + "\"GOV_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"ICON_URL\" TEXT," + // 2: iconUrl
                "\"LINK_URL\" TEXT," + // 3: linkUrl
                "\"SUMMARY\" TEXT);"); // 4: summary
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOV_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GovBean entity) {
        // Null strings are skipped rather than bound, so clearing first is what leaves those
        // columns NULL; without it a reused statement would keep the previous bean's values.
        stmt.clearBindings();
        // The id is primitive and is bound unconditionally, so every insert writes the bean's own
        // id.
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(4, linkUrl);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(5, summary);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GovBean entity) {
        // Same binding as the overload above, for the platform statement type; the two must change
        // together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(4, linkUrl);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(5, summary);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start anywhere in a wider cursor row; _id sits at
        // offset + 0.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public GovBean readEntity(Cursor cursor, int offset) {
        // SQL NULL becomes Java null for the text columns; the id is read without a null check
        // because the column is NOT NULL.
        GovBean entity = new GovBean( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iconUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // linkUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // summary
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GovBean entity, int offset) {
        // Overwrites every field of an existing object, id included, from the same column
        // positions.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLinkUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSummary(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GovBean entity, long rowId) {
        // Writes the insert's row id back into the bean; with _id aliasing rowid, it matches the
        // id that was bound.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GovBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GovBean entity) {
        // Throws on every call, so greenDAO operations that consult hasKey, such as save(), fail
        // for GovBean.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
