/*
 * Stand-in for DL10RoundMenuView (com.dlong.rep.dlroundmenuview, JitPack only, not served by
 * Maven Central), in the two-argument form this app calls.
 */
package com.dlong.rep.dlroundmenuview.Interface;

import android.view.MotionEvent;

public interface OnMenuTouchListener {
    /**
     * @param position the sector under the touch: 0 top, 1 right, 2 bottom, 3 left, -1 the
     *                 centre button, -2 outside the wheel
     */
    void OnTouch(MotionEvent event, int position);
}
