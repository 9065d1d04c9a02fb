/*
 * Binds TitleView's annotated fields to the views under a source view and routes clicks on four of
 * them to TitleView.onclick; unbind undoes both. ButterKnife.bind finds this class by the
 * TitleView_ViewBinding name and calls its constructor. The view references kept here let unbind
 * remove the listeners after the target's fields have been cleared.
 */
package com.pribevan.shangyu.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;

public class TitleView_ViewBinding implements Unbinder {
  private TitleView target;

  private View leftButtonView;
  private View rightTwoButtonView;
  private View rightOneButtonView;
  private View rightTextView;

  @UiThread
  public TitleView_ViewBinding(TitleView target) {
    // The target serves as its own source, so ids are looked up among TitleView's children.
    this(target, target);
  }

  @UiThread
  public TitleView_ViewBinding(final TitleView target, View source) {
    this.target = target;

    // The required lookups throw, naming the field, when an id is missing or the view has another
    // type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_Left, "field 'img_Left' and method 'onclick'");
    target.img_Left = Utils.castView(view, R.id.img_Left, "field 'img_Left'", ImageButton.class);
    leftButtonView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it after
    // a handled click, so a quick double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Right_, "field 'img_Right_two' and method 'onclick'");
    target.img_Right_two = Utils.castView(view, R.id.img_Right_, "field 'img_Right_two'", ImageButton.class);
    rightTwoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Right_one, "field 'img_Right_one' and method 'onclick'");
    target.img_Right_one = Utils.castView(view, R.id.img_Right_one, "field 'img_Right_one'", ImageButton.class);
    rightOneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_right_Text, "field 'fl_right_Text' and method 'onclick'");
    target.fl_right_Text = Utils.castView(view, R.id.fl_right_Text, "field 'fl_right_Text'", FrameLayout.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // tv_Right_ gets no listener; clicks on the right text go through fl_right_Text.
    target.tv_Right_ = Utils.findRequiredViewAsType(source, R.id.tv_Right_, "field 'tv_Right_'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleView target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_Left = null;
    target.img_Right_two = null;
    target.img_Right_one = null;
    target.fl_right_Text = null;
    target.tv_Right_ = null;

    // Listeners are removed through the kept references, not the target's fields, which were set
    // to null just above.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightTwoButtonView.setOnClickListener(null);
    rightTwoButtonView = null;
    rightOneButtonView.setOnClickListener(null);
    rightOneButtonView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
