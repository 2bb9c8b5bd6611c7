/*
 * Moves itself by changing its translation as the finger moves, clamped so the frame stays inside
 * its parent's bounds. Its layout position never changes.
 */
package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** A floating frame the user moves with a finger; it stays inside its parent. */
public class DragFrameLayout extends FrameLayout {
    private float lastX;
    private float lastY;

    public DragFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public DragFrameLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because translating the view would shift its
                // local touch coordinates along with it.
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Taking the down event is needed for the move events to arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) getParent();
                float x = getTranslationX() + event.getRawX() - lastX;
                float y = getTranslationY() + event.getRawY() - lastY;
                if (parent != null) {
                    // Translation is bounded to [-left, parentWidth - right]. A child spanning 100
                    // to 300 in a 1000 px parent moves between -100 and 700.
                    x = Math.max(-getLeft(), Math.min(x, parent.getWidth() - getRight()));
                    y = Math.max(-getTop(), Math.min(y, parent.getHeight() - getBottom()));
                }
                setTranslationX(x);
                setTranslationY(y);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
