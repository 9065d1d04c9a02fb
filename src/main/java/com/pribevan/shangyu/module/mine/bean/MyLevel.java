/*
 * A server response that describes the user's level: current grade name, icon and number,
 * experience within the grade, and a full-level flag. It also exposes the inherited result code
 * and message through getters and setters, and prints its own level fields for debugging.
 */
package com.pribevan.shangyu.module.mine.bean;

import com.pribevan.shangyu.network.base.BaseBeanResponse;

public class MyLevel extends BaseBeanResponse {
    public String curGradeName;
    public String curGradeIcon;
    /**
     * curSubExperience and totalSubExperience are kept as separate ints. Any progress ratio
     * between them is left for callers to compute.
     */
    public int curGrade;
    public int curSubExperience;
    public int totalSubExperience;
    public int isFullLevel;

    /**
     * resultCode and resultMsg are fields inherited from BaseBeanResponse. These accessors read
     * and write those inherited fields directly and add no state of their own.
     */
    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getCurGradeName() {
        return curGradeName;
    }

    public void setCurGradeName(String curGradeName) {
        this.curGradeName = curGradeName;
    }

    public String getCurGradeIcon() {
        return curGradeIcon;
    }

    public void setCurGradeIcon(String curGradeIcon) {
        this.curGradeIcon = curGradeIcon;
    }

    public int getCurGrade() {
        return curGrade;
    }

    public void setCurGrade(int curGrade) {
        this.curGrade = curGrade;
    }

    public int getCurSubExperience() {
        return curSubExperience;
    }

    public void setCurSubExperience(int curSubExperience) {
        this.curSubExperience = curSubExperience;
    }

    public int getTotalSubExperience() {
        return totalSubExperience;
    }

    public void setTotalSubExperience(int totalSubExperience) {
        this.totalSubExperience = totalSubExperience;
    }

    public int getIsFullLevel() {
        return isFullLevel;
    }

    public void setIsFullLevel(int isFullLevel) {
        this.isFullLevel = isFullLevel;
    }

    /**
     * Only the six level fields are printed, not resultCode or resultMsg. Null strings appear as
     * 'null' inside the quotes, for example curGradeName='null'.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MyLevel{");
        sb.append("curGradeName='").append(curGradeName).append('\'');
        sb.append(", curGradeIcon='").append(curGradeIcon).append('\'');
        sb.append(", curGrade=").append(curGrade);
        sb.append(", curSubExperience=").append(curSubExperience);
        sb.append(", totalSubExperience=").append(totalSubExperience);
        sb.append(", isFullLevel=").append(isFullLevel);
        sb.append('}');
        return sb.toString();
    }
}
