package com.baijiayun.videoplayer.ui.component;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.baijiayun.videoplayer.ui.player.VideoPlayer;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;

/**
 * A layer of the video view (controller, marquee ...). It gets the player's events, the events
 * sent to the view and the events of the other components, and asks the view to play, pause or
 * seek. Event data: an int under "int_data", a boolean under "bool_data", a player state under
 * "serializable_data".
 */
public abstract class BaseComponent {
    /** The name the view keeps this component under. */
    protected String key;
    protected boolean isLandscape;

    private final Context context;
    private final View view;
    private BJYVideoView videoView;

    public BaseComponent(Context context) {
        this.context = context;
        this.view = onCreateComponentView(context);
        setKey();
    }

    protected abstract View onCreateComponentView(Context context);

    protected void setKey() {
    }

    public String getKey() {
        return key;
    }

    public View getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public void attach(BJYVideoView videoView) {
        this.videoView = videoView;
    }

    protected VideoPlayer getVideoPlayer() {
        return videoView.getPlayer();
    }

    /** Player events: -99019 position, -99012 buffered percent, -99031 state. */
    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    /** Events sent to the view by its owner; -80006 carries the orientation. */
    public void onCustomEvent(int eventCode, Bundle bundle) {
        if (eventCode == -80006 && bundle != null) {
            isLandscape = bundle.getBoolean("bool_data");
        }
    }

    /** Events of the other components. */
    public void onComponentEvent(int eventCode, Bundle bundle) {
    }

    protected void notifyComponentEvent(int eventCode, Bundle bundle) {
        if (videoView != null) videoView.dispatchComponentEvent(this, eventCode, bundle);
    }

    protected void requestPlay(Bundle bundle) {
        if (videoView != null) videoView.getPlayer().play();
    }

    protected void requestPause(Bundle bundle) {
        if (videoView != null) videoView.getPlayer().pause();
    }

    /** Seeks to "int_data" seconds; the view's owner may change the target first. */
    protected void requestSeek(Bundle bundle) {
        if (videoView != null) videoView.seekFromComponent(bundle);
    }

    public void destroy() {
        videoView = null;
    }
}
