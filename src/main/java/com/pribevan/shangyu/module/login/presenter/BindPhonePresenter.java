/*
 * Drives the phone-binding screen in two server steps: sendBindCode asks for a code for a phone,
 * and bindPhone submits the code the user typed. When bindPhone succeeds, it marks the shared user
 * record as bound, saves it and closes the screen. startCountdown locks the resend TextView and
 * updates its label once per second through a TimerManager task. detachView cancels every
 * TimerManager task so no tick reaches the view after it is detached. checkBindPhone is a static
 * guard that sends unbound users to the binding route.
 */
package com.pribevan.shangyu.module.login.presenter;

import android.widget.TextView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.manager.TimerManager;
import com.pribevan.shangyu.module.login.BindPhoneActivity;
import com.pribevan.shangyu.module.login.request.GetBindPhoneCodeRequest;
import com.pribevan.shangyu.network.base.BaseBeanResponse;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.utils.ToastUtil;

public class BindPhonePresenter extends BasePresenter<BindPhoneActivity> {


    public BindPhonePresenter(BindPhoneActivity view) {
        super(view);
    }

    public void sendBindCode(String phone) {

        // The send step carries only the phone, with the code left null. On failure the view shows
        // the message and is told through onSendCaptchaFailed, so the user can send again.
        subscribe2(getApi().getBindPhoneCode(new GetBindPhoneCodeRequest(phone, null)), new ResponseSubscriber<BaseBeanResponse>() {
            @Override
            public void onFailure(String msg, int statusCode) {
                view.showErrorToast(msg);
                view.onSendCaptchaFailed();
            }

            @Override
            public void onSuccess(BaseBeanResponse bean, int code) {
                view.startCountDown();

            }
        });
    }


    public void bindPhone(String verifyCode){
        // The verify step carries only the typed code, with the phone left null.
        subscribe2(getApi().verifyBindPhoneCode(new GetBindPhoneCodeRequest(null, verifyCode)), new ResponseSubscriber<BaseBeanResponse>() {
            @Override
            public void onFailure(String msg, int statusCode) {
                view.showErrorToast(msg);
            }

            @Override
            public void onSuccess(BaseBeanResponse bean, int code) {
                view.showSuccessToast("验证手机号成功");
                // isBind is set to 1 and saved locally, so checkBindPhone, which tests for 0,
                // passes from now on without another request.
                Constants.AppConfig.USER_INFO.isBind = 1;
                Constants.AppConfig.USER_INFO.save();
                view.finish();
            }
        });

    }

    /**
     * 退出时无论有没有点击获取验证码，都要取消倒计时任务
     */
    public void cancelCountdown() {
        // This clears every task held by TimerManager, not just the countdown started here.
        TimerManager.cancelAll();
    }

    @Override
    public void detachView() {
        // The countdown is cancelled before the base detach runs, so a tick cannot update the view
        // after it is gone.
        cancelCountdown();
        super.detachView();

    }


    /**
     * The label starts at 60s and the TextView stays disabled until the view resets the button.
     */
    public void startCountdown(TextView targetTv) {
        //禁用再次发送按钮
        targetTv.setEnabled(false);
        //开始倒计时
        targetTv.setText(AppUtils.getStringRes(R.string.login_again_time) + "60s");
        //开启定时任务
        TimerManager.schedule(new TimerManager.DelayedTask(1000L, 1000L) {
            @Override
            public void onTick(long finishCount) {
                // finishCount is the number of ticks done. The first tick comes after 1000 ms with
                // finishCount 1, giving "59s". At 60 the button is reset and the label is not
                // rewritten.
                long leftTime = 60 - finishCount;
                if (leftTime == 0) {
                    //结束倒计时
                    view.resetSendCaptchaButton();
                    return;
                }
                //更新倒计时
                targetTv.setText(AppUtils.getStringRes(R.string.login_again_time) + leftTime + "s");
            }
        });
    }


    public static boolean checkBindPhone()
    {
        // Only the value 0 counts as unbound: it shows a toast, opens the bind route and returns
        // false. Any other value returns true.
        if (Constants.AppConfig.USER_INFO.isBind == 0)
        {
            ToastUtil.show("请先绑定手机");
            Router.getInstance().navigate("/BindPhoneActivity/BindPhoneActivity");
            return false;
        }
        return true;
    }
}
