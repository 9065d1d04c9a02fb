/*
 * Backs the service screen: it fetches the service list and government items from the API, caches
 * both in greenDAO tables, falls back to the cached rows when the request fails, and builds a
 * paged header of services with dot indicators. splitIntoPages cuts services into pages of four
 * that createHeaderAdapter turns into ViewPager pages, and setupPageIndicator must run after the
 * pager has its adapter because it reads the page count. loadServices starts the request, and its
 * callbacks either replace the cache through saveServices or rebuild a ServiceBean from it in
 * onLoadFailed.
 */
package com.pribevan.shangyu.module.service.presenter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greendao.GovBeanDao;
import com.greendao.ServiceListBeanDao;
import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.adapter.PagerListAdapter;
import com.pribevan.shangyu.data.ResponseSubscriber;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.listener.OnItemClickListener;
import com.pribevan.shangyu.module.service.bean.GovBean;
import com.pribevan.shangyu.module.service.bean.ServiceBean;
import com.pribevan.shangyu.module.service.bean.ServiceListBean;
import com.pribevan.shangyu.module.service.view.ServiceView;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.GlideHelper;
import com.pribevan.shangyu.view.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class ServicePresenter extends BasePresenter<ServiceView>{

    private ServiceListBeanDao serviceListDao;
    private GovBeanDao govDao;
    /**
     * Held so the next setupPageIndicator call can detach this listener instead of stacking a
     * second one on the same pager.
     */
    private ViewPager.OnPageChangeListener pageIndicatorListener;

    public ServicePresenter() {
        // Both DAOs come from the application-wide DaoSession, so this presenter shares their
        // tables with the rest of the app.
        serviceListDao = AppContext.getInstance().getDaoSession().getServiceListBeanDao();
        govDao = AppContext.getInstance().getDaoSession().getGovBeanDao();
    }

    public PagerListAdapter<List<ServiceListBean>> createHeaderAdapter(List<ServiceListBean> services, final OnItemClickListener listener){
        List<List<ServiceListBean>> items = splitIntoPages(services);

        return new PagerListAdapter<List<ServiceListBean>>(items, R.layout.item_service_header_viewpager){

            @Override
            public void bindView(View itemView, List<ServiceListBean> data, int position) {
                // Only the first size children are touched; the page layout needs at least as many
                // children as items on a page, or getChildAt returns null and the cast below
                // fails.
                int size = data.size();
                LinearLayout containerLayout = (LinearLayout) itemView;

                for (int i = 0; i < size; i++) {
                    final ServiceListBean bean = data.get(i);
                    final View layoutView = containerLayout.getChildAt(i);
                    // Children beyond the item count are left as they were, so a last page with
                    // fewer than four items shows only its filled slots if the layout hides the
                    // rest by default.
                    layoutView.setVisibility(View.VISIBLE);
                    ImageView iconView = (ImageView) layoutView.findViewById(R.id.civ_customize_icon);
                    GlideHelper.loadCircleImage(itemView.getContext(),bean.iconUrl,iconView,R.mipmap.default_location);

                    TextView textView = (TextView) layoutView.findViewById(R.id.tv_customize_name);
                    textView.setText(bean.title);

                    // itemIndex is the index within this page: the second service on the second
                    // page reports 1, not 5.
                    final int itemIndex = i;

                    layoutView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // listener is used without a null check, so createHeaderAdapter needs
                            // a non-null listener.
                            listener.onItemClick(v, itemIndex, bean);
                        }
                    });
                }
            }
        };
    }

    /**
     * 设置界面指示器
     * @param viewPager 切换界面
     * @param indicatorLayout 指示器
     */
    public void setupPageIndicator(ViewPager viewPager, final LinearLayout indicatorLayout) {
        // 清理之前可能存在的旧指示器
        indicatorLayout.removeAllViews();
        // Without this removal, each repeated setup would add another listener and restyle dots
        // that no longer exist.
        if (pageIndicatorListener != null) {
            viewPager.removeOnPageChangeListener(pageIndicatorListener);
            pageIndicatorListener = null;
        }
        //  分页显示指示器
        final int count = viewPager.getAdapter().getCount();
        // A single page gets no dots and no page listener.
        if(count>1){
            for (int i = 0; i < count; i++) {
                LinearLayout indicatorPage = (LinearLayout) AppUtils.inflateLayout(R.layout.layout_point);
                indicatorLayout.addView(indicatorPage);
                // Marks the first dot red as the starting selection.
                if(i==0){
                    RoundTextView tv_circle = (RoundTextView) indicatorPage.getChildAt(0);
                    tv_circle.setRoundBg(AppUtils.getColor(R.color.c_e74e4e));
                }
            }

            viewPager.addOnPageChangeListener(pageIndicatorListener = new ViewPager.SimpleOnPageChangeListener(){
                @Override
                public void onPageSelected(int position) {
                    // Every dot is reset to grey first, then only the selected page's dot turns
                    // red.
                    for (int i = 0; i < count; i++) {
                        LinearLayout pageIndicator = (LinearLayout) indicatorLayout.getChildAt(i);
                        ((RoundTextView)pageIndicator.getChildAt(0)).setRoundBg(AppUtils.getColor(R.color.tv_229_229_229));
                    }
                    LinearLayout pageIndicator = (LinearLayout) indicatorLayout.getChildAt(position);
                    RoundTextView roundTextView = (RoundTextView) pageIndicator.getChildAt(0);
                    roundTextView.setRoundBg(AppUtils.getColor(R.color.c_e74e4e));
                }
            });
        }
    }

    /**
     * 自定义服务按照每4个分为一页来显示
     */
    public List<List<ServiceListBean>> splitIntoPages(List<ServiceListBean> data){
        int size = data.size();
        int item = 4;
        // Ceiling division: 9 items give 9 / 4 = 2 plus 1 for the remainder, 3 pages; 8 items give
        // exactly 2; an empty list gives 0 pages.
        int pageSize = (size % item == 0 ? (size / item) : (size / item + 1) );
        List<List<ServiceListBean>> pageItems = new ArrayList<>(pageSize);
        for (int i = 0; i < pageSize; i++) {
            int position = i * item;
            // The end index is clipped to size: on the third page of 9 items the start is 8 and 8
            // + 4 = 12 exceeds 9, so the page holds only index 8.
            position = position + item > size ? size : position + item;
            // Each page is a subList view backed by data, so data must not be structurally
            // modified while the pages are in use.
            List<ServiceListBean> subList = data.subList(i * item, position);
            pageItems.add(subList);
        }
        return pageItems;
    }

    /**
     * 加载服务列表
     */
    public void loadServices(boolean hasLocalData) {

        if(!hasLocalData){
            // With cached data already on screen the request runs silently; only a first load
            // shows the blocking progress dialog.
            view.showLoading("正在加载...",false);
        }

        subscribe(getApi().getServices(), new ResponseSubscriber<ServiceBean>() {
            @Override
            public void onSuccess(ServiceBean payload, int code) {
                // Caching happens before display, so the next failure can fall back to these rows.
                saveServices(payload);
                view.showServices(payload, code);
                view.hideLoading();
            }

            @Override
            public void onFailure(String message, int errorCode) {
                onLoadFailed(message, errorCode);
                view.hideLoading();
            }
        });
    }

    private void onLoadFailed(String message, int errorCode) {
        // Builds a ServiceBean from the cached tables and shows it with code 0, then still reports
        // the error.
        List<ServiceListBean> servicesDao = serviceListDao.loadAll();
        List<GovBean> govDaoList = govDao.loadAll();
        if(servicesDao  != null || govDaoList != null){
            ServiceBean serviceBean = new ServiceBean();
            serviceBean.serviceList = servicesDao;
            serviceBean.gov = govDaoList;
            view.showServices(serviceBean,0);
        }
        view.showError(message,errorCode);
    }

    private void saveServices(ServiceBean data) {
        // A null section leaves its cached rows untouched, while a non-null one, even an empty
        // list, clears the table and writes the new rows in one transaction.
        if(data.serviceList != null){
            serviceListDao.deleteAll();
            serviceListDao.insertOrReplaceInTx(data.serviceList);
        }
        if(data.gov != null){
            govDao.deleteAll();
            govDao.insertOrReplaceInTx(data.gov);
        }
    }

}
