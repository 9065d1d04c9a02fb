// Stand-in for TwinklingRefreshLayout's IHeaderView (library not on any registry): the refresh header contract.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    /** The header must call animEndListener.onAnimEnd() when its finish animation is over. */
    void onFinish(OnAnimEndListener animEndListener);

    void reset();
}
