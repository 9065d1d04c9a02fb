/*
 * Reads the device id once, in the constructor, from the LocalDate table and otherwise keeps an
 * empty string. getCurrentTime formats the current time anew on each call.
 */
package com.calbedor.tasdk.network;

import android.content.Context;
import android.database.Cursor;

import com.calbedor.tasdk.storage.TasdkDbHelper;

/**
 * 设备标识（TASDKBASE.db 的 LocalDate.uuid，首次建库时生成）与当前时间
 */
public class DeviceInfo {

    private String deviceId = "";

    public DeviceInfo(Context context) {
        Cursor cursor = TasdkDbHelper.getInstance(context, 6).getReadableDatabase()
                .query("LocalDate", new String[]{"uuid"}, null, null, null, null, "id");
        // Only the first row in id order counts; an empty table or a null uuid leaves deviceId as
        // "".
        if (cursor.moveToFirst() && cursor.getString(0) != null) {
            deviceId = cursor.getString(0);
        }
        cursor.close();
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 当前时间，36 进制毫秒
     */
    public String getCurrentTime() {
        return Long.toString(System.currentTimeMillis(), 36);
    }
}
