/*
 * Request parameters for an avatar upload: a file plus optional size and image dimensions, with
 * buildPart wrapping the file as a multipart form part.
 */
package com.pribevan.shangyu.module.mine.request;

import com.pribevan.shangyu.network.base.BaseRequest;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传头像的请求参数
 */
public class AvatarRequest extends BaseRequest {
    public File file;  // 头像文件
    public long size;  //文件大小
    public int width;  // 图片宽度
    public int height; // 图片高度

    /**
     * Leaves size, width and height at 0.
     */
    public AvatarRequest(File file) {
        this.file = file;
    }

    public AvatarRequest(File file, long size, int width, int height) {
        this.file = file;
        this.size = size;
        this.width = width;
        this.height = height;
    }

    public MultipartBody.Part buildPart() {
        // The body is the whole file with a multipart/form-data media type, sent under the field
        // name file with the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestFile);
    }
}
