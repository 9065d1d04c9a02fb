/*
 * Shows text prefixed by an icon by building a SpannableString whose first character is replaced
 * with a vertically centered image span. The constructor reads an icon resource id from the styled
 * attributes and passes it, with the current text, to setIconResource. The resource setter and the
 * drawable setter both end in addIconSpan, which sizes the drawable, wraps it in a DrawableSpan
 * and calls setText. The text-with-icon setters fall back to a plain setText when no icon is
 * given.
 */
package com.pribevan.shangyu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.pribevan.shangyu.R;

/**
 * 文本控件 icon+text
 */
public class IconTextView extends android.support.v7.widget.AppCompatTextView {
    /**
     * icon资源 xml中提供
     */
    int iconResId;

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);
        //获取输入icon 空则无icon
        iconResId = array.getResourceId(0, 0);
        array.recycle();
        setIconResource(iconResId, getText());
    }

    public static final class DrawableSpan extends ImageSpan {
        public DrawableSpan(Drawable drawable) {
            super(drawable);
        }

        public DrawableSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            // image to draw
            Drawable b = getDrawable();
            // font metrics of text to be replaced
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centers the drawable on the middle of the text line. For example, baseline y=40,
            // ascent=-30 and descent=8 give the midpoint (48+10)/2=29, so a drawable 20 high
            // starts at 29-10=19.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            // save and restore keep the translation from shifting whatever is drawn later on the
            // same canvas.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }

    }

    /**
     * 重新设置icon
     *
     * @param resId 图标资源id
     * @param value text内容
     */
    public void setIconResource(@DrawableRes int resId, CharSequence value) {
        iconResId = resId;
        // A zero id changes nothing here, so callers that need plain text must set it themselves.
        if (iconResId != 0) {
            Drawable drawable = getResources().getDrawable(iconResId);
            addIconSpan(drawable, value);
        }
    }

    /**
     * 重新设置icon
     *
     * @param drawable 资源图片
     * @param value    text内容
     */
    public void setIconDrawable(Drawable drawable, CharSequence value) {
        if (null != drawable) {
            addIconSpan(drawable, value);
        }
    }

    /**
     * 重新设置text和icon
     *
     * @param text       文本内容
     * @param iconResId 图标资源id
     */
    public void setTextWithIconResource(CharSequence text, @DrawableRes int iconResId) {
        setIconResource(iconResId, text);
        // For a nonzero id, setIconResource has already set the spanned text, so plain text is
        // only needed when the id is 0.
        if (0 == iconResId) {
            setText(text);
        }
    }

    public void setTextWithIconDrawable(CharSequence text, Drawable drawable) {
        if (null == drawable) {
            setText(text);
        } else {
            setIconDrawable(drawable, text);
        }
    }

    private void addIconSpan(Drawable drawable, CharSequence value) {
        // Bounds must be set here because DrawableSpan.draw reads getBounds().bottom for centering
        // and the image span uses the bounds for its size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        DrawableSpan imageSpan = new DrawableSpan(drawable);
        // The first space is covered by the image and the second leaves a gap before the text. A
        // null value becomes "  null" through string concatenation.
        String text = "  " + value;
        SpannableString spanImage = new SpannableString(text);
        // The span covers only index 0 to 1, which is the first space.
        spanImage.setSpan(imageSpan, 0, 1, 1);
        setText(spanImage);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only delegates, so the icon gets no extra size handling.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);//默认如图片大小正常显示 不做处理
    }
}
