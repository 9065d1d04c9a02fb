package com.sdk.account;

/**
 * 图片验证码回调
 */
public interface ImageCaptchaCallback extends BaseCallback {

    /**
     * 当验证码信息获取成功会回调返回图片地址、是否需要填写验证码和验证码标识(secrect)
     */
    void onCaptchaImage(String imgUrl, boolean isNeedCode, String secrect);
}
