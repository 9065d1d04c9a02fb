/*
 * Owns the SQLite file "TASDKBASE.db" through one shared helper instance and defines its schema.
 * That schema is a LocalDate table seeded with a single row of counters and a random UUID, plus a
 * wide TASDKData table. onCreate builds the current schema directly. onUpgrade walks each version
 * step from the stored version to the requested one, and resetTables rebuilds TASDKData when a
 * step fails. The TASDKData column list is written out in onCreate and resetTables, and steps 5
 * and 6 of onUpgrade also arrive at it, so these must stay in agreement.
 */
package com.calbedor.tasdk.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.UUID;

public class TasdkDbHelper extends SQLiteOpenHelper {
	
	/**
	 * Cached after the first call; later calls return it unchanged, even if they pass a different
	 * verCode or context.
	 */
	private static TasdkDbHelper instance;
	
	public static TasdkDbHelper getInstance(Context context,int verCode) {
		if(instance==null){
			instance=new TasdkDbHelper(context,verCode);
		}
		return instance;
	}
	
	/**
	 * verCode is the schema version that SQLiteOpenHelper compares with the stored one to choose
	 * between onCreate and onUpgrade.
	 */
	private TasdkDbHelper(Context context,int verCode) {
		super(context, "TASDKBASE.db", null, verCode);
	}
	
	@Override
	public synchronized void close() {
		super.close();
	}
	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLite does not enforce varchar lengths; every column here holds text, including the
		// counters.
		db.execSQL("create table LocalDate (appOpenIndex varchar(20)," +
				"uuid varchar(60)," +
				"loadIndex varchar(20)," +
				"id integer primary key AUTOINCREMENT)");
		// Seeded before TASDKData is created. insertLocalDate swallows its own errors, so a failed
		// seed leaves LocalDate empty without aborting onCreate.
		insertLocalDate(db);
		db.execSQL("create table TASDKData (" +
				"ak varchar(60)," +
				"av varchar(20)," +
				"an varchar(20)," +
				"bid varchar(30)," +
				"channel varchar(20)," +
				"country varchar(20)," +
				"carrier varchar(8)," +
				"dm varchar(20)," +
				"dur varchar(8)," +
				"e_key varchar(8)," +
				"e_type varchar(8)," +
				"ip varchar(16)," +
				"jb varchar(2)," +
				"lat varchar(20)," +
				"lng varchar(20)," +
				"lang varchar(8)," +
				"mpId varchar(20)," +
				"nt varchar(8)," +
				"os varchar(8)," +
				"ov varchar(12)," +
				"pv varchar(256)," +
				"refer varchar(30)," +
				"sv varchar(20)," +
				"sh varchar(8)," +
				"sw varchar(8)," +
				"se_vt varchar(16)," +
				"se_no varchar(12)," +
				"se_dur varchar(16)," +
				"se_name varchar(30)," +
				"se_code varchar(8)," +
				"se_ac varchar(16)," +
				"se_pt varchar(16)," +
				"se_ot varchar(8)," +
				"se_oid varchar(32)," +
				"se_osn varchar(64)," +
				"se_oids varchar(1024)," +
				"se_cid varchar(32)," +
				"se_csn varchar(128)," +
				"se_sw varchar(128)," +
				"se_oam varchar(12)," +
				"se_ono varchar(12)," +
				"se_pp varchar(8)," +
				"se_su varchar(4)," +
				"se_ex varchar(4096)," +
				"se_soid varchar(12)," +
				"se_aoid varchar(12)," +
				"se_ost varchar(12)," +
				"tz varchar(20)," +
				"uid varchar(30)," +
				"UUID varchar(40)," +
				"vt varchar(8)," +
				"id integer primary key AUTOINCREMENT)");
	}

	/**
	 * Writes the single starting row: both counters as the string "0" and a random UUID, generated
	 * once when the database is created.
	 */
	private void insertLocalDate(SQLiteDatabase db) {
		try {
			String uuid = UUID.randomUUID().toString();
			ContentValues cv = new ContentValues();
			cv.put("appOpenIndex", "0");
			cv.put("loadIndex", "0");
			cv.put("uuid", uuid);
			db.insert("LocalDate", null, cv);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Drops the legacy tables and TASDKData, then recreates TASDKData with the same columns as
	 * onCreate, so stored event rows are lost. LocalDate is left untouched and keeps its UUID and
	 * counters. If any statement throws, the remaining ones are skipped silently.
	 */
	public void resetTables(SQLiteDatabase db){
		try {
			//delete tables;
			db.execSQL("drop table if exists CustomEventData;");
			db.execSQL("drop table if exists PageCustomEventData;");
			db.execSQL("drop table if exists PageCustomEventData;");
			db.execSQL("drop table if exists TADate;");
			db.execSQL("drop table if exists TASDKData;");
			db.execSQL("create table TASDKData (" +
				"ak varchar(60)," +
				"av varchar(20)," +
				"an varchar(20)," +
				"bid varchar(30)," +
				"channel varchar(20)," +
				"country varchar(20)," +
				"carrier varchar(8)," +
				"dm varchar(20)," +
				"dur varchar(8)," +
				"e_key varchar(8)," +
				"e_type varchar(8)," +
				"ip varchar(16)," +
				"jb varchar(2)," +
				"lat varchar(20)," +
				"lng varchar(20)," +
				"lang varchar(8)," +
				"mpId varchar(20)," +
				"nt varchar(8)," +
				"os varchar(8)," +
				"ov varchar(12)," +
				"pv varchar(256)," +
				"refer varchar(30)," +
				"sv varchar(20)," +
				"sh varchar(8)," +
				"sw varchar(8)," +
				"se_vt varchar(16)," +
				"se_no varchar(12)," +
				"se_dur varchar(16)," +
				"se_name varchar(30)," +
				"se_code varchar(8)," +
				"se_ac varchar(16)," +
				"se_pt varchar(16)," +
				"se_ot varchar(8)," +
				"se_oid varchar(32)," +
				"se_osn varchar(64)," +
				"se_oids varchar(1024)," +
				"se_cid varchar(32)," +
				"se_csn varchar(128)," +
				"se_sw varchar(128)," +
				"se_oam varchar(12)," +
				"se_ono varchar(12)," +
				"se_pp varchar(8)," +
				"se_su varchar(4)," +
				"se_ex varchar(4096)," +
				"se_soid varchar(12)," +
				"se_aoid varchar(12)," +
				"se_ost varchar(12)," +
				"tz varchar(20)," +
				"uid varchar(30)," +
				"UUID varchar(40)," +
				"vt varchar(8)," +
				"id integer primary key AUTOINCREMENT)");
		} catch (Exception e) {
		}
	}

	// A failing upgrade step drops and recreates the tables and stops the upgrade.
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs each version step after oldVersion up to newVersion in order; for example, going
		// from 3 to 6 runs cases 4, 5 and 6. Each break leaves only the switch, not the loop, and
		// versions with no case do nothing. The return on failure matters: resetTables has already
		// produced the final TASDKData, and a later step such as case 6 would then try to add
		// columns that already exist.
		for (int version = oldVersion + 1; version <= newVersion; version++) {
			switch (version) {
				case 2:
					try {
						// The TADate columns added here and in step 3 are discarded when step 5
						// drops that table, so they persist only if newVersion is below 5.
						db.execSQL("alter table TADate add ak varchar(60)");
						db.execSQL("alter table TADate add e_key varchar(20)");
						db.execSQL("alter table TADate add e_type varchar(20)");
						db.execSQL("alter table TADate add e_value varchar(40)");
						db.execSQL("alter table TADate add e_item varchar(20)");
						db.execSQL("alter table TADate add e_itn varchar(20)");
						db.execSQL("alter table TADate add e_itt varchar(20)");
						db.execSQL("alter table TADate add bid varchar(30)");
						db.execSQL("alter table LocalDate add loadIndex varchar(20)");
						ContentValues cv = new ContentValues();
						cv.put("loadIndex", "0");
						// The null where clause sets loadIndex to "0" on every existing LocalDate
						// row, since the newly added column starts as null.
						db.update("LocalDate", cv, null, null);
						break;
					} catch (Exception e) {
						resetTables(db);
						return;
					}
				case 3:
					try {
						db.execSQL("alter table TADate add e_no varchar(12)");
						db.execSQL("alter table TADate add dur varchar(20)");
						db.execSQL("alter table TADate add e_dur varchar(12)");
						db.execSQL("alter table TADate add e_vt varchar(12)");
						break;
					} catch (Exception e) {
						resetTables(db);
						return;
					}
				case 4:
					try {
						// Both tables are dropped again by step 5 and by resetTables.
						db.execSQL("create table CustomEventData (e_key varchar(20),e_type varchar(20),e_value varchar(40),e_item varchar(20),e_itn varchar(20),e_itt varchar(20),e_no varchar(12),e_dur varchar(12),e_vt varchar(12),vs varchar(60),mpId varchar(20),vt varchar(8),id integer primary key AUTOINCREMENT)");
						db.execSQL("create table PageCustomEventData (i_itn varchar(20),i_item varchar(20),i_key varchar(40),i_value varchar(20),mpId varchar(20),vt varchar(8),vs varchar(60),id integer primary key AUTOINCREMENT)");
						break;
					} catch (Exception e) {
						resetTables(db);
						return;
					}
				case 5:
					try {
						// Discards all event data: the legacy tables and TASDKData are dropped,
						// and TASDKData is rebuilt without se_soid, se_aoid and se_ost. Step 6
						// then adds those three columns, ending at the onCreate column list.
						// LocalDate survives this step.
						db.execSQL("drop table if exists CustomEventData;");
						db.execSQL("drop table if exists PageCustomEventData;");
						db.execSQL("drop table if exists PageCustomEventData;");
						db.execSQL("drop table if exists TADate;");
						db.execSQL("drop table if exists TASDKData;");
						db.execSQL("create table TASDKData (" +
							"ak varchar(60)," +
							"av varchar(20)," +
							"an varchar(20)," +
							"bid varchar(30)," +
							"channel varchar(20)," +
							"country varchar(20)," +
							"carrier varchar(8)," +
							"dm varchar(20)," +
							"dur varchar(8)," +
							"e_key varchar(8)," +
							"e_type varchar(8)," +
							"ip varchar(16)," +
							"jb varchar(2)," +
							"lat varchar(20)," +
							"lng varchar(20)," +
							"lang varchar(8)," +
							"mpId varchar(20)," +
							"nt varchar(8)," +
							"os varchar(8)," +
							"ov varchar(12)," +
							"pv varchar(256)," +
							"refer varchar(30)," +
							"sv varchar(20)," +
							"sh varchar(8)," +
							"sw varchar(8)," +
							"se_vt varchar(16)," +
							"se_no varchar(12)," +
							"se_dur varchar(16)," +
							"se_name varchar(30)," +
							"se_code varchar(8)," +
							"se_ac varchar(16)," +
							"se_pt varchar(16)," +
							"se_ot varchar(8)," +
							"se_oid varchar(32)," +
							"se_osn varchar(64)," +
							"se_oids varchar(1024)," +
							"se_cid varchar(32)," +
							"se_csn varchar(128)," +
							"se_sw varchar(128)," +
							"se_oam varchar(12)," +
							"se_ono varchar(12)," +
							"se_pp varchar(8)," +
							"se_su varchar(4)," +
							"se_ex varchar(4096)," +
							"tz varchar(20)," +
							"uid varchar(30)," +
							"UUID varchar(40)," +
							"vt varchar(8)," +
							"id integer primary key AUTOINCREMENT)");
						break;
					} catch (Exception e) {
						resetTables(db);
						return;
					}
				case 6:
					try {
						// These are the last three columns of the onCreate schema; any error here
						// sends the upgrade to resetTables.
						db.execSQL("alter table TASDKData add se_soid varchar(12)");
						db.execSQL("alter table TASDKData add se_aoid varchar(12)");
						db.execSQL("alter table TASDKData add se_ost varchar(12)");
						break;
					} catch (Exception e) {
						resetTables(db);
						return;
					}
			}
		}
	}

}
