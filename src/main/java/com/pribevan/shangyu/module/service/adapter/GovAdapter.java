/*
 * Displays GovBean items in an XRecycleView, one row per bean with an icon and a title.
 * convertItem fills each row and stores its bean and position as view tags, and the adapter itself
 * is the single click handler for every row, reading those tags back and forwarding them to the
 * listener set through setListener. Clicks do nothing while no listener is set.
 */
package com.pribevan.shangyu.module.service.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.adapter.ItemViewHolder;
import com.pribevan.shangyu.module.service.bean.GovBean;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.GlideHelper;
import com.pribevan.shangyu.view.xrecycleview.XRecycleView;

public class GovAdapter extends XRecycleView.BaseRecycleAdapter<GovBean> implements View.OnClickListener {

    /**
     * Null until setListener is called; onClick checks it before each use.
     */
    private OnItemClickListener listener;

    public GovAdapter(@LayoutRes int layoutId) {
        super(layoutId);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if(listener != null){
            GovBean bean = (GovBean) v.getTag(R.id.item_data);
            // The position is the one stored when the row was last bound, not looked up at click
            // time.
            int position = (int) v.getTag(R.id.item_position);
            listener.onItemClick(v,bean,position);
        }
    }

    @Override
    public void convertItem(ItemViewHolder holder, final GovBean bean, final int position) {

        // onClick depends on these tags, and re-binding a recycled row overwrites them, so a click
        // always reports that row's current bean.
        holder.itemView.setTag(R.id.item_data,bean);
        holder.itemView.setTag(R.id.item_position,position);

        // One handler instance serves every row; rows are told apart only by the tags above.
        holder.itemView.setOnClickListener(this);

        ImageView iv_affair_icon = (ImageView) AppUtils.findView(holder.itemView,R.id.affair_icon);
        TextView tv_affair_name = (TextView) AppUtils.findView(holder.itemView,R.id.affair_name);

        GlideHelper.loadImage(holder.itemView.getContext(),bean.getIconUrl(),iv_affair_icon,R.mipmap.default_affair);
        tv_affair_name.setText(bean.getTitle());


    }

    public interface OnItemClickListener{

        void onItemClick(View itemView,GovBean govBean,int position);
    }
}
