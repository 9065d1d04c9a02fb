/*
 * Callbacks a presenter uses to report avatar upload, avatar save, local avatar lists, nickname
 * updates and avatar failures, each result carrying an error flag and a message.
 */
package com.pribevan.shangyu.module.mine.view;

import com.pribevan.shangyu.data.view.BaseView;
import com.pribevan.shangyu.module.mine.bean.LocalAvatars;

/**
 * 上传头像和更新昵称响应
 */
public interface AvatarView extends BaseView{
    void showAvatarUpload(String avatar,boolean isError,String message);  //头像上传完毕
    void showAvatarSaved(boolean isError, String message);
    void showLocalAvatars(LocalAvatars avatars);          //本地头像
    void showNicknameUpdated(boolean isError, String message);         //昵称
    void showAvatarFailed(boolean isError, String message);
}
