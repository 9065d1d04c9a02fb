/*
 * Loads the user's message list from the API page by page, keyed by push time, and mirrors it into
 * a local greenDAO table so cached pages can stand in when the first network load fails. The field
 * nextPushTime is the shared cursor. refresh, loadMore and loadMessages read it, and each list
 * result resets it from the last message shown. The presenter's own showList writes to the cache,
 * while view.showList updates the screen. showMessages deletes messages on the server, showMessage
 * marks one message read both locally and remotely before opening it, and cancel stops only the
 * latest list request.
 */
package com.pribevan.shangyu.module.mine.presenter;

import com.greendao.MyMessageDao;
import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.mine.MineMessageActivity;
import com.pribevan.shangyu.module.mine.bean.Message;
import com.pribevan.shangyu.module.mine.bean.MyMessage;
import com.pribevan.shangyu.module.mine.request.IdRequest;
import com.pribevan.shangyu.module.mine.request.PageRequest;
import com.pribevan.shangyu.network.base.BaseBeanResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MineMessagePresenter extends BasePresenter<MineMessageActivity> implements MessageContract {
  // -1 before the first load, else the push time of the last loaded message
  long nextPushTime = -1;

  // true while the list shows cached messages after a failed load
  boolean showingLocal = false;

  @Override
  public void refresh() {
    // Passes -1 only before anything has loaded, which turns on the loading dialog and the cache
    // fallback. Afterwards it passes 0, which the success handler treats as a full reload that
    // also clears the cache.
    loadMessages(nextPushTime != -1 ? 0 : -1);
  }

  @Override
  public void loadMore() {
    // While cached data is on screen, the next page is read from the DAO below the cursor. A full
    // page of 10 only advances the cursor. A shorter page means the cache has run out, so the
    // network is tried from the current cursor.
    if (showingLocal) {
      List<MyMessage> messages = queryCachedItems(
          nextPushTime);
      view.showList(messages, false, true);
      if (messages.size() >= 10) {
        nextPushTime =
            messages.get(messages.size() - 1)
                .getPushTime();
      } else {
        loadMessages(nextPushTime);
      }
    } else {
      loadMessages(nextPushTime);
    }
  }

  /**
   * Taken from the app-wide DAO session at field initialisation, so AppContext must be ready
   * before this presenter is constructed.
   */
  MyMessageDao messageDao =
      AppContext.getInstance()
          .getDaoSession().getMyMessageDao();

  @Override
  public List<MyMessage> queryCachedItems(long pushTime) {
    // Returns up to 10 cached messages strictly older than pushTime, newest first. A pushTime of 0
    // or less removes the upper bound; for example, -1 becomes lt(Long.MAX_VALUE) and yields the
    // newest 10.
    return messageDao.queryBuilder()
        .where(MyMessageDao.Properties.pushTime.lt(pushTime > 0 ? pushTime : Long.MAX_VALUE))
        .orderDesc(MyMessageDao.Properties.pushTime)
        .limit(10)
        .list();
  }

  @Override
  public void showList(List messages, boolean clear) {
    // Clearing first makes the cache hold exactly the fresh first page. insertOrReplace overwrites
    // rows that have the same key, so reloading a page does not duplicate them.
    if (clear) {
      messageDao.deleteAll();
    }
    messageDao.insertOrReplaceInTx(messages);
  }

  /**
   * Only the most recent list subscriber is kept, so cancel() cannot reach requests that started
   * earlier.
   */
  ResponseSubscriber callback;

  @Override
  public void loadMessages(final long pushTime) {
    // No request is started once the activity is gone or finishing.
    if (view == null || view.isFinishing()) {
      return;
    }

    if (nextPushTime == -1) {
      view.showLoading(view.getString(R.string.loading), false);
    }

    long now = new Date().getTime();
    // A positive pushTime asks the server for messages before that time. Both -1 and 0 fall back
    // to the current time, which fetches the newest page.
    PageRequest request = new PageRequest(pushTime > 0 ? pushTime : now);

    subscribe(getApi().getUserMessages(request),
        callback = new ResponseSubscriber<Message>() {
          @Override
          public void onSuccess(Message messaging, int code) {

            List<MyMessage> messages = messaging.getList();
            if (messages == null) {
              messages = new ArrayList<>();
            }

            // First load: replace both the cache and the screen with this page. The view is told
            // more exists only when the page is full (10 or more). The cursor is set to the last
            // message's push time, or to 0 when the page is empty.
            if (pushTime == -1) {
              showList(messages, true);
              view.showList(messages, true,
                  messages.size() >= 10);
              if (messages.size() > 0) {
                nextPushTime =
                    messages.get(messages.size() - 1)
                        .getPushTime();
              } else {
                nextPushTime = 0;
              }
              view.hideLoading();
            } else {
              // A pushTime of 0 is a full reload, so the cache is wiped. Any positive cursor
              // appends the page to the cache instead.
              if (pushTime == 0)
                showList(messages, true);
              else {
                showList(messages, false);
              }
              int count = messages.size();
              view.showList(messages, pushTime == 0,
                  count >= 10);
              if (count > 0) {
                nextPushTime =
                    messages.get(count - 1)
                        .getPushTime();
              } else {
                nextPushTime = 0;
              }

              // A network page has now arrived, so later loadMore calls go back to the server
              // instead of the cache.
              if (showingLocal)
                showingLocal = false;
            }
          }

          @Override
          public void onFailure(String message, int code) {
            // First load failed: show the newest cached page, set the cursor from it, and switch
            // loadMore to cache mode. For later pages the view only gets a null list with the more
            // flag set, and the cursor is left unchanged.
            if (pushTime == -1) {
              List<MyMessage> messages = queryCachedItems(
                  pushTime);
              view.showList(messages, true,
                  messages.size() >= 10);
              if (messages.size() > 0) {
                nextPushTime =
                    messages.get(messages.size() - 1)
                        .getPushTime();
              } else {
                nextPushTime = 0;
              }

              showingLocal = true;
              view.hideLoading();
            } else {
              view.showList(null, false, true);
            }
            view.showErrorToast(message);
          }
        });
  }

  @Override
  public void showMessages(final List<MyMessage> m) {
    if (m == null || m.size() == 0)
      return;

    view.showLoading(
        view.getString(R.string.mine_message_delete_waiting),
        false);

    // Ids are joined with ";" and the leading separator is dropped. For example, ids 3 and 7 give
    // ";3;7" and then "3;7". The guard above ensures the string is not empty before substring(1).
    StringBuilder sb = new StringBuilder();
    for (MyMessage msg : m) {
      sb.append(";").append(msg.getId());
    }
    IdRequest request = new IdRequest(
        sb.toString().substring(1));

    subscribe(getApi().deleteMessage(request),
        new ResponseSubscriber<BaseBeanResponse>() {
          @Override
          public void onSuccess(BaseBeanResponse result,
              int code) {
            // Both outcomes hand the same list back to the activity, with a flag and a text, so
            // the activity decides what to remove or report.
            view.hideLoading();
            ((MineMessageActivity) view).showMessageList(
                m, true, view.getString(
                    R.string.mine_message_delete_success));
          }

          @Override
          public void onFailure(String message, int code) {
            view.hideLoading();
            ((MineMessageActivity) view).showMessageList(
                m, false, message);
          }
        });
  }

  @Override
  public void showMessage(MyMessage m) {
    // The read flag is set and saved to the cache before the server call. The message then opens
    // at once, and the server's answer is ignored.
    m.setReaded(1);

    List<MyMessage> messages = new ArrayList<>();
    messages.add(m);
    showList(messages, false);

    IdRequest request = new IdRequest(m.getId());

    subscribe(getApi().markMessageRead(request),
        new ResponseSubscriber<BaseBeanResponse>() {
          @Override
          public void onSuccess(BaseBeanResponse result,
              int code) {
          }

          @Override
          public void onFailure(String message, int code) {
          }
        });

    view.showMessage(m);
  }

  public void cancel() {
    if (callback != null)
      callback.cancel();
  }
}
