/*
 * Shows a centered, lightly dimmed loading dialog with a spinning view and an optional message.
 * setMessage updates the text, starts the spinner if it is idle and shows the dialog. On dismissal
 * the spinner stops and an optional caller listener is called. The overridden setOnDismissListener
 * always registers the dialog itself with the platform and keeps the caller's listener in a field,
 * so stopping the spinner cannot be replaced.
 */
package com.pribevan.shangyu.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pribevan.shangyu.R;

public class LoadingDialog extends AppCompatDialog implements DialogInterface.OnDismissListener {

    private TextView messageView;
    private OnDismissListener dismissListener;
    private DialogLoadingView progressView;


    private LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * A null message hides the text view; otherwise it is shown with the given text.
     */
    public LoadingDialog(Context context, String message) {
        this(context, R.style.custom_Progress);
        setContentView(R.layout.dialog_custom_progress);
        messageView = (TextView) findViewById(R.id.tv_message);
        progressView = (DialogLoadingView) findViewById(R.id.img_loading);
        if (message == null)
            messageView.setVisibility(View.GONE);
        else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
        getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the screen behind the dialog to 20 percent.
        lp.dimAmount = 0.2f;
        getWindow().setAttributes(lp);
        // Passes this instance, so dismissListener first holds the dialog itself; the check in
        // onDismiss then prevents it calling itself.
        setOnDismissListener(this);
    }

    /**
     * Besides updating the text, this restarts the spinner if it stopped and shows the dialog, so
     * it is also the way to display it.
     */
    public LoadingDialog setMessage(String message) {
        if (message == null) {
            if (messageView.getVisibility() == View.VISIBLE)
                messageView.setVisibility(View.GONE);
        } else {
            if (messageView.getVisibility() == View.GONE)
                messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
        if (!progressView.isAnimationRunning()) {
            progressView.startAnimations();
        }
        super.show();
        return this;
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        dismissListener = listener;
        // The platform listener is always this dialog; the caller's listener runs from onDismiss.
        super.setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null && dismissListener != this) {
            dismissListener.onDismiss(dialog);
        }
        // Runs after any caller listener, so the spinner stops on every dismissal.
        stopLoading();
    }

    private void stopLoading() {
        progressView.cancelAnimations();
    }


}
