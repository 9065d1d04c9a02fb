package com.sdk.account;

/**
 * 图片验证码回调
 */
public interface ImageCaptchaCallback extends BaseCallback {

    /**
     * 当验证码信息获取成功会回调返回验证码标识(secrect)、是否需要填写验证码和图片地址
     */
    void onCaptchaImage(String secrect, boolean isNeedCode, String imgUrl);
}
