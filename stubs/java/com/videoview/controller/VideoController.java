// Stand-in for the ijkplayer wrapper's com.videoview.controller.VideoController: drives an IjkVideoView
// (a plain VideoView here) and reports its states to a PlayerStateListener.
package com.videoview.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.videoview.media.IjkVideoView;

public class VideoController {
    /** States as numbered by ijkplayer's IjkVideoView. */
    public static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PLAYING = 3,
            STATE_PAUSED = 4, STATE_COMPLETED = 5;
    private static final long PREPARE_TIMEOUT = 15000;

    private final Activity activity;
    private final IjkVideoView videoView;
    private PlayerStateListener listener;
    private String url;
    private int state = STATE_IDLE;
    private boolean live;
    /** In full screen the activity hands every touch to this detector; a tap toggles the controls. */
    public GestureDetector gestureDetector;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PREPARING) {
                state = STATE_ERROR;
                videoView.stopPlayback();
                if (listener != null) listener.onTimeOut();
            }
        }
    };

    public VideoController(Activity activity, final IjkVideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                videoView.toggleMediaControls();
                return true;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.removeCallbacks(timeoutTask);
                if (state == STATE_PREPARING) {
                    videoView.start();
                    state = STATE_PLAYING;
                }
                if (listener != null) listener.onPlay();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = STATE_COMPLETED;
                if (listener != null) listener.onComplete();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                videoView.removeCallbacks(timeoutTask);
                state = STATE_ERROR;
                if (listener != null) listener.onError();
                return true;
            }
        });
    }

    /** Full screen turns the screen to landscape; leaving it turns it back to portrait. */
    public void setFullScreenOnly(boolean fullScreenOnly) {
        activity.setRequestedOrientation(fullScreenOnly ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** VideoView always fits the picture into its box at the picture's own ratio. */
    public void setScaleType(String scaleType) {
    }

    /** Orientation is already set by setFullScreenOnly. */
    public void setPlayInFullScreen(boolean playInFullScreen) {
    }

    public void setPlayerStateListener(PlayerStateListener listener) {
        this.listener = listener;
    }

    /** A live stream cannot seek. */
    public void setLive(boolean live) {
        this.live = live;
    }

    public void play(String url) {
        this.url = url;
        state = STATE_PREPARING;
        if (listener != null) listener.onLoading();
        videoView.removeCallbacks(timeoutTask);
        videoView.postDelayed(timeoutTask, PREPARE_TIMEOUT);
        videoView.setVideoURI(Uri.parse(url));
    }

    public void start() {
        videoView.start();
        state = STATE_PLAYING;
    }

    public void pause() {
        if (videoView.isPlaying()) {
            videoView.pause();
            state = STATE_PAUSED;
        }
    }

    public void seekTo(int msec) {
        if (!live) videoView.seekTo(msec);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public String getUrl() {
        return url;
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public int getCurrentState() {
        return state;
    }

    public void release() {
        videoView.removeCallbacks(timeoutTask);
        videoView.stopPlayback();
        state = STATE_IDLE;
    }

    public interface PlayerStateListener {
        void onComplete();

        void onError();

        void onLoading();

        void onPlay();

        void onTimeOut();
    }
}
