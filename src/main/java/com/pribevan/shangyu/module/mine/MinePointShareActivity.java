/*
 * Shows the user's points ranking as a styled card and lets them share an image of it to one of
 * four share targets, or close the screen. start() launches it with a Parcelable MyPoint extra,
 * which initViews reads to style the on-screen card by rank before staggering spring animations
 * onto the four share buttons. A tap on a share button goes through shareTo, which lazily builds a
 * second, off-screen copy of the card with the same rank styling, renders it to a bitmap and hands
 * it to ShareUtil. onActivityResult and onDestroy forward to the share SDK so its callbacks arrive
 * and its resources are released.
 */
package com.pribevan.shangyu.module.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseActivity;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.mine.bean.MyPoint;
import com.pribevan.shangyu.utils.DensityUtils;
import com.pribevan.shangyu.utils.GlideHelper;
import com.pribevan.shangyu.utils.ShareUtil;

public class MinePointShareActivity extends BaseActivity {

    /**
     * Intent extra key under which start() stores the MyPoint and initViews reads it back.
     */
    public static final String EXTRA_POINT = "point";

    @BindView(R.id.iv_avatar)
    ImageView mAvatarImg;
    @BindView(R.id.tv_nick_name)
    TextView mNickNameTv;
    @BindView(R.id.tv_ranking_no)
    TextView mRankingNoTv;
    @BindView(R.id.tv_desc_front)
    TextView mDescFrontTv;
    @BindView(R.id.tv_desc_middle)
    TextView mDescMiddleTv;
    @BindView(R.id.tv_desc_behind)
    TextView mDescBehindTv;
    @BindView(R.id.iv_award)
    ImageView mAwardImage;
    @BindView(R.id.layout_point)
    LinearLayout mPointLayout;
    @BindView(R.id.tv_ranking_none)
    TextView mRankingNoneTv;
    @BindView(R.id.desc_layout)
    LinearLayout mDescLayout;
    @BindView(R.id.tv_ranking_no_2)
    TextView mRankingNoTv2;
    @BindView(R.id.container)
    RelativeLayout mContainer;
    @BindView(R.id.iv_gaizhang)
    ImageView mGaiZhangImg;
    @BindView(R.id.layout_friend_circle_share)
    RelativeLayout mFriendCircleShareLayout;
    @BindView(R.id.layout_wechat_share)
    RelativeLayout mWechatShareLayout;
    @BindView(R.id.layout_qq_share)
    RelativeLayout mQQShareLayout;
    @BindView(R.id.layout_qzone_share)
    RelativeLayout mQzoneShareLayout;

    /**
     * Set from the launching intent in initViews; initShareContent dereferences it without a null
     * check, so sharing relies on initViews having run with the extra present.
     */
    private MyPoint myPoint;

    /**
     * Off-screen card inflated on the first share and then reused, so later shares render the same
     * content without inflating or measuring again.
     */
    private LinearLayout shareContentView;
    /**
     * One spring system shared by every spring created in animateSpring, so all four button
     * animations are stepped by the same system.
     */
    private SpringSystem springSystem = SpringSystem.create();

    /**
     * Receives the five clickable ids wired up by the binding class; four of them pick a share
     * target and the close id ends the activity.
     */
    @OnClick({R.id.iv_friend_circle_share, R.id.iv_wechat_share, R.id.iv_qq_share, R.id.iv_qzone_share, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_friend_circle_share:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.iv_wechat_share:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_qq_share:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_qzone_share:
                shareTo(SHARE_MEDIA.QZONE);
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * The card must already be measured and laid out, which initShareContent does by hand; at zero
     * size the drawing cache would hold nothing to share.
     */
    private void shareTo(SHARE_MEDIA media) {
        initShareContent();
        shareContentView.setDrawingCacheEnabled(true);
        shareContentView.buildDrawingCache();
        Bitmap bitmap = shareContentView.getDrawingCache();
        // Copies the cached bitmap so the image handed to the share SDK stays independent of the
        // cache destroyed on the next line.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        shareContentView.destroyDrawingCache();
        ShareUtil.shareTo(this, media, new UMImage(this, bitmap));
    }

    /**
     * Builds the share card only once: it inflates the layout with no parent, copies the current
     * avatar and applies the same rank-dependent styling as initViews, but with the award images
     * whose names end in _1. It then measures and lays the card out itself, because the view is
     * never attached to a window.
     */
    private void initShareContent() {
        if (shareContentView == null) {
            shareContentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_point_share_content, null);
            ImageView avatarView = (ImageView) shareContentView.findViewById(R.id.iv_avatar);
            TextView nickNameView = (TextView) shareContentView.findViewById(R.id.tv_nick_name);
            LinearLayout pointLayout = (LinearLayout) shareContentView.findViewById(R.id.layout_point);
            ImageView awardView = (ImageView) shareContentView.findViewById(R.id.iv_award);
            TextView noneRankView = (TextView) shareContentView.findViewById(R.id.tv_ranking_none);
            LinearLayout descLayout = (LinearLayout) shareContentView.findViewById(R.id.desc_layout);
            ImageView gaizhangView = (ImageView) shareContentView.findViewById(R.id.iv_gaizhang);
            TextView descFrontView = (TextView) shareContentView.findViewById(R.id.tv_desc_front);
            TextView descMiddleView = (TextView) shareContentView.findViewById(R.id.tv_desc_middle);
            TextView descBehindView = (TextView) shareContentView.findViewById(R.id.tv_desc_behind);
            TextView rankingNoView = (TextView) shareContentView.findViewById(R.id.tv_ranking_no);
            TextView rankingNo2View = (TextView) shareContentView.findViewById(R.id.tv_ranking_no_2);

            // The avatar comes from whatever the on-screen image view holds at the first share; an
            // image that finishes loading after that does not reach the already built card.
            Drawable avatar = mAvatarImg.getDrawable();
            // A cross-fading drawable holds the old and new images as layers; the last layer is
            // the final image, so it is unwrapped before copying.
            if (avatar instanceof TransitionDrawable) {
                TransitionDrawable transition = (TransitionDrawable) avatar;
                avatar = transition.getDrawable(transition.getNumberOfLayers() - 1);
            }
            // newDrawable() from the constant state gives the share card its own drawable instance
            // instead of reusing the one attached to mAvatarImg. When there is no image or no
            // constant state, the placeholder is used.
            if (avatar != null && avatar.getConstantState() != null) {
                avatarView.setImageDrawable(avatar.getConstantState().newDrawable());
            } else {
                avatarView.setImageResource(R.mipmap.ic_avatar_place_holder);
            }
            nickNameView.setText(Constants.AppConfig.USER_INFO.getNickName());
            // Rank -1 gets the no-rank styling: the description row is hidden but keeps its space
            // (INVISIBLE), and the no-rank text and the stamp image are shown. Ranks 1, 2 and 3
            // each get their own color and backgrounds. Every other value, including 0, falls to
            // the last branch.
            if (myPoint.myRank == -1) {
                pointLayout.setBackgroundResource(R.mipmap.bg_point_third);
                awardView.setBackgroundResource(R.mipmap.bg_mine_point_award_none_1);
                noneRankView.setVisibility(View.VISIBLE);
                descLayout.setVisibility(View.INVISIBLE);
                gaizhangView.setVisibility(View.VISIBLE);
                nickNameView.setTextColor(ContextCompat.getColor(this, R.color.color_point_share_none));
            } else if (myPoint.myRank == 1) {
                int color = ContextCompat.getColor(this, R.color.color_point_share_first);
                rankingNoView.setTextColor(color);
                descFrontView.setTextColor(color);
                descMiddleView.setTextColor(color);
                descBehindView.setTextColor(color);
                nickNameView.setTextColor(color);
                rankingNoView.setVisibility(View.GONE);
                gaizhangView.setVisibility(View.GONE);
                descMiddleView.setText(myPoint.myRank + "");
                awardView.setBackgroundResource(R.mipmap.bg_mine_point_award_first_1);
                pointLayout.setBackgroundResource(R.mipmap.bg_point_first);
            } else if (myPoint.myRank == 2) {
                int color = ContextCompat.getColor(this, R.color.color_point_share_second);
                rankingNoView.setTextColor(color);
                descFrontView.setTextColor(color);
                descMiddleView.setTextColor(color);
                descBehindView.setTextColor(color);
                nickNameView.setTextColor(color);
                rankingNoView.setVisibility(View.GONE);
                gaizhangView.setVisibility(View.GONE);
                descMiddleView.setText(myPoint.myRank + "");
                awardView.setBackgroundResource(R.mipmap.bg_mine_point_award_second_1);
                pointLayout.setBackgroundResource(R.mipmap.bg_point_second);
            } else if (myPoint.myRank == 3) {
                int color = ContextCompat.getColor(this, R.color.color_point_share_third);
                rankingNoView.setTextColor(color);
                descFrontView.setTextColor(color);
                descMiddleView.setTextColor(color);
                descBehindView.setTextColor(color);
                nickNameView.setTextColor(color);
                rankingNoView.setVisibility(View.GONE);
                gaizhangView.setVisibility(View.GONE);
                descMiddleView.setText(myPoint.myRank + "");
                pointLayout.setBackgroundResource(R.mipmap.bg_point_third);
                awardView.setBackgroundResource(R.mipmap.bg_mine_point_award_third_1);
            } else {
                rankingNo2View.setVisibility(View.VISIBLE);
                rankingNoView.setVisibility(View.GONE);
                int color = ContextCompat.getColor(this, R.color.color_point_share_fourth_hundred);
                descFrontView.setTextColor(color);
                descMiddleView.setTextColor(color);
                descBehindView.setTextColor(color);
                nickNameView.setTextColor(color);
                rankingNo2View.setText(myPoint.myRank + "");
                descMiddleView.setText(myPoint.myRank + "");
                gaizhangView.setVisibility(View.GONE);
                pointLayout.setBackgroundResource(R.mipmap.bg_point_second);
                awardView.setBackgroundResource(R.mipmap.bg_mine_point_award_fourth_1);
            }
            // Appends myRatio after the rank, followed by a percent sign. It is also set for rank
            // -1, though its row is invisible there.
            descBehindView.setText("  名，击败了" + myPoint.myRatio + "%的用户");

            // A 0/UNSPECIFIED spec lets the card take the size it asks for, and laying it out at
            // the origin then gives it real bounds for the drawing cache.
            int width = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            shareContentView.measure(width, height);
            shareContentView.layout(0, 0, shareContentView.getMeasuredWidth(), shareContentView.getMeasuredHeight());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_point_share;
    }

    @Override
    public void initViews() {
        // This must run before anything reads myPoint; a missing extra leaves it null, and the
        // rank check below would then throw.
        myPoint = getIntent().getParcelableExtra(EXTRA_POINT);
        // Loads the avatar asynchronously, showing the placeholder until then; initShareContent
        // later copies whatever drawable this view holds.
        GlideHelper.loadImage(this,
                Constants.AppConfig.USER_INFO.getIconUrl(),
                mAvatarImg,
                R.mipmap.ic_avatar_place_holder);
        mNickNameTv.setText(Constants.AppConfig.USER_INFO.getNickName());
        // Same branch structure as initShareContent, but applied to the bound on-screen views and
        // using the award images without the _1 suffix; keep both in step when changing a rank
        // case.
        if (myPoint.myRank == -1) {
            mPointLayout.setBackgroundResource(R.mipmap.bg_point_third);
            mAwardImage.setBackgroundResource(R.mipmap.bg_mine_point_award_none);
            mRankingNoneTv.setVisibility(View.VISIBLE);
            mDescLayout.setVisibility(View.INVISIBLE);
            mGaiZhangImg.setVisibility(View.VISIBLE);
            int color = ContextCompat.getColor(this, R.color.color_point_share_none);
            mNickNameTv.setTextColor(color);
        } else if (myPoint.myRank == 1) {
            int color = ContextCompat.getColor(this, R.color.color_point_share_first);
            mRankingNoTv.setTextColor(color);
            mDescFrontTv.setTextColor(color);
            mDescMiddleTv.setTextColor(color);
            mDescBehindTv.setTextColor(color);
            mNickNameTv.setTextColor(color);
            mRankingNoTv.setVisibility(View.GONE);
            mGaiZhangImg.setVisibility(View.GONE);
            mDescMiddleTv.setText(myPoint.myRank + "");
            mAwardImage.setBackgroundResource(R.mipmap.bg_mine_point_award_first);
            mPointLayout.setBackgroundResource(R.mipmap.bg_point_first);
        } else if (myPoint.myRank == 2) {
            int color = ContextCompat.getColor(this, R.color.color_point_share_second);
            mRankingNoTv.setTextColor(color);
            mDescFrontTv.setTextColor(color);
            mDescMiddleTv.setTextColor(color);
            mDescBehindTv.setTextColor(color);
            mNickNameTv.setTextColor(color);
            mRankingNoTv.setVisibility(View.GONE);
            mGaiZhangImg.setVisibility(View.GONE);
            mDescMiddleTv.setText(myPoint.myRank + "");
            mAwardImage.setBackgroundResource(R.mipmap.bg_mine_point_award_second);
            mPointLayout.setBackgroundResource(R.mipmap.bg_point_second);
        } else if (myPoint.myRank == 3) {
            int color = ContextCompat.getColor(this, R.color.color_point_share_third);
            mRankingNoTv.setTextColor(color);
            mDescFrontTv.setTextColor(color);
            mDescMiddleTv.setTextColor(color);
            mDescBehindTv.setTextColor(color);
            mNickNameTv.setTextColor(color);
            mRankingNoTv.setVisibility(View.GONE);
            mGaiZhangImg.setVisibility(View.GONE);
            mDescMiddleTv.setText(myPoint.myRank + "");
            mPointLayout.setBackgroundResource(R.mipmap.bg_point_third);
            mAwardImage.setBackgroundResource(R.mipmap.bg_mine_point_award_third);
        } else {
            mRankingNoTv2.setVisibility(View.VISIBLE);
            mRankingNoTv.setVisibility(View.GONE);
            int color = ContextCompat.getColor(this, R.color.color_point_share_fourth_hundred);
            mDescFrontTv.setTextColor(color);
            mDescMiddleTv.setTextColor(color);
            mDescBehindTv.setTextColor(color);
            mNickNameTv.setTextColor(color);
            mRankingNoTv2.setText(myPoint.myRank + "");
            mDescMiddleTv.setText(myPoint.myRank + "");
            mGaiZhangImg.setVisibility(View.GONE);
            mPointLayout.setBackgroundResource(R.mipmap.bg_point_second);
            mAwardImage.setBackgroundResource(R.mipmap.bg_mine_point_award_fourth);
        }
        mDescBehindTv.setText("  名，击败了" + myPoint.myRatio + "%的用户");
        animateShareLayouts();
    }

    /**
     * Brings in the four share layouts one after another: each starts 110dp below its place and
     * springs to zero translation, with delays of 0, 50, 100 and 150 ms. Alpha is set to 0 first
     * so no layout shows before its own delay makes it opaque.
     */
    private void animateShareLayouts() {
        float mTension = 40;
        float mFriction = 5;
        int tranfer = DensityUtils.dp2px(this, 110);
        mFriendCircleShareLayout.setAlpha(0);
        mWechatShareLayout.setAlpha(0);
        mQQShareLayout.setAlpha(0);
        mQzoneShareLayout.setAlpha(0);
        animateSpringDelayed(mFriendCircleShareLayout, tranfer, 0, mTension, mFriction, 0);
        animateSpringDelayed(mWechatShareLayout, tranfer, 0, mTension, mFriction, 50);
        animateSpringDelayed(mQQShareLayout, tranfer, 0, mTension, mFriction, 100);
        animateSpringDelayed(mQzoneShareLayout, tranfer, 0, mTension, mFriction, 150);
    }

    /**
     * Creates a spring at start, turns the Origami-style tension and friction (40 and 5 here) into
     * a spring config, and copies each updated value into the view's Y translation. The end value
     * is set last, so the motion begins only after the listener is attached.
     */
    private void animateSpring(final View view, float start, float end,
                               double mTension, double mFriction) {
        Spring spring = springSystem.createSpring();
        spring.setCurrentValue(start);
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(mTension,
                mFriction));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                view.setTranslationY((float) spring.getCurrentValue());
            }
        });
        spring.setEndValue(end);
    }

    /**
     * The Handler is bound to the calling thread's looper, which is the main thread when called
     * from initViews; after the delay the view is made opaque and its spring is started.
     */
    private void animateSpringDelayed(final View view, final float start, final float end,
                                      final double mTension, final double mFriction, long delayMills) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setAlpha(1);
                animateSpring(view, start, end, mTension, mFriction);
            }
        }, delayMills);
    }

    /**
     * Entry point for other screens; MyPoint travels as a Parcelable extra under EXTRA_POINT.
     */
    public static void start(Context context, MyPoint myPoint) {
        Intent starter = new Intent(context, MinePointShareActivity.class);
        starter.putExtra(EXTRA_POINT, myPoint);
        context.startActivity(starter);
    }

    /**
     * Passes results returned by the share target apps on to ShareUtil, so the share callbacks are
     * delivered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareUtil.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources held for this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * A zero transition on every finish removes the exit animation, whether the close button or
     * anything else ends the screen.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
