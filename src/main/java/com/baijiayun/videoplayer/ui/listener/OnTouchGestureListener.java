package com.baijiayun.videoplayer.ui.listener;

import android.view.MotionEvent;

/** Touch gestures on the video view, passed to the components that implement this. */
public interface OnTouchGestureListener {
    void onSingleTapUp(MotionEvent e);

    void onDoubleTap(MotionEvent e);

    void onDown(MotionEvent e);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    /** The finger left the screen. */
    void onEndGesture();

    /** True when a touch on the video view begins, false when it ends. */
    void duringComponentTouch(boolean isTouching);
}
