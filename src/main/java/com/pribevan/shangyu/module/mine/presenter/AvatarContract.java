/*
 * Declares the avatar screen's operations: listing bundled avatars, getting a photo from the
 * camera or album after a permission request, then cropping and uploading it. cropAvatar may throw
 * ActivityNotFoundException.
 */
package com.pribevan.shangyu.module.mine.presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;

import com.pribevan.shangyu.manager.PermissionRequester;

public interface AvatarContract {
    void loadLocalAvatars();

    void cropAvatar(Activity activity, Uri uri) throws ActivityNotFoundException;

    void uploadAvatar(Context context, Uri uri, String orgPic, boolean deleteCache);

    void pickImage(PermissionRequester requester);

    void openCamera(PermissionRequester requester);

    void openAlbum(PermissionRequester requester);
}
