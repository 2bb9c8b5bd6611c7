/*
 * Shows a white label with the video's key-frame total, hidden until event -80040 brings a model,
 * and pins it to the top corner that suits the orientation. The base constructor builds the label
 * first; then this constructor records the orientation and places it. Each -80006 event re-places
 * it after the base class has updated isLandscape.
 */
package com.baijiayun.videoplayer.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baijiayun.videoplayer.ui.bean.KeyFrameModel;

/**
 * Tells how many key frames the video has, from event -80040 carrying the model under
 * "key_frame_model"; in landscape at the top right, in portrait at the top left.
 */
public class KeyFrameComponent extends BaseComponent {
    /**
     * Set during the super constructor, so it must keep no initializer.
     */
    private TextView countView;

    public KeyFrameComponent(Context context, boolean isLandscape) {
        super(context);
        this.isLandscape = isLandscape;
        place();
    }

    @Override
    protected View onCreateComponentView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        countView = new TextView(context);
        countView.setTextColor(Color.WHITE);
        countView.setPadding(24, 24, 24, 24);
        countView.setVisibility(View.GONE);
        layout.addView(countView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    protected void setKey() {
        key = "keyframe_sign_component";
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        super.onCustomEvent(eventCode, bundle);
        // With a null bundle the base class keeps the old orientation, and place re-applies the
        // same corner.
        if (eventCode == -80006) {
            place();
        } else if (eventCode == -80040 && bundle != null) {
            KeyFrameModel model = (KeyFrameModel) bundle.getSerializable("key_frame_model");
            if (model == null) return;
            countView.setText("关键帧 " + model.total);
            countView.setVisibility(View.VISIBLE);
        }
    }

    private void place() {
        // These are the FrameLayout params given in onCreateComponentView, so the cast holds;
        // landscape gives TOP|END, portrait TOP|START.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) countView.getLayoutParams();
        params.gravity = Gravity.TOP | (isLandscape ? Gravity.END : Gravity.START);
        countView.setLayoutParams(params);
    }
}
