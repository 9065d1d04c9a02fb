/*
 * Drives the avatar screen: it reads the bundled avatar list from assets, requests permissions
 * before launching the camera or album, prepares the picked photo for cropping and uploads the
 * result. In cropAvatar and uploadAvatar a null Uri means the photo at the static
 * PhotoUtils.photoPath. After a successful upload the new icon URL is written to the shared
 * Constants.AppConfig.USER_INFO and saved. The permission callbacks cast the requester to
 * Activity, so the requester passed in must be one.
 */
package com.pribevan.shangyu.module.mine.presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.manager.Permission;
import com.pribevan.shangyu.manager.PermissionCallback;
import com.pribevan.shangyu.manager.PermissionManager;
import com.pribevan.shangyu.manager.PermissionRequester;
import com.pribevan.shangyu.module.mine.MineAvatarActivity;
import com.pribevan.shangyu.module.mine.bean.Avatar;
import com.pribevan.shangyu.module.mine.bean.LocalAvatars;
import com.pribevan.shangyu.module.mine.request.AvatarRequest;
import com.pribevan.shangyu.utils.DialogUtil;
import com.pribevan.shangyu.utils.FileUtils;
import com.pribevan.shangyu.utils.PhotoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class AvatarPresenter extends BasePresenter<MineAvatarActivity> implements AvatarContract {
    /**
     * Reads assets/avatars.json line by line into one string, dropping the line breaks, which JSON
     * parsing tolerates, and fastjson maps it to LocalAvatars. The view is updated only for a
     * non-null result. On IOException the trace is printed and the view gets nothing.
     */
    @Override
    public void loadLocalAvatars() {
        StringBuilder builder = new StringBuilder();
        BufferedReader br = null;
        try {
            AssetManager assetManager = AppContext.getInstance().getAssets();
            br = new BufferedReader(new InputStreamReader(assetManager.open("avatars.json")));
            String line = null;
            while (null != (line = br.readLine())) {
                builder.append(line);
            }
            LocalAvatars localAvatars = JSON.parseObject(builder.toString(), LocalAvatars.class);
            if (null != localAvatars) {
                view.showLocalAvatars(localAvatars);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the reader on both the success path and the IOException
            // path; a failure while closing is ignored.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Asks for storage read, storage write and camera in one request. onPermissionsChecked ignores
     * its granted flag and calls PhotoUtils.openCamera; when that returns false, the view gets
     * showAvatarSaved(false) with the no-camera-app string. The other two callbacks show the
     * camera and storage permission dialog.
     */
    @Override
    public void openCamera(final PermissionRequester requester) {
        PermissionManager.getInstance().requestPermissions(requester, new PermissionCallback() {
            @Override
            public void onPermissionsChecked(boolean granted) {
                if (!PhotoUtils.openCamera((Activity) requester))
                    view.showAvatarSaved(false, ((Activity) requester).getString(R.string.system_no_camera_app));
            }

            @Override
            public void onPermissionsGranted(List<String> perms) {
                DialogUtil.showPermissionDialog(((Activity) requester).getString(R.string.camera_write_sdcard_permission));
            }

            @Override
            public void onPermissionsResult(List<String> granted, List<String> denied) {
                DialogUtil.showPermissionDialog(((Activity) requester).getString(R.string.camera_write_sdcard_permission));
            }
        }, Permission.STORAGE_READE, Permission.STORAGE_WRITE, Permission.CAMERA);
    }

    /**
     * Same flow as openCamera, without the camera permission. PhotoUtils.openAlbum runs from
     * onPermissionsChecked, and a false result is passed to the view through showNicknameUpdated
     * with the no-album-app string.
     */
    @Override
    public void openAlbum(final PermissionRequester requester) {
        PermissionManager.getInstance().requestPermissions(requester, new PermissionCallback() {
            @Override
            public void onPermissionsChecked(boolean granted) {
                if (!PhotoUtils.openAlbum((Activity) requester))
                    view.showNicknameUpdated(false, ((Activity) requester).getString(R.string.system_no_album_app));
            }

            @Override
            public void onPermissionsGranted(List<String> perms) {
                DialogUtil.showPermissionDialog(((Activity) requester).getString(R.string.read_sdcard_permission));
            }

            @Override
            public void onPermissionsResult(List<String> granted, List<String> denied) {
                DialogUtil.showPermissionDialog(((Activity) requester).getString(R.string.read_sdcard_permission));
            }
        }, Permission.STORAGE_READE, Permission.STORAGE_WRITE);
    }

    /**
     * A null uri marks a camera shot and is replaced by the Uri of PhotoUtils.photoPath. The file
     * behind the Uri must exist and be non-empty. If its stored rotation is non-zero, for example
     * 90, the bitmap is decoded, rotated by 90, saved as a new file, and that copy is cropped.
     * Otherwise the original file is cropped directly.
     */
    @Override
    public void cropAvatar(Activity activity, Uri uri) throws ActivityNotFoundException {

        final boolean cameraShot = uri == null;
        if (uri == null) {
            uri = FileUtils.getImageUri(PhotoUtils.photoPath);
        }
        if (uri != null) {
            try {
                String path = FileUtils.queryDataPath(activity,uri);
                if(path!=null
                        && new File(path).exists()
                        && new File(path).length() > 0) {
                    int angle = PhotoUtils.readPictureDegree(path);
                    if(angle!=0) {
                        Bitmap decodeFile = BitmapFactory.decodeFile(path);
                        decodeFile = PhotoUtils.rotateBitmap(decodeFile,angle);
                        File file = null;
                        if (decodeFile != null
                                && (file = PhotoUtils.saveBitmap(decodeFile, false)) != null) {
                            //删除旧路径的缓存文件
                            if (cameraShot) {
                                // Runs only for a camera shot, so a file chosen from the album is
                                // left in place after its rotated copy is made.
                                FileUtils.deleteFile(path);
                            }
                            PhotoUtils.cropImage(activity, file);
                        }else {
                            throw new IOException(activity.getString(R.string.photo_create_error));
                        }
                    } else {
                        PhotoUtils.cropImage(activity,FileUtils.getFileFromUri(activity, uri));
                    }
                }else {
                    throw new IOException(activity.getString(R.string.photo_create_error));
                }
            } catch (Exception e) {
                // Any exception from path lookup, decoding, saving or launching the crop is
                // printed and rethrown as ActivityNotFoundException, including the IOExceptions
                // thrown above. That is the one exception the contract declares, so callers handle
                // every crop failure the same way.
                e.printStackTrace();
                throw new ActivityNotFoundException("系统没有裁剪组件");
            }
        } else {
            // When no Uri can be found at all, the failure goes to the view with a null filename
            // instead of being thrown.
            view.showAvatarUpload(null, false, activity.getString(R.string.photo_create_error));
        }
    }

    /**
     * Requests storage read and write. Once the check completes, the view's showAvatarFailed is
     * called with true and no message, whatever the granted flag is. The other two callbacks show
     * the storage permission dialog.
     */
    @Override
    public void pickImage(final PermissionRequester requester) {
        PermissionManager.getInstance().requestPermissions(requester, new PermissionCallback() {
            @Override
            public void onPermissionsChecked(boolean granted) {
                view.showAvatarFailed(true, null);
            }

            @Override
            public void onPermissionsGranted(List<String> perms) {
                DialogUtil.showPermissionDialog(((Activity) requester).getString(R.string.read_sdcard_permission));
            }

            @Override
            public void onPermissionsResult(List<String> granted, List<String> denied) {
                DialogUtil.showPermissionDialog(((Activity) requester).getString(R.string.read_sdcard_permission));
            }
        }, Permission.STORAGE_READE, Permission.STORAGE_WRITE);
    }

    /**
     * A null uri falls back to the camera photo path, as in cropAvatar; if there is still no Uri,
     * the view is told and nothing is sent. The photo is compressed first, and a null result from
     * compressPhoto is reported as an upload failure without any network call.
     */
    @Override
    public void uploadAvatar(final Context context, Uri uri, final String filename, final boolean fileDeletable) {
        if (uri == null) uri = FileUtils.getImageUri(PhotoUtils.photoPath);
        if (uri == null) {
            view.showAvatarUpload(filename, false, context.getString(R.string.photo_create_error));
            return;
        }
        // The file to upload is compressed from the path behind uri. fileDeletable is passed
        // straight to compressPhoto.
        final File files = PhotoUtils.compressPhoto(FileUtils.queryDataPath(context, uri),fileDeletable);
        if(files != null) {
            view.showMessage(R.string.photo_uploading);
            // On success, the shared USER_INFO gets the new icon URL and is saved before the view
            // is updated, so later reads of it return the new URL. handleUploadedFile then runs on
            // the compressed file. A failed upload reports a null filename, while the local
            // failures pass the filename back.
            subscribe(getApi().uploadAvatar(new AvatarRequest(files).buildPart()), new ResponseSubscriber<Avatar>() {
                @Override
                public void onSuccess(Avatar avatar, int code) {
                    Constants.AppConfig.USER_INFO.setIconUrl(avatar.getUrl());
                    Constants.AppConfig.USER_INFO.save();
                    view.dismissProgressDialog();
                    view.showAvatarUpload(filename, true, view.getString(R.string.success_submit));
                    PhotoUtils.handleUploadedFile(context, files);
                }

                @Override
                public void onFailure(String msg, int code) {
                    view.dismissProgressDialog();
                    view.showAvatarUpload(null, false, msg);
                }
            });
        }else {
            view.showAvatarUpload(filename, false, context.getString(R.string.photo_upload_failed));
        }
    }
}
