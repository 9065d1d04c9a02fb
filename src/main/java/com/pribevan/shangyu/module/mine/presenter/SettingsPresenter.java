/*
 * Backs the settings screen: toggling the wifi-only flag, measuring and clearing the disk cache
 * behind a storage permission check, and logging out. The cache work runs FileUtils on RxJava's io
 * scheduler and delivers on the main thread. Each cache operation stores its Disposable in the
 * single subscription field, so disposeSubscription stops whichever operation started last. Logout
 * goes through the base subscribe with a ResponseSubscriber.
 */
package com.pribevan.shangyu.module.mine.presenter;

import android.app.Activity;

import com.igexin.sdk.PushManager;
import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.manager.Permission;
import com.pribevan.shangyu.manager.PermissionCallback;
import com.pribevan.shangyu.manager.PermissionManager;
import com.pribevan.shangyu.manager.PermissionRequester;
import com.pribevan.shangyu.module.mine.MineSettingsActivity;
import com.pribevan.shangyu.module.mine.bean.LogoutResponse;
import com.pribevan.shangyu.module.mine.service.PushService;
import com.pribevan.shangyu.utils.DialogUtil;
import com.pribevan.shangyu.utils.FileUtils;
import com.pribevan.shangyu.utils.LogUtils;
import com.pribevan.shangyu.utils.PreferenceUtils;
import com.pribevan.shangyu.utils.ToastUtil;
import com.pribevan.shangyu.utils.TrackUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SettingsPresenter extends BasePresenter<MineSettingsActivity>
    implements PermissionContract {

  @Override
  public void onPermissionStart() {
    view.showProgress(Constants.AppConfig.WIFI_ONLY);
  }

  @Override
  public void onPermissionDone() {
    // The stored flag is inverted, copied into Constants.AppConfig.WIFI_ONLY, shown, and then
    // reported, so the preference, the in-memory value and the screen stay in step.
    boolean temp = PreferenceUtils.getInstance()
        .getBoolean("wifi_only");
    PreferenceUtils.getInstance()
        .put("wifi_only", !temp);

    Constants.AppConfig.WIFI_ONLY = !temp;
    view.showProgress(Constants.AppConfig.WIFI_ONLY);

    TrackUtils.reportWifiImageSwitch(Constants.AppConfig.WIFI_ONLY);
  }

  @Override
  public void requestPermission(final PermissionRequester requester) {
    // Cache size is read off the main thread only when the permission check passes. Both other
    // callbacks report -1 with no text and show the storage-read permission dialog.
    PermissionManager.getInstance()
        .request(requester, new PermissionCallback() {
          @Override
          public void onPermissionsChecked(boolean isFirstTime) {
            Observable.create(
                new ObservableOnSubscribe<Long>() {
                  @Override
                  public void subscribe(
                      ObservableEmitter<Long> observable)
                      throws Exception {
                    // Exceptions are caught and forwarded through onError, so the observer shows
                    // -1 instead of the error reaching RxJava unhandled.
                    try {
                      long temp = FileUtils
                          .getDiskCacheSize();
                      observable.onNext(temp);
                    } catch (Exception e) {
                      e.printStackTrace();
                      observable.onError(e);
                    }
                  }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                  @Override
                  public void onSubscribe(
                      Disposable disposable) {
                    // This overwrites the shared subscription slot that the cache-clearing call
                    // also uses.
                    subscription = disposable;
                  }

                  @Override
                  public void onNext(Long size) {
                    view.showUpdateResult(size,
                        FileUtils.formatSize(size));
                  }

                  @Override
                  public void onError(Throwable e) {
                    view.showUpdateResult(-1, null);
                  }

                  @Override
                  public void onComplete() {
                  }
                });

          }

          @Override
          public void onPermissionsGranted(
              List<String> names) {
            view.showUpdateResult(-1, null);
            DialogUtil.showPermissionDialog(
                ((Activity) requester).getString(
                    R.string.read_sdcard_permission));
          }

          @Override
          public void onPermissionsResult(
              List<String> grantedPermissions,
              List<String> deniedPermissions) {
            view.showUpdateResult(-1, null);
            DialogUtil.showPermissionDialog(
                ((Activity) requester).getString(
                    R.string.read_sdcard_permission));
          }
        }, Permission.STORAGE_READE,
            Permission.STORAGE_WRITE);
  }

  @Override
  public void checkPermission(
      final PermissionRequester requester) {
    PermissionManager.getInstance()
        .request(requester, new PermissionCallback() {
              @Override
              public void onPermissionsChecked(
                  boolean isFirstTime) {
                // The waiting message is shown first. delay(2, SECONDS) holds back completion, so
                // the message stays for at least two seconds after clearing. RxJava's delay does
                // not hold back errors by default.
                view.showMessage(R.string.mine_settings_clear_cache_waiting);
                Observable.create(
                    new ObservableOnSubscribe<Object>() {
                      @Override
                      public void subscribe(
                          ObservableEmitter<Object> observable)
                          throws Exception {
                        try {
                          FileUtils.clearCache();
                          observable.onComplete();
                        } catch (Exception e) {
                          e.printStackTrace();
                          observable.onError(e);
                        }
                      }
                    })
                    .delay(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                      @Override
                      public void onSubscribe(
                          Disposable disposable) {
                        subscription = disposable;
                      }

                      @Override
                      public void onNext(Object o) {

                      }

                      @Override
                      public void onError(Throwable e) {
                        view.cancelRequests();
                        // Both outcomes end the progress display; setSubmitEnabled receives true
                        // only when clearing completed.
                        view.setSubmitEnabled(false);
                      }

                      @Override
                      public void onComplete() {
                        view.cancelRequests();
                        view.setSubmitEnabled(true);
                      }
                    });
              }

              @Override
              public void onPermissionsGranted(
                  List<String> names) {
                view.cancelRequests();//请求权限时，直接取消当前请求进度
                view.setSubmitEnabled(false);
                DialogUtil.showPermissionDialog(
                    ((Activity) requester).getString(
                        R.string.read_sdcard_permission));
              }

              @Override
              public void onPermissionsResult(
                  List<String> grantedPermissions,
                  List<String> deniedPermissions) {
                view.cancelRequests();
                view.setSubmitEnabled(false);
                DialogUtil.showPermissionDialog(
                    ((Activity) requester).getString(
                        R.string.read_sdcard_permission));
              }
            }, Permission.STORAGE_READE,
            Permission.STORAGE_WRITE

        );
  }

  Disposable subscription;

  /**
   * Calling this when nothing is running, or calling it a second time, does nothing.
   */
  public void disposeSubscription() {
    if (subscription != null && !subscription.isDisposed()) {
      subscription.dispose();
      subscription = null;
    }
  }

  @Override
  public void onPermissionDenied() {
    // On success this rebinds the push SDK's client id, logs the stored user out using the
    // returned session id, and reports success. On failure it shows a toast with the error icon
    // and logs the code and message. Both paths call showRetry.
    view.showErrorRes(R.string.logout_waiting);

    subscribe(getApi().logout(),
        new ResponseSubscriber<LogoutResponse>() {
          @Override
          public void onSuccess(
              LogoutResponse data,
              int code) {
            PushService.bindClientId(
                PushManager.getInstance()
                    .getClientid(AppContext.getInstance()));

            Constants.AppConfig.USER_INFO.logout(
                data.getSessionId());
            view.showSaveResult(true, null);
            view.showRetry();
          }

          @Override
          public void onFailure(
              String message,
              int code) {
            view.showRetry();
            ToastUtil.showWithIcon(R.mipmap.ic_toast_error, message);

            LogUtils.errorTagged("Logout =====> errorCode = ",
                code + "," + "errorMsg = " + message);
          }
        });
  }
}
