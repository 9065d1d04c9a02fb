/*
 * The "mine" page shows the avatar, nickname and a message icon, and routes taps on its rows to
 * other screens through Router. The user is reloaded through UserInfoPresenter whenever the page
 * becomes visible, whether by resuming or by being un-hidden. showUserInfo renders the UserInfo
 * handed to this UserView in one of three layouts: no user, logged out or logged in. Visibility
 * changes and some taps are also reported through TrackUtils.
 */
package com.pribevan.shangyu.module.mine;

import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpFragment;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.mine.bean.UserInfo;
import com.pribevan.shangyu.module.mine.view.UserView;
import com.pribevan.shangyu.module.mine.presenter.UserInfoPresenter;
import com.pribevan.shangyu.utils.ClickThrottle;
import com.pribevan.shangyu.utils.GlideHelper;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.utils.ShareUtil;
import com.pribevan.shangyu.utils.TrackUtils;
import com.pribevan.shangyu.data.presenter.BasePresenter;

public class MineFragment extends BaseMvpFragment implements UserView{

    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_nick)
    TextView mTvNick;
    @BindView(R.id.tv_info)
    TextView mTvInfo;

    @BindView(R.id.title_layout)
    View title_layout;

    @Override
    public BasePresenter getPresenter() {
        // A new UserInfoPresenter is built on every call.
        return newPresenter();
    }

    public UserInfoPresenter newPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        // Sets the page title and the plain message icon, then requests a first user load.
        setTitleButtonAll(-1, R.string.title_mine, -1, R.mipmap.ic_message);
        title_layout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        ((UserInfoPresenter) getAttachedPresenter()).refresh();
    }

    @Override
    public void onRightOneClick(View view) {
        if (ClickThrottle.isFastClick()) return;
        // The right title button opens the message screen, subject to the same click throttle as
        // the rows.
        Router.getInstance().navigate("/module/mine/MineMessageActivity");

    }

    //fragment设置的可见与不可见
    @Override
    public void onResume() {
        super.onResume();

        // onResume also fires while the fragment is hidden behind a sibling, so the refresh and
        // report run only when it is actually shown.
        if (!isHidden()) {
            ((UserInfoPresenter) getAttachedPresenter()).refresh();

            //打开，上报我的页面可见状态
            TrackUtils.reportMineLoginState();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing a hidden fragment does not call onResume, so this path covers switching back to
        // this page.
        if (!hidden) {
            ((UserInfoPresenter) getAttachedPresenter()).refresh();

            //打开，上报我的页面可见状态
            TrackUtils.reportMineLoginState();
        }
    }

    @OnClick({R.id.rl_info, R.id.tv_favorite, R.id.tv_comment, R.id.tv_activity, R.id.tv_share, R.id.tv_settings, R.id.tv_feedback})
    public void onClick(View view) {
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_favorite:
                Router.getInstance()
                        .navigate("/module/mine/MineFavoriteActivity");
                break;
            case R.id.tv_comment:
                Router.getInstance()
                        .navigate("/module/mine/MineCommentActivity");
                break;
            case R.id.tv_activity:
                Router.getInstance()
                        .navigate("/module/mine/MineActivityActivity");
                break;

            case R.id.rl_info://查看个人详情
                // Reads the unread count from the shared Constants.AppConfig.USER_INFO, not from
                // the last UserInfo shown, and reports the red-dot tap only when it is above 0;
                // the info click is reported in every case.
                if (Constants.AppConfig.USER_INFO.getUnread() > 0) {
                    //点击头像红点的未读消息，上报
                    TrackUtils.reportMineMessageRedDot();
                }
                //用户信息，上报
                TrackUtils.reportMineMessageClick();

                Router.getInstance()
                        .navigate("/module/mine/MineInfoActivity");
                break;

            case R.id.tv_share:
                // Opens the share menu with the app's URL, name, logo and summary as web media.
                ShareUtil.showShareMenu(getActivity(),
                        ShareUtil.createWebMediaWithImageRes(getActivity(),
                                getString(R.string.app_url), getString(R.string.app_name),
                                R.mipmap.ic_share_logo,
                                getString(R.string.app_summary)));
                break;
            case R.id.tv_settings:
                Router.getInstance()
                        .navigate("/module/mine/MineSettingsActivity");
                break;
            case R.id.tv_feedback:
                Router.getInstance()
                        .navigate("/module/mine/MineFeedbackActivity");

                // Feedback taps are reported after navigation is requested.
                TrackUtils.reportFeedbackClick();
                break;
        }



    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // With no user yet, the avatar is cleared with resource 0, the login prompt is shown and
        // the info line is hidden.
        if (userInfo == null) {//还没有拿到用户信息
            mIvHeader.setImageResource(0);
            mTvNick.setText(R.string.mine_login);
            mTvInfo.setVisibility(View.GONE);
            setTitleButtonAll(-1, R.string.title_mine, 0, R.mipmap.ic_message);
        } else {
            //头像
            GlideHelper.loadCircleImage(getActivity(), userInfo.getIconUrl(), mIvHeader, 0);
            // The avatar is loaded for logged-out users too; only logged-in users get their
            // nickname, the check-info line and, when unread is above 0, the new-message icon.
            if (userInfo.getIsLogin()) {//已登录
                mTvNick.setText(userInfo.getNickName());
                mTvInfo.setText(R.string.mine_check);
                mTvInfo.setVisibility(View.VISIBLE);
                int iconId = userInfo.getUnread() > 0 ? R.mipmap.ic_message_new : R.mipmap.ic_message;
                setTitleButtonAll(-1, R.string.title_mine, 0, iconId);
            } else {
                mTvNick.setText(R.string.mine_login);
                mTvInfo.setVisibility(View.GONE);
                setTitleButtonAll(-1, R.string.title_mine, 0, R.mipmap.ic_message);

            }
        }
    }

    @Override
    public void showToastRes2(@StringRes int resourceId) {

    }

    @Override
    public void dismissDialog() {

    }
}
