/*
 * An edit text with an optional left icon chosen by an attribute, and a clear button on the right
 * that shows only while there is text. The three-argument constructor reads the attributes and
 * sets the left icon. initClearButton then loads and sizes the clear drawable and attaches a
 * TextWatcher. afterTextChanged toggles the clear icon through setIcon, and onTextChanged forwards
 * to the optional callback. Lifting a finger inside the rightmost 80 pixels clears the text.
 */
package com.pribevan.shangyu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pribevan.shangyu.R;

/**
 * 自定义的线框edittext 添加删除和左边图标
 */
public class LoginEditText extends AppCompatEditText {
    private Drawable clearDrawable;
    private Context context;
    /**
     * When false, the clear icon never shows and touches never clear the text.
     */
    private boolean clearEnabled = true;
    private TextChangedCallback textChangedCallback;

    public void setOnTextChangedListener(TextChangedCallback textChangedCallback) {
        this.textChangedCallback = textChangedCallback;
    }

    public LoginEditText(Context context) {
        this(context, null);
    }

    public LoginEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
        this.context = context;
    }

    public LoginEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoginEditText, defStyle, 0);
        // Attribute index 1 enables the clear button; index 0 on the next line selects the left
        // icon, and its default of -1 means no icon.
        clearEnabled = typedArray.getBoolean(1, true);
        setDrawLeft(typedArray.getInt(0, -1));
        typedArray.recycle();
        initClearButton();
    }

    private Drawable leftDrawable;

    /**
     * The values 0, 1 and 2 pick the user, password and code icons; any other value removes the
     * left icon.
     */
    private void setDrawLeft(int value) {
        switch (value) {
            case 0:
                leftDrawable = getResources().getDrawable(R.mipmap.register_user_icon);
                break;
            case 1:
                leftDrawable = getResources().getDrawable(R.mipmap.register_user_password);
                break;
            case 2:
                leftDrawable = getResources().getDrawable(R.mipmap.register_identifyingcode_icon);
                break;
            default:
                leftDrawable = null;
                break;
        }
        // clearDrawable is still null when the constructor reaches this point, so only the left
        // icon is applied here; setIcon decides the right side later.
        if (leftDrawable == null)
            setCompoundDrawablesWithIntrinsicBounds(null, null, clearDrawable, null);
        else
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, clearDrawable, null);
        postInvalidate();
    }

    private void initClearButton() {
        clearDrawable = context.getResources().getDrawable(R.mipmap.login_close_btn);
        // Explicit bounds are required because setIcon uses setCompoundDrawables, which keeps the
        // drawable's own bounds instead of applying intrinsic ones.
        clearDrawable.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.delete_edittext_size),
                (int) context.getResources().getDimension(R.dimen.delete_edittext_size));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (textChangedCallback != null)
                    textChangedCallback.onTextChanged(charSequence, i, i1, i2);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows for any non-empty text and hides when the text becomes
                // empty.
                setIcon(length() > 0);
            }
        });
        // Starts hidden. Text set before the watcher was added does not trigger it, so such text
        // shows no clear icon until the first edit.
        setIcon(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {//事件处理 删除
        if (clearDrawable != null && clearEnabled) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                Rect rect = new Rect();
                getGlobalVisibleRect(rect);
                // The hit area spans the full height of the visible rectangle and its rightmost 80
                // pixels. The check runs whether or not the icon is showing.
                rect.left = rect.right - 80;
                if (rect.contains(x, y)) {
                    setText("");
                }
            }
        }
        // The event still reaches the superclass, so focus and cursor handling work as usual.
        return super.onTouchEvent(event);
    }

    private void setIcon(boolean b) {
        Drawable rightDrawable = b && clearEnabled ? clearDrawable : null;
        // Keeps the current top and bottom drawables and reapplies the left icon from the field.
        setCompoundDrawables(leftDrawable, getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
    }

    public interface TextChangedCallback {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
