/*
 * A FrameLayout that shows one of four children according to an int state: a content view, a
 * loading view, an error view and an empty view. The loading, error and empty views come from
 * styled attributes or built-in layouts during construction. The content view is whichever other
 * child is added, usually from XML; onViewAdded records it, and attaching to a window fails
 * without it. setState and setView refresh visibility. The icon, title, subtitle, button and
 * pull-refresh setters act on the current state's view, so callers switch state first and then
 * fill in that view. The default empty view can wrap a PtrFrameLayout for pull-down refresh.
 */
package com.pribevan.shangyu.module.activity.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.shangyu.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 多状态布局
 * 内容,加载中,错误,空四个状态
 */

public class MultiStateView extends FrameLayout {
    /**
     * StateDef has source retention only and lists no allowed values, so any int is accepted where
     * it is used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StateDef {
    }

    /**
     * 内容状态
     */
    public static final int STATE_CONTENT = 0;
    /**
     * 加载状态
     */
    public static final int STATE_LOADING = 1;
    /**
     * 错误状态
     */
    public static final int STATE_ERROR = 2;
    /**
     * 空状态
     */
    public static final int STATE_EMPTY = 3;
    /**
     * 缺省状态
     */
    public static final int STATE_DEFAULT = STATE_LOADING;

    /**
     * Created in initAttributes and reused for the default views and for setView with a layout id.
     */
    private LayoutInflater inflater;

    /**
     * 当前状态
     */
    private int state;

    /**
     * 内容布局
     */
    private View contentView;
    /**
     * 加载视图布局
     */
    private View loadingView;
    /**
     * 错误视图布局
     */
    private View errorView;
    /**
     * 空视图布局
     */
    private View emptyView;

    /**
     * Delegates with null attributes, so initAttributes still runs and the default views are still
     * created.
     */
    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Reads the styleable attributes by index: 0 is the loading layout, 1 the error layout, 2 the
     * empty layout, 3 the initial state and 4 the pull-down flag. The MultiStateView styleable
     * order must match these indexes.
     */
    private void initAttributes(AttributeSet attrs) {
        inflater = LayoutInflater.from(getContext());

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MultiStateView);

        // 加载布局
        int loadingViewResId = ta.getResourceId(0, -1);
        // A missing resource reads as -1, so a layout is inflated only when the attribute gives
        // one.
        if (loadingViewResId > -1) {
            // The field is assigned before addView, so onViewAdded (through isContentView) does
            // not mistake this child for the content view. The same holds for the error and empty
            // views below.
            loadingView = inflater.inflate(loadingViewResId, this, false);
            addView(loadingView);
        }
        // 错误布局
        int errorViewResId = ta.getResourceId(1, -1);
        if (errorViewResId > -1) {
            errorView = inflater.inflate(errorViewResId, this, false);
            addView(errorView);
        }
        // 空布局
        int emptyViewResId = ta.getResourceId(2, -1);
        if (emptyViewResId > -1) {
            emptyView = inflater.inflate(emptyViewResId, this, false);
            addView(emptyView);
        }
        // Defaults to true. With no empty layout given, this picks the refreshable built-in empty
        // layout.
        boolean pullDownRefresh = ta.getBoolean(4, true);
        // Defaults to loading. A value outside 0..3 matches no case and leaves state at its
        // initial 0, which is STATE_CONTENT.
        int stateInt = ta.getInt(3, STATE_DEFAULT);
        switch (stateInt) {
            case STATE_CONTENT:
                state = STATE_CONTENT;
                break;
            case STATE_LOADING:
                state = STATE_LOADING;
                break;
            case STATE_EMPTY:
                state = STATE_EMPTY;
                break;
            case STATE_ERROR:
                state = STATE_ERROR;
                break;
        }
        // The TypedArray is released once every attribute has been read, before any default views
        // are inflated.
        ta.recycle();

        // Runs after the attributes are read, so a layout given in XML takes precedence over the
        // built-in one.
        addDefaultViews(pullDownRefresh);
    }

    private void addDefaultViews(boolean pullDownRefresh) {
        // Each missing state view falls back to a built-in layout. After construction the loading,
        // error and empty views are all non-null, as updateViewVisibility relies on.
        if (loadingView == null) {
            loadingView = inflater.inflate(R.layout.layout_msv_loading_hint, this, false);
            addView(loadingView);
        }
        if (errorView == null) {
            errorView = inflater.inflate(R.layout.layout_msv_error_hint, this, false);
            addView(errorView);
        }
        if (emptyView == null) {
            if (pullDownRefresh) {
                emptyView = inflater.inflate(R.layout.layout_msv_empty_hint_refresh, this, false);
                // The refreshable empty layout must contain a PtrFrameLayout with id
                // ptr_frame_layout. A PtrHeaderView is registered both as its header and as a UI
                // handler, so the header follows pull progress.
                PtrFrameLayout ptrFrameLayout = (PtrFrameLayout) emptyView.findViewById(R.id.ptr_frame_layout);
                final PtrHeaderView ptrHeader = new PtrHeaderView(getContext());
                ptrFrameLayout.setHeaderView(ptrHeader);
                ptrFrameLayout.addPtrUIHandler(ptrHeader);
            } else {
                emptyView = inflater.inflate(R.layout.layout_msv_empty_hint, this, false);
            }
            addView(emptyView);
        }
    }

    @Override
    public void onViewAdded(View child) {
        // Called for every child, including those inflated from XML after construction. Since the
        // three state views are already assigned, the first other child becomes the content view.
        super.onViewAdded(child);
        if (isContentView(child)) {
            contentView = child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Visibility is applied here rather than in the constructor because XML children arrive
        // only after construction.
        if (contentView == null) {
            throw new IllegalArgumentException("Content view is not defined");
        }
        updateViewVisibility();
    }

    /**
     * Accepts a view that is none of the three state views, and only if no content view is set yet
     * or the view is the current one. For example, a second non-state child added later does not
     * replace the first.
     */
    private boolean isContentView(View view) {
        return (contentView == null || contentView == view) && view != loadingView
                && view != errorView && view != emptyView;
    }

    /**
     * 根据状态获取对应View
     */
    @Nullable
    public View getStateView(@StateDef int state) {
        // Returns null for an unknown state, and also for STATE_CONTENT before a content view
        // exists.
        View view = null;
        switch (state) {
            case STATE_CONTENT:
                view = contentView;
                break;
            case STATE_LOADING:
                view = loadingView;
                break;
            case STATE_ERROR:
                view = errorView;
                break;
            case STATE_EMPTY:
                view = emptyView;
                break;
        }
        return view;
    }

    /**
     * Shows exactly one view and sets the other three to GONE. An unknown state changes nothing.
     * Changes nothing until a content view exists; the other three views must be non-null.
     */
    private void updateViewVisibility() {
        if (contentView == null) {
            return;
        }
        switch (state) {
            case STATE_CONTENT:
                contentView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
            case STATE_LOADING:
                contentView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
            case STATE_ERROR:
                contentView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                break;
            case STATE_EMPTY:
                contentView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 设置视图
     */
    public MultiStateView setView(View view, @StateDef int state, boolean switchToState) {
        // The old child is removed first, and the field is set before addView so onViewAdded
        // classifies the new view correctly. An unknown state matches no case and adds nothing.
        switch (state) {
            case STATE_CONTENT:
                if (contentView != null) {
                    removeView(contentView);
                }
                contentView = view;
                addView(contentView);
                break;
            case STATE_LOADING:
                if (loadingView != null) {
                    removeView(loadingView);
                }
                loadingView = view;
                addView(loadingView);
                break;
            case STATE_ERROR:
                if (errorView != null) {
                    removeView(errorView);
                }
                errorView = view;
                addView(errorView);
                break;
            case STATE_EMPTY:
                if (emptyView != null) {
                    removeView(emptyView);
                }
                emptyView = view;
                addView(emptyView);
                break;
        }

        // Visibility is refreshed even without switching. A replacement for the current state
        // shows at once, and one for another state is set to GONE.
        updateViewVisibility();
        if (switchToState) {
            setState(state);
        }
        return this;
    }

    /**
     * 设置视图
     */
    public MultiStateView setView(View view, @StateDef int state) {
        return setView(view, state, false);
    }

    /**
     * 设置视图
     */
    public MultiStateView setView(@LayoutRes int layoutResId, @StateDef int state, boolean switchToState) {
        // Inflates with attachToRoot false, so the addView in setView adds the view exactly once.
        View view = inflater.inflate(layoutResId, this, false);
        return setView(view, state, switchToState);
    }

    /**
     * 设置视图
     */
    public MultiStateView setView(@LayoutRes int layoutResId, @StateDef int state) {
        return setView(layoutResId, state, false);
    }

    /**
     * 当前状态
     */
    @StateDef
    public int getState() {
        return state;
    }

    /**
     * 设置状态
     */
    public MultiStateView setState(@StateDef int newState) {
        // Setting the same state again returns without touching visibility.
        if (newState != state) {
            state = newState;
            updateViewVisibility();
        }
        return this;
    }

    /**
     * 设置图标资源
     */
    public MultiStateView setIconResource(@DrawableRes int resId) {
        // Acts on the current state's view, which for STATE_CONTENT is the content child. That
        // view must contain an ImageView with id icon, or an IllegalArgumentException is thrown.
        // If the state has no view, nothing happens.
        View view = getStateView(state);
        if (view != null) {
            ImageView iconView = (ImageView) view.findViewById(R.id.icon);
            if (iconView == null) {
                throw new IllegalArgumentException("view must have an id of named icon");
            }
            iconView.setImageResource(resId);
        }
        return this;
    }

    /**
     * 设置标题
     */
    public MultiStateView setTitleResource(@StringRes int resId) {
        return setTitle(getContext().getString(resId));
    }

    /**
     * 设置标题
     */
    public MultiStateView setTitle(String text) {
        View view = getStateView(state);
        if (view != null) {
            TextView titleView = (TextView) view.findViewById(R.id.title);
            if (titleView == null) {
                throw new IllegalArgumentException(view.getClass().getSimpleName() + " must have an id of named title");
            }
            // Makes the title visible before setting its text, so a title hidden in the layout
            // appears.
            titleView.setVisibility(VISIBLE);
            titleView.setText(text);
        }
        return this;
    }

    /**
     * 设置副标题
     */
    public MultiStateView setSubtitleResource(@StringRes int resId) {
        return setSubtitle(getContext().getString(resId));
    }

    /**
     * 设置副标题
     */
    public MultiStateView setSubtitle(String text) {
        View view = getStateView(state);
        if (view != null) {
            TextView subtitleView = (TextView) view.findViewById(R.id.subtitle);
            if (subtitleView == null) {
                throw new IllegalArgumentException(view.getClass().getSimpleName() + " must have an id of named subtitle");
            }
            // Makes the subtitle visible before setting its text, so a subtitle hidden in the
            // layout appears.
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(text);
        }
        return this;
    }

    /**
     * 设置按钮监听器
     */
    public MultiStateView setButtonListener(View.OnClickListener listener) {
        // Null text keeps the button's current label and only attaches the listener.
        return setButton(null, listener);
    }

    /**
     * 设置按钮事件
     */
    public MultiStateView setButton(@StringRes int resId, View.OnClickListener listener) {
        return setButton(getContext().getString(resId), listener);
    }

    /**
     * 设置按钮事件
     */
    public MultiStateView setButton(String text, View.OnClickListener listener) {
        View view = getStateView(state);
        if (view != null) {
            View btnView = view.findViewById(R.id.button);
            // Button is a TextView subclass, so any TextView passes this check; any other view, or
            // a missing id, throws.
            if (btnView == null || !(btnView instanceof Button) && !(btnView instanceof TextView)) {
                throw new IllegalArgumentException(view.getClass().getSimpleName() + " view must have an id of named button");
            }
            btnView.setVisibility(VISIBLE);
            // Null or empty text keeps the existing label, and a null listener keeps the existing
            // click listener, while the button is still made visible.
            if (text != null && !text.equals("")) {
                if (btnView instanceof Button) {
                    ((Button) btnView).setText(text);
                } else {
                    ((TextView) btnView).setText(text);
                }
            }
            if (listener != null) {
                btnView.setOnClickListener(listener);
            }
        }
        return this;
    }

    /**
     * The current state's view must contain a PtrFrameLayout with id ptr_frame_layout. In practice
     * that is the refreshable empty view, so call this while in STATE_EMPTY.
     */
    public MultiStateView setPtrHandler(PtrHandler ptrHandler){
        View view = getStateView(state);
        if (view != null) {
            PtrFrameLayout ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.ptr_frame_layout);
            ptrFrameLayout.setPtrHandler(ptrHandler);
        }
        return this;
    }

    /**
     * 停止刷新
     */
    public void stopRefresh() {
        // Reports refresh completion to the current state's PtrFrameLayout. States whose view has
        // none are skipped without error.
        View view = getStateView(state);
        if (view != null) {
            PtrFrameLayout ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.ptr_frame_layout);
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
            }
        }
    }
}
