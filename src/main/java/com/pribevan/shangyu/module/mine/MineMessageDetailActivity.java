/*
 * Shows one message passed in the intent: its time, title and content, with a screen title chosen
 * by its type.
 */
package com.pribevan.shangyu.module.mine;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseActivity;
import com.pribevan.shangyu.module.mine.bean.MyMessage;

import java.text.SimpleDateFormat;

@Route(path = "/module/mine/MineMessageDetailActivity", extras = 1)
public class MineMessageDetailActivity extends BaseActivity {
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_topic)
    TextView mTvTopic;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_message_detail;
    }

    @Override
    public void initViews() {
        MyMessage message = (MyMessage) getIntent().getSerializableExtra("message");
        // Without the "message" extra the activity finishes and leaves its views empty.
        if (message == null) finish();
        else {
            // Type 1 gets the activity-message title; any other type gets the system-message
            // title.
            setTitle(message.getType() == 1 ? R.string.mine_message_activity : R.string.mine_message_system);
            // The time is formatted as year-month-day hour:minute using the device's default time
            // zone and locale.
            mTvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(message.getPushTime()));
            mTvTopic.setText(message.getTitle());
            mTvContent.setText(message.getContent());
        }
    }
}
