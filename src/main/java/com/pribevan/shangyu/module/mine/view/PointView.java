/*
 * Single callback for showing point data, without extending BaseView.
 */
package com.pribevan.shangyu.module.mine.view;

import com.pribevan.shangyu.module.mine.bean.MyPoint;

/**
 * 积分响应
 */
public interface PointView {
    void showPoint(MyPoint myPoint);
}
