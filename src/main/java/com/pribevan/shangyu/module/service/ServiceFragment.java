/*
 * Service tab that lists government-affair items in a three-column grid, with an optional paged
 * header of customized services, an optional gov header and a rotating policy notice. initViews
 * builds the grid and headers and then requests the data; results arrive in showServices or
 * showError, and pull-to-refresh requests them again with isRefresh set. showServices rebuilds the
 * headers, grid data, empty view and notice, and keeps the policies and service list for later
 * clicks and for the "more" page. Notice rotation runs only between onStart and onStop, which the
 * resumed flag tracks.
 */
package com.pribevan.shangyu.module.service;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpFragment;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.listener.OnItemClickListener;
import com.pribevan.shangyu.manager.TimerManager;
import com.pribevan.shangyu.module.WebViewH5Activity;
import com.pribevan.shangyu.module.service.adapter.CustomizeServiceAdapter;
import com.pribevan.shangyu.module.service.adapter.GovAdapter;
import com.pribevan.shangyu.module.service.bean.GovBean;
import com.pribevan.shangyu.module.service.bean.PolicyBean;
import com.pribevan.shangyu.module.service.bean.ServiceBean;
import com.pribevan.shangyu.module.service.bean.ServiceListBean;
import com.pribevan.shangyu.module.service.presenter.ServicePresenter;
import com.pribevan.shangyu.module.service.view.ServiceView;
import com.pribevan.shangyu.module.service.widget.BundleBuilder;
import com.pribevan.shangyu.module.service.widget.GridSpacingDecoration;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.utils.TrackUtils;
import com.pribevan.shangyu.view.AutoTextView;
import com.pribevan.shangyu.view.xrecycleview.XRecycleEmptyView;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

import java.util.List;

public class ServiceFragment extends BaseMvpFragment implements View.OnClickListener, ServiceView<ServicePresenter>, XRecycleView.OnXRecycleListener {


    @BindView(R.id.rv_affair)
    XRecycleView rvAffair;
    @BindView(R.id.atv_notice)
    AutoTextView atvNotice;


    /**
     * Inflated once in initHeaderViews, then removed and re-added on each result.
     */
    View headerGov;
    View headerService;
    TextView tvMore;
    ViewPager vpService;
    LinearLayout llPoint;

    /**
     * Its headerCount is set to 3 when the service header is attached and 2 otherwise.
     */
    GridSpacingDecoration affairDecoration;

    private TimerManager.DelayedTask noticeTimer;
    /**
     * True between onStart and onStop; showPolicyNotice changes the notice display only while it
     * is set.
     */
    private boolean resumed;

    /**
     * Never reset and always used modulo the list size, so it stays a valid index even when a
     * shorter list arrives.
     */
    private int noticeIndex;

    private List<PolicyBean> policies;

    private CustomizeServiceAdapter customizeAdapter;

    private GovAdapter affairAdapter;

    private XRecycleEmptyView emptyView;

    /**
     * Kept from the last result and sent to CustomizeServiceActivity under "service_notice".
     */
    List<ServiceListBean> serviceList;

    public ServicePresenter newPresenter() {
        return new ServicePresenter();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }


    private void loadData(boolean isRefresh) {
        ((ServicePresenter) getPresenter()).loadServices(isRefresh);
    }

    @Override
    protected void initViews() {

        setTitleIcon(-1, R.string.title_service);
        rvAffair.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        affairAdapter = new GovAdapter(R.layout.item_affair);
        // headerCount is changed later in showServices to match the headers that are attached.
        affairDecoration = new GridSpacingDecoration(8, rvAffair);
        rvAffair.addItemDecoration(affairDecoration);
        // Paging is off, so onLoadMore is left empty.
        rvAffair.setLoadMoreEnable(false);
        rvAffair.setOnXRecycleListener(this);
        affairAdapter.setListener(affairClickListener);
        rvAffair.setAdapter(affairAdapter);

        // Must run before loadData, because showServices uses headerService, headerGov, vpService
        // and emptyView.
        initHeaderViews();
        loadData(false);
    }


    @Override
    public void showServices(ServiceBean data, int pageIndex) {

        // Runs for every result, the null case included, so the refresh indicator always stops.
        rvAffair.refreshComplete();
        // For a null result the adapter data and headers stay as they were; only the notice is
        // hidden and the empty view is shown.
        if (data == null) {
            atvNotice.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            affairAdapter.notifyDataSetChanged();
            return;
        }

        // Re-attach the headers so they are not added twice
        rvAffair.removeView(headerService);
        rvAffair.removeHeaderView(headerService);
        if (!data.isServiceListEmpty()) {
            affairDecoration.headerCount = 3;
            // Each result gets a new pager adapter, and the indicator dots in llPoint are set up
            // for that pager.
            vpService.setAdapter(((ServicePresenter) getPresenter()).createHeaderAdapter(data.serviceList, customizeClickListener));
            ((ServicePresenter) getPresenter()).setupPageIndicator(vpService, llPoint);
            rvAffair.addHeaderView(headerService);
        } else {
            affairDecoration.headerCount = 2;
        }

        rvAffair.removeView(headerGov);
        rvAffair.removeHeaderView(headerGov);
        if (!data.isGovEmpty()) {
            rvAffair.addHeaderView(headerGov);
        }

        if (!data.isPolicyEmpty()) {
            atvNotice.setVisibility(View.VISIBLE);
            // showPolicyNotice also stores the list in policies.
            showPolicyNotice(data.policy);
        } else {
            atvNotice.setVisibility(View.GONE);
        }

        affairAdapter.setData(data.gov);
        affairAdapter.notifyDataSetChanged();
        rvAffair.setLoadMoreEnable(false);

        // The empty view depends only on the gov and service lists; a policy notice alone does not
        // hide it.
        if (data.isGovEmpty() && data.isServiceListEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }

        // Stored even when empty, so a later onStart skips showPolicyNotice.
        policies = data.policy;
        this.serviceList = data.serviceList;
    }


    @Override
    public void showError(String msg, int code) {
        rvAffair.refreshComplete();
        showToast(msg);
    }


    private void initHeaderViews() {
        headerGov = AppUtils.inflateLayout(R.layout.header_service_gov);
        headerService = AppUtils.inflateLayout(R.layout.header_service);
        emptyView = new XRecycleEmptyView(getActivity(), getString(R.string.servcie_empty), R.mipmap.ic_empty);
        rvAffair.setEmptyView(emptyView);


        tvMore = (TextView) headerService.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(this);


        vpService = (ViewPager) headerService.findViewById(R.id.vp_service);
        llPoint = (LinearLayout) headerService.findViewById(R.id.ll_point);
    }


    public void showPolicyNotice(List<PolicyBean> policies) {
        this.policies = policies;
        // With a single notice the timer is cancelled and the text is shown without animation;
        // with several the rotation starts. When not resumed nothing changes here, and onStart
        // shows the notice later.
        if (resumed && this.policies.size() == 1) {
            TimerManager.cancel(noticeTimer);
            noticeTimer = null;
            atvNotice.setText(this.policies.get(0).getContent());
            atvNotice.clearAnimation();
        } else if (resumed) {
            startNoticeTimer(policies);
        }
        atvNotice.setOnClickListener(this);
    }

    // Rotates through the notices every 3 seconds
    private void startNoticeTimer(final List<PolicyBean> policyList) {
        // Cancelling first keeps only one rotation running.
        TimerManager.cancel(noticeTimer);
        noticeTimer = new TimerManager.DelayedTask(3000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Uses the list captured when the timer started, not the policies field, until
                // startNoticeTimer runs again.
                if (policyList != null && policyList.size() > 0) {
                    atvNotice.setPreviousAnimations();
                    // With 3 notices and noticeIndex 4, this shows item 1 and noticeIndex becomes
                    // 5.
                    atvNotice.setText(policyList.get(noticeIndex % policyList.size()).getContent());
                    noticeIndex++;
                }
            }
        };
        TimerManager.schedule(noticeTimer);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.atv_notice:
                TrackUtils.reportPageEvent("", "服务页--通知点击", getTitleText());
                // The notice currently shown is the one before noticeIndex
                String linkUrl = policies.get(Math.max(noticeIndex - 1, 0) % policies.size()).getLinkUrl();
                if (!TextUtils.isEmpty(linkUrl)) WebViewH5Activity.openWebView(linkUrl, null);
                break;

            case R.id.tv_more:
                // CustomizeServiceActivity reads this list back from the "service_notice" extra.
                Router.getInstance().navigateWithBundle("/CustomizeServiceActivity/CustomizeServiceActivity",
                        BundleBuilder.create()
                                .put("service_notice", serviceList)
                                .build());
                break;

            default:
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Restarts the rotation for the latest notices. noticeIndex was kept, so rotation resumes
        // where it stopped.
        resumed = true;
        // Known notices restart the display; otherwise the last timer, which may be null, is
        // scheduled again.
        if (policies != null && !policies.isEmpty()) {
            showPolicyNotice(policies);
        } else {
            TimerManager.schedule(noticeTimer);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
        // Rotation stops while the fragment is not visible and resumes in onStart.
        TimerManager.cancel(noticeTimer);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Reports a tracking event built from the item's id and title, then opens the item's link URL
     * together with its attached service entry.
     */
    GovAdapter.OnItemClickListener affairClickListener = new GovAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, GovBean govBean, int position) {
            TrackUtils.reportPageEvent(govBean.getId() + "", "服务页--政务服务--" + govBean.getTitle(), getTitleText());
            ServiceListBean serviceListBean = govBean.getServiceListBean();
            WebViewH5Activity.openService(govBean.getLinkUrl(),serviceListBean);

        }
    };

    /**
     * Handed to the header pager adapter in showServices and fired for customized-service items.
     */
    OnItemClickListener<ServiceListBean> customizeClickListener = new OnItemClickListener<ServiceListBean>() {

        @Override
    public void onItemClick(View view, int position, ServiceListBean customizeBean) {
        // The id is turned into a string by concatenating it with an empty string.
        TrackUtils.reportPageEvent(customizeBean.id + "", "服务页--地方服务--" + customizeBean.title, getTitleText());
        WebViewH5Activity.openService(customizeBean.linkUrl, customizeBean);
    }
};
}
