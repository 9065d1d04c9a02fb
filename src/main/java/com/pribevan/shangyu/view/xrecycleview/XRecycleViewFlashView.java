/*
 * An image view that draws a pull-to-refresh indicator in one of two modes. When setResource has
 * stored a non-zero resource id, it shows a decoded static bitmap and can play an
 * AnimationDrawable, whose frames onDraw paints itself. Otherwise it paints one frame from the
 * bitmap list shared through AppContext, centred in the view. setFrameOffset picks that frame from
 * the pull offset, and setPlaying or stop start and end playback, with onDraw advancing frames by
 * invalidating itself while playing.
 */
package com.pribevan.shangyu.view.xrecycleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.utils.LogUtils;

/**
 * 刷新组件
 */

public class XRecycleViewFlashView extends AppCompatImageView {
    /**
     * Index of the next AnimationDrawable frame onDraw paints; it wraps to 0 once it reaches the
     * frame count.
     */
    int frameIndex = 1;
    boolean playing;
    public AnimationDrawable animation;
    public Bitmap staticBitmap;
    public int resourceId;
    int bitmapIndex;
    int tickCount = 0;//每两次绘制切换一帧

    public XRecycleViewFlashView(Context context) {
        super(context);
    }

    public XRecycleViewFlashView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlaying(boolean playing) {
        LogUtils.d("----------------------->" + playing);
        if (playing) {
            // In shared-bitmap mode only a redraw is requested; that draw runs after playing is
            // set below, so onDraw starts advancing frames.
            if (resourceId != 0) {
                if (animation != null) {
                    setImageDrawable(animation);
                    animation.start();
                }
            } else {
                invalidate();
            }
        } else {
            stop();
        }
        this.playing = playing;
    }

    public void setFrameOffset(int speakerW, int frameOffset, int currentPage) {
        if (resourceId == 0) {
            if (AppContext.getInstance().mBitmaps == null) {
                bitmapIndex = 0;
            } else {

                // Maps the offset to a frame: -12 gives 0, 0 gives 12, -5 gives 7; anything below
                // -12 gives 0, and the result is clamped to the list's last index.
                if (frameOffset >= -12) {
                    bitmapIndex = 12 + frameOffset;
                } else {
                    bitmapIndex = 0;
                }
                if (bitmapIndex > AppContext.getInstance().mBitmaps.size() - 1) {
                    bitmapIndex = AppContext.getInstance().mBitmaps.size() - 1;
                }
                invalidate();
            }
        }
    }

    public void setAutoPlay(boolean auto) {

    }

    public void stop() {
        // Resource mode halts the drawable, while shared-bitmap mode returns to the first frame
        // and redraws it.
        if (resourceId != 0) {
            if (animation != null) {
                animation.stop();
            }
            clearAnimation();
        } else {
            bitmapIndex = 0;
            invalidate();
        }
    }

    public void setResource(int resourceId, AnimationDrawable animation) {
        // A zero id is ignored and keeps the earlier state; a non-zero id switches every other
        // method into resource mode.
        if (resourceId != 0) {
            this.resourceId = resourceId;
            staticBitmap = BitmapFactory.decodeResource(this.getResources(), resourceId);
            this.animation = animation;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each draw paints one frame and advances the index, and every frame must be a
        // BitmapDrawable for the cast.
        if ((animation != null) && animation.isRunning()) {
            Drawable drawable;
            drawable = animation.getFrame(frameIndex);
            canvas.drawBitmap(((BitmapDrawable) drawable).getBitmap(), 0, 0, null);
            frameIndex++;
            if (frameIndex >= animation.getNumberOfFrames()) {
                frameIndex = 0;
            }
            LogUtils.d("------------------onDraw------------>" + System.currentTimeMillis() + "--->" + drawable);
        } else if (resourceId != 0 && staticBitmap != null) {
            canvas.drawBitmap(staticBitmap, 0, 0, null);
        } else {
            if (AppContext.getInstance().mBitmaps != null) {
                int width = getMeasuredWidth();
                int height = getMeasuredHeight();
                // Centres the frame, e.g. width 200 and bigW 100 give left 50.
                float left = (width - (float) AppContext.getInstance().bigW) / 2.0F;
                int top = (height - AppContext.getInstance().bigH) / 2;
                int size = AppContext.getInstance().mBitmaps.size();
                // Wraps to the first frame when the index has run past the end of the list.
                if (bitmapIndex > size - 1) {
                    bitmapIndex = 0;
                }
                Bitmap bitmap = AppContext.getInstance().mBitmaps.get(bitmapIndex);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, left, top, null);
                }
                if (playing) {
                    // Advancing only on even ticks shows each frame for two draws; invalidate
                    // keeps the loop going while playing.
                    if (tickCount % 2 == 0) {
                        bitmapIndex++;
                    }
                    tickCount++;
                    if (tickCount > (size * 2 + 1))
                        tickCount = 0;
                    invalidate();
                }

            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (resourceId != 0 && staticBitmap != null) {
            // Width is 2.5 times the bitmap width, e.g. 40 gives 100; the measure specs are not
            // consulted.
            setMeasuredDimension((int) (staticBitmap.getWidth() * 2.5), staticBitmap.getHeight());
        } else
            setMeasuredDimension(AppContext.getInstance().bigW, AppContext.getInstance().bigH);
    }

}
