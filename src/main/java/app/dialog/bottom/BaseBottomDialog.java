/*
 * Abstract bottom sheet built on a support DialogFragment: a subclass supplies a layout id and an
 * initView hook, and may override height, dim amount, outside-touch cancel and tag. onCreate
 * applies the no-title bottom style, and onCreateView inflates the layout and hands it to
 * initView. onStart runs once the dialog window exists and pins it to the bottom at full width.
 * showDialog shows it under the tag from getDialogTag.
 */
package app.dialog.bottom;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底部弹窗基类
 */
public abstract class BaseBottomDialog extends DialogFragment {
    //屏幕背景透明度
    private static final float DIM_AMOUNT = 0.2F;
    private static final String DIALOG_TAG = "base_bottom_dialog";

    /**
     * 布局Res id
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 布局初始化处理
     */
    public abstract void initView(View view);

    /**
     * 可设置自定义的style
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置 Style
        setStyle(STYLE_NO_TITLE, DialogResources.StyleRes.BottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the inflated view is put into the dialog, which Window.requestFeature
        // requires.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        View view = inflate.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }


    /**
     * 设置弹窗的尺寸、背景灰暗程度和位置
     */
    @Override
    public void onStart() {
        super.onStart();
        // 设置 Dialog 尺寸
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.dimAmount = getDimAmount();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The default getDialogHeight returns MATCH_PARENT, which is -1, so this test fails and
        // the height wraps content; an override returning 600 gives a 600-pixel-tall window.
        if (getDialogHeight() > 0) {
            wl.height = getDialogHeight();
        } else {
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);

    }

    /**
     * Dialog的高度，不大于0时高度包裹内容
     */
    public int getDialogHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }


    /**
     * 弹窗时，屏幕灰暗处理。值在0~1之间
     * 0：不变暗
     * 1:黑色
     */
    public float getDimAmount() {
        return DIM_AMOUNT;
    }


    /**
     * 触摸外部是否退出弹窗
     */
    public boolean isCanceledOnTouchOutside() {
        return true;
    }


    /**
     * Every subclass shares this one tag unless it overrides the method, so FragmentManager
     * lookups by tag cannot tell them apart.
     */
    public String getDialogTag() {
        return DIALOG_TAG;
    }


    /**
     * 显示时调用
     */
    public void showDialog(FragmentManager manager) {
        show(manager, getDialogTag());
    }


}
