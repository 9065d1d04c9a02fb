// Stand-in for Walle's channel reader (com.meituan.android.walle): this build carries no channel
// block in its signature, so there is no channel to read.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
