/*
 * Turns a list of cue bundles into one block of text and keeps its bottom padding at a fraction of
 * its own height, so the text sits above the bottom edge. The padding is worked out again both
 * when the fraction is set and whenever the view changes size.
 */
package com.baijiayun.videoplayer.ui.subtitle;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * Shows the current subtitle cues (bundles with their line under "text") near the bottom of the
 * video, raised by a fraction of the view's height.
 */
public class SubtitleView extends AppCompatTextView {
    /**
     * Share of the view height used as bottom padding. At a height of 1000 px the default gives 80
     * px.
     */
    private float bottomPaddingFraction = 0.08f;

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // White text with a black shadow, centred and pinned to the bottom, so the lines stay
        // readable on light and dark frames alike.
        setTextColor(Color.WHITE);
        setShadowLayer(2f, 1f, 1f, Color.BLACK);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }

    /** Null or an empty list clears the subtitle. */
    public void setCues(List<Bundle> cues) {
        StringBuilder text = new StringBuilder();
        if (cues != null) {
            for (Bundle cue : cues) {
                String line = cue.getString("text");
                if (line == null) continue;
                // A newline goes only between lines that have text. Cues "a", one with no text and
                // "b" give the two lines a and b, with no empty line and no trailing break.
                if (text.length() > 0) text.append('\n');
                text.append(line);
            }
        }
        setText(text);
    }

    public void setBottomPaddingFraction(float fraction) {
        bottomPaddingFraction = fraction;
        // Before the first layout getHeight() is 0, so this sets no padding; onSizeChanged applies
        // the fraction once a size is known.
        applyPadding(getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyPadding(h);
    }

    private void applyPadding(int height) {
        int bottom = (int) (height * bottomPaddingFraction);
        if (getPaddingBottom() != bottom) setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottom);
    }
}
