/*
 * Declares sending user feedback together with a contact.
 */
package com.pribevan.shangyu.module.mine.presenter;

public interface FeedbackContract {
    void submitFeedback(String content, String contact);
}
