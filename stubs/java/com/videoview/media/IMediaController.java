// Stand-in for the ijkplayer wrapper's com.videoview.media.IMediaController: the controls a video view drives.
package com.videoview.media;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {
    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void setAnchorView(View view);

    void show(int timeout);

    void show();

    void showOnce(View view);

    boolean isShowing();

    void setEnabled(boolean enabled);

    void hide();
}
