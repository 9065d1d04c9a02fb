/*
 * Stores analytics events in a local SQLite table and keeps two counters in a settings table, all
 * through the database helper created in the constructor. Events go in one at a time or as a batch
 * inside a transaction, come back in id order at most 20 per call, and are removed by id. Every
 * public method is synchronized on this object, and most of them close the database when done, so
 * the helper reopens it on the next call. Failures are mostly logged with the tag "erro" and a
 * numeric suffix per call site rather than reaching the caller.
 */
package com.calbedor.tasdk.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calbedor.tasdk.entity.Event;

import java.util.ArrayList;
import java.util.List;

public class EventStorage {

    /**
     * Stays null when the helper cannot be created, and every method then fails when it opens the
     * database.
     */
    private TasdkDbHelper dbHelper = null;

    /**
     * The version is handed to the helper's getInstance. A failure is only logged, with suffix 9.
     */
    public EventStorage(Context context, int version) {
        try {
            dbHelper = TasdkDbHelper.getInstance(context, version);
        } catch (Exception ex) {
            Log.e("erro", ex.getMessage() + "  9");
        }
    }

    /**
     * 保存事件进数据库
     */
    public synchronized void insertEvent(Event event) {
        // Opened before the try, so a failure here, including a null helper, reaches the caller.
        // This method and insertEvents also leave the database open afterwards.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // Makes the single-row write all or nothing: if any getter or put throws,
            // endTransaction rolls back because setTransactionSuccessful was never reached.
            db.beginTransaction();
            ContentValues values = new ContentValues();
            // Each column is filled from the Event getter of the same name. The id column is not
            // written; queryEvents reads it back later for deleteEvents.
            values.put("ak", event.getAk());
            values.put("av", event.getAv());
            values.put("an", event.getAn());
            values.put("bid", event.getBid());
            values.put("channel", event.getChannel());
            values.put("country", event.getCountry());
            values.put("carrier", event.getCarrier());
            values.put("dm", event.getDm());
            values.put("dur", event.getDur());
            values.put("e_key", event.getEKey());
            values.put("e_type", event.getEType());
            values.put("ip", event.getIp());
            values.put("jb", event.getJb());
            values.put("lat", event.getLat());
            values.put("lng", event.getLng());
            values.put("lang", event.getLang());
            values.put("mpId", event.getMpId());
            values.put("nt", event.getNt());
            values.put("os", event.getOs());
            values.put("ov", event.getOv());
            values.put("pv", event.getPv());
            values.put("refer", event.getRefer());
            values.put("sv", event.getSv());
            values.put("sh", event.getSh());
            values.put("sw", event.getSw());
            values.put("se_vt", event.getSeVt());
            values.put("se_no", event.getSeNo());
            values.put("se_dur", event.getSeDur());
            values.put("se_name", event.getSeName());
            values.put("se_code", event.getSeCode());
            values.put("se_ac", event.getSeAc());
            values.put("se_pt", event.getSePt());
            values.put("se_ot", event.getSeOt());
            values.put("se_oid", event.getSeOid());
            values.put("se_osn", event.getSeOsn());
            values.put("se_oids", event.getSeOids());
            values.put("se_cid", event.getSeCid());
            values.put("se_csn", event.getSeCsn());
            values.put("se_sw", event.getSeSw());
            values.put("se_oam", event.getSeOam());
            values.put("se_ono", event.getSeOno());
            values.put("se_pp", event.getSePp());
            values.put("se_su", event.getSeSu());
            values.put("se_ex", event.getSeEx());
            values.put("se_soid", event.getSeSoid());
            values.put("se_aoid", event.getSeAoid());
            values.put("se_ost", event.getSeOst());
            values.put("tz", event.getTz());
            values.put("uid", event.getUid());
            values.put("UUID", event.getUUID());
            values.put("vt", event.getVt());
            // insert reports a rejected row by returning -1 rather than throwing, so such a row is
            // skipped and the transaction still commits.
            db.insert("TASDKData", null, values);
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Log.e("erro", ex.getMessage() + "  4");
        } finally {
            // Must run even after an exception to release the transaction. It commits only when
            // setTransactionSuccessful was reached and rolls back otherwise.
            db.endTransaction();
        }
    }

    /**
     * 一次性插入所有事件
     */
    public synchronized void insertEvents(List<Event> events) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // One transaction covers the whole list: all rows commit together, and an exception on
            // any event discards every row of the batch, including those already inserted.
            db.beginTransaction();
            // An empty list commits nothing. A null list throws inside the try and is logged with
            // suffix 2.
            for (int i = 0; i < events.size(); i++) {
                Event event = events.get(i);
                ContentValues values = new ContentValues();
                values.put("ak", event.getAk());
                values.put("av", event.getAv());
                values.put("an", event.getAn());
                values.put("bid", event.getBid());
                values.put("channel", event.getChannel());
                values.put("country", event.getCountry());
                values.put("carrier", event.getCarrier());
                values.put("dm", event.getDm());
                values.put("dur", event.getDur());
                values.put("e_key", event.getEKey());
                values.put("e_type", event.getEType());
                values.put("ip", event.getIp());
                values.put("jb", event.getJb());
                values.put("lat", event.getLat());
                values.put("lng", event.getLng());
                values.put("lang", event.getLang());
                values.put("mpId", event.getMpId());
                values.put("nt", event.getNt());
                values.put("os", event.getOs());
                values.put("ov", event.getOv());
                values.put("pv", event.getPv());
                values.put("refer", event.getRefer());
                values.put("sv", event.getSv());
                values.put("sh", event.getSh());
                values.put("sw", event.getSw());
                values.put("se_vt", event.getSeVt());
                values.put("se_no", event.getSeNo());
                values.put("se_dur", event.getSeDur());
                values.put("se_name", event.getSeName());
                values.put("se_code", event.getSeCode());
                values.put("se_ac", event.getSeAc());
                values.put("se_pt", event.getSePt());
                values.put("se_ot", event.getSeOt());
                values.put("se_oid", event.getSeOid());
                values.put("se_osn", event.getSeOsn());
                values.put("se_oids", event.getSeOids());
                values.put("se_cid", event.getSeCid());
                values.put("se_csn", event.getSeCsn());
                values.put("se_sw", event.getSeSw());
                values.put("se_oam", event.getSeOam());
                values.put("se_ono", event.getSeOno());
                values.put("se_pp", event.getSePp());
                values.put("se_su", event.getSeSu());
                values.put("se_ex", event.getSeEx());
                values.put("se_soid", event.getSeSoid());
                values.put("se_aoid", event.getSeAoid());
                values.put("se_ost", event.getSeOst());
                values.put("tz", event.getTz());
                values.put("uid", event.getUid());
                values.put("UUID", event.getUUID());
                values.put("vt", event.getVt());
                db.insert("TASDKData", null, values);
            }
            // Reached only if no event threw, so the batch commits as a unit.
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Log.e("erro", ex.getMessage() + "  2");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 删除成功发送数据包数据库记录
     */
    public synchronized void deleteEvents(int[] ids, OperationCallback operationCallback) {
        // Opened inside the try, so a null helper or null ids is logged with suffix 3 and the
        // callback is never called.
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Each id is deleted by its own statement with no transaction. A failure part-way
            // leaves the earlier rows deleted and skips the callback, and ids with no matching row
            // are ignored.
            for (int i = 0; i < ids.length; i++) {
                db.delete("TASDKData", "id = ?", new String[]{ids[i] + ""});
            }
            // Called only after every delete ran, while this object's lock is still held and
            // before the database is closed. If the callback throws, the exception is logged and
            // close is skipped.
            operationCallback.onDeleted("ok");
            // Closing here means the next call reopens the database through the helper.
            db.close();
        } catch (Exception ex) {
            Log.e("erro", ex.getMessage() + "  3");
        }
    }

    /**
     * 保存上一次的加载序号到数据库
     */
    public synchronized void saveLoadIndex(int loadIndex) {
        // Opened inside the try, so a null helper is logged with suffix 6.
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Stored as text; getLoadIndex hands it back as a String.
            values.put("loadIndex", "" + loadIndex);
            // A null where clause updates every row of LocalDate. If the table has no row, nothing
            // is stored and no error is raised.
            db.update("LocalDate", values, null, null);
            db.close();
        } catch (Exception ex) {
            Log.e("erro", ex.getMessage() + "  6");

        }
    }

    /**
     * 取得上次的加载序号
     */
    public synchronized String getLoadIndex() {
        // Returned when LocalDate has no row, or when the read fails before the first value is
        // taken.
        String loadIndex = "1";
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("LocalDate", null, null, null, null, null,
                    null);
            // With several rows, the last row the cursor returns wins. A NULL cell yields null.
            while (cursor.moveToNext()) {
                loadIndex = cursor.getString(cursor
                        .getColumnIndex("loadIndex"));
            }
            cursor.close();
            db.close();
        } catch (Exception ex) {
            Log.e("erro", ex.getMessage() + "  5");

        }
        return loadIndex;
    }

    /**
     * 查询事件，最多返回20条
     */
    public synchronized List<Event> queryEvents() {
        List<Event> events = new ArrayList<Event>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // Every row is read in ascending id order, so the lowest ids come first.
            Cursor cursor = db.query("TASDKData", null, null, null, null, null,
                    "id");
            // Each column is copied into a new Event under the same name the inserts use, so the
            // two column lists must stay in step.
            while (cursor.moveToNext()) {
                Event event = new Event();
                event.setAk(cursor.getString(cursor
                        .getColumnIndex("ak")));
                event.setAv(cursor.getString(cursor
                        .getColumnIndex("av")));
                event.setAn(cursor.getString(cursor
                        .getColumnIndex("an")));
                event.setBid(cursor.getString(cursor
                        .getColumnIndex("bid")));
                event.setChannel(cursor.getString(cursor
                        .getColumnIndex("channel")));
                event.setCountry(cursor.getString(cursor
                        .getColumnIndex("country")));
                event.setCarrier(cursor.getString(cursor
                        .getColumnIndex("carrier")));
                event.setDm(cursor.getString(cursor
                        .getColumnIndex("dm")));
                event.setDur(cursor.getString(cursor
                        .getColumnIndex("dur")));
                event.setEKey(cursor.getString(cursor
                        .getColumnIndex("e_key")));
                event.setEType(cursor.getString(cursor
                        .getColumnIndex("e_type")));
                event.setIp(cursor.getString(cursor
                        .getColumnIndex("ip")));
                event.setJb(cursor.getString(cursor
                        .getColumnIndex("jb")));
                event.setLat(cursor.getString(cursor
                        .getColumnIndex("lat")));
                event.setLng(cursor.getString(cursor
                        .getColumnIndex("lng")));
                event.setLang(cursor.getString(cursor
                        .getColumnIndex("lang")));
                event.setMpId(cursor.getString(cursor
                        .getColumnIndex("mpId")));
                event.setNt(cursor.getString(cursor
                        .getColumnIndex("nt")));
                event.setOs(cursor.getString(cursor
                        .getColumnIndex("os")));
                event.setOv(cursor.getString(cursor
                        .getColumnIndex("ov")));
                event.setPv(cursor.getString(cursor
                        .getColumnIndex("pv")));
                event.setRefer(cursor.getString(cursor
                        .getColumnIndex("refer")));
                event.setSv(cursor.getString(cursor
                        .getColumnIndex("sv")));
                event.setSh(cursor.getString(cursor
                        .getColumnIndex("sh")));
                event.setSw(cursor.getString(cursor
                        .getColumnIndex("sw")));
                event.setSeVt(cursor.getString(cursor
                        .getColumnIndex("se_vt")));
                event.setSeNo(cursor.getString(cursor
                        .getColumnIndex("se_no")));
                event.setSeDur(cursor.getString(cursor
                        .getColumnIndex("se_dur")));
                event.setSeName(cursor.getString(cursor
                        .getColumnIndex("se_name")));
                event.setSeCode(cursor.getString(cursor
                        .getColumnIndex("se_code")));
                event.setSeAc(cursor.getString(cursor
                        .getColumnIndex("se_ac")));
                event.setSePt(cursor.getString(cursor
                        .getColumnIndex("se_pt")));
                event.setSeOt(cursor.getString(cursor
                        .getColumnIndex("se_ot")));
                event.setSeOid(cursor.getString(cursor
                        .getColumnIndex("se_oid")));
                event.setSeOsn(cursor.getString(cursor
                        .getColumnIndex("se_osn")));
                event.setSeOids(cursor.getString(cursor
                        .getColumnIndex("se_oids")));
                event.setSeCid(cursor.getString(cursor
                        .getColumnIndex("se_cid")));
                event.setSeCsn(cursor.getString(cursor
                        .getColumnIndex("se_csn")));
                event.setSeSw(cursor.getString(cursor
                        .getColumnIndex("se_sw")));
                event.setSeOam(cursor.getString(cursor
                        .getColumnIndex("se_oam")));
                event.setSeOno(cursor.getString(cursor
                        .getColumnIndex("se_ono")));
                event.setSePp(cursor.getString(cursor
                        .getColumnIndex("se_pp")));
                event.setSeSu(cursor.getString(cursor
                        .getColumnIndex("se_su")));
                event.setSeEx(cursor.getString(cursor
                        .getColumnIndex("se_ex")));
                event.setSeSoid(cursor.getString(cursor
                        .getColumnIndex("se_soid")));
                event.setSeAoid(cursor.getString(cursor
                        .getColumnIndex("se_aoid")));
                event.setSeOst(cursor.getString(cursor
                        .getColumnIndex("se_ost")));
                event.setTz(cursor.getString(cursor
                        .getColumnIndex("tz")));
                event.setUid(cursor.getString(cursor
                        .getColumnIndex("uid")));
                event.setUUID(cursor.getString(cursor
                        .getColumnIndex("UUID")));
                event.setVt(cursor.getString(cursor
                        .getColumnIndex("vt")));
                // The id is the key deleteEvents matches when removing this event.
                event.setId(cursor.getInt(cursor
                        .getColumnIndex("id")));
                // Only the first 20 rows, those with the lowest ids, are kept, but the loop still
                // reads every remaining row. With 25 rows, rows 21 to 25 are built and dropped.
                if (events.size() < 20) {
                    events.add(event);
                }

            }
            cursor.close();
            db.close();
        } catch (Exception ex) {
            // On failure, the list built so far is returned.
            Log.e("erro", ex.getMessage() + "  1");
        }
        return events;
    }

    /**
     * 取得上次的打开应用序号
     */
    public synchronized String getOpenIndex() {
        // Default "0" when LocalDate has no row or the read fails. With several rows, the last one
        // wins.
        String loadIndex = "0";
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("LocalDate", null, null, null, null, null,
                    null);
            while (cursor.moveToNext()) {
                loadIndex = cursor.getString(cursor
                        .getColumnIndex("appOpenIndex"));
            }
            cursor.close();
            db.close();
        } catch (Exception ex) {
            Log.e("erro", ex.getMessage() + "  7");
        }
        return loadIndex;
    }

    /**
     * 保存上次应用打开序号
     */
    public synchronized void saveOpenIndex(String openIndex) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("appOpenIndex", openIndex);
            // Updates every LocalDate row. incrementOpenIndex later parses this value with
            // Integer.parseInt, so a non-numeric string makes that method throw.
            db.update("LocalDate", values, null, null);
            db.close();
        } catch (Exception ex) {
            Log.e("erro", ex.getMessage() + "  8");
        }
    }

    /**
     * 应用打开序号加1
     */
    public synchronized void incrementOpenIndex() {
        // Runs outside the try, so a null or non-numeric stored value throws NumberFormatException
        // to the caller. The nested synchronized call reenters the lock this thread already holds,
        // so no other call on this object runs between the read and the write.
        int openIndex = Integer.parseInt(getOpenIndex());
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Written back as text, so "4" becomes "5". getOpenIndex closed the database, so
            // getWritableDatabase reopens it.
            values.put("appOpenIndex", openIndex + 1 + "");
            db.update("LocalDate", values, null, null);
            db.close();
        } catch (Exception ex) {
            // Shares the suffix 8 with saveOpenIndex.
            Log.e("erro", ex.getMessage() + "  8");
        }
    }

    /**
     * Called only by deleteEvents, always with "ok", after every delete statement has run.
     */
    public interface OperationCallback {
        void onDeleted(String res);
    }
}
