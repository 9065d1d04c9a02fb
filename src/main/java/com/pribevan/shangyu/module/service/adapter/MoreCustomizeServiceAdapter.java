/*
 * Lists every custom service as a row with a circular icon and a title, without a limit on the
 * number of rows. Unlike CustomizeServiceAdapter it keeps the superclass item count and inflates
 * item_more_custimize_service. Each holder has its views bound by ButterKnife at creation, and
 * render copies the icon URL and title from the holder's current data into them.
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
 * 自定义服务的更多适配器
 */
public class MoreCustomizeServiceAdapter extends HeaderFooterAdapter<ServiceListBean,DataViewHolder<ServiceListBean>> {

    public MoreCustomizeServiceAdapter(List<ServiceListBean> data) {
        super(data);
    }

    @Override
    public DataViewHolder<ServiceListBean> createDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = AppUtils.inflateLayoutInto(R.layout.item_more_custimize_service, parent, false);
        return new CustomizeServiceHolder(itemView);
    }

    public class CustomizeServiceHolder extends DataViewHolder<ServiceListBean> {

        @BindView(R.id.civ_customize_icon)
        ImageView civCustomizeIcon;

        @BindView(R.id.tv_customize_name)
        TextView tvCustomizeName;

        public CustomizeServiceHolder(View itemView) {
            super(itemView);
            // Runs after the super constructor so civCustomizeIcon and tvCustomizeName are
            // populated before any render call.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void render() {
            // Reads the holder's data field, so render must only run after an item has been
            // assigned to the holder.
            GlideHelper.loadCircleImage(itemView.getContext(),data.getIconUrl(),civCustomizeIcon,R.mipmap.default_location);
            tvCustomizeName.setText(data.getTitle());
        }
    }
}
