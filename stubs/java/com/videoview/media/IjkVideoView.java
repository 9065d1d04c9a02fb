// Stand-in for the ijkplayer wrapper's com.videoview.media.IjkVideoView: a plain android.widget.VideoView
// whose own controls (IMediaController) are shown or hidden by a tap.
package com.videoview.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.VideoView;

public class IjkVideoView extends VideoView {
    private IMediaController mediaController;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(IMediaController controller) {
        mediaController = controller;
    }

    /**
     * Shows the controls when hidden, hides them when shown.
     */
    public void toggleMediaControls() {
        if (mediaController == null) return;
        if (mediaController.isShowing()) mediaController.hide();
        else mediaController.show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) toggleMediaControls();
        return true;
    }
}
