/*
 * Settings screen with the cache size, a switch icon, an about link and a logout entry shown only
 * to logged-in users. The activity drives a SettingsPresenter and takes its results through the
 * SettingsView callbacks: showUpdateResult fills in the cache size, setSubmitEnabled reports a
 * clear-cache attempt, showSaveResult handles logout and showProgress sets the switch image.
 * onCreate starts the first size request. Taps on the size row are ignored until a result has
 * arrived.
 */
package com.pribevan.shangyu.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.mine.presenter.SettingsPresenter;
import com.pribevan.shangyu.module.mine.view.SettingsView;
import com.pribevan.shangyu.module.news.detail.TabEditPresenter;
import com.pribevan.shangyu.utils.ClickThrottle;
import com.pribevan.shangyu.utils.DialogUtil;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.utils.TrackUtils;

import java.util.List;

@Route(path = "/module/mine/MineSettingsActivity")
public class MineSettingsActivity extends BaseMvpActivity implements SettingsView {

    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    @BindView(R.id.tv_size)
    TextView mTvCacheSize;
    @BindView(R.id.iv_wifi)
    ImageView mIvWifiOnly;

    /**
     * -1 means the size is unknown; tapping the size row while it holds -1 requests the size
     * again.
     */
    long cacheSize = -1L;
    /**
     * False until the presenter delivers a size, and set false again while a recalculation runs,
     * so size-row taps in between do nothing.
     */
    boolean cacheReady;

    /**
     * Created only after a successful logout; onDestroy detaches it if it exists.
     */
    TabEditPresenter newsFeedLoader;

    @Override
    public BasePresenter getPresenter() {
        return createMinePresenter();
    }

    /**
     * Each call builds a new presenter; handlers reach it through getMvpPresenter and cast it back
     * to SettingsPresenter.
     */
    public SettingsPresenter createMinePresenter() {
        return new SettingsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_settings;
    }

    @Override
    public void initViews() {
        // Read once at setup; showSaveResult hides the entry after a successful logout.
        mTvLogout.setVisibility(Constants.AppConfig.USER_INFO.isLogin ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is started and then sent the same request call that the size row repeats
        // when the size is -1.
        setTitle(R.string.settings);
        ((SettingsPresenter) getMvpPresenter()).onPermissionStart();
        ((SettingsPresenter) getMvpPresenter()).requestPermission(this);
    }

    @OnClick({R.id.iv_wifi, R.id.ll_size, R.id.tv_about, R.id.tv_logout})
    public void onClick(View view) {
        // Rapid repeat taps are dropped here, in addition to the debouncing listeners the binding
        // installs.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_wifi:
                ((SettingsPresenter) getMvpPresenter()).onPermissionDone();
                break;
            case R.id.ll_size:
                if (cacheReady) {
                    // Example: with -1 the row shows the calculating text and requests again;
                    // 50000 is below 104857.6 and only shows the empty toast; 200000 opens the
                    // confirm dialog. Another negative value such as -2 also takes the empty
                    // branch.
                    if (cacheSize == -1L) {
                        cacheReady = false;
                        mTvCacheSize.setText(R.string.mine_settings_cache_calculating);
                        ((SettingsPresenter) getMvpPresenter()).requestPermission(this);
                    } else if (cacheSize < 104857.6) {
                        showToastRes(R.string.mine_settings_cache_empty);
                    } else {
                        showClearCacheDialog();
                    }
                }
                break;
            case R.id.tv_about:
                Router.getInstance().navigate("/module/mine/MineAboutActivity");
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                TrackUtils.reportLogoutClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress(boolean enabled) {
        mIvWifiOnly.setImageResource(enabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
    }

    @Override
    public void showUpdateResult(long size, String formatSize) {
        cacheSize = size;
        // Any negative size is stored as is and shown as the recalculate text, but only exactly -1
        // makes a later tap recalculate.
        if (size < 0) {
            mTvCacheSize.setText(R.string.mine_settings_cache_recalculate);
        } else {
            mTvCacheSize.setText(formatSize);
        }
        cacheReady = true;
    }

    @Override
    public void setSubmitEnabled(boolean success) {
        if (success) {
            showToastResWithDuration(R.string.mine_settings_clear_cache_done, R.mipmap.ic_toast_success);
            // The text is rebuilt from the size format with 0, and cacheSize 0 makes the next tap
            // show the empty toast.
            mTvCacheSize.setText(String.format(getString(R.string.mine_settings_cache_size), 0F));
            cacheSize = 0;
            TrackUtils.reportClearCache();
        } else {
            showToastResWithDuration(R.string.mine_settings_clear_cache_fail, R.mipmap.ic_toast_error);
        }
    }

    @Override
    public void showSaveResult(boolean success, String message) {
        if (!success) {
            showErrorToast(message);
        } else {
            mTvLogout.setVisibility(View.GONE);
            TrackUtils.reportLogoutSuccess();
            // After logout, a tabs presenter saves its current editable tabs with a null second
            // argument; the field keeps it so onDestroy can detach it.
            newsFeedLoader = new TabEditPresenter();
            newsFeedLoader.saveTabs(newsFeedLoader.getEditableTabs(), (List) null);
        }
    }

    private void showClearCacheDialog() {
        // Confirming is throttled, then the dialog is dismissed and the presenter's
        // checkPermission runs with this activity.
        final BottomSheetDialog dialog = DialogUtil.showBottomSheetWithStyle(this, R.layout.dialog_question, 0);
        ((TextView) dialog.findViewById(R.id.tv_question)).setText(R.string.mine_settings_clear_cache_confirm);
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.isFastClick()) {
                    dialog.dismiss();
                    ((SettingsPresenter) getMvpPresenter()).checkPermission(MineSettingsActivity.this);
                }
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showLogoutDialog() {
        // Here the confirm tap is not throttled; it dismisses the dialog and calls the presenter's
        // onPermissionDenied.
        final BottomSheetDialog dialog = DialogUtil.showBottomSheetWithStyle(this, R.layout.dialog_question, 0);
        ((TextView) dialog.findViewById(R.id.tv_question)).setText(R.string.logout_confirm);
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((SettingsPresenter) getMvpPresenter()).onPermissionDenied();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Both error and message texts go to the base loading display with false as the second
     * argument.
     */
    public void showErrorRes(@StringRes int textRes) {
        showLoading(getString(textRes), false);
    }

    @Override
    public void showMessage(@StringRes int messageRes) {
        showLoading(getString(messageRes), false);
    }

    @Override
    public void showRetry() {
        // Retry and cancel both only hide the loading display.
        hideLoading();
    }

    public void cancelRequests() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        // Loading is hidden and the presenter's subscription is disposed before the base teardown
        // runs.
        cancelRequests();
        ((SettingsPresenter) getMvpPresenter()).disposeSubscription();
        if (newsFeedLoader != null) {
            newsFeedLoader.detachView();
        }
        super.onDestroy();
    }
}
