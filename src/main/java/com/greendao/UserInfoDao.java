/*
 * Maps UserInfo objects to rows of the USER_INFO SQLite table for greenDAO's AbstractDao, which
 * calls the overrides here when it inserts, loads and updates entities. Properties fixes each
 * field's column ordinal and name, createTable builds the columns in that same order, bindValues
 * writes an entity into statement parameters 1 to 14, and the readEntity methods read cursor
 * columns offset+0 to offset+13, so all four must stay in step. The uid is the primary key stored
 * in _id. Booleans are stored as 0 or 1, and only the four text columns may hold NULL.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pribevan.shangyu.module.mine.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * The first Property argument is the column ordinal that the cursor reads add to offset. The
     * fourth argument marks the primary key, and here only uid sets it.
     */
    public static class Properties {
        /**
         * The field is named uid but its column is "_id", so queries on the key use "_id".
         */
        public final static Property uidProperty = new Property(0, long.class, "uid", true, "_id");
        public final static Property nickNameProperty = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property iconUrlProperty = new Property(2, String.class, "iconUrl", false, "ICON_URL");
        public final static Property unreadProperty = new Property(3, int.class, "unread", false, "UNREAD");
        public final static Property isLoginProperty = new Property(4, boolean.class, "isLogin", false, "IS_LOGIN");
        public final static Property tokenProperty = new Property(5, String.class, "token", false, "TOKEN");
        public final static Property isThirdProperty = new Property(6, int.class, "isThird", false, "IS_THIRD");
        public final static Property thirdloginProperty = new Property(7, boolean.class, "thirdlogin", false, "THIRDLOGIN");
        public final static Property isBeinvitedProperty = new Property(8, int.class, "isBeinvited", false, "IS_BEINVITED");
        public final static Property isBindProperty = new Property(9, int.class, "isBind", false, "IS_BIND");
        public final static Property totalPointProperty = new Property(10, long.class, "totalPoint", false, "TOTAL_POINT");
        public final static Property userClassProperty = new Property(11, int.class, "userClass", false, "USER_CLASS");
        public final static Property gradeNameProperty = new Property(12, String.class, "gradeName", false, "GRADE_NAME");
        public final static Property signedProperty = new Property(13, int.class, "signed", false, "SIGNED");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Takes a session as well, for DAOs that belong to a DaoSession.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "USER_INFO", so a
        // repeated call does nothing. With false, SQLite raises an error if the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns backed by Java primitives are NOT NULL. The TEXT columns allow NULL because
        // their String fields may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: uid
                "\"NICK_NAME\" TEXT," + // 1: nickName
                "\"ICON_URL\" TEXT," + // 2: iconUrl
                "\"UNREAD\" INTEGER NOT NULL ," + // 3: unread
                "\"IS_LOGIN\" INTEGER NOT NULL ," + // 4: isLogin
                "\"TOKEN\" TEXT," + // 5: token
                "\"IS_THIRD\" INTEGER NOT NULL ," + // 6: isThird
                "\"THIRDLOGIN\" INTEGER NOT NULL ," + // 7: thirdlogin
                "\"IS_BEINVITED\" INTEGER NOT NULL ," + // 8: isBeinvited
                "\"IS_BIND\" INTEGER NOT NULL ," + // 9: isBind
                "\"TOTAL_POINT\" INTEGER NOT NULL ," + // 10: totalPoint
                "\"USER_CLASS\" INTEGER NOT NULL ," + // 11: userClass
                "\"GRADE_NAME\" TEXT," + // 12: gradeName
                "\"SIGNED\" INTEGER NOT NULL );"); // 13: signed
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "USER_INFO", which does not fail
        // when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Statements are reused across entities, and a null string leaves its parameter unbound.
        // Clearing first resets every parameter to NULL, so a null nickName is stored as NULL
        // rather than the previous entity's value.
        stmt.clearBindings();
        // SQL parameters are 1-based, so the column with ordinal n is bound at n+1. Here uid,
        // ordinal 0, goes to parameter 1.
        stmt.bindLong(1, entity.getUid());

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
        stmt.bindLong(4, entity.getUnread());
        // isLogin is stored as 1 for true and 0 for false, and readEntity turns it back with != 0.
        stmt.bindLong(5, entity.getIsLogin() ? 1L: 0L);

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
        stmt.bindLong(7, entity.getIsThird());
        stmt.bindLong(8, entity.getThirdlogin() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsBeinvited());
        stmt.bindLong(10, entity.getIsBind());
        stmt.bindLong(11, entity.getTotalPoint());
        stmt.bindLong(12, entity.getUserClass());

        String gradeName = entity.getGradeName();
        if (gradeName != null) {
            stmt.bindString(13, gradeName);
        }
        stmt.bindLong(14, entity.getSigned());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Does the same binding for Android's SQLiteStatement, so any change to the column list
        // must be made in both overloads.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
        stmt.bindLong(4, entity.getUnread());
        stmt.bindLong(5, entity.getIsLogin() ? 1L: 0L);

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
        stmt.bindLong(7, entity.getIsThird());
        stmt.bindLong(8, entity.getThirdlogin() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsBeinvited());
        stmt.bindLong(10, entity.getIsBind());
        stmt.bindLong(11, entity.getTotalPoint());
        stmt.bindLong(12, entity.getUserClass());

        String gradeName = entity.getGradeName();
        if (gradeName != null) {
            stmt.bindString(13, gradeName);
        }
        stmt.bindLong(14, entity.getSigned());
    }

    /** Reads the primary key (uid) from the cursor row. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so the key sits at
        // offset+0.
        return cursor.getLong(offset + 0);
    }

    /** Creates a new entity from the cursor row. */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the column ordinals from 0 to 13. Only the text columns are checked
        // with isNull, which turns SQL NULL into Java null. The integer columns are NOT NULL and
        // are read directly.
        UserInfo entity = new UserInfo(
                cursor.getLong(offset + 0), // uid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iconUrl
                cursor.getInt(offset + 3), // unread
                cursor.getShort(offset + 4) != 0, // isLogin
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // token
                cursor.getInt(offset + 6), // isThird
                cursor.getShort(offset + 7) != 0, // thirdlogin
                cursor.getInt(offset + 8), // isBeinvited
                cursor.getInt(offset + 9), // isBind
                cursor.getLong(offset + 10), // totalPoint
                cursor.getInt(offset + 11), // userClass
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // gradeName
                cursor.getInt(offset + 13) // signed
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Fills an existing entity in place rather than allocating a new one, using the same
        // column mapping as the constructor path.
        entity.setUid(cursor.getLong(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUnread(cursor.getInt(offset + 3));
        entity.setIsLogin(cursor.getShort(offset + 4) != 0);
        entity.setToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsThird(cursor.getInt(offset + 6));
        entity.setThirdlogin(cursor.getShort(offset + 7) != 0);
        entity.setIsBeinvited(cursor.getInt(offset + 8));
        entity.setIsBind(cursor.getInt(offset + 9));
        entity.setTotalPoint(cursor.getLong(offset + 10));
        entity.setUserClass(cursor.getInt(offset + 11));
        entity.setGradeName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSigned(cursor.getInt(offset + 13));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // _id is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid. The rowId
        // returned by the insert is therefore the stored uid, and it is written back into the
        // entity.
        entity.setUid(rowId);
        return rowId;
    }

    /** Returns the entity's key, or null for a null entity. */
    @Override
    public Long getKey(UserInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** Not supported, as the key is a primitive long. */
    @Override
    public boolean hasKey(UserInfo entity) {
        // Always throws, because uid is a primitive long and can never be absent.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** Entities of this DAO may be updated. */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows of this table.
        return true;
    }
    
}
