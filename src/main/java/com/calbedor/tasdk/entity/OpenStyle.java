/*
 * Two constants that tell how a page was opened; PageData keeps one in openStyle.
 */
package com.calbedor.tasdk.entity;

/**
 * 页面打开方式：冷启动后的首个页面，或从后台回到前台
 */
public enum OpenStyle {
    CommonOpenStytle, ForegroundOpenStyle
}
