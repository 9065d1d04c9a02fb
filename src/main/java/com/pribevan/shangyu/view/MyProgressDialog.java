/*
 * Collects label text, cancel flag, dim level, background color and corner radius through chained
 * setters, and applies them when the platform runs onCreate the first time the dialog is shown.
 * The window has a transparent background, a dim behind it that defaults to none, and ignores
 * touches outside it. Labels left null keep the visibility set in the layout.
 */
package com.pribevan.shangyu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pribevan.shangyu.R;

public class MyProgressDialog extends Dialog {
    private String label;
    private String detailsLabel;
    private boolean cancelableFlag;
    /**
     * Defaults to 0, so the dim flag is set but nothing darkens until setDimAmount changes it.
     */
    private float dimAmount = 0f;
    private int baseColor;
    private float cornerRadius;

    public MyProgressDialog(@NonNull Context context) {
        super(context);
        baseColor = context.getResources().getColor(R.color.my_progress_default_color);
        cornerRadius = 4f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_my_progress);
        final Window window = getWindow();
        // A fully transparent window background lets the rounded BackgroundLayout define the
        // visible shape.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        window.setAttributes(params);

        setCanceledOnTouchOutside(false);
        // Back-press cancelling follows cancelableFlag, which defaults to false, while outside
        // touches never cancel.
        setCancelable(cancelableFlag);
        setupViews();
    }

    private void setupViews() {
        // Color and radius are pushed to the background view here, so later calls to the setters
        // do not change a dialog that was already created.
        BackgroundLayout layout = (BackgroundLayout) findViewById(R.id.background);
        layout.setBaseColor(baseColor);
        layout.setCornerRadius(cornerRadius);

        // Label
        if (label != null) {
            TextView boldLabel = (TextView) findViewById(R.id.label);
            boldLabel.setText(label);
            boldLabel.setVisibility(View.VISIBLE);
        }

        // Details label
        if (detailsLabel != null) {
            TextView detailsView = (TextView) findViewById(R.id.details_label);
            detailsView.setText(detailsLabel);
            detailsView.setVisibility(View.VISIBLE);
        }
    }

    public MyProgressDialog setDimAmount(float dimAmount) {
        // Values outside 0–1 are ignored; example: 1.5 keeps the previous amount.
        if (dimAmount >= 0.0F && dimAmount <= 1.0F) {
            this.dimAmount = dimAmount;
        }
        return this;
    }

    public MyProgressDialog setBaseColor(int colorResId) {
        // The stored value is passed as is to BackgroundLayout.setBaseColor, so it must be in the
        // form that method expects.
        baseColor = colorResId;
        return this;
    }

    public MyProgressDialog setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public MyProgressDialog setLabel(String label) {
        this.label = label;
        return this;
    }

    public MyProgressDialog setDetailsLabel(String detailsLabel) {
        this.detailsLabel = detailsLabel;
        return this;
    }

    public MyProgressDialog setCancelableFlag(boolean cancelableFlag) {
        this.cancelableFlag = cancelableFlag;
        return this;
    }
}
