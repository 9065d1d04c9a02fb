// Stand-in for TwinklingRefreshLayout's OnAnimEndListener (library not on any registry).
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
