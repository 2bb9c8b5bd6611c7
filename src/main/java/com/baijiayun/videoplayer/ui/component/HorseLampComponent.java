/*
 * Overlays the viewer's name and id as faint text on the video and moves it to a random spot
 * inside the component every 5 seconds. The label is built while the base constructor runs and
 * stays hidden until event -80049 brings a config. From then on, the move runnable reposts itself
 * on the main looper until destroy clears the handler.
 */
package com.baijiayun.videoplayer.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;

import java.util.Random;

/**
 * The marquee that marks the video with the viewer: their name and id in faint text, moved to a
 * new random place every 5 seconds. It starts with event -80049 carrying the config under
 * "videoConfig".
 */
public class HorseLampComponent extends BaseComponent {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    /**
     * Assigned from onCreateComponentView during the super constructor, so it must keep no
     * initializer; one here would run afterwards and overwrite the label.
     */
    private TextView lampView;

    private final Runnable move = new Runnable() {
        @Override
        public void run() {
            View parent = getView();
            // Free room for the label, clamped at 0 because nextInt rejects 0. A 1080-wide view
            // and a 280-wide label give offsets 0 to 799; before layout both widths are 0 and the
            // label stays in the corner.
            int maxX = Math.max(parent.getWidth() - lampView.getWidth(), 0);
            int maxY = Math.max(parent.getHeight() - lampView.getHeight(), 0);
            lampView.setTranslationX(maxX == 0 ? 0 : random.nextInt(maxX));
            lampView.setTranslationY(maxY == 0 ? 0 : random.nextInt(maxY));
            handler.postDelayed(this, 5000);
        }
    };

    public HorseLampComponent(Context context) {
        super(context);
    }

    @Override
    protected View onCreateComponentView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        lampView = new TextView(context);
        // Alpha 0x66 is 102 of 255, about 40 percent opaque white.
        lampView.setTextColor(Color.argb(0x66, 0xff, 0xff, 0xff));
        lampView.setVisibility(View.GONE);
        layout.addView(lampView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    protected void setKey() {
        key = "horse_lamp_component";
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        super.onCustomEvent(eventCode, bundle);
        if (eventCode == -80049 && bundle != null) {
            VideoPlayerConfig config = (VideoPlayerConfig) bundle.getSerializable("videoConfig");
            if (config == null) return;
            lampView.setText(config.userName + " " + config.userId);
            lampView.setVisibility(View.VISIBLE);
            // Dropping a pending move first keeps a repeated -80049 from starting a second loop.
            handler.removeCallbacks(move);
            handler.post(move);
        }
    }

    @Override
    public void destroy() {
        // The null token removes every pending post, so move stops rescheduling itself.
        handler.removeCallbacksAndMessages(null);
        super.destroy();
    }
}
