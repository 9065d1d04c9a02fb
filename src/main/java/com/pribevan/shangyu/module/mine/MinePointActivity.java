/*
 * Shows the user's point total and today's change above a two-page pager, with ranking first and
 * detail second, and passes each MyPoint the presenter delivers on to the ranking page. initViews
 * builds the pager, attaches the custom tabs and calls setEnabled(true) on the MinePointPresenter.
 * showPoint later receives the data, caches it for sharing and fills the header texts. The ranking
 * fragment calls back through refreshPoint and stopRefresh, which toggle that same presenter. The
 * share button works only after a non-null MyPoint has arrived, and the wave view animates only
 * between onResume and onPause.
 */
package com.pribevan.shangyu.module.mine;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.login.presenter.BindPhonePresenter;
import com.pribevan.shangyu.module.mine.bean.MyPoint;
import com.pribevan.shangyu.module.mine.presenter.MinePointPresenter;
import com.pribevan.shangyu.module.mine.view.PointView;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.view.WaveView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分。包含“我的排名”和“积分明细”两个分页
 */
@Route(path = "/module/mine/MinePointActivity", extras = 1)
public class MinePointActivity extends BaseMvpActivity implements SmartTabLayout.TabProvider, PointView {

    @BindView(R.id.smartTabLayout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.waveView)
    WaveView mWaveView;
    @BindView(R.id.tv_total_point)
    TextView mTotalPointTv;
    @BindView(R.id.tv_today_point)
    TextView mTodayPointTv;

    /**
     * Last non-null data passed to showPoint. It stays null until then, and while it is null the
     * share button shows a toast instead of opening the share screen.
     */
    private MyPoint point;
    /**
     * Kept so showPoint can hand the data straight to the ranking page without looking it up in
     * the pager.
     */
    private MinePointRankingFragment rankingFragment;

    @Override
    public BasePresenter getPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_my_point;
    }

    @Override
    public void initViews() {

        // The right-hand share icon set here is handled by onRightOneClick.
        setTitleButtonAll(R.string.mine_point_title, 0,R.mipmap.ic_share_white);

        // The provider is set before setViewPager so that the tabs built on attach come from
        // createTabView.
        mSmartTabLayout.setCustomTabView(this);
        List<Fragment> fragments = new ArrayList<>();
        // List order fixes the tab positions: index 0 is ranking and index 1 is detail, matching
        // the cases in createTabView.
        fragments.add(rankingFragment = MinePointRankingFragment.newInstance());
        fragments.add(new MinePointDetailFragment());
        mViewPager.setAdapter(new MinePointPagerAdapter(getSupportFragmentManager(), fragments));
        mSmartTabLayout.setViewPager(mViewPager);
        ((MinePointPresenter) getCurrentPresenter()).setEnabled(true);
    }

    @OnClick({R.id.layout_go_exchange, R.id.layout_earn_point})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_go_exchange:
                // Opens the point shop only when checkBindPhone returns true; otherwise the click
                // does nothing here.
                if (BindPhonePresenter.checkBindPhone()) {
                    // 跳转到积分商城列表页面
                    Router.getInstance().navigate("/PointShoppingActivity/PointShoppingActivity");
                }
                break;
            case R.id.layout_earn_point:
                Router.getInstance().navigate("/module/mine/MineRewardTaskActivity");
                break;
        }
    }

    @Override
    public void onRightOneClick(View view) {
        // Null until the presenter has delivered data through showPoint, for example when the load
        // is still running or has failed.
        if (point == null) {
            showNormalToast("未获取到分享数据，请重新加载页面");
        } else {
            MinePointShareActivity.start(this, point);
            // Zero resources remove the default transition animation when the share screen opens.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {

        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        Resources res = container.getContext().getResources();

        View convertView = inflater.inflate(R.layout.layout_mine_point_tab, container, false);
        TextView tabName = (TextView) convertView.findViewById(R.id.tv_mine_point_tab_text);
        ImageView tabIcon = (ImageView) convertView.findViewById(R.id.tv_mine_point_tab_icon);

        // Positions follow the order of the fragments list in initViews; a third page without its
        // own case here would throw IllegalStateException.
        switch (position) {
            case 0:
                tabIcon.setImageDrawable(res.getDrawable(R.mipmap.ic_point_ranking));
                tabName.setText(getText(R.string.mine_point_tab_ranking));
                break;
            case 1:
                tabIcon.setImageDrawable(res.getDrawable(R.mipmap.ic_point_detail));
                tabName.setText(getText(R.string.mine_point_tab_detail));
                break;
            default:
                throw new IllegalStateException("Invalid position: " + position);
        }
        return convertView;
    }

    // 用于“我的积分”分页的PagerAdapter，分页有两个，积分排名和积分明细
    public class MinePointPagerAdapter extends FragmentPagerAdapter {
        /**
         * This is the same list built in initViews, so the page count is exactly its size.
         */
        private List<Fragment> fragments;

        private MinePointPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * The empty body skips the base class's detach of the page fragment, so a page scrolled
         * out of range stays attached and keeps its views.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    @Override
    public void showPoint(MyPoint point) {
        // Called before the null check because showRanking itself turns a null MyPoint into the
        // empty view.
        rankingFragment.showRanking(point);
        if (point != null) {
            this.point = point;
            mTotalPointTv.setText(point.totalPoint + "");
            // Non-negative values get an explicit plus and negative ones already carry a minus: 5
            // gives "今日+5", 0 gives "今日+0", -3 gives "今日-3".
            if (point.todayPoint >= 0) {
                mTodayPointTv.setText("今日+" + point.todayPoint);
            } else {
                mTodayPointTv.setText("今日" + point.todayPoint);
            }
        }
    }

    public MinePointPresenter newPresenter() {
        return new MinePointPresenter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with startWave in onResume, so the wave runs only while the screen is in the
        // foreground.
        mWaveView.stopWave();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWaveView.startWave();
    }

    /**
     * Called from the ranking page's empty-view reload. It re-enables the presenter the same way
     * initViews does.
     */
    public void refreshPoint() {
        ((MinePointPresenter) getCurrentPresenter()).setEnabled(true);
    }

    /**
     * Called from the ranking list's pull-to-refresh. It sets the presenter's enabled flag to
     * false.
     */
    public void stopRefresh() {
        ((MinePointPresenter) getCurrentPresenter()).setEnabled(false);
    }
}
