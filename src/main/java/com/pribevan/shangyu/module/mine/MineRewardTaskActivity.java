/*
 * Shows the user's reward tasks in a list that a RewardTaskPresenter loads and delivers back
 * through the TaskView callbacks. initViews adds a footer, shows a loading indicator and asks the
 * presenter to refresh. The presenter then calls either showTasks, which fills the list, or
 * showTaskResult, which shows the error or empty state. Both callbacks dismiss the loading
 * indicator, and the error state can start another refresh.
 */
package com.pribevan.shangyu.module.mine;

import android.content.Intent;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.mine.adapter.TaskAdapter;
import com.pribevan.shangyu.module.mine.bean.TaskInfo;
import com.pribevan.shangyu.module.mine.presenter.RewardTaskPresenter;
import com.pribevan.shangyu.module.mine.view.TaskView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Route path under which the router can open this screen.
 */
@Route(path = "/module/mine/MineRewardTaskActivity", extras = 1)
public class MineRewardTaskActivity extends BaseMvpActivity implements TaskView {

    @BindView(R.id.lv_reward)
    ListView mLvTasks;
    @BindView(R.id.ll_error)
    View mErrorView;

    private View footerView;

    private TaskAdapter adapter;

    /**
     * Returns a new RewardTaskPresenter on every call; initViews and the reload button reach the
     * presenter through getCurrentPresenter instead.
     */
    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Dismisses any loading indicator still showing when the activity is destroyed, for example
     * when a refresh has not answered yet.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    public RewardTaskPresenter createPresenter() {
        return new RewardTaskPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_reward;
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_reward);

        // The footer is inflated without a parent and added as a non-selectable item. It is added
        // here, before showTasks sets the adapter, which older ListView versions require.
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_mine_reward_task_footer, null);
        mLvTasks.addFooterView(footerView, null, false);
        showLoading(R.string.loading);
        ((RewardTaskPresenter) getCurrentPresenter()).refresh();
    }

    @Override
    public void showTasks(List<TaskInfo> tasks, boolean showCongratulation) {
        mErrorView.setVisibility(View.GONE);
        mLvTasks.setAdapter(new TaskAdapter(this, tasks, new TaskAdapter.TaskGoListener() {
            @Override
            public void onGoClick(TaskInfo taskInfo) {
                EventBus.getDefault().post(new TaskInfo());
                Intent intent = new Intent(MineRewardTaskActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }));
        footerView.findViewById(R.id.ll_congratulation).setVisibility(showCongratulation ? View.VISIBLE : View.GONE);
        dismissLoading();
    }

    /**
     * Type 1 shows the exception image with a reload button that shows the loading indicator and
     * refreshes again. Type 2 shows the empty image with message as its text and hides the reload
     * button while keeping its space. Any other type makes the error view visible without changing
     * its content.
     */
    @Override
    public void showTaskResult(int type, String message) {
        mErrorView.setVisibility(View.VISIBLE);
        switch (type) {
            case 1: //加载异常
                ((ImageView) mErrorView.findViewById(R.id.img_emptyImg)).setImageResource(R.mipmap.ic_exception);
                mErrorView.findViewById(R.id.tv_emptyText).setVisibility(View.GONE);
                mErrorView.findViewById(R.id.rtv_reload).setVisibility(View.VISIBLE);
                mErrorView.findViewById(R.id.rtv_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading(R.string.loading);
                        ((RewardTaskPresenter) getCurrentPresenter()).refresh();
                    }
                });
                break;
            case 2:
                ((ImageView) mErrorView.findViewById(R.id.img_emptyImg)).setImageResource(R.mipmap.ic_empty);
                ((TextView) mErrorView.findViewById(R.id.tv_emptyText)).setText(message);
                mErrorView.findViewById(R.id.tv_emptyText).setVisibility(View.VISIBLE);
                mErrorView.findViewById(R.id.rtv_reload).setVisibility(View.INVISIBLE);
                break;
        }
        dismissLoading();
    }

    /**
     * Resolves the string resource and forwards it to the base class's showLoading, passing false
     * as the second argument.
     */
    public void showLoading(@StringRes int messageId) {
        showLoading(getString(messageId), false);
    }

    public void dismissLoading() {
        hideLoading();
    }
}
