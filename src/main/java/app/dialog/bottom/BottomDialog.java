/*
 * Builds a bottom dialog in steps: create keeps the FragmentManager, the chained setters set the
 * layout, tag and listener, and show hands the manager to showDialog. Layout and tag go into the
 * saved-instance bundle and come back in onCreate. The manager and listener are not saved, so a
 * recreated dialog keeps its layout but binds nothing.
 */
package app.dialog.bottom;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * 底部弹窗：指定布局与tag，弹出后通过 ViewListener 绑定视图
 */
public class BottomDialog extends BaseBottomDialog {
    private static final String KEY_LAYOUT_RES = "bottom_layout_res";
    private static final String KEY_TAG = "bottom_dialog_tag";

    private FragmentManager fragmentManager;
    /**
     * super.getDialogTag() runs the base version, not the override below, so the default tag is
     * the base-class tag until setTag replaces it.
     */
    private String tag = super.getDialogTag();
    @LayoutRes
    private int layoutRes;
    private ViewListener viewListener;

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.fragmentManager = manager;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建时恢复布局与tag
        if (savedInstanceState != null) {
            // getInt yields 0 when the key is missing, and the restored tag replaces the default
            // taken at field initialization.
            layoutRes = savedInstanceState.getInt(KEY_LAYOUT_RES);
            tag = savedInstanceState.getString(KEY_TAG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_LAYOUT_RES, layoutRes);
        outState.putString(KEY_TAG, tag);
        super.onSaveInstanceState(outState);
    }

    public BottomDialog setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public BottomDialog setLayoutRes(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        this.viewListener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    @Override
    public void initView(View view) {
        // 重建后的弹窗没有监听器，只显示布局
        if (viewListener != null) {
            viewListener.bindView(view);
        }
    }

    @Override
    public String getDialogTag() {
        return tag;
    }

    /**
     * The return type is BaseBottomDialog, so the BottomDialog setters cannot be chained after
     * show().
     */
    public BaseBottomDialog show() {
        showDialog(fragmentManager);
        return this;
    }

    public interface ViewListener {
        void bindView(View v);
    }
}
