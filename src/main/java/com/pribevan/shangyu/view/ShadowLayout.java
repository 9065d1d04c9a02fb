/*
 * Draws a rounded-rectangle drop shadow into a bitmap, sets it as this FrameLayout's background,
 * and pads the children so they sit inside the shadow. Attributes are read once, at construction.
 * The bitmap is rebuilt on size changes, or after invalidateShadow. That call sets pendingUpdate,
 * and whichever of onSizeChanged or onLayout first runs with a positive size clears the flag and
 * redraws. The setters only change fields. A new radius, offset or color appears at the next
 * rebuild, and the padding keeps its construction value.
 */
package com.pribevan.shangyu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pribevan.shangyu.R;

/**
 * 阴影layout
 */

public class ShadowLayout extends FrameLayout {

    private float cornerRadius;
    private float shadowRadius;
    private float dx;
    private float dy;
    private int shadowColor;

    /**
     * When true, every size change redraws the shadow. When false, an existing background is kept,
     * and only a missing background or a pending request triggers a redraw.
     */
    private boolean invalidateShadowOnSizeChanged = true;
    private boolean pendingUpdate = false;

    public ShadowLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Returning 0 stops the shadow bitmap, whose size is the last laid-out size, from acting as a
     * minimum size that keeps the view from shrinking.
     */
    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Bitmap.createBitmap rejects a zero width or height, so empty sizes skip the rebuild.
        if (w > 0 && h > 0) {
            if (getBackground() == null || invalidateShadowOnSizeChanged || pendingUpdate) {
                pendingUpdate = false;
                buildShadowBackground(w, h);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Handles invalidateShadow when the size has not changed, since onSizeChanged is not
        // called then; requestLayout makes sure this pass runs.
        if (pendingUpdate && right - left > 0 && bottom - top > 0) {
            pendingUpdate = false;
            buildShadowBackground(right - left, bottom - top);
        }
    }

    public void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged) {
        this.invalidateShadowOnSizeChanged = invalidateShadowOnSizeChanged;
    }

    public void invalidateShadow() {
        pendingUpdate = true;
        requestLayout();
        invalidate();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);

        // Each side's padding is the blur radius plus the offset magnitude, truncated:
        // shadowRadius 10.5 and dx -3 give 13 px left and right.
        int xPadding = (int) (shadowRadius + Math.abs(dx));
        int yPadding = (int) (shadowRadius + Math.abs(dy));
        setPadding(xPadding, yPadding, xPadding, yPadding);
    }

    private void buildShadowBackground(int width, int height) {
        Bitmap output = createShadowBitmap(width, height, cornerRadius, shadowRadius,
                dx, dy, shadowColor, Color.TRANSPARENT);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), output);
        // Below Jelly Bean and at that level, the deprecated setBackgroundDrawable is used in
        // place of setBackground.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(drawable);
        } else {
            setBackground(drawable);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = obtainAttributes(context, attrs, R.styleable.ShadowLayout);
        if (typedArray != null) {
            try {
                // Index 0 is read as the corner radius, 1 as the shadow radius, 2 as the color,
                // and 3 and 4 as the x and y offsets; each falls back to a resource default or 0.
                cornerRadius = typedArray.getDimension(0, getResources().getDimension(R.dimen.default_corner_radius));
                shadowRadius = typedArray.getDimension(1, getResources().getDimension(R.dimen.default_shadow_radius));
                dx = typedArray.getDimension(3, 0);
                dy = typedArray.getDimension(4, 0);
                shadowColor = typedArray.getColor(2, getResources().getColor(R.color.default_shadow_color));
            } finally {
                typedArray.recycle();
            }
        }
    }

    private TypedArray obtainAttributes(Context context, AttributeSet attrs, int[] attrArray) {
        return context.obtainStyledAttributes(attrs, attrArray, 0, 0);
    }

    private Bitmap createShadowBitmap(int width, int height, float cornerRadius, float shadowRadius, float dx, float dy, int shadowColor, int fillColor) {
        // A new ARGB_8888 bitmap of the full view size is allocated on every rebuild, at four
        // bytes per pixel: 200 by 100 px takes 80,000 bytes.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // The shape is inset by shadowRadius on every side so the blur fits inside the bitmap.
        RectF shadowRect = new RectF(shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius);

        // Either sign shrinks both top and bottom by the magnitude of dy: at 200 by 100 px, radius
        // 10 and dy -4 give top 14 and bottom 86.
        if (dy > 0) {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0) {
            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
        }

        if (dx > 0) {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0) {
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
        }

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        // In the layout editor's edit mode the shadow layer is skipped and only the plain fill is
        // drawn.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
        return output;
    }


    public int getmShadowColor() {
        return shadowColor;
    }

    public void setmShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public float getmShadowRadius() {
        return shadowRadius;
    }

    public void setmShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public float getmCornerRadius() {
        return cornerRadius;
    }

    public void setmCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public float getmDx() {
        return dx;
    }

    public void setmDx(float dx) {
        this.dx = dx;
    }

    public float getmDy() {
        return dy;
    }

    public void setmDy(float dy) {
        this.dy = dy;
    }
}
