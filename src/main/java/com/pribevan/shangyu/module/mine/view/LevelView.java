/*
 * Callbacks for showing a level object or just its name string.
 */
package com.pribevan.shangyu.module.mine.view;

import com.pribevan.shangyu.data.view.BaseView;
import com.pribevan.shangyu.module.mine.bean.MyLevel;

public interface LevelView extends BaseView {
    void showLevel(MyLevel myLevel);
    void showLevelName(String name);
}
