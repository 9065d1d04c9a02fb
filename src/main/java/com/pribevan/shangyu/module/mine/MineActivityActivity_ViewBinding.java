/*
 * Extends the base list binding by also binding multi_state_view to mMultiStateView, after the
 * base binding has run. unbind clears that field before handing over to the base unbind, and a
 * second call throws IllegalStateException.
 */
package com.pribevan.shangyu.module.mine;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.activity.BaseListActivity_ViewBinding;
import com.pribevan.shangyu.module.activity.widget.MultiStateView;

public class MineActivityActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private MineActivityActivity target;

    @UiThread
    public MineActivityActivity_ViewBinding(MineActivityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineActivityActivity_ViewBinding(MineActivityActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    }

    @Override
    public void unbind() {
        MineActivityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the subclass's own field is cleared here. super.unbind releases the views bound by
        // the base class.
        target.mMultiStateView = null;

        super.unbind();
    }
}
