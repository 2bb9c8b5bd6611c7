// Stand-in for IndexBar (com.lwkandroid.widget.indexbar), not served by the registry: only the members this app calls.
package com.lwkandroid.widget.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical bar of index letters (A–Z and # until {@link #setTextArray} replaces them). Touching or
 * sliding over it reports the letter under the finger to the listener.
 */
public class IndexBar extends View {

    public interface OnIndexLetterChangedListener {
        void onLetterChanged(CharSequence indexChar, int index, float y);

        void onTouched(boolean touched);
    }

    private CharSequence[] textArray = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnIndexLetterChangedListener listener;
    private int touchedIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public CharSequence[] getTextArray() {
        return textArray;
    }

    public void setTextArray(CharSequence[] textArray) {
        this.textArray = textArray == null ? new CharSequence[0] : textArray;
        touchedIndex = -1;
        requestLayout();
        invalidate();
    }

    public void setOnIndexLetterChangedListener(OnIndexLetterChangedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return paint.getFontSpacing() * 1.4f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (paint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        int h = (int) (itemHeight() * textArray.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textArray.length == 0) return;
        float item = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) textArray.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < textArray.length; i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#2A76FF") : Color.DKGRAY);
            float centerY = getPaddingTop() + item * (i + 0.5f);
            String text = String.valueOf(textArray[i]);
            canvas.drawText(text, x, centerY - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onTouched(true);
                report(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                report(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                invalidate();
                if (listener != null) listener.onTouched(false);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void report(float y) {
        if (textArray.length == 0) return;
        float item = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) textArray.length;
        if (item <= 0) return;
        int index = (int) ((y - getPaddingTop()) / item);
        index = Math.max(0, Math.min(textArray.length - 1, index));
        if (index == touchedIndex) return;
        touchedIndex = index;
        invalidate();
        if (listener != null) listener.onLetterChanged(textArray[index], index, y);
    }
}
