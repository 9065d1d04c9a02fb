/*
 * Image view that tints its drawable from a color-state list and re-applies the color for the
 * current drawable state each time that state changes, such as on press.
 */
package com.pribevan.shangyu.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.pribevan.shangyu.R;

public class TintableImageView extends AppCompatImageView {
    private ColorStateList tintList;

    /**
     * Reads no attributes, so tintList stays null until setColorFilter(ColorStateList) is called.
     */
    public TintableImageView(Context context) {
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs, defStyleAttr);
    }

    private void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TintableImageView, defStyleAttr, 0);
        tintList = typedArray.getColorStateList(0);
        typedArray.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only a stateful list is re-applied here.
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }

    public void setColorFilter(ColorStateList colorStateList) {
        tintList = colorStateList;
        // A state with no entry in the list falls back to 0, which is fully transparent.
        super.setColorFilter(colorStateList.getColorForState(getDrawableState(), 0));
    }

    private void applyTint() {
        setColorFilter(tintList.getColorForState(getDrawableState(), 0));
    }
}
