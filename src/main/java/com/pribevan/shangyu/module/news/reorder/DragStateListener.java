/*
 * Lets a tab holder highlight itself while dragged and restore itself afterwards.
 */
package com.pribevan.shangyu.module.news.reorder;

public interface DragStateListener {
    void onDragHighlight();

    void onDragReset();
}
