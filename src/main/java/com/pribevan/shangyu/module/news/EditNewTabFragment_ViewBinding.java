/*
 * Connects EditNewTabFragment's layout views to its fields and click handler when constructed, and
 * undoes that on unbind. The tab RecyclerView is stored in the fragment's rcv_tabs, and the back
 * button forwards clicks to the fragment's onClick. The back button view is kept so its listener
 * can be removed later.
 */
package com.pribevan.shangyu.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.shangyu.R;

public class EditNewTabFragment_ViewBinding implements Unbinder {
  private EditNewTabFragment target;

  private View imbBackView;

  @UiThread
  public EditNewTabFragment_ViewBinding(final EditNewTabFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks a RecyclerView with this id.
    target.rcv_tabs = Utils.findRequiredViewAsType(source, R.id.rcv_tabs, "field 'rcv_tabs'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onClick'");
    imbBackView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so rapid taps reach onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNewTabFragment target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_tabs = null;

    // Removing the listener drops the reference to the fragment held through the anonymous class.
    imbBackView.setOnClickListener(null);
    imbBackView = null;
  }
}
