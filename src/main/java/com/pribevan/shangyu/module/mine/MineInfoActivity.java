/*
 * Shows the user's avatar and nickname and lets the user change the avatar on another screen, or
 * edit the nickname or enter an invite code in a bottom sheet. An InfoPresenter, created in
 * getPresenter and reached by casting getBoundPresenter, does the loading and submitting and
 * reports back through showUserInfo, showActionResult and showActionResultDetail. initViews starts
 * a refresh, and each successful showUserInfo follows up with an invite eligibility check. The
 * dialog field is shared by the editor, the result callbacks and onDestroy. Returning from the
 * avatar screen with RESULT_OK triggers another refresh.
 */
package com.pribevan.shangyu.module.mine;

import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpActivity;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.listener.SimpleTextWatcher;
import com.pribevan.shangyu.module.mine.bean.UserInfo;
import com.pribevan.shangyu.module.mine.view.ActionView;
import com.pribevan.shangyu.module.mine.presenter.InfoPresenter;
import com.pribevan.shangyu.module.mine.widget.TextLengthFilter;
import com.pribevan.shangyu.utils.ClickThrottle;
import com.pribevan.shangyu.utils.DialogUtil;
import com.pribevan.shangyu.utils.GlideHelper;
import com.pribevan.shangyu.utils.RegexInputFilter;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.utils.StringUtils;
import com.pribevan.shangyu.utils.TrackUtils;
import com.pribevan.shangyu.view.RoundTextView;

@Route(path = "/module/mine/MineInfoActivity", extras = 1)
public class MineInfoActivity extends BaseMvpActivity implements ActionView {


    /**
     * Avatar and nickname views, assigned by MineInfoActivity_ViewBinding and filled in
     * showUserInfo.
     */
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_nick)
    TextView mTvNick;
    /**
     * Most recently shown editor sheet; each showEditDialog call overwrites it, and
     * dismissEditDialog and showActionResult act on whichever sheet it points to.
     */
    BottomSheetDialog dialog;

    /**
     * Every presenter call in this class casts getBoundPresenter to InfoPresenter, so the object
     * returned here must stay an InfoPresenter.
     */
    @Override
    public BasePresenter getPresenter() {
        return createMineInfoPresenter();
    }

    public InfoPresenter createMineInfoPresenter() {
        return new InfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    /**
     * The refresh result arrives later through showUserInfo, which fills the header views or
     * closes the screen.
     */
    @Override
    public void initViews() {
        setTitle(R.string.mine_info_title);
        //加载头像昵称
        ((InfoPresenter) getBoundPresenter()).refresh();
    }

    @Override
    protected void onDestroy() {
        // Loading and the editor sheet are closed before super.onDestroy, so neither stays
        // attached to a window that is going away.
        dismissLoading();
        dismissEditDialog();
        super.onDestroy();
    }

    /**
     * Toolbar action that opens the editor in invite-code mode (type 2), guarded by the same
     * ClickThrottle as the row clicks.
     */
    @Override
    public void onRightOneClick(View v) {
        if (!ClickThrottle.isFastClick()) {
            showEditDialog(2);
        }
    }

    /**
     * ClickThrottle adds a time-based guard on top of the debouncing listener the binding class
     * installs on both rows.
     */
    @OnClick({R.id.rl_header, R.id.rl_nick})
    public void onClick(View v) {
        if (ClickThrottle.isFastClick()) return;
        switch (v.getId()) {
            case R.id.rl_header:
                TrackUtils.reportAvatarClick();
                // Request code 1000 is the only one onActivityResult reacts to.
                Router.getInstance().navigateForResult(this, "/module/mine/MineAvatarActivity", 1000);
                break;
            case R.id.rl_nick:
                //昵称编辑
                showEditDialog(1);
                break;
        }
    }

    /**
     * 显示昵称（1）和邀请码（2）编辑输入框
     */
    private void showEditDialog(int nickType) {
        dialog = DialogUtil.showBottomSheet(this, R.layout.dialog_mine_editor);

        EditText input = dialog.findViewById(R.id.et_input);
        TextView tvError = dialog.findViewById(R.id.tv_error);
        input.setHint(nickType == 1 ? R.string.mine_info_new_nick : R.string.mine_info_enter_code);
        tvError.setText(nickType == 1 ? R.string.mine_info_nick_exist : R.string.mine_info_code_invalid);
        View line = dialog.findViewById(R.id.v_divider);

        RoundTextView tvConfirm = dialog.findViewById(R.id.tv_confirm);
        tvConfirm.setText(nickType == 1 ? R.string.confirm : R.string.submit);

        // Nicknames pass only text matching the LETTERS_AND_UNDERLINE regex, capped by
        // TextLengthFilter at 16; invite codes are capped at 16 chars and pass only
        // ENGLISH_AND_NUMBER text.
        if (nickType == 1) {
            input.setFilters(new InputFilter[]{new RegexInputFilter(RegexInputFilter.Filters.LETTERS_AND_UNDERLINE),
                    new TextLengthFilter(16, RegexInputFilter.Filters.LETTERS_AND_UNDERLINE.getRegex(), "")});
        } else {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16),
                    new RegexInputFilter(RegexInputFilter.Filters.ENGLISH_AND_NUMBER)});
        }

        //输入框检测
        input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides a shown error and resets the divider colour.
                if (tvError.getVisibility() == View.VISIBLE) {
                    tvError.setVisibility(View.INVISIBLE);
                    line.setBackgroundResource(R.color.mine_divider_line);
                }
                // Confirm becomes active only when the text has a non-space char; whitespace-only
                // text, such as two spaces, leaves the button's colour and enabled state
                // unchanged.
                if (input.getText().length() > 0) {
                    if (input.getText().toString().trim().length() > 0) {
                        tvConfirm.setRoundBg(getResources().getColor(R.color.c_e74e4e));
                        if (!tvConfirm.isEnabled())
                            tvConfirm.setEnabled(true);
                    }
                } else {
                    tvConfirm.setRoundBg(getResources().getColor(R.color.bg_212212212));
                    tvConfirm.setEnabled(false);
                }
                // Runs after the reset above, so during typing the divider always ends in the
                // c_777777 colour.
                line.setBackgroundResource(R.color.c_777777);
            }
        });

        //提交
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) return;
                // Trimmed text is sent for both modes despite the variable name.
                String newNickName = input.getText().toString().trim();
                if (nickType == 1) {
                    // Nicknames whose StringUtils display width is under 4 are rejected here and
                    // never reach the presenter.
                    if (StringUtils.getDisplayWidth(newNickName) < 4) {
                        tvError.setText(R.string.mine_info_nick_too_short);
                        tvError.setVisibility(View.VISIBLE);
                        return;
                    }
                    ((InfoPresenter) getBoundPresenter()).submitNickname(newNickName);
                } else {
                    ((InfoPresenter) getBoundPresenter()).submitInviteCode(newNickName);
                }
            }
        });

        // Cancel only closes the sheet; no presenter call is made.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * The null check covers a screen where no editor was ever opened.
     */
    private void dismissEditDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * A hint of 0 shows loading with no text instead of resolving a resource.
     */
    public void showLoading(@StringRes int hint) {
        showLoading(hint == 0 ? null : getString(hint), false);
    }

    public void dismissLoading() {
        super.hideLoading();
    }

    /**
     * A null user closes the screen; otherwise the eligibility check starts only after the header
     * has been filled.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            GlideHelper.loadCircleImage(this, userInfo.getIconUrl(), mIvHeader, 0);
            mTvNick.setText(userInfo.getNickName());
            ((InfoPresenter) getBoundPresenter()).checkInviteEligibility();
        } else {
            finish();
        }
    }

    /**
     * Sets the mine_info_code title flag when show is true and clears it with 0 when false.
     */
    @Override
    public void showLoading(boolean show) {
        setTitleFlags(R.string.mine_info_title, show ? R.string.mine_info_code : 0);
    }


    /**
     * Invite-code result: failure writes failMsg into the open sheet's error text and keeps it
     * open; success clears the title flag, closes the sheet and toasts failMsg as the message.
     */
    @Override
    public void showActionResult(boolean isSuccess, String failMsg) {
        if (!isSuccess) {
            ((TextView) dialog.findViewById(R.id.tv_error)).setText(failMsg);
            dialog.findViewById(R.id.tv_error).setVisibility(View.VISIBLE);
        } else {
            showLoading(false);
            dismissEditDialog();
            showSuccessToast(failMsg);
        }
    }

    /**
     * Nickname result: failure toasts and leaves the sheet open for another try; success closes
     * it, shows the new name and records a tracking event.
     */
    @Override
    public void showActionResultDetail(boolean isSuccess, String nickName, String failMsg) {
        if (!isSuccess) {
            showErrorToast(failMsg);
        } else {
            dismissEditDialog();
            mTvNick.setText(nickName);
            showSuccessToast(failMsg);
            TrackUtils.reportNicknameEdit();
        }
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showToastRes2(@StringRes int stringRes) {

    }

    /**
     * Only request 1000 with RESULT_OK reloads the user; other codes and cancelled results are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (resultCode == RESULT_OK) {
                    ((InfoPresenter) getBoundPresenter()).refresh();
                }
                break;
        }
    }
}
