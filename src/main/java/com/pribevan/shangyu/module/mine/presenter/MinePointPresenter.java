/*
 * Fetches the user's point summary and shows it, keeping the loading state on screen for at least
 * minDelay milliseconds after the request starts. setEnabled records startTime just before
 * subscribing, and both the success and the failure path go through runAfterMinDelay. On failure
 * the view gets a toast and then showPoint(null).
 */
package com.pribevan.shangyu.module.mine.presenter;

import android.os.Handler;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.mine.MinePointActivity;
import com.pribevan.shangyu.module.mine.bean.MyPoint;

public class MinePointPresenter extends BasePresenter<MinePointActivity>
    implements
    ToggleContract {

  @Override
  public void setEnabled(boolean firstCreate) {
    // The blocking loading dialog appears only on first creation; later calls refresh silently.
    if (firstCreate) {
      view.showLoading(view.getString(R.string.loading), false);
    }

    // Must be set before subscribing, because runAfterMinDelay measures elapsed time from it.
    startTime = System.currentTimeMillis();
    subscribe(getApi().getMyPoint(),
        new ResponseSubscriber<MyPoint>() {
          @Override
          public void onSuccess(final MyPoint myPoint, int code) {
            runAfterMinDelay(new Runnable() {
              @Override
              public void run() {
                view.hideLoading();
                view.showPoint(myPoint);
              }
            });

          }

          @Override
          public void onFailure(final String message, int code) {
            runAfterMinDelay(new Runnable() {
              @Override
              public void run() {
                view.hideLoading();
                view.showNormalToast(message);
                view.showPoint(null);
              }
            });

          }
        });
  }

  long startTime;//开始时间
  long endTime;//结束时间

  long minDelay = 600;

  /**
   * Runs r now if minDelay has already passed, otherwise posts it for the remainder. For example,
   * a reply after 250 ms is posted with a 350 ms delay, and a reply after 800 ms runs at once. new
   * Handler() uses the looper of the calling thread.
   */
  public void runAfterMinDelay(Runnable r) {
    endTime = System.currentTimeMillis();
    if (endTime - startTime < minDelay) {
      new Handler().postDelayed(r, minDelay - (endTime - startTime));
    } else {
      r.run();
    }
  }
}
