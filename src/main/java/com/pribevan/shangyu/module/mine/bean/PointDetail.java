/*
 * One page of points history: the detail entries and hasNext, which is 1 when another page exists.
 */
package com.pribevan.shangyu.module.mine.bean;

import com.pribevan.shangyu.network.base.BaseBeanResponse;

import java.util.List;

/**
 * 积分明细返回
 */
public class PointDetail extends BaseBeanResponse {
    public List<PointItem> detail;
    public int hasNext;   /*1 还有下一页*/

    public List<PointItem> getDetail() {
        return detail;
    }

    public int getHasNext() {
        return hasNext;
    }

    /**
     * One history row: task name, occurrence time and points change.
     */
    public static class PointItem {
        public String taskName;
        public long   occurTime;
        public int    inOutPoint;

        public String getTaskName() {
            return taskName;
        }

        public long getOccurTime() {
            return occurTime;
        }

        public int getInOutPoint() {
            return inOutPoint;
        }
    }
}
