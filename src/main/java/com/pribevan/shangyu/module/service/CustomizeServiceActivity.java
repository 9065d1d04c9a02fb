/*
 * Shows a three-column grid of service entries handed over through the intent and opens a web page
 * for the entry that is tapped. initViews sets the title, reads the list from the "service_notice"
 * extra and only then builds the grid, so the adapter is created with the loaded list. onResume
 * sends a stats record that uses the page title.
 */
package com.pribevan.shangyu.module.service;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseActivity;
import com.pribevan.shangyu.listener.OnItemClickListener;
import com.pribevan.shangyu.module.WebViewH5Activity;
import com.pribevan.shangyu.module.service.adapter.MoreCustomizeServiceAdapter;
import com.pribevan.shangyu.module.service.bean.ServiceListBean;
import com.pribevan.shangyu.module.service.widget.GridDividerDecoration;
import com.pribevan.shangyu.utils.AppUtils;

import java.util.ArrayList;

@Route(path = "/CustomizeServiceActivity/CustomizeServiceActivity")
public class CustomizeServiceActivity extends BaseActivity implements OnItemClickListener<ServiceListBean> {


    @BindView(R.id.rv_customize)
    RecyclerView rvCustomize;

    /**
     * Filled from the "service_notice" extra, which ServiceFragment sets to its service list when
     * its "more" view is tapped; it is null when the extra is absent.
     */
    private ArrayList<ServiceListBean> serviceList;


    @Override
    public int getLayoutId() {
        return R.layout.activity_customize_service;
    }

    @Override
    public void initViews() {
        setTitle(R.string.Customize_title);

        loadIntentData();

        initRecyclerView();
    }


    private void loadIntentData() {
        // The cast is unchecked: an extra of another Serializable type fails here with a
        // ClassCastException.
        serviceList = (ArrayList<ServiceListBean>) getIntent().getSerializableExtra("service_notice");
    }

    private void initRecyclerView() {
        rvCustomize.setLayoutManager(new GridLayoutManager(this, 3));
        rvCustomize.addItemDecoration(new GridDividerDecoration(getItemSpacing(), 0, false));
        MoreCustomizeServiceAdapter adapter = new MoreCustomizeServiceAdapter(serviceList);
        adapter.setItemClickListener(this);
        rvCustomize.setAdapter(adapter);
    }


    // Spacing between the three grid columns, derived from the screen width
    private float getItemSpacing() {
        // Takes the screen width in pixels, subtracts 244dp converted to pixels, halves what is
        // left and converts it back to dp; a screen narrower than 244dp gives a negative value.
        return AppUtils.px2dp((AppUtils.getScreenWidth(this) - AppUtils.dp2px(244.0F)) / 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the title field is filled; the other three stats fields are empty strings.
        setStatsFieldsFull(getString(R.string.Customize_title), "", "", "");

    }

    @Override
    public void onItemClick(View view, int position, ServiceListBean serviceListBean) {
        // Opens the entry's own link URL and passes the whole entry along with it.
        WebViewH5Activity.openService(serviceListBean.getLinkUrl(), serviceListBean);
    }
}
