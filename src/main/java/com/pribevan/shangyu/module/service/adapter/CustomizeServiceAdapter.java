/*
 * Shows service items as a short menu, each row a circular icon above or beside its title, with at
 * most ten rows no matter how long the data list is. getItemCount clamps the superclass count,
 * createDataViewHolder inflates the row layout into a CustomizeServiceHolder, and render fills
 * that holder's bound views from its current item.
 */
package com.pribevan.shangyu.module.service.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.adapter.DataViewHolder;
import com.pribevan.shangyu.adapter.HeaderFooterAdapter;
import com.pribevan.shangyu.module.service.bean.ServiceListBean;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.GlideHelper;

import java.util.List;

/**
 * 自定义服务展示列表界面的展示菜单适配器(只需要展示最多10个)
 */
public class CustomizeServiceAdapter extends HeaderFooterAdapter<ServiceListBean,DataViewHolder<ServiceListBean>> {

    public CustomizeServiceAdapter(List<ServiceListBean> data) {
        super(data);
    }

    @Override
    public int getItemCount() {
        // Takes the smaller of the superclass count and ten: 14 items report 10, 7 items report 7,
        // so rows past the tenth are never created or rendered.
        return super.getItemCount() < 10 ? super.getItemCount() : 10;
    }

    @Override
    public DataViewHolder<ServiceListBean> createDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = AppUtils.inflateLayoutInto(R.layout.item_custimize_service, parent, false);
        return new CustomizeServiceHolder(itemView);
    }

    public class CustomizeServiceHolder extends DataViewHolder<ServiceListBean> {
        @BindView(R.id.civ_customize_icon)
        ImageView civCustomizeIcon;
        @BindView(R.id.tv_customize_name)
        TextView tvCustomizeName;

        public CustomizeServiceHolder(View itemView) {
            super(itemView);
            // Must follow super(itemView) so the bound fields are set before render runs; without
            // it render would dereference null views.
            ButterKnife.bind(this, itemView);
        }
        @Override
        public void render() {

            tvCustomizeName.setText(data.getTitle());
            // The icon URL is loaded as a circle, with default_location passed as the fallback
            // drawable argument.
            GlideHelper.loadCircleImage(itemView.getContext(),data.getIconUrl(),civCustomizeIcon,R.mipmap.default_location);
        }
    }
}
