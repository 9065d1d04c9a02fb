/*
 * The feedback form screen lets the user type a message and a contact, and the submit button turns
 * red and enabled only once both fields hold text. A counter under the message shows how many of
 * 200 characters remain. Two text watchers set up in initViews share the button state; each checks
 * its own field and reads the other field directly. A throttled click hands the trimmed texts to
 * the feedback presenter, whose outcome arrives in showResult; success opens the done screen and
 * closes this one.
 */
package com.pribevan.shangyu.module.mine;

import android.content.Intent;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.listener.SimpleTextWatcher;
import com.pribevan.shangyu.module.mine.view.ResultView;
import com.pribevan.shangyu.module.mine.presenter.FeedbackPresenter;
import com.pribevan.shangyu.utils.ClickThrottle;
import com.pribevan.shangyu.utils.TrackUtils;
import com.pribevan.shangyu.view.RoundTextView;

@Route(path = "/module/mine/MineFeedbackActivity", extras = 1)
public class MineFeedbackActivity extends BaseMvpActivity implements ResultView {
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_limit)
    TextView mTvLimit;
    @BindView(R.id.et_contact)
    EditText mEtContact;
    @BindView(R.id.tv_submit)
    RoundTextView mTvSubmit;

    @Override
    public BasePresenter getPresenter() {
        return newPresenter();
    }

    @Override
    protected void onDestroy() {
        // Hides any loading dialog before the base class tears the activity down.
        releasePresenter();
        super.onDestroy();
    }

    public FeedbackPresenter newPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_feedback;
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_feedback);

        //根据输入内容是否为空 来设置按钮的可点击状态
        mEtContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // With a non-empty message the button is turned on only if the contact is also
                // filled; an empty contact leaves the button as the contact watcher last set it.
                if (content.length() > 0) {
                    String contact = mEtContact.getText().toString();
                    if (contact.length() > 0) {
                        mTvSubmit.setRoundBg(getResources().getColor(R.color.c_e74e4e));
                        if (!mTvSubmit.isEnabled()) {
                            mTvSubmit.setEnabled(true);
                        }
                    }
                    int limit = 200;
                    int inputTotal = content.length();
                    // The remaining count is 200 minus the typed length, so 150 characters give
                    // 50, and the text turns red only when exactly 0 remain.
                    int restWord = limit - inputTotal;
                    mTvLimit.setText(String.format(getString(R.string.mine_feedback_input_limit), restWord));
                    mTvLimit.setTextColor(getResources().getColor(restWord != 0 ? R.color.c_777777 : R.color.c_e74e4e));
                    // The counter is hidden while the message is empty and shown again on the
                    // first character.
                    if (mTvLimit.getVisibility() == View.INVISIBLE) {
                        mTvLimit.setVisibility(View.VISIBLE);
                    }
                } else {//内容为空，按钮灰
                    mTvSubmit.setRoundBg(getResources().getColor(R.color.bg_212212212));
                    if (mTvSubmit.isEnabled()) {
                        mTvSubmit.setEnabled(false);
                    }
                    if (mTvLimit.getVisibility() == View.VISIBLE)
                        mTvLimit.setVisibility(View.INVISIBLE);
                }
            }
        });
        mEtContact.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This mirrors the message watcher: the button needs both fields non-empty, and
                // clearing the contact always greys and disables it.
                if (s.toString().length() > 0) {
                    String content = mEtContent.getText().toString();
                    if (content.length() > 0) {
                        mTvSubmit.setRoundBg(getResources().getColor(R.color.c_e74e4e));
                        if (!mTvSubmit.isEnabled()) {
                            mTvSubmit.setEnabled(true);
                        }
                    }
                } else {//联系方式为空，按钮灰
                    mTvSubmit.setRoundBg(getResources().getColor(R.color.bg_212212212));
                    if (mTvSubmit.isEnabled()) {
                        mTvSubmit.setEnabled(false);
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_submit)
    public void onClick(final View view) {
        // Returns early when ClickThrottle reports a rapid repeat.
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            // Both texts are trimmed here while the button checks used untrimmed lengths, so
            // whitespace-only input can enable the button yet be sent as empty strings.
            case R.id.tv_submit:
                ((FeedbackPresenter) getAttachedPresenter()).submitFeedback(mEtContent.getText().toString().trim(), mEtContact.getText().toString().trim());
                break;
        }
    }

    public void showTip(@StringRes int messageRes) {
        // Shows the string resource as a loading message, passing false through to the base
        // showLoading.
        showLoading(getString(messageRes), false);
    }

    public void releasePresenter() {
        hideLoading();
    }


    @Override
    public void showResult(boolean result, String msg) {
        // On failure only the error toast appears and the form stays open for another try.
        if (!result) {
            showErrorToast(msg);
        } else {
            showSuccessToast(msg);

            //提交反馈成功，上报
            TrackUtils.reportFeedbackSuccess();

            startActivity(new Intent(this, MineFeedbackDoneActivity.class));
            // Finishing after starting the done screen removes the form from the back stack, so
            // back from the done screen does not return here.
            finish();
        }
    }
}
