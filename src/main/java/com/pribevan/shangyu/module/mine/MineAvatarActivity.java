/*
 * Lets the user change their avatar, either by picking a bundled image or by taking or choosing a
 * photo that is then cropped and uploaded. After layout, initViews asks the presenter to load the
 * local avatars. The presenter answers through showLocalAvatars, which builds a row of group
 * thumbnails, fills the pager with the selected group's pages and keeps page dots in step with the
 * pager. The photo path runs from showPhotoChooser through onActivityResult, where a crop is
 * attempted and then an upload. The shared photoSource and selectedAvatar fields carry the user's
 * choice into those uploads, and showAvatarUpload ends both paths by finishing on success and
 * deleting the shared temp file.
 */
package com.pribevan.shangyu.module.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.manager.PermissionRequester;
import com.pribevan.shangyu.module.mine.adapter.AvatarPagerAdapter;
import com.pribevan.shangyu.module.mine.bean.LocalAvatarGroup;
import com.pribevan.shangyu.module.mine.bean.LocalAvatarId;
import com.pribevan.shangyu.module.mine.bean.LocalAvatarPage;
import com.pribevan.shangyu.module.mine.bean.LocalAvatars;
import com.pribevan.shangyu.module.mine.presenter.AvatarPresenter;
import com.pribevan.shangyu.module.mine.view.AvatarView;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.ClickThrottle;
import com.pribevan.shangyu.utils.DialogUtil;
import com.pribevan.shangyu.utils.FileUtils;
import com.pribevan.shangyu.utils.ImageUtils;
import com.pribevan.shangyu.utils.PhotoUtils;
import com.pribevan.shangyu.utils.TrackUtils;
import com.pribevan.shangyu.view.MyViewPager;

import java.util.List;

@Route(path = "/module/mine/MineAvatarActivity", extras = 1)
public class MineAvatarActivity extends BaseMvpActivity implements
        ViewPager.OnPageChangeListener, AvatarPagerAdapter.AvatarSelectListener, AvatarView {

    @BindView(R.id.vp_avatar)
    MyViewPager mAvatorPagers;
    //viewpager的切换点
    @BindView(R.id.ll_dots)
    LinearLayout mPageDots;
    //头像组的容器
    @BindView(R.id.ll_group)
    LinearLayout mGroupContainer;
    //提交按钮
    @BindView(R.id.tv_confirm)
    View mSubmit;
    //被选中的头像组
    ImageView selectedImage;
    /**
     * Set by the camera or album tap before that flow starts, then passed as the source label to
     * uploadAvatar for request codes 3 and 4; it stays null if the user never chose either.
     */
    String photoSource = null;
    /**
     * Bundled avatar most recently reported by the pager adapter; showAvatarFailed decodes its
     * resource id, so that path needs it to be set first.
     */
    LocalAvatarId selectedAvatar;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public AvatarPresenter newPresenter() {
        return new AvatarPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_avatar;
    }

    @Override
    public void initViews() {
        setTitleNameColor(getString(R.string.mine_info_avatar), R.mipmap.ic_camera);
        mAvatorPagers.addOnPageChangeListener(this);
        // Loading is posted so it runs after the pager has been measured, because showLocalAvatars
        // sizes items from mAvatorPagers.getHeight(), which is 0 before layout.
        mAvatorPagers.post(new Runnable() {
            @Override
            public void run() {
                ((AvatarPresenter) getPresenter()).loadLocalAvatars();
            }
        });
    }

    /**
     * The right title button is the camera icon set in initViews; ClickThrottle drops rapid repeat
     * taps so only one chooser opens.
     */
    @Override
    public void onRightOneClick(View view) {
        // 点击相机按钮
        if (!ClickThrottle.isFastClick())
            showPhotoChooser();
    }

    /**
     * The confirm tap is throttled and handed to the presenter's pickImage with this activity.
     */
    @OnClick({R.id.tv_confirm})
    public void onClick(View view) {
        if (!ClickThrottle.isFastClick())
            switch (view.getId()) {
                case R.id.tv_confirm:
                    ((AvatarPresenter) getPresenter()).pickImage(this);
                    break;
            }
    }

    private void showPhotoChooser() {
        // Bottom sheet with camera, album and cancel actions; each action dismisses the sheet
        // before doing anything else.
        final BottomSheetDialog dialog = DialogUtil.showBottomSheetWithStyle(this, R.layout.dialog_choose_photo, 0);
        dialog.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.isFastClick()) {
                    dialog.dismiss();
                    // The source is recorded before the camera opens, so the later upload in
                    // onActivityResult can report where the image came from.
                    photoSource = "相机";
                    ((AvatarPresenter) getPresenter()).openCamera((PermissionRequester) MineAvatarActivity.this);
                }
            }
        });
        dialog.findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.isFastClick()) {
                    dialog.dismiss();
                    photoSource = "相册";
                    ((AvatarPresenter) getPresenter()).openAlbum(MineAvatarActivity.this);
                }
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 is a camera shot, 2 an album pick, 3 and 4 are finished crops. Code 3
        // uploads with a null uri, and code 4 uploads the uri that PhotoActivity returns in its
        // "uri" extra.
        switch (requestCode) {
            case 1://拍照
                if (RESULT_OK == resultCode) {
                    try {
                        ((AvatarPresenter) getPresenter()).cropAvatar(this, null);
                    } catch (ActivityNotFoundException e) {
                        // When no activity can handle the crop, the in-app PhotoActivity crops the
                        // camera file at PhotoUtils.photoPath instead, and it answers with request
                        // code 4.
                        Intent cropIntent = new Intent(MineAvatarActivity.this, PhotoActivity.class);
                        cropIntent.putExtra("menu", true);
                        cropIntent.putExtra("uri", FileUtils.getImageUri(PhotoUtils.photoPath));
                        startActivityForResult(cropIntent, 4);
                    }
                }
                break;
            case 2://相册
                if (RESULT_OK == resultCode) {
                    // An album result without a content uri cannot be cropped, so only an error
                    // toast is shown.
                    if (data != null && data.getData() != null) {
                        try {
                            ((AvatarPresenter) getPresenter()).cropAvatar(this, data.getData());
                        } catch (ActivityNotFoundException anfe) {
                            //如果调用其自身的截图剪切图片界面不存在的情况下，就自定义图片剪切
                            Intent cropIntent = new Intent(MineAvatarActivity.this, PhotoActivity.class);
                            cropIntent.putExtra("menu", true);
                            cropIntent.putExtra("uri", data.getData());
                            startActivityForResult(cropIntent, 4);
                        }
                    } else {
                        showErrorToast(getString(R.string.photo_create_error));
                    }
                }
                break;
            case 3:
                if (RESULT_OK == resultCode) {
                    ((AvatarPresenter) getPresenter()).uploadAvatar(this, null, photoSource, false);
                }
                break;
            case 4:
                if (RESULT_OK == resultCode) {
                    ((AvatarPresenter) getPresenter()).uploadAvatar(MineAvatarActivity.this, (Uri) data.getParcelableExtra("uri"), photoSource, false);
                }
                break;
        }
    }

    /**
     * A msgId of 0 shows the loading indicator with no text instead of resolving a string.
     */
    public void showMessage(@StringRes int msgId) {
        showLoading(msgId == 0 ? null : getString(msgId), false);
    }

    public void dismissLoading() {
        hideLoading();
    }

    @Override
    public void showLocalAvatars(final LocalAvatars localAvatars) {
        // Needs at least one group, and every group needs at least one page, because the first
        // group's first page is read directly below.
        final List<LocalAvatarGroup> groups = localAvatars.getAvatar();
        mGroupContainer.setMinimumWidth(AppUtils.getScreenWidth(this));
        mGroupContainer.setGravity(Gravity.CENTER);
        // Pager items are a third of the pager height less 15dp; for example, a 315px pager with
        // 15dp = 45px gives (315 - 45) / 3 = 90px.
        final int itemWidth = (mAvatorPagers.getHeight() - AppUtils.dp2px(15)) / 3;

        for (int i = 0; i < groups.size(); i++) {
            final ImageView imageView = new ImageView(this);
            final FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.setBackgroundResource(i == 0 ? R.drawable.bg_avatar : 0);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LocalAvatarGroup group = groups.get(i);
            LocalAvatarPage page = group.getGroup().get(0);
            // getIcon() is used as an index into the page's avatar list to choose the thumbnail
            // shown for the whole group.
            LocalAvatarId avatarId = page.getPage().get(page.getIcon());
            imageView.setImageResource(avatarId.getId());
            // The first group starts highlighted at 50dp with the bg_avatar background, and the
            // others are 40dp without it, inside 64dp cells with 3dp side margins.
            int size = i == 0 ? AppUtils.dp2px(50) : AppUtils.dp2px(40);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
            lp.gravity = Gravity.CENTER;
            frameLayout.addView(imageView, lp);
            final LinearLayout.LayoutParams fp = new LinearLayout.LayoutParams(AppUtils.dp2px(64), AppUtils.dp2px(64));
            fp.setMargins(AppUtils.dp2px(3), 0, AppUtils.dp2px(3), 0);
            mGroupContainer.addView(frameLayout, fp);
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the group that is already selected does nothing. Otherwise the
                    // previous thumbnail shrinks back to 40dp and loses its background, this one
                    // grows to 50dp, and the pager and dots are rebuilt for this group.
                    if (selectedImage != imageView) {
                        //还原上一个
                        if (selectedImage != null) {
                            ((FrameLayout) (selectedImage.getParent())).setBackgroundResource(0);
                            FrameLayout.LayoutParams previousParams = (FrameLayout.LayoutParams) selectedImage.getLayoutParams();
                            previousParams.width = AppUtils.dp2px(40);
                            previousParams.height = AppUtils.dp2px(40);
                            selectedImage.setLayoutParams(previousParams);
                        }
                        //改变当前的
                        FrameLayout.LayoutParams selectedParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                        ((FrameLayout) (imageView.getParent())).setBackgroundResource(R.drawable.bg_avatar);
                        selectedParams.width = AppUtils.dp2px(50);
                        selectedParams.height = AppUtils.dp2px(50);
                        imageView.setLayoutParams(selectedParams);
                        selectedImage = imageView;

                        //显示当前组的图片
                        mAvatorPagers.setAdapter(new AvatarPagerAdapter(MineAvatarActivity.this, groups.get(finalI).getGroup(), itemWidth, MineAvatarActivity.this));
                        //显示当前组的dots
                        updateDots(groups.get(finalI).getGroup().size());
                    }
                }
            });
            //设置第一个为默认选中的头像组
            if (i == 0) {
                // Marking the first thumbnail as selected lets the first tap on another group
                // restore it to its unselected size.
                selectedImage = imageView;
            }
        }
        //显示默认头像组的头像
        mAvatorPagers.setAdapter(new AvatarPagerAdapter(MineAvatarActivity.this, groups.get(0).getGroup(), itemWidth, MineAvatarActivity.this));
        //显示默认头像组的dots
        updateDots(groups.get(0).getGroup().size());
    }

    /**
     * Rebuilds the page indicator. A single page shows no dots; with 3 pages, dots 0 to 2 are
     * added, only dot 0 is enabled, and the container tag is set to 0.
     */
    private void updateDots(int pageSize) {
        mPageDots.removeAllViews();
        if (pageSize > 1) {
            for (int j = 0; j < pageSize; j++) {
                View dot = new View(MineAvatarActivity.this);
                dot.setEnabled(j == 0);
                dot.setBackgroundResource(R.drawable.bg_viewpager_dots);
                LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(AppUtils.dp2px(4), AppUtils.dp2px(4));
                dp.setMargins(0, 0, AppUtils.dp2px(5), 0);
                mPageDots.addView(dot, dp);
                if (j == 0) {
                    mPageDots.setTag(0);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The container tag holds the index of the enabled dot; that dot is disabled, the new
     * position's dot is enabled, and the tag moves to the new position.
     */
    @Override
    public void onPageSelected(int position) {
        if (mPageDots.getTag() != null) {
            int oldPosition = (int) mPageDots.getTag();
            if (oldPosition != position) {
                mPageDots.getChildAt(oldPosition).setEnabled(false);
            }
        }
        mPageDots.setTag(position);
        mPageDots.getChildAt(position).setEnabled(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showAvatarSaved(boolean success, String error) {
        if (!success) {
            showErrorToast(error);
        }
    }

    @Override
    public void showNicknameUpdated(boolean success, String error) {
        if (!success) {
            showErrorToast(error);
        }
    }

    /**
     * On success the chosen bundled avatar is decoded from its resource and compressed into the
     * shared ImageUtils.tempFile, then uploaded with a null uri, its name as the source label and
     * the final flag set to true.
     */
    @Override
    public void showAvatarFailed(boolean success, String error) {
        if (success) {
            //使用内置的头像提交
            Bitmap bmp = BitmapFactory.decodeResource(getResources()
                    , selectedAvatar.getId());
            ImageUtils.tempFile = ImageUtils.compressBitmap(bmp, true);
            ((AvatarPresenter) getPresenter()).uploadAvatar(this, null, selectedAvatar.getName(), true);
        } else
            showErrorToast(error);
    }

    @Override
    public void showAvatarUpload(String avatar, boolean success, String error) {
        // On success the error argument carries the message shown in the success toast, and the
        // screen returns RESULT_OK and closes.
        if (success) {
            showSuccessToast(error);
            TrackUtils.reportAvatarModified(avatar);
            setResult(RESULT_OK);
            finish();
        } else
            showErrorToast(error);
        // The temp file is deleted after both success and failure, which covers the bundled-avatar
        // path that filled it.
        if (ImageUtils.tempFile != null)
            FileUtils.deleteFile(ImageUtils.tempFile.getAbsolutePath());//删除临时文件的内容
    }

    @Override
    public void onAvatarSelected(LocalAvatarId avatarId) {
        // The previous avatar's selected flag is cleared so only one stays marked, and the change
        // is reported only when the avatar really changes; confirm is enabled on every call.
        if (selectedAvatar != avatarId) {
            if (selectedAvatar != null)
                selectedAvatar.setSelected(false);
            selectedAvatar = avatarId;
            TrackUtils.reportAvatarChanged(selectedAvatar.getName());
        }
        mSubmit.setEnabled(true);
    }
}
