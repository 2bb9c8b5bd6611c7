package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/** The gift line of a playback room; a room that sends no gifts leaves it empty. */
public class CustomerGiftView extends AppCompatTextView {
    public CustomerGiftView(@NonNull Context context) {
        this(context, null);
    }

    public CustomerGiftView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
