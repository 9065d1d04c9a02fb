/*
 * Placeholder shown when a list has nothing to display; it inflates a text, image and
 * reload-button layout into itself and starts hidden. Each time it is made visible it rechecks the
 * network. When offline it shows the no-network text, an exception image and the reload button;
 * otherwise it shows the stored empty text and image. The setters store the caller's text or image
 * in fields that setVisibility reads later, even when offline values are shown at once. Tapping
 * the reload button calls the supplied OnReloadListener, or refresh() on the XRecycleView given to
 * setXRecycleView, and does nothing unless that view was set.
 */
package com.pribevan.shangyu.view.xrecycleview;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.NetworkUtil;
import com.pribevan.shangyu.view.RoundTextView;

/**
 * <p>
 * 自定义等待为空显示View
 * </p>
 */

public class XRecycleEmptyView extends LinearLayout implements View.OnClickListener {


    public interface OnReloadListener {
        void onReload();
    }

    XRecycleView recyclerView;

    ImageView emptyImageView;

    TextView emptyTextView;

    LinearLayout emptyLayout;

    RoundTextView reloadButton;

    String emptyText;
    /**
     * Offline message used by setVisibility and setEmptyText(String); it is public, so callers can
     * replace it.
     */
    public String emptyNoNetText = AppUtils.getStringRes(R.string.empty_no_net);

    /**
     * Zero means no image, and initViews and setVisibility then keep the image view invisible.
     */
    @DrawableRes
    int emptyImageRes;

    OnReloadListener reloadListener;

    public XRecycleEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * @param reLoadListener 刷新点击监听,null=使用默认listener
     */
    public XRecycleEmptyView(Context context, String emptyText, @DrawableRes int emptyImgRes, OnReloadListener reLoadListener) {
        super(context);
        // These fields must be set before initViews runs, because it reads them to fill the views.
        this.emptyText = emptyText;
        this.emptyImageRes = emptyImgRes;
        this.reloadListener = reLoadListener;
        initViews();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public XRecycleEmptyView(Context context, String emptyText, @DrawableRes int emptyImage) {
        this(context, emptyText, emptyImage, null);
    }

    public XRecycleEmptyView(Context context, int emptyStrRes, @DrawableRes int emptyImage) {
        this(context, context.getResources().getString(emptyStrRes), emptyImage);
    }

    public void initViews() {
        // Inflating with this view as the root attaches the layout's children to this
        // LinearLayout, so lookups on root or on this find the same views.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_recycleview_emputy, this);
        emptyTextView = (TextView) root.findViewById(R.id.tv_emptyText);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        reloadButton = (RoundTextView) root.findViewById(R.id.rtv_reload);
        emptyImageView = (ImageView) root.findViewById(R.id.img_emptyImg);
        if (emptyText != null) {
            setEmptyText(emptyText);
        }
        // Only a positive id is applied; zero leaves the image view invisible.
        if (emptyImageRes > 0) {
            setEmptyImg(emptyImageRes);
        } else {
            emptyImageView.setVisibility(INVISIBLE);
        }
        reloadButton.setOnClickListener(this);
        reloadButton.setVisibility(INVISIBLE);
        // This goes through the overridden setVisibility, and INVISIBLE skips its network check.
        setVisibility(View.INVISIBLE);//默认Empty为不可见状态
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
    }

    public void setTopDistance(int dis) {
        emptyLayout.setPadding(0, dis, 0, 0);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            // The network is checked on each show, so a connection change between shows updates
            // the text, the image and the button.
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                emptyTextView.setText(emptyNoNetText);
                emptyImageView.setVisibility(VISIBLE);
                emptyImageView.setImageResource(R.mipmap.ic_exception);
                reloadButton.setVisibility(VISIBLE);
            }
            else{
                if(emptyImageRes==0){
                    emptyImageView.setVisibility(INVISIBLE);
                }
                else {
                    emptyImageView.setVisibility(VISIBLE);
                    emptyImageView.setImageResource(emptyImageRes);
                }
                emptyTextView.setText(emptyText);
                reloadButton.setVisibility(INVISIBLE);
            }
        }
        // Any value other than VISIBLE reaches only the parent call and leaves the child views as
        // they were.
        super.setVisibility(visibility);
    }

    public void setEmptyText(String emptyString) {
        // The caller's text is kept even when offline, so a later show while online restores it.
        this.emptyText = emptyString;
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            emptyString = emptyNoNetText;
            reloadButton.setVisibility(VISIBLE);
        }
        emptyTextView.setText(emptyString);
    }

    public void setEmptyText(int strRes) {
        this.emptyText = getContext().getString(strRes);
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            // This path swaps in the no-network string resource and does not use emptyNoNetText.
            strRes = R.string.empty_no_net;
            reloadButton.setVisibility(VISIBLE);
        }
        emptyTextView.setText(strRes);
    }

    public void setEmptyImg(int emptyImgRes) {
        // The requested image is stored before any offline swap, so setVisibility can restore it
        // once the network is back.
        this.emptyImageRes = emptyImgRes;
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            emptyImgRes = R.mipmap.ic_exception;
            reloadButton.setVisibility(VISIBLE);
            emptyImageView.setVisibility(VISIBLE);
        }
        emptyImageView.setImageResource(emptyImgRes);
    }

    public void setXRecycleView(XRecycleView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // The reload button is the only view that initViews registers with this listener.
        switch (v.getId()){
            case R.id.rtv_reload:
                if (reloadButton.getVisibility()==VISIBLE && recyclerView != null) {
                    if(reloadListener!=null){
                        reloadListener.onReload();
                    }
                    else {
                        // no custom listener: let the list reload itself
                        recyclerView.refresh();
                    }
                }
                break;
            default:
                break;
        }
    }
}
