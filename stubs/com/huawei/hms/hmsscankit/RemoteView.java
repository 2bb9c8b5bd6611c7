// Stand-in for Huawei HMS Scan Kit (com.huawei.hms.hmsscankit / com.huawei.hms.ml.scan), not served by the registry: only the members this app calls.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

/**
 * The camera preview (a plain dark view). Each time it resumes it "sees" {@link ScanUtil#codeInView}
 * and, if that is set, reports it on the main thread; without continuous scanning it reports once.
 */
public class RemoteView extends FrameLayout {

    private final boolean continuouslyScan;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnResultCallback callback;
    private boolean resumed;
    private boolean reported;

    private RemoteView(Activity context, boolean continuouslyScan) {
        super(context);
        this.continuouslyScan = continuouslyScan;
        setBackgroundColor(Color.BLACK);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = true;
        handler.post(this::scan);
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
    }

    public void onDestroy() {
        resumed = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void scan() {
        String text = ScanUtil.codeInView;
        if (!resumed || text == null || callback == null || (reported && !continuouslyScan)) return;
        reported = true;
        callback.onResult(new HmsScan[]{new HmsScan(text)});
    }

    public static class Builder {
        private Activity context;
        private boolean continuouslyScan = true;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        /** The scan area; the stand-in sees the whole view. */
        public Builder setBoundingBox(Rect boundingBox) {
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        /** The code formats to look for; the stand-in reads any. */
        public Builder setFormat(int format) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, continuouslyScan);
        }
    }
}
