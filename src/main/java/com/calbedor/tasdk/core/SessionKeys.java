package com.calbedor.tasdk.core;

import com.calbedor.tasdk.service.TAService;

/**
 * 页面会话标识：设备_启动时间_打开序号_加载序号
 */
public class SessionKeys {

    /**
     * The open index must stay the second-to-last segment: HttpUtils.buildHeaders reads it there.
     */
    public static String generate(int pageIndex, String openIndex, String loadBase, String startTime) {
        return TAService.deviceId + "_" + startTime + "_" + openIndex + "_" + (Integer.parseInt(loadBase) + pageIndex);
    }
}
