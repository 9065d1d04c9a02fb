/*
 * Validates feedback input, posts it to the API and reports the outcome through the view's
 * showResult.
 */
package com.pribevan.shangyu.module.mine.presenter;

import com.alibaba.android.arouter.utils.TextUtils;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.mine.MineFeedbackActivity;
import com.pribevan.shangyu.module.mine.request.FeedbackRequest;
import com.pribevan.shangyu.network.base.BaseBeanResponse;
import com.pribevan.shangyu.utils.ValidateUtils;

public class FeedbackPresenter extends BasePresenter<MineFeedbackActivity> implements FeedbackContract {

    @Override
    public void submitFeedback(String content, String contact) {
        // Both fields must be non-empty, and the contact must pass either the mobile check or the
        // email check. Each rejection sends its own message and makes no request.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(contact)) {
            view.showResult(false, view.getString(R.string.mine_feedback_input_empty));
        } else if (!ValidateUtils.isMobile(contact) && !ValidateUtils.isEmail(contact)) {
            view.showResult(false, view.getString(R.string.mine_feedback_contact_invalid));
        } else {
            view.showTip(R.string.mine_feedback_waiting);
            // FeedbackRequest takes the contact first and the content second. On both outcomes the
            // presenter is released before the result is shown.
            subscribe(getApi().submitFeedback(new FeedbackRequest(contact, content)), new ResponseSubscriber<BaseBeanResponse>() {
                @Override
                public void onSuccess(BaseBeanResponse baseBeanResponse, int i) {
                    view.releasePresenter();
                    view.showResult(true, view.getString(R.string.success_submit));
                }

                @Override
                public void onFailure(String s, int i) {
                    view.releasePresenter();
                    view.showResult(false,s);
                }
            });
        }

    }
}
