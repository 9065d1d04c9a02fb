/*
 * Title bar that inflates R.layout.view_title into this FrameLayout and binds, through
 * ButterKnife, its title text, left button, two right icon buttons and right text area. Each
 * setter shows or hides one part based on its argument and returns this, so calls can be chained.
 * A single listener receives the clicks, and the right text area is reported as the first right
 * button. Background colors go to the parent when there is one.
 */
package com.pribevan.shangyu.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.utils.StringUtils;

/**
 * 标题导航栏
 *
 */
public class TitleView extends FrameLayout
{


    /**
     * Only the XML-inflation constructor exists; initView runs here so the bound fields are ready
     * before any setter is called.
     */
    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    //标题
    @BindView(R.id.tv_title)
    TextView tv_title;

    //左侧按钮
    @BindView(R.id.img_Left)
    ImageButton img_Left;

    //右侧第二个按钮
    @BindView(R.id.img_Right_)
    ImageButton img_Right_two;

    //右侧第一个按钮
    @BindView(R.id.img_Right_one)
    ImageButton img_Right_one;

    //右边放文字按钮
    @BindView(R.id.fl_right_Text)
    FrameLayout fl_right_Text;
    /**
     * Holds the text of the right text area; its container fl_right_Text takes the clicks, not
     * this view.
     */
    @BindView(R.id.tv_Right_)
    TextView tv_Right_;


    public void initView(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.view_title, this);
        // Must follow inflate, because binding looks the ids up among the children just added.
        ButterKnife.bind(this);
    }

    /**
     * May be null, in which case onclick ignores every click.
     */
    OnTitleClickListener titleClickListener;

    public interface OnTitleClickListener
    {
        void onLeftClick(View view);

        void onRightOneClick(View view);

        void onRightTwoClick(View view);
    }

    public void setOnTitleClickListener(OnTitleClickListener clickListener)
    {
        titleClickListener = clickListener;
    }

    @OnClick({
            R.id.img_Left,
            R.id.img_Right_,
            R.id.img_Right_one,
            R.id.fl_right_Text,
    })
    public void onclick(View view)
    {
        if (titleClickListener != null)
        {
            // img_Right_ is the view held in img_Right_two, so it maps to onRightTwoClick;
            // img_Right_one and fl_right_Text both map to onRightOneClick.
            switch (view.getId())
            {
                case R.id.img_Left:
                    //左侧按钮
                    titleClickListener.onLeftClick(view);
                    break;

                case R.id.img_Right_:
                    //第二个图标
                    titleClickListener.onRightTwoClick(view);
                    break;
                case R.id.img_Right_one:
                    //第一个图标
                    titleClickListener.onRightOneClick(view);
                    break;
                case R.id.fl_right_Text:
                    //右侧文字
                    titleClickListener.onRightOneClick(view);
                    break;
            }
        }
    }

    /**
     * 设置左侧图标资源
     * 传入无效值（<=0）时隐藏该控件
     *
     * @param LeftIconResourceId
     * @return TitleView
     */
    public TitleView setLeftIcon(@DrawableRes int LeftIconResourceId)
    {
        // Resource ids are positive, so 0 hides the button and any real drawable id shows it.
        if (LeftIconResourceId <= 0)
        {
            img_Left.setVisibility(View.GONE);
        } else
        {
            img_Left.setVisibility(View.VISIBLE);
            img_Left.setImageResource(LeftIconResourceId);

        }

        return this;
    }

    /**
     * 设置右侧二图标资源
     * 传入无效值（<=0）时隐藏该控件
     *
     * @param resId
     */
    public TitleView setRightTwoIcon(@DrawableRes int resId)
    {
        if (resId > 0)
        {
            img_Right_two.setVisibility(View.VISIBLE);
            img_Right_two.setImageResource(resId);
        } else
        {
            img_Right_two.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置右侧文本内容
     * 传入无效值（<=0）时隐藏该控件
     *
     * @param resId
     * @return TitleView
     */
    public TitleView setRightText(@StringRes int resId)
    {
        if (resId > 0)
        {
            fl_right_Text.setVisibility(View.VISIBLE);
            // Only the container's visibility changes; tv_Right_ itself is never hidden.
            tv_Right_.setText(resId);
        } else
        {
            fl_right_Text.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置右侧一图标资源
     * 传入无效值（<=0）时隐藏该控件
     *
     * @param resId
     */
    public TitleView setRightOneIcon(@DrawableRes int resId)
    {
        if (resId > 0)
        {
            img_Right_one.setVisibility(View.VISIBLE);
            img_Right_one.setImageResource(resId);
        } else
        {
            img_Right_one.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * 设置标题内容
     * 为空时隐藏控件
     *
     * @param title
     * @return TitleView
     */
    public TitleView setTitle(String title)
    {
        // Strings that StringUtils.isNotEmpty rejects hide the title rather than showing blank
        // text.
        if (StringUtils.isNotEmpty(title))
        {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        } else
        {
            tv_title.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置标题内容
     *
     * @param titleResourse
     * @return TitleView
     */
    public TitleView setTitleResource(int titleResourse)
    {
        if (titleResourse > 0)
        {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(titleResourse);
        } else
        {
            tv_title.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 获取标题，去空格
     */
    public String getTitle()
    {
        // Reads the TextView even while it is hidden, so after setTitle(null) this returns the
        // previous title, trimmed.
        return tv_title.getText().toString().trim();
    }

    @Override
    public void setBackgroundColor(int color) {
        ViewParent parent = getParent();
        // With a ViewGroup parent, the color goes to the parent and this view's own background
        // stays unchanged; without one, the view colors itself.
        if (parent instanceof ViewGroup)
            ((ViewGroup) parent).setBackgroundColor(color);
        else
            super.setBackgroundColor(color);
    }
}
