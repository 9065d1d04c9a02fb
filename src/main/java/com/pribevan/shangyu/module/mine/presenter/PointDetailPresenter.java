/*
 * Pages through the user's point detail records. page always holds the next page number to request
 * and is increased only after a successful response, so a failed page is requested again with the
 * same number. onLoadSuccess restarts from page 1 and holds its view update until at least
 * minDelay after it started. onLoadStart and onLoadFailed request the current page and differ only
 * in which fragment method shows the result and what is shown on failure.
 */
package com.pribevan.shangyu.module.mine.presenter;

import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.mine.MinePointDetailFragment;
import com.pribevan.shangyu.module.mine.bean.PointDetail;
import com.pribevan.shangyu.module.mine.request.PointDetailRequest;

public class PointDetailPresenter extends BasePresenter<MinePointDetailFragment>
    implements
    StatusContract {

  long startTime;//开始时间
  long endTime;//结束时间

  private int page = 1;

  @Override
  public void onLoadStart() {

    subscribe(getApi().getPointDetail(new PointDetailRequest(page))
        ,
        new ResponseSubscriber<PointDetail>() {
          @Override
          public void onSuccess(PointDetail pointDetail, int code) {
            view.hideLoading();
            // Incremented only on success, so a retry after a failure asks for the same page
            // again.
            page++;
            ((MinePointDetailFragment) view).showPointDetailsPage(
                pointDetail.getDetail(), pointDetail.getHasNext() == 1, false);
          }

          @Override
          public void onFailure(String message, int code) {
            view.hideLoading();
            view.showNormalToast(message);
            view.showPointLoading();
          }
        });
  }

  long minDelay = 600;//600后才进行view改变

  /**
   * 从第一页重新加载
   */
  @Override
  public void onLoadSuccess() {
    startTime = System.currentTimeMillis();

    // page is reset to 1 inline, and the success handler then moves it to 2.
    subscribe(getApi().getPointDetail(new PointDetailRequest(page = 1))
        ,
        new ResponseSubscriber<PointDetail>() {
          @Override
          public void onSuccess(final PointDetail pointDetail, int code) {
            // The dialog is hidden immediately, but the replacing list update waits for the
            // minimum delay.
            view.hideLoading();
            page++;

            runAfterMinDelay(new Runnable() {
              @Override
              public void run() {
                ((MinePointDetailFragment) view).showPointDetailsPage(
                    pointDetail.getDetail(), pointDetail.getHasNext() == 1, true);
              }
            });

          }

          @Override
          public void onFailure(String message, int code) {
            view.hideLoading();
            view.showNormalToast(message);

            runAfterMinDelay(new Runnable() {
              @Override
              public void run() {
                view.hidePointLoading();
              }
            });

          }
        });
  }

  public void runAfterMinDelay(Runnable r) {
    endTime = System.currentTimeMillis();
    // Measured from startTime, which only onLoadSuccess sets. The delay is posted on the
    // fragment's root view; for example, a reply after 200 ms waits another 400 ms.
    if (endTime - startTime < minDelay) {
      view.getView()
          .postDelayed(r, minDelay - (endTime - startTime));
    } else {
      r.run();
    }
  }

  @Override
  public void onLoadFailed() {

    subscribe(getApi().getPointDetail(new PointDetailRequest(page))
        ,
        new ResponseSubscriber<PointDetail>() {
          @Override
          public void onSuccess(PointDetail pointDetail, int code) {
            view.hideLoading();
            page++;
            ((MinePointDetailFragment) view).showPointDetails(
                pointDetail.getDetail(), pointDetail.getHasNext() == 1);
          }

          @Override
          public void onFailure(String message, int code) {
            view.hideLoading();
            view.showNormalToast(message);
            // On failure the fragment switches to its empty state instead of the loading footer
            // used by onLoadStart.
            view.showPointEmpty();
          }
        });
  }
}
