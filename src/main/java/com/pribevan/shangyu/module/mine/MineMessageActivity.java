/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more, leaving loading
 * and deleting to MineMessagePresenter and taking its results back through the MessageView methods
 * showList, showMessageList and showMessage. Tapping a message opens MineMessageDetailActivity,
 * either at once or after the presenter's showMessage. The title's right button toggles a
 * selection mode that disables refresh and load-more and shows a bar for select-all and delete;
 * back leaves that mode first. The adapter's allSelected flag carries whether the last page was
 * reached, so the no-more footer can come back when selection mode ends.
 */
package com.pribevan.shangyu.module.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.constant.LoadType;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.mine.adapter.ClickableItemAdapter;
import com.pribevan.shangyu.module.mine.adapter.MessageAdapter;
import com.pribevan.shangyu.module.mine.bean.MyMessage;
import com.pribevan.shangyu.module.mine.view.MessageView;
import com.pribevan.shangyu.module.mine.presenter.MineMessagePresenter;
import com.pribevan.shangyu.utils.ClickThrottle;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.view.xrecycleview.XRecycleEmptyView;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

import java.util.List;

@Route(path = "/module/mine/MineMessageActivity", extras = 1)
public class MineMessageActivity extends BaseMvpActivity implements MessageView {
    @BindView(R.id.rv_msg)
    XRecycleView mXrvMessage;
    @BindView(R.id.ll_select)
    View mSelectBar;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;

    /**
     * Created in initViews; onBackPressed checks it for null, while the other handlers assume it
     * is already set.
     */
    MessageAdapter mAdapter;

    @Override
    public BasePresenter getPresenter() {
        // Returns a new MineMessagePresenter on each call; the handlers below reach the presenter
        // through getPresenter2 instead.
        return newPresenter();
    }

    public MineMessagePresenter newPresenter() {
        return new MineMessagePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_message;
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_message);
        mXrvMessage.setLayoutManager(new LinearLayoutManager(this));
        mXrvMessage.setEmptyView(new XRecycleEmptyView(this, R.string.mine_message_empty, R.mipmap.ic_mine_message_empty));
        mAdapter = new MessageAdapter(R.layout.item_mine_message, this, new MessageAdapter.SelectionListener() {
            // Keeps the select-all and delete labels in line with the current selection
            @Override
            public void onSelectionChanged(List<MyMessage> selected) {
                // With every item selected, the select button offers select-none and delete shows
                // the count, e.g. 4 of 4 gives the delete text plus (4); with none selected,
                // delete is dimmed and loses its background. An empty list also takes the first
                // branch, since 0 equals 0.
                if (selected.size() == mAdapter.getData().size()) {
                    mTvSelect.setText(R.string.mine_message_select_none);
                    mTvDelete.setText(String.format(getString(R.string.delete) + "(%d)", selected.size()));
                    mTvDelete.setTextColor(MineMessageActivity.this.getResources().getColor(R.color.mine_favorite_255_66_66));
                    mTvDelete.setBackgroundResource(R.drawable.bg_list_item);
                } else {
                    mTvSelect.setText(R.string.mine_message_select_all);
                    if (selected.size() == 0) {
                        mTvDelete.setText(R.string.delete);
                        mTvDelete.setTextColor(MineMessageActivity.this.getResources().getColor(R.color.tv_255_66_66_128));
                        mTvDelete.setBackgroundResource(0);
                    } else {
                        mTvDelete.setText(String.format(getString(R.string.delete) + "(%d)", selected.size()));
                        mTvDelete.setTextColor(MineMessageActivity.this.getResources().getColor(R.color.mine_favorite_255_66_66));
                        mTvDelete.setBackgroundResource(R.drawable.bg_list_item);
                    }
                }
            }
        }, new ClickableItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Object item, int position, View view) {
                MyMessage message = (MyMessage) item;
                // A message whose getReaded() is 1 opens at once; any other is updated at its
                // position in the adapter and passed to the presenter, and the detail then opens
                // from the showMessage callback.
                if (message.getReaded() == 1) openDetail(message);
                else {
                    mAdapter.updateItem(position, message);
                    ((MineMessagePresenter) getPresenter2()).showMessage(message);
                }
            }
        });
        mXrvMessage.setAdapter(mAdapter);
        mXrvMessage.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {
                ((MineMessagePresenter) getPresenter2()).refresh();
            }

            @Override
            public void onLoadMore() {
                ((MineMessagePresenter) getPresenter2()).loadMore();
            }
        });
        ((MineMessagePresenter) getPresenter2()).refresh();
    }

    @Override
    public void onBackPressed() {
        // While selecting, back only leaves selection mode instead of closing the screen.
        if (mAdapter != null && mAdapter.isSelectionMode()) exitSelectMode();
        else super.onBackPressed();
    }

    // Toggles the edit mode in which messages can be selected and deleted
    @Override
    public void onRightOneClick(View v) {
        // Taps that ClickThrottle reports as too fast are dropped.
        if (ClickThrottle.isFastClick()) return;
        super.onRightOneClick(v);
        if (!mAdapter.isSelectionMode()) {
            ((MineMessagePresenter) getPresenter2()).cancel();
            mXrvMessage.stopLoading();
            mAdapter.setSelectionMode(true);
            setTitleFlags(R.string.mine_message, R.string.cancel);
            mSelectBar.setVisibility(View.VISIBLE);
            mTvSelect.setText(R.string.mine_message_select_all);
            mTvDelete.setText(R.string.delete);
            mTvDelete.setTextColor(getResources().getColor(R.color.tv_255_66_66_128));
            mXrvMessage.setFlashEnable(false);
            mXrvMessage.setLoadMoreEnable(false);
        } else {
            exitSelectMode();
        }
    }

    @OnClick({R.id.tv_select, R.id.tv_delete})
    public void onClick(View view) {
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_select:
                // Toggles by count: if as many are selected as there are items, all are
                // deselected, otherwise all are selected.
                if (mAdapter.getSelectedMessages().size() == mAdapter.getData().size()) mAdapter.deselectAll();
                else mAdapter.selectAll();
                break;
            case R.id.tv_delete:
                ((MineMessagePresenter) getPresenter2()).showMessages(mAdapter.getSelectedMessages());
                break;
        }
    }

    @Override
    public void showList(List messageList, boolean isPull, boolean hasMore) {
        // A pull refresh loads with LOAD_FLASH, any other page with LOAD_MORE.
        if (isPull) mXrvMessage.setData(LoadType.LOAD_FLASH, messageList);
        else mXrvMessage.setData(LoadType.LOAD_MORE, messageList);
        // A short page is the last one: the footer says so, also after leaving selection mode.
        mAdapter.setAllSelected(!hasMore);
        if (!hasMore) mXrvMessage.showNoMore(getString(R.string.no_more));
        // The edit button is shown only once the list holds at least one message.
        if (mAdapter.getData().size() > 0) setTitleFlags(R.string.mine_message, R.string.edit);
    }

    @Override
    public void showMessageList(List<MyMessage> messageList, boolean success, String msg) {
        if (!success) {
            // On failure only the error toast is shown and the adapter keeps its items.
            showErrorToast(msg);
        } else {
            mAdapter.removeMessages(messageList);
            showSuccessToast(msg);
            if (mAdapter.getData().size() == 0) {
                // exitSelectMode sets the edit flag, so the call after it must come second to
                // clear the right button when nothing is left to edit.
                exitSelectMode();
                setTitleFlags(R.string.mine_message, 0);
            } else {
                // Items remain, so the bar is reset to its nothing-selected look: select-all and a
                // dimmed delete without background.
                mTvSelect.setText(R.string.mine_message_select_all);
                mTvDelete.setText(R.string.delete);
                mTvDelete.setTextColor(getResources().getColor(R.color.tv_255_66_66_128));
                mTvDelete.setBackgroundResource(0);
            }
        }
    }

    @Override
    public void showMessage(MyMessage message) {
        openDetail(message);
    }

    private void exitSelectMode() {
        mAdapter.setSelectionMode(false);
        setTitleFlags(R.string.mine_message, R.string.edit);
        mSelectBar.setVisibility(View.GONE);
        mXrvMessage.setFlashEnable(true);
        mXrvMessage.setLoadMoreEnable(true);
        // isAllSelected holds the !hasMore value stored by showList, so the no-more footer is
        // shown again when the last page was reached.
        if (mAdapter.isAllSelected()) mXrvMessage.showNoMore(getString(R.string.no_more));
    }

    private void openDetail(MyMessage message) {
        Bundle bundle = new Bundle();
        // The key "message" must match the extra read by MineMessageDetailActivity.initViews.
        bundle.putSerializable("message", message);
        Router.getInstance().navigateWithBundle("/module/mine/MineMessageDetailActivity", bundle);
    }
}
