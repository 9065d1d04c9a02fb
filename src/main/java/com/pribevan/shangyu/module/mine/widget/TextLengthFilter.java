/*
 * Input filter that caps a text field's total display width, as measured by
 * StringUtils.getDisplayWidth, at maxLength. Typed or pasted text that would go over the cap is
 * cut down by StringUtils.truncateToWidth, using the ellipsis and suffix given. Text that fits is
 * accepted as is.
 */
package com.pribevan.shangyu.module.mine.widget;

import android.text.InputFilter;
import android.text.Spanned;

import com.pribevan.shangyu.utils.StringUtils;

/**
 * 输入框长度过滤器
 */
public class TextLengthFilter implements InputFilter {

    /**
     * Limit in display-width units, not in character count.
     */
    int maxLength;

    String ellipsis;

    String suffix;

    /**
     * 构造器
     *
     * @param maxLength 最大长度
     * @param ellipsis  省略符号
     * @param suffix    后缀
     */
    public TextLengthFilter(int maxLength, String ellipsis, String suffix) {

        this.maxLength = maxLength;
        this.ellipsis = ellipsis;
        this.suffix = suffix;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        int destWidth = StringUtils.getDisplayWidth(dest);
        int sourceWidth = StringUtils.getDisplayWidth(source);
        int resultWeight;

        // 替换选中的文本
        if (dstart != dend) {

            // The selected range is about to be replaced, so its width is freed up before the
            // total is checked.
            CharSequence subSequence = dest.subSequence(dstart, dend);
            int subWeight = StringUtils.getDisplayWidth(subSequence);

            // A replacement no wider than the selection cannot grow the text, so null accepts the
            // source unchanged. For example, with maxLength=10, dest width 8, selection width 2
            // and source width 6, the total is 12, and the source is truncated to width 6-2=4.
            if (sourceWidth > subWeight) {

                resultWeight = sourceWidth + destWidth - subWeight;

                if (resultWeight > maxLength) {
                    return StringUtils.truncateToWidth(source.toString(), sourceWidth - (resultWeight - maxLength), ellipsis, suffix);
                }
            }
            return null;
        }

        // The field is already full, so returning "" inserts nothing.
        if (destWidth == maxLength) {
            return "";
        }

        resultWeight = sourceWidth + destWidth;

        if (resultWeight > maxLength) {
            // For example, with maxLength=10, dest width 7 and source width 5, the source is
            // truncated to width 3.
            return StringUtils.truncateToWidth(source.toString(), maxLength - destWidth, ellipsis, suffix);
        }

        return null;
    }
}
