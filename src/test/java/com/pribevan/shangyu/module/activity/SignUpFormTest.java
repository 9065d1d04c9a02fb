/*
 * Logs in through the Router route, then opens event 1's detail through
 * ActivityDetailActivity.start with the list's own argument builder, and exercises the sign-up
 * form's checks. OK stays disabled until the phone field holds 11 characters. Once enabled it
 * still refuses "Tom1" as a name and a phone starting with 2, each with a toast that leaves the
 * form open. A valid pair swaps the form for the confirm sheet, whose edit button brings the form
 * back with both entries kept, and cancel removes the form's fragment.
 */
package com.pribevan.shangyu.module.activity;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.activity.bean.ActivityBean;
import com.pribevan.shangyu.utils.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.pribevan.shangyu.module.activity.Events.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The sign-up form's checks: OK waits for a name and an 11-character phone; a bad name or phone is refused; "修改" brings the entries back. */
@RunWith(RobolectricTestRunner.class)
public class SignUpFormTest
{
    @Test
    public void theFormChecksItsFieldsAndEditingKeepsThem() throws Exception
    {
        AppRun.useStubServer();
        // Opening login through its route records the start on the application, which is where
        // started(null) reads it.
        Router.getInstance().navigate("/module/service/LoginActivity");
        logIn(started(null), "13900000031");
        ActivityBean bean = new ActivityBean();
        bean.setId(1);
        // Started from the application context, so started(null) again finds the detail's intent.
        ActivityDetailActivity.start(RuntimeEnvironment.getApplication(), ActivityListFragment.buildArguments(bean, 0));
        ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class, started(null)).setup().get();
        AppRun.waitFor("the detail", 10000, () -> detail.getActivityDetail() != null);

        click(detail.findViewById(R.id.btn_baoming));
        Dialog form = sheet(detail, "baoming");
        View ok = form.findViewById(R.id.btn_ok);
        assertFalse(ok.isEnabled());
        type(form, R.id.et_name, "Tom1");
        // Ten digits keep OK disabled; the eleven digits that follow enable it.
        type(form, R.id.et_phone, "1390000003");
        assertFalse(ok.isEnabled());
        type(form, R.id.et_phone, "13900000031");
        assertTrue(ok.isEnabled());
        // Being enabled means only that the lengths are met; the content checks run on the tap.
        click(ok);
        assertEquals("姓名格式不正确", toast());
        type(form, R.id.et_name, "张三");
        type(form, R.id.et_phone, "23900000031");
        click(ok);
        assertEquals("手机号码格式不正确", toast());
        assertTrue(form.isShowing());

        type(form, R.id.et_phone, "13900000031");
        click(ok);
        // Valid entries close the form before the confirm sheet appears.
        assertFalse(form.isShowing());
        Dialog confirm = sheet(detail, "confirm");
        click(confirm.findViewById(R.id.btn_edit));
        Dialog again = sheet(detail, "baoming");
        assertEquals("张三", text(again.getWindow().getDecorView(), R.id.et_name));
        assertEquals("13900000031", text(again.getWindow().getDecorView(), R.id.et_phone));
        assertTrue(again.findViewById(R.id.btn_ok).isEnabled());
        click(again.findViewById(R.id.btn_cancel));
        // Cancel removes the fragment itself, not just its dialog.
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("baoming"));
    }

    private static void type(Dialog form, int id, String text)
    {
        ((TextView) form.findViewById(id)).setText(text);
    }

    private static Dialog sheet(ActivityDetailActivity detail, String tag)
    {
        // Idling lets the posted fragment transaction run before the lookup; unlike the detail
        // test's helper, no showing check is made here.
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }
}
