/*
 * Declares loading the user's level.
 */
package com.pribevan.shangyu.module.mine.presenter;

public interface LevelContract {
    void loadLevel();
}
