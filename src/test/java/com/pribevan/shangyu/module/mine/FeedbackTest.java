/*
 * Drives the feedback screen from start to finish after logging in. It checks the submit button's
 * enabled state and the two validation toasts. It then sends a valid submission, which must start
 * the done screen, finish the form and leave a message on the server. Each step reuses the same
 * two fields, so every later case depends on the text the earlier ones left behind.
 */
package com.pribevan.shangyu.module.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.mine.request.PageRequest;
import com.pribevan.shangyu.network.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.pribevan.shangyu.module.mine.MineScreens.click;
import static com.pribevan.shangyu.module.mine.MineScreens.toast;
import static com.pribevan.shangyu.module.mine.MineScreens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest
{
    @Test
    public void feedbackIsCheckedThenSubmittedAndTheDoneScreenFollows() throws Exception
    {
        MineScreens.logIn("13800000010");
        MineFeedbackActivity feedback = MineScreens.<MineFeedbackActivity>open("/module/mine/MineFeedbackActivity").get();
        EditText content = feedback.findViewById(R.id.et_content);
        EditText contact = feedback.findViewById(R.id.et_contact);
        TextView submit = feedback.findViewById(R.id.tv_submit);
        // Submit starts disabled while both fields are empty.
        assertFalse(submit.isEnabled());

        // Whitespace-only content still enables the button, so the blank check only happens on
        // click, where it shows its own toast.
        content.setText("   ");
        contact.setText("13800000010");
        assertTrue(submit.isEnabled());
        click(submit);
        assertEquals(feedback.getString(R.string.mine_feedback_input_empty), toast());

        content.setText("新闻推送太多了");
        // The counter counts down from 200: the seven characters typed leave 193.
        assertEquals("还可输入193字", ((TextView) feedback.findViewById(R.id.tv_limit)).getText().toString());
        contact.setText("abc");
        click(submit);
        assertEquals(feedback.getString(R.string.mine_feedback_contact_invalid), toast());

        contact.setText("reader@example.com");
        click(submit);
        Intent done = waitForStart(feedback);
        assertEquals(MineFeedbackDoneActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(feedback.isFinishing());
        // Only page 0's first entry is checked, so the thank-you message must be the newest one
        // the server holds.
        assertEquals("感谢您的反馈", RetrofitClient.getApiService().getUserMessages(new PageRequest(0))
                .blockingFirst().data.getList().get(0).getTitle());

        // The done screen is built from the very intent the form sent, so anything it needs must
        // come from the form.
        MineFeedbackDoneActivity doneScreen = Robolectric.buildActivity(MineFeedbackDoneActivity.class, done).setup().get();
        click(doneScreen.findViewById(R.id.tv_back));
        assertTrue(doneScreen.isFinishing());
    }
}
