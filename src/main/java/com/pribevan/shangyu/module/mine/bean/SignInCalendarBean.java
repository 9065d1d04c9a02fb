/*
 * A server response for the sign-in calendar: a day's calendar details, the signed flag, the
 * streak length, the points and experience awarded, and a tip text.
 */
package com.pribevan.shangyu.module.mine.bean;

import com.pribevan.shangyu.network.base.BaseBeanResponse;

import java.util.List;

public class SignInCalendarBean extends BaseBeanResponse {
    public SignCommonInfo signCommonInfo;
    public int signed;

    /**
     * 天数
     */
    public int serialdays;
    /**
     * 签到成功X积分 X经验
     */
    public int signIntegral;
    public int signExperience;

    public String signtip;

    /**
     * A non-static inner class, so creating an instance needs an enclosing SignInCalendarBean.
     */
    public class SignCommonInfo {
        public String date;
        public String day;
        public String holiday;
        public String lunarYear;
        public String lunar;
        /**
         * 所属生肖
         */
        public String animalsYear;
        public List<String> avoids;
        public List<String> suits;
        /**
         * 周几:一、二、三、四、五、六、日
         */
        public String weekday;
    }

}
