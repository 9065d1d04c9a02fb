/*
 * Wraps an inflated layout in a full-screen, focusable PopupWindow that closes when its content
 * root is clicked, and can animate both the root and its first child when it opens and closes.
 * Callers set the animation resources with the two chained setters before showing or dismissing.
 * showAsDropDown starts the show animations and then shows the window. dismiss starts the dismiss
 * animations and calls the real PopupWindow dismissal from an animation-end listener, or at once
 * when no animation applies. childView holds whichever first child was last animated, so the next
 * dismiss can clear its animation.
 */
package com.pribevan.shangyu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class AnimatedPopupWindow extends PopupWindow {
    /**
     * First child of the content root, set only when a child animation is started; it stays null
     * until then.
     */
    private View childView;
    private View contentView;
    private int showAnimRes;
    private int dismissAnimRes;
    private int childShowAnimRes;
    private int childDismissAnimRes;

    /**
     * Inflates with a null parent, so the layout root's own layout params are dropped and the
     * window's MATCH_PARENT size applies instead.
     */
    public AnimatedPopupWindow(Context context, int layoutResId) {
        this(LayoutInflater.from(context).inflate(layoutResId, null));
    }


    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Searches only the popup's inflated content, which makes this a convenient typed lookup
        // for popup views.
        return contentView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewWithClick(int id, View.OnClickListener listener) {
        // The id must exist in the content; the listener is attached before the view is returned.
        View view = contentView.findViewById(id);
        view.setOnClickListener(listener);
        return (T) view;
    }


    private AnimatedPopupWindow(View view) {
        // The window fills its parent in both directions and is focusable, so it takes key events
        // such as back while shown.
        super(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        contentView = view;
        setupPopup();
    }

    /**
     * Sets up touch handling and gives the window a blank bitmap background; the constructor calls
     * this once.
     */
    public void setupPopup() {
        update();
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable(contentView.getResources(), (Bitmap) null));
        // Clicks that reach the content root, meaning those that no child consumed, route through
        // the overridden dismiss so the dismiss animations still play.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Set the show animation resource of the PopupWindow
     *
     * @param aC       the animation resource of the view
     * @param aChildrC the animation resource of the view's firstChild
     */
    public AnimatedPopupWindow setShowAnimation(int aC, int aChildrC) {
        // A value of 0 turns the matching animation off, because showAsDropDown only loads
        // non-zero ids.
        showAnimRes = aC;
        childShowAnimRes = aChildrC;
        return this;
    }

    @Override
    public void dismiss() {
        // Stops any show animation still running so the dismiss animation starts from a clean
        // state.
        contentView.clearAnimation();
        if (childView != null)
            childView.clearAnimation();
        // Stays true while no animation has taken over the job of closing the window; if it is
        // still true at the end, the window closes at once.
        boolean top = true;
        Animation.AnimationListener dismissAtEnd = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissPopup(true);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        // With a root dismiss animation, the root animation carries the close listener; example:
        // root and child ids both set, so the root closes the window and the child only animates.
        if (dismissAnimRes != 0) {
            Animation anim = AnimationUtils.loadAnimation(contentView.getContext(), dismissAnimRes);
            contentView.startAnimation(anim);
            anim.setAnimationListener(dismissAtEnd);
            top = false;
        }
        // The child animation closes the window only when no root animation was started; if the
        // content is not a ViewGroup or has no children, nothing plays and the window closes
        // immediately.
        if (childDismissAnimRes != 0) {

            if (contentView instanceof ViewGroup && ((ViewGroup) contentView).getChildCount() > 0) {
                ViewGroup view = (ViewGroup) contentView;
                Animation anim = AnimationUtils.loadAnimation(contentView.getContext(), childDismissAnimRes);
                childView = view.getChildAt(0);
                if (top) {
                    anim.setAnimationListener(dismissAtEnd);
                    top = false;
                }
                childView.startAnimation(anim);
            }
        }
        if(top){
            dismissPopup(true);
        }
    }

    /**
     * Bypasses the animation logic and closes the window directly; the boolean argument has no
     * effect on what happens.
     */
    public void dismissPopup(boolean orginDismiss) {
        super.dismiss();
    }

    /**
     * Set the dismiss animation resource of the PopupWindow
     *
     * @param dR       the animation resource of the view
     * @param dChildR the animation resource of the view's firstChild
     */
    public AnimatedPopupWindow setDismissAnimation(int dR, int dChildR) {
        // Pass 0 for either id to skip that animation and fall back to the immediate or
        // other-animation path in dismiss.
        dismissAnimRes = dR;
        childDismissAnimRes = dChildR;
        return this;

    }

    @Override
    public void showAsDropDown(View anchor) {
        // Show animations run only through this overload; the other show methods inherited from
        // PopupWindow do not start them.
        if (showAnimRes != 0) {
            Animation anim = AnimationUtils.loadAnimation(contentView.getContext(), showAnimRes);
            contentView.startAnimation(anim);
        }
        if (childShowAnimRes != 0) {

            if (contentView instanceof ViewGroup && ((ViewGroup) contentView).getChildCount() > 0) {
                ViewGroup view = (ViewGroup) contentView;
                Animation anim = AnimationUtils.loadAnimation(contentView.getContext(), childShowAnimRes);
                childView = view.getChildAt(0);
                childView.startAnimation(anim);
            }
        }
        // The animations are started on the content before the window is attached, so they play as
        // soon as it becomes visible.
        super.showAsDropDown(anchor);
    }
}
