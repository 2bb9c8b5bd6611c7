package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** The big window of a playback room, which holds the room's video view. */
public class BJYPlaybackContainer extends FrameLayout {
    public BJYPlaybackContainer(@NonNull Context context) {
        this(context, null);
    }

    public BJYPlaybackContainer(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
