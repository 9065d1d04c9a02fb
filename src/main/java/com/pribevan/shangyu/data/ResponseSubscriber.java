/*
 * Turns each network response envelope into exactly one of two subclass callbacks, onSuccess or
 * onFailure. onNext hands the envelope to handleResponse, which branches on the inner result code,
 * and onError maps transport exceptions to a message plus one of the CODE_ constants. A cancelled
 * flag, set by cancel() and reset by onSubscribe, suppresses both callbacks after the owner
 * detaches. The token-expired and account-kicked codes also log the user out and show a login
 * prompt on the topmost activity before failing.
 */
package com.pribevan.shangyu.data;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;

import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.manager.AppManager;
import com.pribevan.shangyu.module.splash.SplashActivity;
import com.pribevan.shangyu.network.base.BaseBeanResponse;
import com.pribevan.shangyu.network.base.BaseResponse;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.DialogUtil;
import com.pribevan.shangyu.utils.NetworkUtil;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.utils.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import retrofit2.HttpException;

/**
 * 请求回调
 *
 */

public abstract class ResponseSubscriber<T extends BaseBeanResponse> implements Subscriber {

    public static final int CODE_SUCCESS = 0;
    /**
     * CODE_UNKNOWN, CODE_NO_NET and CODE_TIMEOUT are produced locally by onError rather than read
     * from a response.
     */
    public static final int CODE_UNKNOWN = -100;
    public static final int CODE_NO_NET = -101;
    public static final int CODE_TIMEOUT = -102;
    public static final int CODE_OTHER = -103;
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_TOKEN_EXPIRED = 10033;
    public static final int CODE_ACCOUNT_KICKED = 10034;
    private Subscription subscription;
    private boolean cancelled;

    @Override
    public void onSubscribe(Subscription s) {
        subscription = s;
        // Resetting the flag lets a subscriber that was cancelled deliver callbacks again if it is
        // subscribed to a new stream.
        cancelled = false;
        // Requests unbounded demand so the upstream emits without waiting; no further request
        // calls are made.
        s.request(Long.MAX_VALUE);
    }

    public void cancel() {
        // The flag is what actually stops delivery: a result already queued for the main thread is
        // dropped by handleResponse or onError even after the subscription is cancelled.
        cancelled = true;
        if (subscription != null) {
            subscription.cancel();
        }
    }

    @Override
    public void onNext(Object t) {
        // Items arrive as Object because the Subscriber type is raw; the cast assumes the stream
        // carries BaseResponse envelopes and throws ClassCastException for anything else.
        handleResponse((BaseResponse) t);
    }

    @Override
    public void onError(Throwable t) {
        if (cancelled) return;

        // Connectivity is checked before the exception type, so any error while offline, a timeout
        // included, is reported as CODE_NO_NET.
        if (!NetworkUtil.isNetworkAvailable(AppContext.getInstance())) {
            onFailure(AppUtils.getStringRes(R.string.empty_no_net), CODE_NO_NET);
        } else if (t instanceof ConnectException) {
            onFailure(AppUtils.getStringRes(R.string.empty_no_net), CODE_NO_NET);
        } else if (t instanceof UnknownHostException) {
            onFailure(AppUtils.getStringRes(R.string.empty_no_Unknown), CODE_NO_NET);
        } else if (t instanceof SocketTimeoutException) {
            onFailure(AppUtils.getStringRes(R.string.empty_no_timeOut), CODE_TIMEOUT);
        } else if (t instanceof HttpException) {
            // Every HttpException, whatever its status, is reported with CODE_NOT_FOUND.
            onFailure(AppUtils.getStringRes(R.string.empty_no_Unknown), CODE_NOT_FOUND);
        } else {
            // Other exceptions pass their message through, which may be null.
            onFailure(t.getMessage(), CODE_UNKNOWN);
        }

        t.printStackTrace();
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t, int code);

    public abstract void onFailure(String msg, int code);

    public void handleResponse(BaseResponse<T> t) {
        if (cancelled) return;
        // A missing data body fails with the envelope's own msg and code.
        if (t.data == null) {
            onFailure(t.msg, t.code);
        } else {
            if (t.data.resultCode == CODE_SUCCESS) {
                // Success passes the envelope's outer code, not resultCode, which is 0 here.
                onSuccess(t.data, t.code);
            } else {
                if (t.data.resultCode == CODE_TOKEN_EXPIRED || t.data.resultCode == CODE_ACCOUNT_KICKED) {
                    if (Constants.AppConfig.USER_INFO != null) {
                        Constants.AppConfig.USER_INFO.logout(Constants.AppConfig.USER_INFO.getToken());
                    }//清除所有用户信息
                    Activity activity = AppManager.getInstance().getTopActivity();
                    // The prompt is skipped when no activity is tracked or the splash screen is on
                    // top; the logout above and the onFailure below still run.
                    if (activity != null && !(activity instanceof SplashActivity)) {
                        final BottomSheetDialog dialog = DialogUtil.showBottomSheetWithStyle(activity, R.layout.dialog_question, 0);
                        TextView tvQuestion = (TextView) dialog.findViewById(R.id.tv_question);
                        tvQuestion.setText(t.data.resultMsg);
                        dialog.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
                        dialog.findViewById(R.id.v_divider).setVisibility(View.GONE);
                        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                Router.getInstance().navigate("/module/service/LoginActivity");
                            }
                        });
                        // Back presses and outside touches cannot dismiss it, so the confirm
                        // button, which routes to the login screen, is the only way out.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);


                    }
                }
                // Reached for every non-zero resultCode, the two logout codes included, so callers
                // still get their failure callback after the prompt.
                onFailure(t.data.resultMsg, t.data.resultCode);
            }

            // The task toast follows either callback whenever data carries a named task,
            // independent of resultCode.
            if (t.data.task != null && t.data.task.name != null) {
                ToastUtil.showTop(t.data.task.getString(), AppManager.getInstance().getTopActivity());
            }
        }
    }
}
