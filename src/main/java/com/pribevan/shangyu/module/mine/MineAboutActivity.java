/*
 * Shows the About screen, and a single click handler serves all of its controls: the app version,
 * an underlined terms-and-privacy link, a rate-app entry and a manual update check. Tapping the
 * icon five times, each tap less than one second after the previous one, opens a bottom sheet of
 * server environments, and its options call back into the same handler. Picking any option, cancel
 * included, dismisses the sheet and logs out. Options that pass a base URL also reset the network
 * client, save the URL and label, and exit the app. The update check keeps a loading indicator up
 * until its callback reports a result or an error.
 */
package com.pribevan.shangyu.module.mine;

import android.support.design.widget.BottomSheetDialog;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseActivity;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.manager.AppManager;
import com.pribevan.shangyu.module.WebViewH5Activity;
import com.pribevan.shangyu.module.mine.bean.AppVersion;
import com.pribevan.shangyu.network.RetrofitClient;
import com.pribevan.shangyu.utils.ClickThrottle;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.DialogUtil;
import com.pribevan.shangyu.utils.PreferenceUtils;
import com.pribevan.shangyu.utils.StringUtils;
import com.pribevan.shangyu.utils.TrackUtils;

@Route(path = "/module/mine/MineAboutActivity")
public class MineAboutActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_terms)
    TextView mTvTerms;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_about;
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_settings_about_us);
        // The version name is filled into the placeholder of a localized format string.
        mTvVersion.setText(String.format(getString(R.string.mine_settings_app_version), AppUtils.getVersionName()));
        // The label is wrapped in an underline tag and rendered through Html.fromHtml so it looks
        // like a link.
        String term = "<u>" + getString(R.string.mine_settings_terms_and_privacy) + "</u>";
        mTvTerms.setText(Html.fromHtml(term));
    }

    @Override
    @OnClick({R.id.tv_evaluate, R.id.tv_terms, R.id.tv_update, R.id.img_icon})
    public void onClick(View v) {
        // The throttle applies to every control except the icon, because the hidden gesture on the
        // icon needs quick consecutive taps.
        if (ClickThrottle.isFastClick() && v.getId() != R.id.img_icon) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_evaluate:
                //评分和评论，跳转至应用商店进行处理
                AppManager.getInstance().openAppMarket(this);
                TrackUtils.reportRateApp();
                break;

            case R.id.tv_update:
                checkUpdate();
                break;

            case R.id.tv_terms:
                //跳转至应用协议和隐私政策
                WebViewH5Activity.openWebView(RetrofitClient.getArticleUrl() + getString(R.string.mine_settings_terms_and_privacy_url), getString(R.string.mine_settings_terms_and_privacy));
                break;

            case R.id.img_icon:
                // 快速连续点击图标5次，打开隐藏的服务器环境切换
                long now = System.currentTimeMillis();
                // Counts taps that are less than 1000 ms apart, and a slower tap starts the count
                // again at 1. Example: taps at 0, 400, 900, 1300 and 1700 ms give counts 1, 2, 3,
                // 4 and 5.
                envType = now - lastClickTime < 1000 ? envType + 1 : 1;
                lastClickTime = now;
                // On the fifth tap the counter goes back to 0, so the next tap starts a new
                // sequence. All seven sheet options are then wired to this same onClick.
                if (envType == 5) {
                    envType = 0;
                    bottomSheetDialog = DialogUtil.showBottomSheet(this, R.layout.dialog_environment);
                    for (int id : new int[]{R.id.tv_cancel, R.id.tv_middle, R.id.tv_small, R.id.tv_big, R.id.tv_big_duinei, R.id.tv_supBig, R.id.tv_zhengshi})
                        bottomSheetDialog.findViewById(id).setOnClickListener(this);
                }
                break;

            case R.id.tv_cancel:
                // Cancel passes no URL, so it only dismisses the sheet and clears the login state.
                // No server is switched.
                switchEnvironment(null, null);
                break;
            case R.id.tv_middle:
                switchEnvironment("http://203.0.113.10/", ((TextView) v).getText().toString());
                break;
            case R.id.tv_small:
                switchEnvironment("http://203.0.113.11/", ((TextView) v).getText().toString());
                break;
            case R.id.tv_big:
                switchEnvironment("http://staging.example/", ((TextView) v).getText().toString());
                break;
            case R.id.tv_big_duinei:
                switchEnvironment("http://staging-internal.example/", ((TextView) v).getText().toString());
                break;
            case R.id.tv_supBig:
                switchEnvironment("http://preview.example/", ((TextView) v).getText().toString());
                break;
            case R.id.tv_zhengshi:
                // This option passes its label but no URL, so, like cancel, it only logs out. The
                // label is not saved, because nothing is stored when url is null.
                switchEnvironment(null, ((TextView) v).getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Created on the fifth icon tap. switchEnvironment dismisses it, so the sheet must already be
     * showing before any environment option can be handled.
     */
    BottomSheetDialog bottomSheetDialog;

    /**
     * Number of quick icon taps so far, reset to 0 once the sheet opens.
     */
    public int envType = 0;
    /**
     * Time of the previous icon tap in milliseconds. The next tap is measured against it.
     */
    long lastClickTime;

    /**
     * 退出登录；url不为空时保存测试服务器地址和名称并退出应用
     */
    public void switchEnvironment(String url, String name) {
        bottomSheetDialog.dismiss();
        // Every option logs out and blanks the stored JSESSIONID, so even cancel ends the current
        // session.
        Constants.AppConfig.USER_INFO.logout("");
        PreferenceUtils.getInstance().put("JSESSIONID", "");
        if (url != null) {
            // For a server choice, the network client is reset first. The URL and label are saved
            // under the test and test_name keys only when they are non-empty, and then the whole
            // app exits.
            RetrofitClient.getInstance().reset();
            if (StringUtils.isNotEmpty(url))
                PreferenceUtils.getInstance().put("test", url);
            if (StringUtils.isNotEmpty(name))
                PreferenceUtils.getInstance().put("test_name", name);
            AppManager.getInstance().exitApp(AppContext.getInstance());
        }


    }

    private void checkUpdate() {
        // Both callback branches hide this loading indicator, so neither outcome leaves it on
        // screen.
        showLoading(getString(R.string.mine_settings_check_update_waiting), false);
        AppManager.getInstance().checkUpdate(new AppManager.VersionCheckCallback() {
            @Override
            public boolean shouldShowDialog(AppVersion versionInfo) {
                hideLoading();
                // Only a non-null result with getHasUpdate() equal to 0 shows the up-to-date
                // toast. Any other result shows no toast here.
                if (versionInfo != null && versionInfo.getHasUpdate() == 0) {
                    showSuccessToast(getString(R.string.mine_settings_version_latest));
                }
                return true;
            }

            @Override
            public void onCheckError(int code, String msg) {
                hideLoading();
                showErrorToast(msg);
            }
        });
    }


}
