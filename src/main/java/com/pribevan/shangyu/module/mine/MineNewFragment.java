/*
 * Drives the profile screen: it shows the user data that UserInfoPresenter delivers through
 * showUserInfo, and it moves a card view in step with touches on the menu scroll view. initViews
 * reads the header and card geometry once layout has run, using post. It then installs scroll,
 * action and touch listeners, and each of them places the card through moveCard, which also
 * switches a pull indicator image through three stages. Short taps are matched by screen
 * coordinates in handleCardClick rather than by click listeners. The presenter is refreshed on
 * resume and whenever the fragment is shown again, and a sticky EventBus event toggles the sign-in
 * row.
 */
package com.pribevan.shangyu.module.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.StringRes;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.shangyu.R;
import com.pribevan.shangyu.base.BaseMvpFragment;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.data.presenter.BasePresenter;
import com.pribevan.shangyu.module.login.presenter.BindPhonePresenter;
import com.pribevan.shangyu.module.mine.bean.ServiceSwitch;
import com.pribevan.shangyu.module.mine.bean.UserInfo;
import com.pribevan.shangyu.module.mine.view.UserView;
import com.pribevan.shangyu.module.mine.presenter.UserInfoPresenter;
import com.pribevan.shangyu.module.mine.widget.CustomNestedScrollView;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.ClickThrottle;
import com.pribevan.shangyu.utils.DensityUtils;
import com.pribevan.shangyu.utils.GlideHelper;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.utils.TrackUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Mine fragment.
 */

public class MineNewFragment extends BaseMvpFragment implements UserView {
    @BindView(R.id.sv_menu)
    CustomNestedScrollView mSvMenu;
    @BindView(R.id.ll_menu)
    View mMenuList;
    @BindView(R.id.sl_card)
    View mSlCard;
    @BindView(R.id.rl_card)
    RelativeLayout mRlCard;
    @BindView(R.id.iv_message)
    ImageView mIvMessasge;
    @BindView(R.id.iv_mine_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_nick)
    TextView mTvNick;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_grade_name)
    TextView mTvGradeName;
    @BindView(R.id.tv_points)
    TextView mTvPoints;
    @BindView(R.id.ll_dog)
    View mPullDog;
    @BindView(R.id.iv_dog)
    ImageView mIvDog;

    @Override//此方法请不要修改
    public BasePresenter getPresenter() {
        return newMinePresenter();
    }

    public UserInfoPresenter newMinePresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public boolean isRegistered() {
        //控制EventBus的使用，true - 打开，false - 关闭
        return true;
    }

    @Override
    protected int getLayoutId() {
        //获取布局
        return R.layout.fragment_mine_new;
    }

    /**
     * -1 means no gesture start is held. The touch listener resets it to -1 after each up or
     * cancel, and rebases it whenever a pull begins.
     */
    private float touchStartY = -1;
    private float cardTopY;
    /**
     * Card Y saved for an animation or an upward pull. -1 means nothing is saved, and onScrollEnd
     * restores -1.
     */
    private float cardYBeforeDrag = -1;
    private float menuStartY;
    /**
     * The card moves 0.75 px for each pixel the menu is pulled or scrolled.
     */
    private float cardScaleFactor = 0.75f;
    /**
     * Deepest scroll position of the menu. An upward pull starts only when scrollY equals this
     * value.
     */
    private float maxScrollOffset;
    private float maxPullDistance;
    /**
     * Set once a move passes the touch slop. Cleared on up or cancel.
     */
    private boolean isDragging;
    /**
     * True while the menu view itself is being moved with setY instead of being scrolled.
     */
    private boolean isPulling;
    /**
     * True between onScrollStart and onScrollEnd of the custom scroll view. While it is set, the
     * touch listener consumes every event.
     */
    private boolean isActionActive;
    /**
     * dogStage2Y, dogStage3Y and cardBottomY are set in the post runnable, and moveCard compares
     * the card Y against them.
     */
    private float dogStage2Y;
    private float dogStage3Y;
    private float cardBottomY;

    @Override
    protected void initViews() {
        final ImageView headerBg = (ImageView) rootView.findViewById(R.id.v_header_bg);
        // Posted so that the header has a size and a drawing cache when this runs.
        headerBg.post(new Runnable() {
            @Override
            public void run() {
                headerBg.setDrawingCacheEnabled(true);
                // The bitmap is taken while the cache is enabled, because the cache is switched
                // off on the next line.
                Bitmap bitmap = Bitmap.createBitmap(headerBg.getDrawingCache());
                headerBg.setDrawingCacheEnabled(false);

                int topBarHeight = DensityUtils.dp2px(getActivity(), 60.0F);
                // Copies the top 60 dp strip of the header image into the toolbar image, so the
                // toolbar shows the same top band as the header.
                Bitmap topBar = Bitmap.createBitmap(headerBg.getWidth(), topBarHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(topBar);
                canvas.drawBitmap(bitmap, 0, 0, null);
                ImageView iv_toolbar = (ImageView) rootView.findViewById(R.id.iv_toolbar);
                iv_toolbar.setImageBitmap(topBar);
                // This can be released here because the canvas has already drawn its pixels into
                // topBar.
                bitmap.recycle();

                int screenHeight = AppUtils.getScreenHeight(getActivity());
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.findViewById(R.id.v_bg).getLayoutParams();
                // Screens up to 1920 px tall get a 120 dp background height; taller screens get
                // 220 dp.
                if (screenHeight <= 1920) {
                    layoutParams.height = AppUtils.dp2px(120.0F);
                } else {
                    layoutParams.height = AppUtils.dp2px(220.0F);
                }
                rootView.findViewById(R.id.v_bg).setLayoutParams(layoutParams);
            }
        });
        // Runs after layout so that the Y positions read here are final. Every later pull uses
        // these values as its baseline.
        mSlCard.post(new Runnable() {
            @Override
            public void run() {
                cardTopY = mSlCard.getY();
                menuStartY = mSvMenu.getY();
                // Dividing by the scale factor keeps the card 6 dp above the header bottom at full
                // pull. Example: cardTopY 200, header 600, 6 dp = 18 px gives (600-200-18)/0.75 ≈
                // 509.3 px of menu pull, which is 382 px of card travel, leaving the card at 582.
                maxPullDistance = (headerBg.getHeight() - cardTopY - DensityUtils.dp2px(getContext(), 6.0F)) / cardScaleFactor;
                maxScrollOffset = mMenuList.getHeight() - mSvMenu.getHeight();
                float offset = headerBg.getHeight() - cardTopY;
                dogStage2Y = cardTopY + offset / 2;
                // With offset 400 this gives stage 2 at 400, stage 3 at 200+80*4 = 520, and the
                // bottom at 600.
                dogStage3Y = cardTopY + offset / 5 * 4;
                cardBottomY = cardTopY + offset;
            }
        });
        mSvMenu.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling lifts the card 0.75 px per scrolled pixel. Example: scrollY 100 puts
                // the card at cardTopY-75, and moveCard then hides the indicator.
                moveCard(cardTopY - scrollY * cardScaleFactor);
            }
        });
        mSvMenu.setOnActionListener(new CustomNestedScrollView.OnActionListener() {
            @Override
            public void onTouchDown(float y) {
                // Keeps any start that is already held. The touch listener returns it to -1 after
                // every gesture.
                if (touchStartY == -1) {
                    touchStartY = y;
                }
                // Recomputed on every touch down, so it follows the current heights rather than
                // those measured in initViews. A negative value, where the content is shorter than
                // the view, becomes 0.
                maxScrollOffset = mMenuList.getHeight() - mSvMenu.getHeight();
                if (maxScrollOffset < 0) {
                    maxScrollOffset = 0;
                }
            }

            @Override
            public void onScrollStart() {
                isActionActive = true;
            }

            @Override
            public void onScrollProgress(float distance) {
                // Distance is measured from cardYBeforeDrag, which the touch listener stores just
                // before it calls animateScrollY on release.
                moveCard(cardYBeforeDrag + distance * cardScaleFactor);
            }

            @Override
            public void onScrollEnd() {
                isActionActive = false;
                // Clearing this lets the next upward pull capture a fresh card position.
                cardYBeforeDrag = -1;
            }
        });
        final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Caps upward card travel at 50 dp. Example: at 3x density, 150/0.75 allows 200 px of menu
        // movement and 150 px of card movement.
        final float maxUpDistance = DensityUtils.dp2px(getContext(), 50.0F) / cardScaleFactor;
        mSvMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes every event while an action runs, so a new gesture cannot move the
                // views at the same time.
                if (isActionActive) {
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A release counts as a tap only if the finger stayed within the slop and
                        // no drag started. A pulled menu is animated back to menuStartY, and
                        // returning false still lets the scroll view see the event.
                        if (Math.abs(event.getRawY() - touchStartY) > touchSlop || isDragging) {
                            if (isPulling) {
                                cardYBeforeDrag = mSlCard.getY();
                                mSvMenu.animateScrollY(mSvMenu.getY(), menuStartY);
                            }
                        } else {
                            handleCardClick(event.getRawX(), event.getRawY());
                        }
                        // Resets the gesture state so the next touch starts clean.
                        isDragging = false;
                        isPulling = false;
                        touchStartY = -1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Dragging starts once the raw Y distance from the start passes the touch
                        // slop.
                        if (!isDragging) {
                            float deltaY = Math.abs(event.getRawY() - touchStartY);
                            if (deltaY > touchSlop) {
                                isDragging = true;
                            }
                        }
                        if (isDragging) {
                            // A downward pull is allowed only while the menu sits at scroll
                            // position 0. The first such move only rebases touchStartY, so the
                            // pull starts at zero instead of jumping by the slop.
                            if (event.getRawY() > touchStartY && mSvMenu.getScrollY() == 0) {
                                if (!isPulling) {
                                    touchStartY = event.getRawY();
                                    isPulling = true;
                                } else {
                                    float distance = event.getRawY() - touchStartY;
                                    // Example: a 600 px pull is clamped to about 509.3, which puts
                                    // the card at cardTopY+382.
                                    if (distance > maxPullDistance) {
                                        distance = maxPullDistance;
                                    }
                                    mSvMenu.setY(menuStartY + distance);
                                    moveCard(cardTopY + distance * cardScaleFactor);
                                }
                            } else if (event.getRawY() < touchStartY && mSvMenu.getScrollY() == maxScrollOffset) {
                                if (!isPulling) {
                                    touchStartY = event.getRawY();
                                    isPulling = true;
                                } else {
                                    if (cardYBeforeDrag == -1) {
                                        cardYBeforeDrag = mSlCard.getY();
                                    }
                                    float distance = touchStartY - event.getRawY();
                                    if (distance > maxUpDistance) {
                                        distance = maxUpDistance;
                                    }
                                    mSvMenu.setY(menuStartY - distance);
                                    moveCard(cardYBeforeDrag - distance * cardScaleFactor);
                                }
                            } else {
                                // Neither edge pull applies. A finger back exactly at the start
                                // snaps the menu and card to rest and consumes the event. Any
                                // other position rebases the start and returns false, so the
                                // scroll view scrolls normally.
                                if (event.getRawY() == touchStartY) {
                                    mSvMenu.setY(menuStartY);
                                    moveCard(cardTopY);
                                    return true;
                                }
                                touchStartY = event.getRawY();
                                break;
                            }
                            // Edge pulls consume the event so the scroll view does not also
                            // scroll.
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh runs here only while the fragment is visible. Show and hide transitions are
        // covered by onHiddenChanged.
        if (!isHidden()) {
            ((UserInfoPresenter) getPresenter4()).refresh();
            TrackUtils.reportMineLoginState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSvMenu != null) {
            // Stops the menu animation so it does not keep running after the fragment is gone.
            mSvMenu.cancelAnimation();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((UserInfoPresenter) getPresenter4()).refresh();
            TrackUtils.reportMineLoginState();
        }
    }

    @OnClick({R.id.tv_settings, R.id.tv_feedback, R.id.tv_market, R.id.tv_reward, R.id.tv_sign, R.id.iv_message})
    public void onClick(View view) {
        // Taps that ClickThrottle reports as too fast are ignored.
        if (!ClickThrottle.isFastClick()) {
            switch (view.getId()) {
                case R.id.tv_sign:
                    Router.getInstance().navigate("/SignInActivity/SignInActivity");
                    break;
                case R.id.tv_reward:
                    Router.getInstance().navigate("/module/mine/MineRewardTaskActivity");
                    break;
                case R.id.tv_market:
                    if (Router.getInstance().checkLoginAndRedirect(getActivity(), 1001)) {//检测是否已经登录，没有则跳转到登录界面
                        if (BindPhonePresenter.checkBindPhone()) {//手机是否已经绑定，没有则跳转到绑定手机界面
                            Router.getInstance().navigate("/PointShoppingActivity/PointShoppingActivity");
                        }
                    }
                    break;
                case R.id.tv_settings:
                    Router.getInstance().navigate("/module/mine/MineSettingsActivity");//设置
                    break;
                case R.id.tv_feedback:
                    Router.getInstance().navigate("/module/mine/MineFeedbackActivity");//意见反馈
                    TrackUtils.reportFeedbackClick();
                    break;
                case R.id.iv_message:
                    //上报打开消息中心红点亮的次数
                    if (Constants.AppConfig.USER_INFO.getUnread() > 0) {
                        TrackUtils.reportMineMessageRedDot();
                    }
                    //上报点击消息中心入口的次数
                    TrackUtils.reportMineMessageClick();
                    Router.getInstance().navigate("/module/mine/MineMessageActivity");
                    break;
            }
        }
    }

    /**
     * 展示用户信息
     *
     * @param userInfo 用户数据
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        // A null userInfo is shown the same way as a logged-out user.
        if (userInfo != null && userInfo.getIsLogin()) {//登录
            mIvMessasge.setImageResource(userInfo.getUnread() > 0 ? R.mipmap.ic_message_new : R.mipmap.ic_message);
            GlideHelper.loadCircleImage(getActivity(), userInfo.getIconUrl(), mIvHeader, 0);
            mTvNick.setText(userInfo.getNickName());
            mTvInfo.setText(R.string.mine_check);
            rootView.findViewById(R.id.v_arrow).setVisibility(View.VISIBLE);
            // A userClass of -1 hides both grade views. Any other value is shown with a "Lv"
            // prefix, for example Lv3.
            if (userInfo.getUserClass() != -1) {
                mTvGradeName.setText(userInfo.getGradeName());
                mTvGradeName.setVisibility(View.VISIBLE);
                mTvGrade.setText("Lv" + userInfo.getUserClass());
                rootView.findViewById(R.id.ll_grade).setVisibility(View.VISIBLE);
            } else {
                mTvGradeName.setVisibility(View.GONE);
                rootView.findViewById(R.id.ll_grade).setVisibility(View.GONE);
            }
            rootView.findViewById(R.id.tv_no_points).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_check_points).setVisibility(View.VISIBLE);
            mTvPoints.setText(String.valueOf(userInfo.getTotalPoint()));

            // Signed -1 hides the sign-in row, 0 shows the row with its dot, and any other value
            // shows the row without the dot. onServiceSwitch also sets this row, and the later
            // call wins.
            rootView.findViewById(R.id.ll_sign).setVisibility(userInfo.getSigned() == -1 ? View.GONE : View.VISIBLE);
            rootView.findViewById(R.id.iv_dot).setVisibility(userInfo.getSigned() == 0 ? View.VISIBLE : View.GONE);
        } else {//未登录
            mIvMessasge.setImageResource(R.mipmap.ic_message);
            mIvHeader.setImageResource(0);
            mTvNick.setText(R.string.mine_login);
            mTvInfo.setText(R.string.mine_login_hint);
            rootView.findViewById(R.id.v_arrow).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_grade).setVisibility(View.GONE);
            mTvGradeName.setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_check_points).setVisibility(View.GONE);
            rootView.findViewById(R.id.tv_no_points).setVisibility(View.VISIBLE);

            rootView.findViewById(R.id.ll_sign).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.iv_dot).setVisibility(View.GONE);
        }
    }

    /**
     * Left empty: this screen shows no toast or dialog for these UserView callbacks.
     */
    @Override
    public void showToastRes2(@StringRes int testId) {

    }

    @Override
    public void dismissDialog() {

    }

    /**
     * Every card movement passes through here. The indicator is hidden when the card is above its
     * rest Y and shown at or below it.
     */
    private void moveCard(float startY) {
        mSlCard.setY(startY);
        if (startY < cardTopY) {
            if (mIvDog.getVisibility() == View.VISIBLE) {
                mIvDog.setVisibility(View.GONE);
            }
        } else {
            if (mIvDog.getVisibility() != View.VISIBLE) {
                mIvDog.setVisibility(View.VISIBLE);
            }
        }
        // Chooses the indicator image by stage. Example: with stages at 200, 400 and 520, a card
        // at 450 gets image 2 and a card at 530 gets image 3. Below 200 the image is left
        // unchanged.
        if (startY >= cardTopY && startY < dogStage2Y) {
            mIvDog.setImageResource(R.mipmap.ic_mine_pull_dog_1);
        } else if (startY >= dogStage2Y && startY < dogStage3Y) {
            mIvDog.setImageResource(R.mipmap.ic_mine_pull_dog_2);
        } else if (startY >= dogStage3Y) {
            mIvDog.setImageResource(R.mipmap.ic_mine_pull_dog_3);
        }
    }

    /**
     * handleCardClick checks these ids in this order.
     */
    private int[] clickableIds = new int[]{R.id.iv_mine_header, R.id.tv_nick, R.id.ll_info, R.id.tv_grade_name, R.id.ll_grade, R.id.ll_check_points, R.id.ll_comment, R.id.ll_favorite, R.id.ll_activity};

    private void handleCardClick(float x, float y) {
        // A tap outside the card is ignored, whatever lies under it.
        if (isPointInView(mRlCard, x, y)) {
            for (int id : clickableIds) {
                // The first id whose bounds contain the point wins, and the loop then stops. Where
                // bounds overlap, earlier ids take precedence.
                if (isPointInView(rootView.findViewById(id), x, y)) {
                    switch (id) {
                        case R.id.iv_mine_header:
                            TrackUtils.reportAvatarClick();
                            Router.getInstance().navigate("/module/mine/MineAvatarActivity");
                            break;
                        case R.id.tv_nick:
                        case R.id.ll_info:
                            Router.getInstance().navigate("/module/mine/MineInfoActivity");
                            break;
                        case R.id.tv_grade_name:
                        case R.id.ll_grade:
                            Router.getInstance().navigate("/module/mine/MineLevelActivity");
                            break;
                        case R.id.ll_check_points:
                            Router.getInstance().navigate("/module/mine/MinePointActivity");
                            break;
                        case R.id.ll_comment:
                            Router.getInstance().navigate("/module/mine/MineCommentActivity");
                            break;
                        case R.id.ll_favorite:
                            Router.getInstance().navigate("/module/mine/MineFavoriteActivity");
                            break;
                        case R.id.ll_activity:
                            Router.getInstance().navigate("/module/mine/MineActivityActivity");
                            break;
                    }
                    break;
                }
            }
        }
    }

    private boolean isPointInView(View view, float x, float y) {
        // Views that are not visible never match, so hidden grade or points rows cannot be tapped.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        // Bounds are screen based, so they match the raw event coordinates. Edges count as inside.
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    /**
     * Sticky delivery hands over the last posted switch list even if this fragment registers after
     * the list was posted. The list itself is not read: visibility comes from the "signStatus"
     * entry of EXTRA_PARAMS.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onServiceSwitch(List<ServiceSwitch> extraParams) {
        rootView.findViewById(R.id.ll_sign).setVisibility(Constants.AppConfig.EXTRA_PARAMS.get("signStatus") ? View.VISIBLE : View.GONE);
    }
}
