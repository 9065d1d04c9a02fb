/*
 * Plays a news video inside the news detail screen. The injected NewsBean supplies the link,
 * duration and size. initVideoPlayer chooses between a no-network error, a mobile-data message or
 * building a controller on Wi-Fi, and showDetail fills in an empty link from the detail response
 * and runs setup again. The activity is the player's media controller and state listener, so
 * VideoController callbacks (onLoading, onPlay, onError, onTimeOut, onComplete) pick the visible
 * overlay while show and hide toggle the control bar. Two Runnables refresh progress every second
 * and hide the controls after a delay. onPause saves the player state, onResume restores it and
 * onDestroy releases the player.
 */
package com.pribevan.shangyu.module.news;

import android.os.Handler;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.videoview.controller.VideoController;
import com.videoview.media.IMediaController;
import com.videoview.media.IjkVideoView;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.module.news.response.NewsDetailResponse;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.DensityUtils;
import com.pribevan.shangyu.utils.LogUtils;
import com.pribevan.shangyu.utils.NetworkUtil;
import com.pribevan.shangyu.utils.StringUtils;
import com.pribevan.shangyu.utils.TrackUtils;
import com.pribevan.shangyu.view.RoundTextView;

@Route(path = "/NewsDetail_VideoActivity/NewsDetail_VideoActivity")
public class NewsDetail_VideoActivity extends NewsDetailActivity implements View.OnTouchListener,
        VideoController.PlayerStateListener, IMediaController {
    @BindView(R.id.img_cover)
    ImageView img_cover;
    @BindView(R.id.ly_loading)
    View ly_loading;
    @BindView(R.id.ly_error)
    View ly_error;
    @BindView(R.id.center_play_btn)
    ImageButton center_play_btn;
    @BindView(R.id.turn_button)
    ImageButton turn_button;
    @BindView(R.id.title_part)
    LinearLayout title_part;
    @BindView(R.id.v_control)
    View v_control;
    @BindView(R.id.video_view)
    IjkVideoView videoView;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.has_played)
    TextView has_played;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.scale_button)
    ImageButton scale_button;
    @BindView(R.id.ll_newsDetail_Bottom)
    LinearLayout ll_newsDetail_Bottom;//详情页底部view对象
    @BindView(R.id.rtv_reload)
    RoundTextView rtv_reload;
    @BindView(R.id.error_text)
    TextView error_text;
    @BindView(R.id.fl_video)
    FrameLayout fl_video;
    /**
     * Stays null until createVideoController runs, which happens during Wi-Fi setup or on reload,
     * so several callers check it before use.
     */
    VideoController videoController;
    /**
     * Set from the "bean" intent extra by the router injector. initViews hands it to the base
     * class and reads its link, duration, size and type.
     */
    @Autowired
    NewsBean newsBean3;

    boolean isFullScreen;//是否全屏
    /**
     * Starts true, so show() displays the spinner until onPlay clears it.
     */
    boolean isLoading = true;//是否正在加载视频
    boolean isSeeking = false;//是否正在拖动

    /**
     * Total video length in ms. ProgressUpdater and the seek listener convert between it and the 0
     * to 1000 seek bar scale, and a value of 0 forces progress 0.
     */
    long videoDurationMs;
    boolean isLive;
    /**
     * Read by resumePlayback: 3 leads to start(), 4 leaves the player alone, and any other value,
     * including the initial 0, calls play with the link.
     */
    int savedPlayState;//保存activity 生命周期变化时播放器的播放状态
    int pendingSeek;

    /**
     * Milliseconds before AutoHideTask runs after show, onPlay or the end of a seek drag.
     */
    int controlsHideDelay = 3500;
    /**
     * Layout size of the video's parent, saved on entering full screen and put back on leaving it.
     */
    private int originalLayoutWidth, originalLayoutHeight;

    AutoHideTask autoHideTask = new AutoHideTask();
    Handler uiHandler = new Handler();
    ProgressUpdater progressUpdater = new ProgressUpdater();
    /**
     * False from onPause until onResume. onPlay pauses a player that starts while it is false.
     */
    boolean isVisible = true;
    /**
     * Shares its name with Activity.isDestroyed(). The field is set in onDestroy and cleared in
     * onResume, while hide and ProgressUpdater call the method instead.
     */
    boolean isDestroyed = false;
    /**
     * Pixel height of the video box, set in initViews and subtracted in getScrollY.
     */
    int contentWidthHeight;//视频布局高度

    @Override
    protected boolean shouldTranslucentStatus() {
        return true;
    }


    @Override
    public int getLayoutId() {
        setUseTitleLayout(true);
        return R.layout.activity_news_detail_video;
    }

    @Override
    public void initViews() {
        setNewsBean(newsBean3);
        super.initViews();
        // The title overlay stays invisible but keeps its space until full screen makes it
        // visible.
        title.setVisibility(View.INVISIBLE);
        initVideoPlayer();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_video.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth(this);
        // Integer division comes first: a 1080 px wide screen gives 1080 / 16 = 67, times 9 = 603
        // px rather than an exact 607.5. The same value is kept for getScrollY.
        contentWidthHeight = layoutParams.height = layoutParams.width / 16 * 9;
        fl_video.setLayoutParams(layoutParams);

    }

    public void initVideoPlayer() {
        // The bean's seconds become ms in long arithmetic, so 90 becomes 90000.
        videoDurationMs = newsBean3.getVideoDuration() * 1000L;
        // A null link becomes empty, so the later emptiness checks show loading and wait for
        // showDetail to supply the URL.
        if (newsBean3.linkUrl == null) {
            newsBean3.linkUrl = "";
        } else if (newsBean3.linkUrl.startsWith("https:")) {
            // replace changes every "https:" in the string, not only the leading one.
            newsBean3.linkUrl = newsBean3.linkUrl.replace("https:", "http:");
        }
        //正直播
        isLive = newsBean3.docType == Constants.NewsType.Live.getId();
        // Live streams keep the duration label hidden and get no seek listener. On Wi-Fi their
        // seek bar is also disabled through setEnabled(!isLive).
        if (newsBean3.docType == Constants.NewsType.Live.getId()) {
            duration.setVisibility(View.GONE);

        } else {
            seekBar.setVisibility(View.VISIBLE);
            // Seek bar progress counts thousandths of the video, so 500 is the midpoint.
            seekBar.setMax(1000);
            //视频总长度
            duration.setVisibility(View.VISIBLE);
            duration.setText(StringUtils.formatDuration((int) videoDurationMs));

            //监听seekbar的拖动控制进度
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Progress updates and auto-hide stop while dragging, so the thumb is not
                    // moved under the finger and the bar stays visible.
                    isSeeking = true;
                    uiHandler.removeCallbacks(progressUpdater);
                    v_control.removeCallbacks(autoHideTask);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (videoController != null) {
                        // Converts thousandths back to ms: 120000 ms at progress 250 gives 120000
                        // * 250 / 1000 = 30000. Multiplying before dividing, in long, keeps
                        // precision without overflow.
                        long position = videoDurationMs * seekBar.getProgress() / 1000;
                        videoController.seekTo((int) position);
                    }
                    isSeeking = false;
                    // Both tasks restart once the drag ends, whether or not a controller existed
                    // to seek.
                    uiHandler.post(progressUpdater);
                    v_control.postDelayed(autoHideTask, controlsHideDelay);
                }
            });
        }
        if (StringUtils.isNotEmpty(newsBean3.linkUrl)) {
            videoView.setMediaController(this);
            videoView.setOnTouchListener(this);
            //播放视频
            if (!NetworkUtil.isNetworkAvailable(this)) {
                showError(AppUtils.getStringRes(R.string.empty_no_net));
                seekBar.setEnabled(false);

            } else if (!NetworkUtil.isWifi(this)) {
                // Formatter.formatFileSize turns the videoSize bytes into a readable size for the
                // mobile-data notice.
                showError(StringUtils.join("播放将使用", Formatter.formatFileSize(this, newsBean3.videoSize), "流量"));
                seekBar.setEnabled(false);

            } else {
                if (NetworkUtil.isWifi(this)) {
                    seekBar.setEnabled(!isLive);
                    // Playback does not start here. onResume or showDetail later calls
                    // resumePlayback, which plays the link.
                    createVideoController();
                    videoController.setLive(isLive);
                    onLoading();
                }
            }

        } else {//播放地址为空时
            // With no URL yet, the spinner stays until showDetail fills one in.
            onLoading();
        }
    }

    /**
     * 新闻详情数据返回后更新界面
     *
     * @param response
     */
    @Override
    public void showDetail(NewsDetailResponse response) {
        super.showDetail(response);
        title.setText(response.title);
        //视频播放地址为空时，用接口返回的数据更新并播放
        if (StringUtils.isEmpty(newsBean3.linkUrl)) {
            newsBean3.linkUrl = response.linkUrl;
            newsBean3.videoDuration = response.videoDuration;
            newsBean3.videoSize = response.videoSize;
            // Setup reruns with the new link, duration and size. resumePlayback then plays the
            // link if setup built a controller, which happens only on Wi-Fi.
            initVideoPlayer();
            resumePlayback();
        }
    }

    public void createVideoController() {
        // Each call builds a new controller over the same videoView in 16:9 inline mode and
        // registers this activity for state callbacks.
        videoController = new VideoController(this, videoView);
        videoController.setFullScreenOnly(false);
        videoController.setScaleType("16:9");
        videoController.setPlayInFullScreen(false);
        videoController.setPlayerStateListener(this);
    }

    @Override
    public void onComplete() {
        // When playback ends, the overlays clear and both buttons show the play icon, so the next
        // tap goes to start().
        if (!isDestroyed) {
            ly_loading.setVisibility(View.GONE);
            img_cover.setVisibility(View.GONE);
            ly_error.setVisibility(View.GONE);
            center_play_btn.setVisibility(View.VISIBLE);
            turn_button.setImageResource(R.drawable.uvv_player_player_btn);
            center_play_btn.setImageResource(R.mipmap.video_play_btn);
        }
    }

    public void showError(String msg) {
        // Reports a load-error event, stops the progress refresh and leaves only the error panel
        // and title bar visible. A null msg keeps the text already shown.
        if (!isDestroyed) {
            TrackUtils.reportContentEvent("A0010", getString(R.string.wm_news_detail_video_loadError), newsBean3);
            uiHandler.removeCallbacks(progressUpdater);
            if (msg != null) {
                error_text.setText(msg);
            }
            img_cover.setVisibility(View.GONE);
            v_control.setVisibility(View.GONE);
            center_play_btn.setVisibility(View.GONE);
            ly_loading.setVisibility(View.GONE);
            ly_error.setVisibility(View.VISIBLE);
            title_part.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError() {
        showError(getString(R.string.video_play_error));
    }

    @Override
    public void onTimeOut() {
        LogUtils.verbose("-------------onTimeOut-------------->");
        showError(getString(R.string.news_detail_timeOut));
    }

    @Override
    public void onLoading() {
        // The null checks let this run from initVideoPlayer and from player callbacks even after
        // unbind has cleared the view fields.
        if (!isDestroyed) {
            LogUtils.verbose("----------onLoading-------->");
            if (img_cover != null) {
                img_cover.setVisibility(View.GONE);
            }
            if (v_control != null) {
                v_control.setVisibility(View.GONE);
            }
            if (center_play_btn != null) {
                center_play_btn.setVisibility(View.GONE);
            }
            if (ly_loading != null) {
                ly_loading.setVisibility(View.VISIBLE);
            }
            if (ly_error != null) {
                ly_error.setVisibility(View.GONE);
            }
            if (title_part != null) {
                title_part.setVisibility(View.VISIBLE);
            }
            isLoading = true;
        }
    }

    @Override
    public void onPlay() {
        if (!isDestroyed) {
            LogUtils.verbose("----------onPlay-------->");
            // A player that reaches play after onPause is paused again, yet the overlays and
            // progress updates below still switch to the playing state.
            if (!isVisible) {//如果界面不可见时 暂停播放
                if (videoController != null && videoController.isPlaying()) {
                    videoController.pause();
                }
            }
            isLoading = false;
            uiHandler.post(progressUpdater);
            img_cover.setVisibility(View.GONE);
            center_play_btn.setVisibility(View.GONE);
            ly_loading.setVisibility(View.GONE);
            ly_error.setVisibility(View.GONE);
            v_control.postDelayed(autoHideTask, controlsHideDelay);
        }
    }

    /**
     * These IMediaController hooks are left empty; the controls are handled in show, hide and
     * isShowing.
     */
    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl mediaPlayer) {

    }

    @Override
    public void setAnchorView(View view) {

    }

    @Override
    public void show(int timeout) {

    }

    @Override
    public void show() {
        // While loading, only the spinner shows. Otherwise the center button appears with a pause
        // icon when playing or a play icon when not.
        if (isLoading) {
            ly_loading.setVisibility(View.VISIBLE);
        } else {
            center_play_btn.setVisibility(View.VISIBLE);
            if (videoController.isPlaying()) {
                int position = videoController.getCurrentPosition();
                has_played.setText(StringUtils.formatDuration(position));
                uiHandler.post(progressUpdater);
                turn_button.setImageResource(R.drawable.uvv_pause_btn);
                center_play_btn.setImageResource(R.mipmap.video_pause_btn);
                uiHandler.post(progressUpdater);
            } else {
                center_play_btn.setImageResource(R.mipmap.video_play_btn);
                turn_button.setImageResource(R.drawable.uvv_player_player_btn);
            }
        }
        // The title and control bar show in every case, and a hide is scheduled after
        // controlsHideDelay.
        title_part.setVisibility(View.VISIBLE);
        v_control.setVisibility(View.VISIBLE);
        v_control.postDelayed(autoHideTask, controlsHideDelay);
    }

    @Override
    public void showOnce(View view) {

    }

    @Override
    public boolean isShowing() {
        // True only when both the title bar and the control bar are visible.
        return title_part.getVisibility() == View.VISIBLE
                && v_control.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setEnabled(boolean b) {

    }

    @Override
    public void hide() {
        // Progress updates are removed even when the activity is finishing, but the view changes
        // are then skipped.
        uiHandler.removeCallbacks(progressUpdater);
        if (isFinishing() || this.isDestroyed()) {
            return;
        }
        v_control.removeCallbacks(autoHideTask);
        center_play_btn.setVisibility(View.GONE);
        title_part.setVisibility(View.GONE);
        v_control.setVisibility(View.GONE);

    }

    @OnClick({R.id.img_back, R.id.center_play_btn, R.id.turn_button, R.id.scale_button, R.id.rtv_reload})
    public void onVideoClick(View view) {
        switch (view.getId()) {
            // Reuses a controller that already has a URL; otherwise it builds a new one if the
            // network is available. This is how playback starts after the no-network or
            // mobile-data message, since no controller exists at that point.
            case R.id.rtv_reload://重新加载视频
                onLoading();
                if (videoController != null && videoController.getUrl() != null) {
                    videoController.play(newsBean3.linkUrl);//已缓存过播放地址
                } else {
                    if (NetworkUtil.isNetworkAvailable(NewsDetail_VideoActivity.this)) {
                        //重新创建播放器并播放
                        createVideoController();
                        videoController.setLive(isLive);
                        videoController.play(newsBean3.linkUrl);
                    } else {
                        showError(AppUtils.getStringRes(R.string.empty_no_net));
                    }
                }
                break;
            case R.id.center_play_btn:
            case R.id.turn_button:
                // Play and pause share one toggle that keeps both button icons in step with the
                // new state.
                if (videoController.isPlaying()) {
                    videoController.pause();
                    turn_button.setImageResource(R.drawable.uvv_player_player_btn);
                    center_play_btn.setImageResource(R.mipmap.video_play_btn);
                } else {
                    videoController.start();
                    turn_button.setImageResource(R.drawable.uvv_pause_btn);
                    center_play_btn.setImageResource(R.mipmap.video_pause_btn);
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.scale_button:
                // Entering full screen saves the parent's layout size, fills the window, hides the
                // list and bottom bar, and turns off wrapperView interception. Leaving restores
                // each of these.
                if (!isFullScreen) {
                    title.setVisibility(View.VISIBLE);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    videoController.setFullScreenOnly(true);
                    videoController.setPlayInFullScreen(true);
                    ViewGroup parent = (ViewGroup) videoView.getParent();
                    ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                    originalLayoutWidth = layoutParams.width;
                    originalLayoutHeight = layoutParams.height;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    parent.setLayoutParams(layoutParams);
                    recyclerView.setVisibility(View.GONE);
                    ll_newsDetail_Bottom.setVisibility(View.GONE);
                    wrapperView.setIntercept(false);
                    scale_button.setImageResource(R.mipmap.uvv_star_zoom_in);
                } else {
                    title.setVisibility(View.INVISIBLE);
                    wrapperView.setIntercept(true);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    videoController.setFullScreenOnly(false);
                    videoController.setPlayInFullScreen(false);
                    ViewGroup parent = (ViewGroup) videoView.getParent();
                    ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                    layoutParams.width = originalLayoutWidth;
                    layoutParams.height = originalLayoutHeight;
                    parent.setLayoutParams(layoutParams);
                    recyclerView.setVisibility(View.VISIBLE);
                    ll_newsDetail_Bottom.setVisibility(View.VISIBLE);
                    scale_button.setImageResource(R.mipmap.uvv_player_scale_btn);
                }
                // The flag flips after either branch, so finish() and onTouch see the new mode.
                isFullScreen = !isFullScreen;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        // Clearing isDestroyed lets callbacks update views again after a return to the screen.
        isDestroyed = false;
        LogUtils.verbose("----------onResume-------->");
        resumePlayback();
    }

    /**
     * Acts only when the link is non-empty and a controller exists that is not playing. On the
     * first resume savedPlayState is 0, so play(link) starts the video; after a pause saved as 3
     * it continues with start().
     */
    public void resumePlayback() {
        if (StringUtils.isNotEmpty(newsBean3.linkUrl)) {
            if (videoController != null) {
                LogUtils.verbose("-------------resumePlay---------->" + videoController.getCurrentState());
                if (!videoController.isPlaying()) {
                    //按暂停前保存的播放状态恢复
                    if (savedPlayState == 3) {
                        videoController.start();
                    } else if (savedPlayState != 4) {
                        videoController.play(newsBean3.linkUrl);
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        isVisible = false;
        if (videoController != null) {
            // The state is read before pause() so it records what the player was doing.
            savedPlayState = videoController.getCurrentState();
            LogUtils.verbose("--------------onPause---------------->" + savedPlayState);
            videoController.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // isDestroyed is set and both Runnables removed, so pending posts do no more view work,
        // before the player is released.
        super.onDestroy();
        isDestroyed = true;
        uiHandler.removeCallbacks(progressUpdater);
        if (v_control != null) {
            v_control.removeCallbacks(autoHideTask);
        }
        if (videoController != null) {
            videoController.release();
        }
    }

    public int getCurrentPosition() {
        return videoController == null ? -1 : videoController.getCurrentPosition();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // In full screen, every touch on the video goes to the controller's gesture detector and
        // is consumed. Inline, returning false lets other handlers take it.
        if (isFullScreen) {
            videoController.gestureDetector.onTouchEvent(event);
            return true;
        }
        return false;
    }


    @Override
    public void finish() {
        // In full screen, back and finish leave full screen through the scale button path instead
        // of closing.
        if (isFullScreen) onVideoClick(scale_button);
        else super.finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public int getScrollY() {
        // Offsets the base scroll by the video height: 800 px of base scroll with a 603 px box
        // gives 197. The result is negative while the base scroll is less than the box height.
        return super.getScrollY() - contentWidthHeight;
    }

    /**
     * Posted on v_control by show, onPlay and the end of a seek. Removed in hide,
     * onStartTrackingTouch and onDestroy.
     */
    private class AutoHideTask implements Runnable {
        @Override
        public void run() {
            hide();
        }
    }

    /**
     * Reposts itself every 1000 ms until it is removed or the activity is destroyed or finishing.
     * For example, 45000 ms played of 180000 gives 45000 * 1000 / 180000 = 250.
     */
    private class ProgressUpdater implements Runnable {
        @Override
        public void run() {
            if (videoController != null && !isDestroyed() && !isFinishing()) {
                int position = videoController.getCurrentPosition();
                has_played.setText(StringUtils.formatDuration(position));
                seekBar.setProgress((int) (videoDurationMs == 0 ? 0 : position * 1000L / videoDurationMs));
                uiHandler.postDelayed(progressUpdater, 1000);
            }
        }
    }
}
