/*
 * Holds the current user's account state as a response bean, and also as the single row stored
 * through greenDAO. load reads that row or returns a blank user. save replaces whatever row is
 * stored. logout clears every field, stores the given time as the token, and saves. Setting the
 * nickname or the token also writes it to preferences, so those two values live both in the
 * database and in preferences.
 */
package com.pribevan.shangyu.module.mine.bean;

import com.greendao.UserInfoDao;
import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.network.base.BaseBeanResponse;
import com.pribevan.shangyu.utils.PreferenceUtils;

public class UserInfo extends BaseBeanResponse {
    public long    uid;
    public String  nickName;
    public String  iconUrl;
    public int     unread;
    /**
     * Tracks whether a session is active. logout sets it to false.
     */
    public boolean isLogin;
    public String token;
    public int    isThird;  //是否绑定第三方，1是
    public boolean thirdlogin;
    public int     isBeinvited;//是否填写过推荐人,1是
    public int     isBind;//是否已绑定旧账号,1是
    public long    totalPoint;//积分
    public int     userClass;
    public String  gradeName;
    public int     signed;//是否签到

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Besides setting the field, this writes the nickname to preferences. Passing null, as logout
     * does, writes null under that key.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
        PreferenceUtils.getInstance().put(Constants.ExtraKeys.NICK_NAME, nickName);
    }

    public String getToken() {
        return token;
    }

    /**
     * The token is also stored in preferences under "JSESSIONID". The all-field constructor sets
     * the field directly and skips this write.
     */
    public void setToken(String token) {
        this.token = token;
        PreferenceUtils.getInstance().put("JSESSIONID", token);
    }

    public boolean getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    /**
     * isThirdlogin and getThirdlogin both return the same thirdlogin field.
     */
    public boolean isThirdlogin() {
        return thirdlogin;
    }

    public void setThirdlogin(boolean thirdlogin) {
        this.thirdlogin = thirdlogin;
    }

    public boolean getThirdlogin() {
        return thirdlogin;
    }

    public long getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(long totalPoint) {
        this.totalPoint = totalPoint;
    }

    public int getUserClass() {
        return userClass;
    }

    public void setUserClass(int userClass) {
        this.userClass = userClass;
    }

    public int getSigned() {
        return signed;
    }

    public void setSigned(int signed) {
        this.signed = signed;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getIsBeinvited() {
        return isBeinvited;
    }

    public void setIsBeinvited(int isBeinvited) {
        this.isBeinvited = isBeinvited;
    }

    public int getIsThird() {
        return isThird;
    }

    public void setIsThird(int isThird) {
        this.isThird = isThird;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UserInfo{");
        sb.append("uid=").append(uid);
        sb.append(", nickName='").append(nickName).append('\'');
        sb.append(", iconUrl='").append(iconUrl).append('\'');
        sb.append(", unread=").append(unread);
        sb.append(", isLogin=").append(isLogin);
        sb.append(", token='").append(token).append('\'');
        sb.append(", isThird=").append(isThird);
        sb.append(", thirdlogin=").append(thirdlogin);
        sb.append(", isBeinvited=").append(isBeinvited);
        sb.append(", isBind=").append(isBind);
        sb.append(", totalPoint=").append(totalPoint);
        sb.append(", userClass=").append(userClass);
        sb.append(", gradeName='").append(gradeName).append('\'');
        sb.append(", signed=").append(signed);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Fields are assigned directly here, so unlike setNickName and setToken, nothing is written to
     * preferences.
     */
    public UserInfo(long uid, String nickName, String iconUrl, int unread, boolean isLogin, String token, int isThird, boolean thirdlogin, int isBeinvited, int isBind, long totalPoint, int userClass, String gradeName, int signed) {
        this.uid = uid;
        this.nickName = nickName;
        this.iconUrl = iconUrl;
        this.unread = unread;
        this.isLogin = isLogin;
        this.token = token;
        this.isThird = isThird;
        this.thirdlogin = thirdlogin;
        this.isBeinvited = isBeinvited;
        this.isBind = isBind;
        this.totalPoint = totalPoint;
        this.userClass = userClass;
        this.gradeName = gradeName;
        this.signed = signed;
    }

    public UserInfo() {
    }

    /**
     * If no row is stored, this returns a new UserInfo with zero ids, null strings and isLogin
     * false, so callers never receive null.
     */
    public static UserInfo load() {
        UserInfo userInfo = (UserInfo) AppContext.getInstance().getDaoSession().getUserInfoDao().queryBuilder().build().unique();// 查询一个，没有返回null
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    /**
     * 保存到数据库
     */
    public void save() {
        // Deleting every row before inserting keeps the table to a single user row. load's unique
        // query depends on that.
        UserInfoDao dao = AppContext.getInstance().getDaoSession().getUserInfoDao();
        dao.deleteAll();
        dao.insertOrReplace(this);
    }

    /**
     * Every field is reset through its setter, so the nickname and the token are also pushed to
     * preferences. The token becomes the given time string, not null. save runs last, so the
     * stored row holds the cleared state.
     */
    public void logout(String time) {
        setUid(0);
        setToken(time);
        setIsLogin(false);
        setThirdlogin(false);
        setIsThird(0);
        setNickName(null);
        setUnread(0);
        setIsBeinvited(0);
        setIconUrl(null);
        setIsBind(0);
        setTotalPoint(0);
        setUserClass(0);
        setSigned(0);
        setGradeName(null);
        save();
    }
}
