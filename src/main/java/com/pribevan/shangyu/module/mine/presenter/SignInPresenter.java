/*
 * Loads the sign-in calendar and performs sign-in through the API, and provides display helpers
 * for the sign-in screen. Loading failures show an error state and a toast. Sign-in failures show
 * a toast and the empty state. A successful sign-in updates the signed state and opens a dialog
 * that closes itself after two seconds. The remaining methods build spanned tag text, a tag list
 * adapter and a three-line title with a large first line.
 */
package com.pribevan.shangyu.module.mine.presenter;

import android.support.v7.app.AppCompatDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.mine.SignInActivity;
import com.pribevan.shangyu.module.mine.bean.SignInCalendarBean;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.DialogUtil;
import com.pribevan.shangyu.utils.LogUtils;

import java.util.List;

public class SignInPresenter extends BasePresenter<SignInActivity> {

  /**
   * 获取签到信息
   */
  public void loadCalendar() {
    view.showMessage("获取数据...");

    subscribe(getApi().getSignInInfo(),
        new ResponseSubscriber<SignInCalendarBean>() {
          @Override
          public void onSuccess(SignInCalendarBean data,
              int code) {
            view.hideLoading();
            view.showSignInfo(data);
          }

          @Override
          public void onFailure(String message, int code) {
            LogUtils.verbose("-----------fail----------->"
                + message);
            view.hideLoading();
            view.showError(message, code);
            view.showErrorToast(message);
          }
        });
  }

  /**
   * 签到
   */
  public void signIn() {
    view.showMessage("正在签到...");

    subscribe(getApi().signIn(),
        new ResponseSubscriber<SignInCalendarBean>() {
          @Override
          public void onSuccess(SignInCalendarBean data,
              int code) {
            view.hideLoading();
            view.showSignedState(data);
            showSignInSuccess(data);
          }

          @Override
          public void onFailure(String message, int code) {
            view.hideLoading();

            LogUtils.verbose("-----------fail----------->"
                + message);
            view.showErrorToast(message);
            view.onEmptyData();
          }
        });
  }

  public void showSignInSuccess(SignInCalendarBean b) {
    // The text reads points then experience from the bean; for example, signIntegral 5 and
    // signExperience 10 give "获得5积分，10经验". The dialog is dismissed 2000 ms later through the
    // TextView's postDelayed.
    final AppCompatDialog dialog = DialogUtil.showCompatDialog(view,
        R.layout.dialog_signin_success, R.style.version_dialog);
    TextView tv = (TextView) dialog.findViewById(R.id.tv_toast_msg);
    tv.setText("获得" + b.signIntegral + "积分，"
        + b.signExperience + "经验");
    tv.postDelayed(new Runnable() {
      @Override
      public void run() {
        dialog.dismiss();
      }
    }, 2000);
  }

  public SpannableStringBuilder buildTagText(
      List<String> tags) {
    // Each tag is followed by three spaces, and the whole text gets a 12dip size. For example,
    // ["a","b"] gives "a   b   ". With null or no tags, the span covers the empty range 0 to 0.
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    if (tags != null) {
      for (String tag : tags) {
        ssb.append(tag).append("   ");
      }
    }
    ssb.setSpan(new AbsoluteSizeSpan(12, true), 0,
        ssb.length(),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    return ssb;
  }

  public BaseAdapter createTagAdapter(
      final List<String> tags) {
    return new BaseAdapter() {
      @Override
      public int getCount() {
        return tags == null ? 0 : tags.size();
      }

      public String getTag(int position) {
        // "" is returned only when the list is empty or null; any other position is read straight
        // from tags.
        return getCount() > 0 ? tags.get(position) : "";
      }

      @Override
      public Object getItem(int position) {
        return getTag(position);
      }

      @Override
      public long getItemId(int position) {
        return 0;
      }

      @Override
      public View getView(int position, View convertView,
          ViewGroup parent) {

        // convertView is ignored, so each call builds a new 12dip grey TextView.
        TextView tv = new TextView(parent.getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tv.setText(tags.get(position));
        tv.setTextColor(AppUtils.getColor(R.color.c_777777));
        return tv;
      }
    };
  }

  public SpannableStringBuilder buildTitleSpan(
      String start, String middle, String end) {
    // Builds start, middle and end as three lines, leaving an empty middle line when middle is
    // null. start gets 50dip and everything after it 14dip. For example, "7", null and "days" give
    // "7\n\ndays", with 50dip over 0 to 1 and 14dip over 1 to 7. INCLUSIVE_INCLUSIVE makes text
    // typed at either edge take the span too.
    SpannableStringBuilder ssb =
        new SpannableStringBuilder(start);
    ssb.append('\n');
    if (middle != null)
      ssb.append(middle);
    ssb.append('\n').append(end);

    ssb.setSpan(new AbsoluteSizeSpan(50, true), 0,
        start.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    ssb.setSpan(
        new AbsoluteSizeSpan(14, true),
        start.length(), ssb.length(),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    return ssb;
  }
}
