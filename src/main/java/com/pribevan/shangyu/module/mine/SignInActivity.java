/*
 * Shows a daily sign-in card with calendar details, a sign-in button and an error panel. initViews
 * asks SignInPresenter to load the calendar. showSignInfo then renders a SignInCalendarBean: the
 * dates, holiday and suit/avoid tags, plus either the sign-in prompt or the already-signed state.
 * showError swaps in the error panel instead. The share action captures the card as a bitmap and
 * hands it to ShareUtil.
 */
package com.pribevan.shangyu.module.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.media.UMImage;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.mine.bean.SignInCalendarBean;
import com.pribevan.shangyu.module.mine.presenter.SignInPresenter;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.ShareUtil;
import com.pribevan.shangyu.utils.StringUtils;
import com.pribevan.shangyu.view.FlowLayout;
import com.pribevan.shangyu.view.RoundTextView;
import com.pribevan.shangyu.view.ShadowLayout;

@Route(path = "/SignInActivity/SignInActivity", extras = 1)
public class SignInActivity extends BaseMvpActivity {

    @BindView(R.id.tv_SignIn)
    RoundTextView tv_SignIn;
    @BindView(R.id.tv_ymdw)
    TextView tv_ymdw;
    @BindView(R.id.tv_siginMsg)
    TextView tv_siginMsg;
    @BindView(R.id.rl_signInfo)
    LinearLayout rl_signInfo;
    @BindView(R.id.tv_md)
    TextView tv_md;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_jieri)
    TextView tv_jieri;
    @BindView(R.id.ll_jieri)
    LinearLayout ll_jieri;
    @BindView(R.id.tv_yi)
    FlowLayout tv_yi;
    @BindView(R.id.tv_ji)
    FlowLayout tv_ji;
    @BindView(R.id.sl_content)
    NestedScrollView sl_content;
    @BindView(R.id.ll_rili)
    LinearLayout ll_rili;
    @BindView(R.id.fl_error)
    FrameLayout fl_error;
    @BindView(R.id.tv_errorMsg)
    TextView tv_errorMsg;
    @BindView(R.id.img_error)
    ImageView img_error;
    @BindView(R.id.rtv_reload)
    RoundTextView rtv_reload;
    @BindView(R.id.sl_go)
    ShadowLayout sl_go;
    @BindView(R.id.img_yinzhang)
    ImageView img_yinzhang;
    @BindView(R.id.rl_erweima)
    RelativeLayout rl_erweima;
    /**
     * Last bean passed to showSignInfo; onRightOneClick does nothing while this is still null.
     */
    SignInCalendarBean signInCalendar;
    public static final int SIGN_IN_ERROR_CODE = 10037;

    /**
     * Each call builds a new SignInPresenter; the casts to SignInPresenter below rely on
     * getMvpPresenter returning that type.
     */
    @Override
    public BasePresenter getPresenter() {
        return newPresenter();
    }
    public SignInPresenter newPresenter() {
        return new SignInPresenter();
    }

    @Override
    public int getLayoutId() {
        setUseTitleLayout(true);
        return R.layout.activity_sign_in;
    }

    @Override
    public void initViews() {
        // Sets the title with a share icon on the right and paints the bar in the sign-in start
        // colour, then starts loading the calendar.
        setTitleNameColor("签到", R.mipmap.share_btn_white).setBackgroundColor(AppUtils.getColor(R.color.signin_bg_start));
        ((SignInPresenter) getMvpPresenter()).loadCalendar();
    }


    /**
     * Ends with the sign-info panel hidden and the error panel showing msg. Codes -101 to -103
     * show the exception image and the reload button. SIGN_IN_ERROR_CODE shows the signed-off
     * image and hides reload. Any other code changes only the text, leaving image and button as
     * they were.
     */
    public void showError(String msg, int errorState) {
        rl_signInfo.setVisibility(View.VISIBLE);
        fl_error.setVisibility(View.VISIBLE);
        rl_signInfo.setVisibility(View.GONE);
        tv_errorMsg.setText(msg);
        switch (errorState) {
            case -101:
            case -102:
            case -103:
                img_error.setImageResource(R.mipmap.ic_exception);
                rtv_reload.setVisibility(View.VISIBLE);
                break;
            case SIGN_IN_ERROR_CODE:
                rtv_reload.setVisibility(View.GONE);
                img_error.setImageResource(R.mipmap.ic_signin_off);
                break;
        }
    }

    /**
     * Each calendar field is written only when non-null, so a missing field keeps what the view
     * showed before. The holiday row is made visible when a holiday exists but is never hidden
     * here.
     */
    public void showSignInfo(SignInCalendarBean signInCalendar) {
        this.signInCalendar = signInCalendar;
        fl_error.setVisibility(View.GONE);
        rl_signInfo.setVisibility(View.VISIBLE);
        SignInCalendarBean.SignCommonInfo signCommonInfo = signInCalendar.signCommonInfo;
        if (signCommonInfo != null) {
            if (signCommonInfo.date != null)
                tv_ymdw.setText(StringUtils.join(signCommonInfo.date, "\n", signCommonInfo.weekday));
            if (signCommonInfo.lunar != null)
                tv_md.setText(signCommonInfo.lunar);
            if (signCommonInfo.lunarYear != null)
                tv_year.setText(StringUtils.join(signCommonInfo.lunarYear, "\ufe3b", signCommonInfo.animalsYear, "\ufe3c"));
            if (signCommonInfo.day != null)
                tv_day.setText(signCommonInfo.day);
            if (signCommonInfo.holiday != null) {
                ll_jieri.setVisibility(View.VISIBLE);
                tv_jieri.setText(signCommonInfo.holiday);
            }
            if (signCommonInfo.suits != null)
                tv_yi.setAdapter(((SignInPresenter) getMvpPresenter()).createTagAdapter(signCommonInfo.suits));
            if (signCommonInfo.avoids != null)
                tv_ji.setAdapter(((SignInPresenter) getMvpPresenter()).createTagAdapter(signCommonInfo.avoids));
            tv_day.setVisibility(View.VISIBLE);
        }
        // A signed value of 1 switches to the disabled, already-signed button state. Any other
        // value shows the sign tip (an empty string when the tip is null), then the prompt on a
        // new line.
        if (signInCalendar.signed == 1) {
            //已签到
            showSignedState(signInCalendar);
        } else
            tv_siginMsg.setText(new StringBuilder().append(signInCalendar.signtip == null ? "" : signInCalendar.signtip).append("\n").append(signInCalendar.signed == 1 ? "您已签到" : "签到领取积分").toString());

        rl_signInfo.setVisibility(View.VISIBLE);
    }

    public void onEmptyData() {

    }

    /**
     * Makes the button grey, shadowless and disabled with the come-tomorrow text, so it cannot be
     * tapped again. With a non-null bean the message lists points, experience and consecutive
     * days; with null the message is left unchanged.
     */
    public void showSignedState(SignInCalendarBean signInCalendarBean) {
        //设置按钮样式
        tv_SignIn.setCompoundDrawablesRelative(null, null, null, null);
        tv_SignIn.setRoundBg(AppUtils.getColor(R.color.c_D5D5D5));
        // Colour value 0 is fully transparent, and invalidateShadow redraws the shadow with it.
        sl_go.setmShadowColor(0);
        sl_go.invalidateShadow();
        tv_SignIn.setText(R.string.task_come_tomorrow);
        tv_SignIn.setEnabled(false);
        if (signInCalendarBean != null)
            tv_siginMsg.setText(StringUtils.join("获得", String.valueOf(signInCalendarBean.signIntegral), "积分，", String.valueOf(signInCalendarBean.signExperience), "经验\n您已连续签到", String.valueOf(signInCalendarBean.serialdays), "天"));
    }

    /**
     * Sign-in asks the presenter to sign in, and reload repeats the calendar request that
     * initViews makes.
     */
    @OnClick({R.id.tv_SignIn, R.id.rtv_reload})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_SignIn:
                //签到
                ((SignInPresenter) getMvpPresenter()).signIn();
                break;
            case R.id.rtv_reload:
                ((SignInPresenter) getMvpPresenter()).loadCalendar();
                break;
        }
    }

    @Override
    public void onRightOneClick(View v) {
        // Shows the stamp, the code layout and a card background only while the share menu is
        // open, and hides them again when it is dismissed.
        if (signInCalendar == null) return;
        img_yinzhang.setVisibility(View.VISIBLE);
        rl_erweima.setVisibility(View.VISIBLE);
        ll_rili.setBackgroundResource(R.drawable.signin_bg_shape);
        // Posting defers the capture until this handler returns, giving the newly shown views a
        // chance to be laid out before they are drawn.
        ll_rili.post(new Runnable() {
            @Override
            public void run() {
                // The bitmap matches ll_rili's current size, and ARGB_8888 keeps its transparent
                // areas.
                Bitmap report = Bitmap.createBitmap(ll_rili.getWidth(), ll_rili.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(report);
                ll_rili.draw(canvas);
                UMImage image = new UMImage(SignInActivity.this, report);
                ShareUtil.showShareMenu(SignInActivity.this, image).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Switches to INVISIBLE rather than GONE, so the hidden views keep their
                        // space in the layout.
                        ll_rili.setBackgroundColor(AppUtils.getColor(R.color.transparent));
                        img_yinzhang.setVisibility(View.INVISIBLE);
                        rl_erweima.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShareUtil.handleActivityResult(requestCode, resultCode, data);
    }
}
