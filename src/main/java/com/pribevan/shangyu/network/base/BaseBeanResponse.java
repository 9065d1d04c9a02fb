/*
 * Carries the status message, status code and optional task record shared by server responses,
 * with Task turning its reward fields into styled text. Task.getString reads name, frequency,
 * integral and experience and builds a SpannableStringBuilder in which the reward values are
 * colored and the first line is enlarged only when a reward was added.
 */
package com.pribevan.shangyu.network.base;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.LogUtils;
import com.pribevan.shangyu.utils.StringUtils;

public class BaseBeanResponse {
    public String resultMsg;
    public int resultCode;
    /**
     * Stays null unless the response sets it, so callers check it before calling getString.
     */
    public Task task;

    public static class Task {
        public String frequency;
        public String experience;
        public String integral;
        public String name;

        @Override
        public String toString() {
            return "Task{" +
                    "frequency='" + frequency + '\'' +
                    ", experience='" + experience + '\'' +
                    ", integral='" + integral + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }

        /**
         * Builds a header up to and including the newline, then reward segments. Example with name
         * "签到", frequency "1", integral "5" and experience "0": the header "完成签到1/1\n" has length
         * 8, so s is 8. The integral segment is appended and colored, experience is skipped, and
         * because the length now exceeds 8 the 15dp size span covers indices 0 to 8. A null name
         * adds nothing, while a null frequency is written as "null".
         */
        public SpannableStringBuilder getString() {
            LogUtils.verbose("---------------Task----getString----------->" + toString());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("完成");
            spannableStringBuilder.append(name == null ? "" : name).append(frequency + "/" + frequency + "\n");
            String integralColorStr = "";
            //字体大小 起点位置
            int s = spannableStringBuilder.length();

            // Only a positive value adds a segment; a non-numeric string makes parseInt throw
            // NumberFormatException.
            if (integral != null && Integer.parseInt(integral) > 0) {
                integralColorStr = StringUtils.join("+", integral);
                spannableStringBuilder.append("获得积分").append(integralColorStr);
                // Colors exactly the joined text just appended, measured back from the current end
                // of the builder.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(AppUtils.getColor(R.color.signin_button_bg)), spannableStringBuilder.length() - integralColorStr.length(), spannableStringBuilder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (experience != null && Integer.parseInt(experience) > 0) {
                // Separates this segment from the integral one; the space is added even when no
                // integral segment came before it.
                spannableStringBuilder.append(" ");
                integralColorStr = StringUtils.join("+", experience);
                spannableStringBuilder.append("经验").append(integralColorStr);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(AppUtils.getColor(R.color.signin_button_bg)), spannableStringBuilder.length() - integralColorStr.length(), spannableStringBuilder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // True only when at least one reward segment was appended after the header.
            if (spannableStringBuilder.length() > s) {
                //字体大小
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(15, true), 0, s,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return spannableStringBuilder;
        }
    }
}
