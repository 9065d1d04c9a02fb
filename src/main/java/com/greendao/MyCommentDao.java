/*
 * Maps MyComment objects to rows of the MY_COMMENT SQLite table and back, by filling in the
 * column-level hooks that greenDAO's AbstractDao calls for inserts, updates, queries and in-place
 * reloads. Sixteen columns share one fixed order. That order is followed by the Properties
 * ordinals, the CREATE TABLE column list, the 1-based statement bind indexes (ordinal + 1) and the
 * 0-based cursor positions (offset + ordinal). The long id is written on every insert into _id,
 * the table's INTEGER PRIMARY KEY. String fields may be null and round-trip as SQL NULL; each
 * numeric field is a primitive stored in a NOT NULL column.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevan.shangyu.module.mine.bean.MyComment;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_COMMENT".
*/
public class MyCommentDao extends AbstractDao<MyComment, Long> {

    /**
     * Has to stay equal to the quoted table name in createTable and dropTable, because those SQL
     * strings repeat the name instead of reading this field.
     */
    public static final String TABLENAME = "MY_COMMENT";

    /**
     * Properties of entity MyComment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the column's position in the table and in the cursor, so reordering or
         * inserting a property here needs the same change in createTable, both bindValues and both
         * readEntity. Only id carries the primary-key flag, and it maps to _id rather than ID.
         */
        public final static Property id = new Property(0, long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property articleId = new Property(2, int.class, "articleId", false, "ARTICLE_ID");
        public final static Property publicTime = new Property(3, long.class, "publicTime", false, "PUBLIC_TIME");
        public final static Property isPraise = new Property(4, int.class, "isPraise", false, "IS_PRAISE");
        public final static Property articleTitle = new Property(5, String.class, "articleTitle", false, "ARTICLE_TITLE");
        public final static Property content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property commentUserNickname = new Property(7, String.class, "commentUserNickname", false, "COMMENT_USER_NICKNAME");
        public final static Property countyCode = new Property(8, int.class, "countyCode", false, "COUNTY_CODE");
        public final static Property countyName = new Property(9, String.class, "countyName", false, "COUNTY_NAME");
        public final static Property praiseSum = new Property(10, int.class, "praiseSum", false, "PRAISE_SUM");
        public final static Property iconUrl = new Property(11, String.class, "iconUrl", false, "ICON_URL");
        public final static Property docType = new Property(12, int.class, "docType", false, "DOC_TYPE");
        public final static Property synMetadataid = new Property(13, long.class, "synMetadataid", false, "SYN_METADATAID");
        public final static Property synColumnId = new Property(14, int.class, "synColumnId", false, "SYN_COLUMN_ID");
        public final static Property gradeName = new Property(15, String.class, "gradeName", false, "GRADE_NAME");
    };


    /**
     * Both constructors only forward to AbstractDao; the second also hands over the owning
     * DaoSession.
     */
    public MyCommentDao(DaoConfig config) {
        super(config);
    }
    
    public MyCommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement becomes CREATE TABLE IF NOT EXISTS "MY_COMMENT" (...), which
        // does nothing when the table is already there; with false SQLite reports an error in that
        // case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEXT columns accept NULL for the nullable String fields, while every INTEGER column is
        // NOT NULL because it backs a primitive int or long that cannot hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_COMMENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ARTICLE_ID\" INTEGER NOT NULL ," + // 2: articleId
                "\"PUBLIC_TIME\" INTEGER NOT NULL ," + // 3: publicTime
                "\"IS_PRAISE\" INTEGER NOT NULL ," + // 4: isPraise
                "\"ARTICLE_TITLE\" TEXT," + // 5: articleTitle
                "\"CONTENT\" TEXT," + // 6: content
                "\"COMMENT_USER_NICKNAME\" TEXT," + // 7: commentUserNickname
                "\"COUNTY_CODE\" INTEGER NOT NULL ," + // 8: countyCode
                "\"COUNTY_NAME\" TEXT," + // 9: countyName
                "\"PRAISE_SUM\" INTEGER NOT NULL ," + // 10: praiseSum
                "\"ICON_URL\" TEXT," + // 11: iconUrl
                "\"DOC_TYPE\" INTEGER NOT NULL ," + // 12: docType
                "\"SYN_METADATAID\" INTEGER NOT NULL ," + // 13: synMetadataid
                "\"SYN_COLUMN_ID\" INTEGER NOT NULL ," + // 14: synColumnId
                "\"GRADE_NAME\" TEXT);"); // 15: gradeName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "MY_COMMENT", which succeeds even if
        // the table is missing; with false a missing table is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_COMMENT\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement using bind index = ordinal + 1; for example name
     * (ordinal 1) goes to index 2 and gradeName (ordinal 15) to index 16. The SQLiteStatement
     * overload below repeats this sequence exactly.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MyComment entity) {
        // Statements are reused across entities, and a null String below is simply not bound;
        // clearing first makes such a slot NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // The id is bound on every write, so inserts store the entity's own id rather than letting
        // SQLite choose one; a plain insert with an id already in the table violates the primary
        // key.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        // A null string is skipped, leaving the cleared slot as SQL NULL, which readEntity turns
        // back into null.
        if (name != null) {
            stmt.bindString(2, name);
        }
        // int getters are widened to long by bindLong, so the stored number is unchanged.
        stmt.bindLong(3, entity.getArticleId());
        stmt.bindLong(4, entity.getPublicTime());
        stmt.bindLong(5, entity.getIsPraise());
 
        String articleTitle = entity.getArticleTitle();
        if (articleTitle != null) {
            stmt.bindString(6, articleTitle);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String commentUserNickname = entity.getCommentUserNickname();
        if (commentUserNickname != null) {
            stmt.bindString(8, commentUserNickname);
        }
        stmt.bindLong(9, entity.getCountyCode());
 
        String countyName = entity.getCountyName();
        if (countyName != null) {
            stmt.bindString(10, countyName);
        }
        stmt.bindLong(11, entity.getPraiseSum());
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(12, iconUrl);
        }
        stmt.bindLong(13, entity.getDocType());
        stmt.bindLong(14, entity.getSynMetadataid());
        stmt.bindLong(15, entity.getSynColumnId());
 
        String gradeName = entity.getGradeName();
        if (gradeName != null) {
            stmt.bindString(16, gradeName);
        }
    }

    /**
     * Same binding sequence as the DatabaseStatement overload, but for Android's native
     * SQLiteStatement; any column change must be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyComment entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getArticleId());
        stmt.bindLong(4, entity.getPublicTime());
        stmt.bindLong(5, entity.getIsPraise());
 
        String articleTitle = entity.getArticleTitle();
        if (articleTitle != null) {
            stmt.bindString(6, articleTitle);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String commentUserNickname = entity.getCommentUserNickname();
        if (commentUserNickname != null) {
            stmt.bindString(8, commentUserNickname);
        }
        stmt.bindLong(9, entity.getCountyCode());
 
        String countyName = entity.getCountyName();
        if (countyName != null) {
            stmt.bindString(10, countyName);
        }
        stmt.bindLong(11, entity.getPraiseSum());
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(12, iconUrl);
        }
        stmt.bindLong(13, entity.getDocType());
        stmt.bindLong(14, entity.getSynMetadataid());
        stmt.bindLong(15, entity.getSynColumnId());
 
        String gradeName = entity.getGradeName();
        if (gradeName != null) {
            stmt.bindString(16, gradeName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first column of this table, so the key sits at offset + 0.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public MyComment readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which lets a row that begins
        // with other columns still be read; with offset 3, name is taken from column 4 and
        // gradeName from column 18. String columns test isNull first so NULL becomes null, while
        // NOT NULL numeric columns are read directly.
        MyComment entity = new MyComment( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // articleId
            cursor.getLong(offset + 3), // publicTime
            cursor.getInt(offset + 4), // isPraise
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // articleTitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // commentUserNickname
            cursor.getInt(offset + 8), // countyCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // countyName
            cursor.getInt(offset + 10), // praiseSum
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // iconUrl
            cursor.getInt(offset + 12), // docType
            cursor.getLong(offset + 13), // synMetadataid
            cursor.getInt(offset + 14), // synColumnId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // gradeName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyComment entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same cursor positions
        // as the constructor above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArticleId(cursor.getInt(offset + 2));
        entity.setPublicTime(cursor.getLong(offset + 3));
        entity.setIsPraise(cursor.getInt(offset + 4));
        entity.setArticleTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCommentUserNickname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCountyCode(cursor.getInt(offset + 8));
        entity.setCountyName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPraiseSum(cursor.getInt(offset + 10));
        entity.setIconUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDocType(cursor.getInt(offset + 12));
        entity.setSynMetadataid(cursor.getLong(offset + 13));
        entity.setSynColumnId(cursor.getInt(offset + 14));
        entity.setGradeName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MyComment entity, long rowId) {
        // Copies the row id reported by SQLite back into the entity and returns it as the key.
        // Because _id is the INTEGER PRIMARY KEY and the id was bound explicitly, the row id
        // equals the written id; inserting id 42 gives rowId 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyComment entity) {
        // Returns null only for a null entity; for any other entity the primitive id is boxed, so
        // the key is never null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyComment entity) {
        // Throws UnsupportedOperationException on every call, whatever entity is passed.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true reports to the base class that entities of this type may have their
        // fields overwritten in place, which the three-argument readEntity does.
        return true;
    }
    
}
