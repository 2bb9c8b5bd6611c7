/*
 * Hosts the player's components as stacked full-size children of one frame and acts as the hub for
 * their events. initPlayer subscribes to the player's status and playing time, resends them to
 * every component, and then installs the controller. The owner's events go to the components, a
 * component's events go to the other components and the owner, and a seek passes the owner, then
 * the components, then the player. Touches reach the components that implement
 * OnTouchGestureListener.
 */
package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui._custom.ControllerComponent2;
import com.baijiayun.videoplayer.ui.component.BaseComponent;
import com.baijiayun.videoplayer.ui.listener.OnTouchGestureListener;
import com.baijiayun.videoplayer.ui.player.VideoPlayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The video area: a black frame stacking its components (the controller first, then those added
 * by the owner). It passes the player's events and the owner's events to the components, passes
 * the components' events to the other components and to the owner, and turns taps into gestures.
 */
public class BJYVideoView extends FrameLayout {

    /**
     * Callback through which the owner receives component events, seek requests (-80002) and album
     * taps.
     */
    public interface OnComponentEventListener {
        void onReceiverEvent(int eventCode, Bundle bundle);
    }

    /** Sent to the owner when the album button is tapped. */
    private static final int EVENT_ALBUM_CLICK = -80046;

    /**
     * Keyed by component key. Insertion order fixes the order in which every dispatch and every
     * gesture reaches the components.
     */
    private final Map<String, BaseComponent> components = new LinkedHashMap<>();
    /**
     * Holds the player subscriptions made in initPlayer; onDestroy clears them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final GestureDetector gestureDetector;
    private final TextView albumButton;
    private VideoPlayer player;
    private OnComponentEventListener componentEventListener;

    public BJYVideoView(@NonNull Context context) {
        this(context, null);
    }

    public BJYVideoView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // Each callback forwards the event to every gesture-listening component in map order and
        // reports the event as handled.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                for (OnTouchGestureListener l : gestureListeners()) l.onDown(e);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (OnTouchGestureListener l : gestureListeners()) l.onSingleTapUp(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (OnTouchGestureListener l : gestureListeners()) l.onDoubleTap(e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                for (OnTouchGestureListener l : gestureListeners()) l.onScroll(e1, e2, distanceX, distanceY);
                return true;
            }
        });
        albumButton = new TextView(context);
        albumButton.setText("选集");
        albumButton.setTextColor(Color.WHITE);
        albumButton.setPadding(24, 24, 24, 24);
        albumButton.setVisibility(View.GONE);
        albumButton.setOnClickListener(v -> {
            if (componentEventListener != null) componentEventListener.onReceiverEvent(EVENT_ALBUM_CLICK, null);
        });
        // The album button is the first child. addComponent inserts every component view just
        // before it, so the button always stays on top of the stack.
        addView(albumButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /** Binds the player and adds the controller. */
    public void initPlayer(VideoPlayer player) {
        this.player = player;
        disposables.add(player.getObservableOfPlayerStatus().subscribe(status -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("serializable_data", status);
            dispatchPlayerEvent(-99031, bundle);
        }));
        disposables.add(player.getObservableOfPlayingTime().subscribe(time -> {
            Bundle bundle = new Bundle();
            bundle.putInt("int_data", time);
            dispatchPlayerEvent(-99019, bundle);
        }));
        ControllerComponent2 controller = new ControllerComponent2(getContext());
        // Stored under the controller's own key, so a later addComponent with that key replaces
        // it.
        addComponent(controller.getKey(), controller);
    }

    public VideoPlayer getPlayer() {
        return player;
    }

    public void setComponentEventListener(OnComponentEventListener listener) {
        componentEventListener = listener;
    }

    public void addComponent(String key, BaseComponent component) {
        // Removing first means a reused key detaches and destroys the old component before the new
        // one takes its place.
        removeComponent(key);
        component.attach(this);
        components.put(key, component);
        // With children [albumButton], the controller goes in at index 0, giving [controller,
        // albumButton]. The next component goes in at index 1, giving [controller, next,
        // albumButton].
        addView(component.getView(), indexOfChild(albumButton),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeComponent(String key) {
        BaseComponent component = components.remove(key);
        // An unknown key does nothing.
        if (component != null) {
            removeView(component.getView());
            component.destroy();
        }
    }

    /** Passes an event from the owner to every component. */
    public void sendCustomEvent(int eventCode, Bundle bundle) {
        // Walks a copy so a component may add or remove components inside its callback without a
        // ConcurrentModificationException.
        for (BaseComponent component : new ArrayList<>(components.values())) {
            component.onCustomEvent(eventCode, bundle);
        }
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        for (BaseComponent component : new ArrayList<>(components.values())) {
            component.onPlayerEvent(eventCode, bundle);
        }
    }

    /** An event of one component goes to the others and to the owner. */
    public void dispatchComponentEvent(BaseComponent sender, int eventCode, Bundle bundle) {
        for (BaseComponent component : new ArrayList<>(components.values())) {
            // Compared by identity, so only the sending instance is skipped.
            if (component != sender) component.onComponentEvent(eventCode, bundle);
        }
        // The owner hears every component event, after all the components have.
        if (componentEventListener != null) componentEventListener.onReceiverEvent(eventCode, bundle);
    }

    /**
     * A seek asked for by a component is first sent as -80002 to the owner, which may change the
     * target in the bundle, then to the components, and then done.
     */
    public void seekFromComponent(Bundle bundle) {
        // Unlike dispatchComponentEvent, the owner is told first and the sending component is not
        // skipped.
        if (componentEventListener != null) componentEventListener.onReceiverEvent(-80002, bundle);
        for (BaseComponent component : new ArrayList<>(components.values())) {
            component.onComponentEvent(-80002, bundle);
        }
        // Seeks to whatever "int_data" holds after the owner and the components have run. A
        // request for 120 that the owner lowers to 60 seeks to 60, and a bundle without the key
        // seeks to 0.
        player.seek(bundle.getInt("int_data"));
    }

    public void setupOnlineVideoWithId(long videoId, String token) {
        // Like the other player pass-throughs below, this needs initPlayer to have run, since
        // player is null until then.
        player.setupOnlineVideoWithId(videoId, token);
    }

    public void setupLocalVideoWithDownloadModel(DownloadModel model) {
        player.setupLocalVideoWithDownloadModel(model);
    }

    public Observable<PlayerStatus> getObservableVideoStatus() {
        return player.getObservableOfPlayerStatus();
    }

    public Observable<Integer> getObservablePlayingTime() {
        return player.getObservableOfPlayingTime();
    }

    /** Shows the album button when there is an album; it takes taps only when enabled. */
    public void updateAlbumBtnWhenPrepared(boolean showAlbum, boolean enable) {
        albumButton.setVisibility(showAlbum ? View.VISIBLE : View.GONE);
        albumButton.setEnabled(enable);
    }

    public long getVideoId() {
        return player.getVideoId();
    }

    public String getToken() {
        return player.getToken();
    }

    public void onDestroy() {
        // clear() disposes the subscriptions but leaves the container usable, so a later
        // initPlayer can subscribe again.
        disposables.clear();
        // Walks a copy of the keys because removeComponent changes the map.
        for (String key : new ArrayList<>(components.keySet())) removeComponent(key);
    }

    private List<OnTouchGestureListener> gestureListeners() {
        // Rebuilt on each call, so components added or removed during a gesture are seen at once.
        List<OnTouchGestureListener> listeners = new ArrayList<>();
        for (BaseComponent component : components.values()) {
            if (component instanceof OnTouchGestureListener) listeners.add((OnTouchGestureListener) component);
        }
        return listeners;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees each event before any child does, so components learn that a
        // touch started and ended even when a child view consumes it.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            for (OnTouchGestureListener l : gestureListeners()) l.duringComponentTouch(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            for (OnTouchGestureListener l : gestureListeners()) l.duringComponentTouch(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only when no child consumed the event. The detector turns the raw events into
        // down, tap, double-tap and scroll callbacks.
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Every finished or cancelled gesture ends with onEndGesture, after the detector's own
            // callbacks for that event.
            for (OnTouchGestureListener l : gestureListeners()) l.onEndGesture();
        }
        // Returning true for ACTION_DOWN is what makes Android deliver the rest of the gesture to
        // this view.
        return true;
    }
}
