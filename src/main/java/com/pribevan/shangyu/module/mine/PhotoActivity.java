/*
 * Shows the image named by the "uri" intent extra in a PhotoView, loaded through Glide; without
 * that extra the activity finishes at once. When the "menu" extra is true, a confirm/cancel menu
 * appears. Confirm returns RESULT_OK with the starting intent, and cancel returns RESULT_CANCELED.
 */
package com.pribevan.shangyu.module.mine;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.view.photoview.PhotoView;

@Route(path = "/module/mine/PhotoActivity")
public class PhotoActivity extends Activity {

    @BindView(R.id.iv_photo)
    PhotoView mPhotoView;
    @BindView(R.id.ll_menu)
    View mMenu;
    @BindView(R.id.tv_confirm)
    View mConfirm;
    @BindView(R.id.tv_cancel)
    View mCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        loadPhoto();
    }

    private void loadPhoto() {
        Uri uri = getIntent().getParcelableExtra("uri");
        if (uri == null) {
            finish();
        } else {

            // The source is kept in Glide's disk cache, fitted inside the view and faded in with
            // the alpha_in animation.
            Glide.with(this).load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .fitCenter()
                    .animate(R.anim.alpha_in)
                    .into(mPhotoView);

            if (getIntent().getBooleanExtra("menu", false)) {
                mMenu.setVisibility(View.VISIBLE);
                mConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The starting intent, still holding the uri, is handed back as the result
                        // data.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                });
                mCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
            }
        }
    }
}
