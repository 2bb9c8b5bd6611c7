/*
 * Drives a video player's control overlay: top and bottom bars with title, play/pause icon, seek
 * bar, time labels, and buttons for rate, definition, outline, lock and extras. Player events
 * (position, buffer, status) update the bar and labels, while custom and component events switch
 * features on or off and change what is shown. Bars fade with alpha animators and hide on their
 * own through a main-looper Handler that keeps one pending message code. Seeks after a drag or at
 * completion go through a runnable posted 300 ms later. The constructor registers a play/pause
 * broadcast receiver before initView, and destroy unregisters it and clears the Handler.
 */
package com.baijiayun.videoplayer.ui._custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.component.BaseComponent;
import com.baijiayun.videoplayer.ui.listener.OnTouchGestureListener;
import com.baijiayun.videoplayer.ui.subtitle.SubtitleView;
import com.baijiayun.videoplayer.ui.utils.NetworkUtils;
import com.baijiayun.videoplayer.util.VideoPlayerUtils;

public class ControllerComponent2 extends BaseComponent implements OnTouchGestureListener {

    /**
     * Set by the lock button; only takes effect with isLandscape, where it keeps the bars hidden
     * and limits taps to showing the lock icon.
     */
    private boolean isLock;

    private TextView mRoomOutlineView;
    private TextView mFrameView;
    private TextView mRatioView;

    private ImageView iv_toggle_small;
    private ImageView iv_toggle_switch;

    /**
     * One code serves both the 5000 ms auto-hide and the 300 ms tap toggle, so removeMessages on
     * it cancels both kinds at once.
     */
    private final int MSG_CODE_DELAY_HIDDEN_CONTROLLER = 0x65;
    /**
     * Marks a tap-toggle message in arg1; auto-hide messages sent with sendEmptyMessageDelayed
     * keep arg1 at 0, which the Handler treats as "hide".
     */
    private final int MSG_ARG_SINGLE_TAP_WAIT = -1;

    private View mTopContainer;
    private View mBottomContainer;
    private ImageView mBackIv;
    private TextView mTopTitle;
    private ImageView mStateIcon;
    private TextView mCurrTime;
    private TextView mTotalTime;
    private ImageView mSwitchScreen;
    private SeekBar mSeekBar;
    private ObjectAnimator mTopAnimator;
    private ObjectAnimator mBottomAnimator;
    /**
     * Last buffer percentage (0–100), kept so setSeekProgress can recompute the secondary progress
     * whenever the bar's max changes.
     */
    private int mBufferPercentage;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, timer updates leave
     * the bar alone so the thumb doesn't jump under the finger.
     */
    private boolean isUserDragging;
    /**
     * Position that mSeekEventRunnable sends; it starts at -1 so the runnable does nothing until a
     * drag or playback completion sets a value.
     */
    private int mSeekProgress = -1;
    /**
     * Once set by the -80032 event it stays true here, and every place that shows lockView checks
     * it first.
     */
    private boolean forbidLockView;
    private ImageView lockView;

    private boolean hasRoomOutline = false;
    /**
     * Flipped by the outline button and cleared whenever the controller hides, so the next outline
     * click after a hide opens it again.
     */
    private boolean isShowingRoomOutline = false;

    private SubtitleView subtitleView;

    private boolean seekEnable = true;
    /**
     * Positions at or above this value disable the seek bar; Integer.MAX_VALUE means no limit,
     * e.g. 300 stops seeking past 300.
     */
    private int maxSeekTime = Integer.MAX_VALUE;

    private boolean enableToggleScreen = true;
    private boolean showBackButton = true;
    private boolean enableVideoRate = true;

    public ControllerComponent2(Context context) {
        super(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_notification_control_play");
        // broadcastReceiver is a field initializer, so it has already run by the time this line
        // executes, right after super() returns. destroy() unregisters it. From API 33 a receiver of
        // app broadcasts must say whether other apps may reach it; this one is for our own only.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(broadcastReceiver, intentFilter);
        }
        initView();
    }

    @Override
    protected View onCreateComponentView(Context context) {
        // Inflated with no parent, so layout attributes on the layout's root are not applied at
        // inflate time.
        return View.inflate(context, R.layout.bjy_pb_layout_controller_component2, null);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // timer update
            case -99019:
                // Reaching the limit locks the bar and drops any drag, e.g. maxSeekTime 120 and
                // position 120 disables seeking.
                int currPosition = bundle.getInt("int_data");
                if (currPosition >= maxSeekTime) {
                    mSeekBar.setEnabled(false);
                    isUserDragging = false;
                }
                if (!isUserDragging) {
                    updateUI(currPosition, getVideoPlayer().getDuration());
                }
                // At the end of playback the icon shows the paused state and a seek to 0 is queued
                // for 300 ms later; removing the pending runnable first keeps only one seek
                // queued.
                if (getVideoPlayer().getPlayerStatus() == PlayerStatus.STATE_PLAYBACK_COMPLETED && currPosition == getVideoPlayer().getDuration()) {
                    mStateIcon.setSelected(true);
                    mSeekProgress = 0;
                    mHandler.removeCallbacks(mSeekEventRunnable);
                    mHandler.postDelayed(mSeekEventRunnable, 300);
                }
                break;
            // buffering update
            case -99012:
                int percentage = bundle.getInt("int_data");
                // Example: 40 percent with a bar max of 600 gives a secondary progress of 240.
                setSecondProgress(percentage);
                break;
            // play state changed
            case -99031:
                PlayerStatus status = (PlayerStatus) bundle.getSerializable("serializable_data");
                if (status != null) {
                    switch (status) {
                        // A selected icon means "paused"; the click handler and the broadcast
                        // receiver both read it that way to decide between play and pause.
                        case STATE_PAUSED:
                            mStateIcon.setSelected(true);
                            break;
                        case STATE_STARTED:
                            mStateIcon.setSelected(false);
                            sendDelayHiddenMessage();
                            updateSubtitleIcon();
                            break;
                        case STATE_INITIALIZED:
                            mBufferPercentage = 0;
                            int totalDuration = getVideoPlayer().getDuration();
                            // A negative duration is clamped so the bar max and the total label
                            // start at zero.
                            if (totalDuration < 0) {
                                totalDuration = 0;
                            }
                            updateUI(0, totalDuration);
                            if (getVideoPlayer().getVideoInfo() != null) {
                                setTitle(getVideoPlayer().getVideoInfo().getVideoTitle());
                            }
                            break;
                        case STATE_PREPARED:
                            if (getVideoPlayer().getVideoInfo() != null) {
                                // Jumps the bar and labels to the position from
                                // getVideoMemoryPoint, then clears any subtitle cues left from
                                // earlier.
                                updateUI(getVideoPlayer().getVideoMemoryPoint(), getVideoPlayer().getDuration());
                            }
                            subtitleView.setCues(null);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        super.onCustomEvent(eventCode, bundle);
        switch (eventCode) {
            case -80038:
                // Turning the rate off hides mRatioView now; turning it on only shows it the next
                // time updateSwitchPosition runs.
                enableVideoRate = bundle.getBoolean("bool_data");
                if (!enableVideoRate) {
                    mRatioView.setVisibility(View.GONE);
                }
                break;
            case -80037:
                showBackButton = bundle.getBoolean("bool_data");
                mBackIv.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
                break;
            case -80036:
                enableToggleScreen = bundle.getBoolean("bool_data");
                mSwitchScreen.setVisibility(enableToggleScreen ? View.VISIBLE : View.GONE);
                break;
            case -80035:
                seekEnable = bundle.getBoolean("bool_data");
                // A missing int_data leaves no limit. Example: seekEnable true, limit 300,
                // progress 120 enables the bar; progress 300 disables it and ends any drag.
                maxSeekTime = bundle.getInt("int_data", Integer.MAX_VALUE);
                if (seekEnable && mSeekBar.getProgress() < maxSeekTime) {
                    mSeekBar.setEnabled(true);
                } else {
                    mSeekBar.setEnabled(false);
                    isUserDragging = false;
                }
                break;
            case -80032:
                forbidLockView = true;
                lockView.setVisibility(View.GONE);
                break;
            case -80019:
                subtitleView.setCues(bundle.getParcelableArrayList("subtitle"));
                break;
            case -80016:
                // The toggle is not immediate; toggleController posts it 300 ms later.
                toggleController();
                break;
            case -80014:
                // Only a false value hides the controller; true is ignored here.
                if (!bundle.getBoolean("bool_data")) {
                    setControllerState(false);
                }
                break;
            case -80012:
                mStateIcon.setSelected(false);
                break;
            // orientation changed
            case -80006:
                setSwitchScreenIcon(isLandscape);
                sendDelayHiddenMessage();
                updateSubtitleIcon();
                updateSwitchPosition(isLandscape);
                // The bars stay hidden only when landscape and locked; in portrait they show even
                // if isLock is still true, and the lock icon and the -80033 event report the
                // locked state only in landscape.
                setControllerState(!isLandscape || !isLock);
                lockView.setSelected(isLandscape && isLock);
                notifyComponentEvent(-80033, BundlePool.obtain(isLandscape && isLock));
                break;
            case -80002:
                // Same handling as the -80002 component event: jump the UI to int_data and drop
                // stale cues.
                updateUI(bundle.getInt("int_data"), getVideoPlayer().getDuration());
                subtitleView.setCues(null);
                break;
            case YcPlayerEvent.KEY_TOGGLE_SMALL_STATE:
                boolean mute = bundle.getBoolean("bool_data");
                // bool_data picks between the on and off icons; no other state changes.
                iv_toggle_small.setImageResource(mute ? R.mipmap.ic_player_small_on : R.mipmap.ic_player_small_off);
                break;
            case YcPlayerEvent.KEY_TOGGLE_SWITCH_STATE:
                boolean global = bundle.getBoolean("bool_data");
                iv_toggle_switch.setImageResource(global ? R.mipmap.ic_player_switch : R.mipmap.ic_player_switch_disabled);
                break;
            case YcPlayerEvent.KEY_PB_ICON_HIDE:
                iv_toggle_switch.setVisibility(View.GONE);
                iv_toggle_small.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onComponentEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -80002:
                updateUI(bundle.getInt("int_data"), getVideoPlayer().getDuration());
                subtitleView.setCues(null);
                break;
            case -80022:
            case -80021:
                subtitleView.setCues(null);
                break;
            case -80024:
                // A missing type gives -1, which matches neither branch and changes nothing.
                int type = bundle.getInt("type", -1);
                switch (type){
                    case 0:
                        String definition = bundle.getString("definition");
                        // A null definition hides the definition button; any other value shows it
                        // with that text.
                        if(definition==null){
                            mFrameView.setVisibility(View.GONE);
                        }else{
                            mFrameView.setVisibility(View.VISIBLE);
                            mFrameView.setText(definition);
                        }
                        break;
                    case 1:
                        String ratio  = bundle.getString("ratio");
                        mRatioView.setText(ratio);
                        break;
                }
        }
    }

    private void initView() {
        mTopContainer = findViewById(R.id.cover_player_controller_top_container);
        mBottomContainer = findViewById(R.id.cover_player_controller_bottom_container);
        mBackIv = findViewById(R.id.cover_player_controller_image_view_back_icon);
        mTopTitle = findViewById(R.id.cover_player_controller_text_view_video_title);
        mStateIcon = findViewById(R.id.cover_player_controller_image_view_play_state);
        mCurrTime = findViewById(R.id.cover_player_controller_text_view_curr_time);
        mTotalTime = findViewById(R.id.cover_player_controller_text_view_total_time);
        mSwitchScreen = findViewById(R.id.cover_player_controller_image_view_switch_screen);
        mSeekBar = findViewById(R.id.cover_player_controller_seek_bar);
        subtitleView = findViewById(R.id.cover_player_controller_subtitle_view);
        mFrameView = findViewById(R.id.cover_player_controller_frame);
        mRatioView = findViewById(R.id.cover_player_controller_rate);
        mRoomOutlineView = findViewById(R.id.cover_player_controller_room_outline);
        lockView = findViewById(R.id.controller_lock_iv);
        // Subtitle padding starts in the "controller shown" setting.
        setBottomPaddingFraction(true);

        // 根据方向初始化
        updateSwitchPosition(isLandscape);
        mBackIv.setOnClickListener(v -> notifyComponentEvent(-80007, null));

        findViewById(R.id.tv_rating).setOnClickListener(v -> notifyComponentEvent(YcPlayerEvent.KEY_RATING, null));

        iv_toggle_small = findViewById(R.id.iv_toggle_small);
        iv_toggle_switch = findViewById(R.id.iv_toggle_switch);

        iv_toggle_small.setOnClickListener(v -> notifyComponentEvent(YcPlayerEvent.KEY_TOGGLE_SMALL, null));
        iv_toggle_switch.setOnClickListener(v -> notifyComponentEvent(YcPlayerEvent.KEY_TOGGLE_SWITCH, null));
        findViewById(R.id.iv_download).setOnClickListener(v -> notifyComponentEvent(YcPlayerEvent.KEY_DOWNLOAD, null));

        // Flips the icon right away instead of waiting for the status event; selected means
        // paused, so tapping it requests play.
        mStateIcon.setOnClickListener(v -> {
            boolean selected = mStateIcon.isSelected();
            if (selected) {
                requestPlay(null);
            } else {
                requestPause(null);
            }
            mStateIcon.setSelected(!selected);
        });
        mSwitchScreen.setOnClickListener(v -> {
            // isLandscape is flipped here before other components are told, so this component's
            // own state already matches the request.
            isLandscape = !isLandscape;
            notifyComponentEvent(-80006, BundlePool.obtain(isLandscape));
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Labels and thumb are clamped to the limit, e.g. dragging to 500 with limit
                    // 300 snaps back to 300. The setProgress inside updateUI fires this callback
                    // again with fromUser false, which is ignored.
                    int finalProgress = Math.min(progress, maxSeekTime);
                    updateUI(finalProgress, seekBar.getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isUserDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isUserDragging = false;
                // The seek is debounced by 300 ms; a second release inside that window replaces
                // the pending seek rather than adding another.
                mSeekProgress = seekBar.getProgress();
                // Releasing at or past the limit disables further dragging.
                if (mSeekProgress >= maxSeekTime) {
                    seekBar.setEnabled(false);
                }
                mHandler.removeCallbacks(mSeekEventRunnable);
                mHandler.postDelayed(mSeekEventRunnable, 300);
            }
        });
        // Closes subtitle selection, then sends two -80023 requests in order: -80027 first, then
        // -80025 with the button's centre x in its parent, e.g. left 100 and right 180 give 140,
        // and y fixed at 36 dp.
        mRatioView.setOnClickListener(v -> {
            setSubtitleSelectViewState(false);

            Bundle mBundle = new Bundle();
            mBundle.putInt("req_toggle_menu", -80027);

            notifyComponentEvent(-80023, mBundle);

            Bundle mBundle2 = new Bundle();
            mBundle2.putInt("req_toggle_menu", -80025);
            mBundle2.putInt("controller_button_x", (mRatioView.getLeft()+mRatioView.getRight())/2);
            mBundle2.putInt("controller_button_y", UtilsKt.getDp(36));
            notifyComponentEvent(-80023, mBundle2);

        });
        // Same sequence as the rate button, but the second request carries -80026 and the
        // definition button's centre x.
        mFrameView.setOnClickListener(v -> {
            setSubtitleSelectViewState(false);

            Bundle mBundle = new Bundle();
            mBundle.putInt("req_toggle_menu", -80027);

            notifyComponentEvent(-80023, mBundle);

            Bundle mBundle2 = new Bundle();
            mBundle2.putInt("req_toggle_menu", -80026);
            mBundle2.putInt("controller_button_x", (mFrameView.getLeft()+mFrameView.getRight())/2);
            mBundle2.putInt("controller_button_y", UtilsKt.getDp(36));

            notifyComponentEvent(-80023, mBundle2);
        });

        mRoomOutlineView.setOnClickListener(v -> {
            // The first click sends -80027 then -80030 and marks the outline as shown; the next
            // click sends only -80027 and clears the flag.
            if (!isShowingRoomOutline && hasRoomOutline) {
                setSubtitleSelectViewState(false);

                Bundle mBundle = new Bundle();
                mBundle.putInt("req_toggle_menu", -80027);

                notifyComponentEvent(-80023, mBundle);

                Bundle mBundle2 = new Bundle();
                mBundle2.putInt("req_toggle_menu", -80030);

                notifyComponentEvent(-80023, mBundle2);

                isShowingRoomOutline = true;
            } else {

                Bundle mBundle = new Bundle();
                mBundle.putInt("req_toggle_menu", -80027);

                notifyComponentEvent(-80023, mBundle);
                isShowingRoomOutline = false;
            }
        });

        lockView.setOnClickListener(v -> {
            // state is the old selection: unlocking (true) shows the bars and restarts auto-hide,
            // while locking (false) hides them. isLock ends up as the new selection.
            boolean state = lockView.isSelected();
            lockView.setSelected(!state);
            setControllerState(state);
            isLock = !state;
            notifyComponentEvent(-80033, BundlePool.obtain(isLock));
        });

        // Initial seek state follows the same rule as the -80035 event.
        mSeekBar.setEnabled(seekEnable && mSeekBar.getProgress() < maxSeekTime);
        isUserDragging = false;

        mSwitchScreen.setVisibility(enableToggleScreen ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setKey() {
        key = "controller_component";
    }

    /**
     * Requests the subtitle selection view's state through -80020; this class only ever passes
     * false, to close it before opening a menu.
     */
    private void setSubtitleSelectViewState(boolean z) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("req_toggle_subtitle", z);
        notifyComponentEvent(-80020, bundle);
    }

    private void setControllerState(boolean isShow) {
        // Showing restarts the 5000 ms auto-hide; hiding cancels it along with any pending tap
        // toggle, since both share one code.
        if (isShow) {
            sendDelayHiddenMessage();
        } else {
            if (isShowingRoomOutline) {
                isShowingRoomOutline = false;
            }
            removeDelayHiddenMessage();
        }
        setTopContainerState(isShow);
        setBottomContainerState(isShow);
        // The lock icon shows only in landscape, while the bars are shown and the icon is not
        // forbidden.
        lockView.setVisibility(forbidLockView || !isLandscape || !isShow ? View.GONE : View.VISIBLE);
        notifyComponentEvent(-80034, BundlePool.obtain(isShow));
        setBottomPaddingFraction(isShow);
    }

    private boolean isControllerShow() {
        // During a fade-out the container stays VISIBLE until the animation ends, so a tap in that
        // 300 ms reads as "shown" and hides again.
        return mBottomContainer.getVisibility() == View.VISIBLE;
    }

    private void toggleController() {
        // Ignored when streaming with no network, so the controller can't be toggled then.
        if (!getVideoPlayer().isPlayLocalVideo() && !NetworkUtils.isNetConnected(getContext())) {
            return;
        }
        // The 300 ms delay leaves time for a double tap: onDoubleTap calls
        // removeDelayHiddenMessage, which also removes this message because the code is the same.
        Message msg = new Message();
        msg.what = MSG_CODE_DELAY_HIDDEN_CONTROLLER;
        msg.arg1 = MSG_ARG_SINGLE_TAP_WAIT;
        mHandler.sendMessageDelayed(msg, 300);
    }

    private void sendDelayHiddenMessage() {
        // Removing first keeps at most one pending hide; it also drops a pending tap toggle.
        removeDelayHiddenMessage();
        mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, 5000);
    }

    private void removeDelayHiddenMessage() {
        mHandler.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER);
    }

    private void setSwitchScreenIcon(boolean isLandscape) {
    }

    private void setCurrTime(int currTime, int totalTime) {
        // Current time uses the hour format once the total reaches 3600, so both labels share one
        // width style.
        mCurrTime.setText(VideoPlayerUtils.formatDuration(currTime, totalTime >= 60 * 60));
    }

    private void setTotalTime(int totalTime) {
        mTotalTime.setText(VideoPlayerUtils.formatDuration(totalTime));
    }

    private void setSeekProgress(int currTime, int totalTime) {
        // Max is set before progress so the new progress isn't clamped to the old max. Example:
        // buffer 50 and total 200 give a secondary progress of 100.
        mSeekBar.setMax(totalTime);
        mSeekBar.setProgress(currTime);
        float percent = mBufferPercentage * 1.0f / 100;
        float secondProgress = percent * totalTime;
        mSeekBar.setSecondaryProgress((int) secondProgress);
    }

    private void setSecondProgress(int percent) {
        mBufferPercentage = percent;
        float percentFloat = percent * 1.0f / 100;
        float secondProgress = percentFloat * mSeekBar.getMax();
        mSeekBar.setSecondaryProgress((int) secondProgress);
    }

    private void setTitle(String title) {
        mTopTitle.setText(title);
    }

    private void updateSwitchPosition(boolean isLandscape) {
        // The lock icon follows the same landscape and forbid rules as in setControllerState, but
        // ignores whether the bars are shown.
        mRatioView.setVisibility(enableVideoRate ? View.VISIBLE : View.GONE);
        mRoomOutlineView.setVisibility(hasRoomOutline && isLandscape ? View.VISIBLE : View.GONE);
        lockView.setVisibility(forbidLockView || !isLandscape ? View.GONE : View.VISIBLE);
    }

    private void updateUI(int currTime, int totalTime) {
        // Only ever enables the bar; disabling is left to the limit checks in the event handlers
        // and the drag callback.
        if (seekEnable && currTime < maxSeekTime) {
            mSeekBar.setEnabled(true);
        }
        setSeekProgress(currTime, totalTime);
        setCurrTime(currTime, totalTime);
        setTotalTime(totalTime);
    }

    /**
     * Bound to the main looper so the view changes it triggers run on the UI thread whatever
     * thread posts.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CODE_DELAY_HIDDEN_CONTROLLER:
                    // A tap toggles the bars, then queues a normal auto-hide 5000 ms later.
                    if (msg.arg1 == MSG_ARG_SINGLE_TAP_WAIT) {
                        setControllerState(!isControllerShow());
                        // 刷新隐藏控制器时间
                        mHandler.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, 5000);
                    } else {
                        setControllerState(false);
                    }
                    break;
            }
        }
    };

    private void setTopContainerState(boolean isShow) {
        // Cancelling the old animator and removing its listeners stops a stale end callback from
        // setting GONE after a newer show has started.
        mTopContainer.clearAnimation();
        cancelTopAnimation();

        // Fades alpha over 300 ms; visibility is set to VISIBLE at the start of a show and GONE at
        // the end of a hide.
        mTopAnimator = ObjectAnimator.ofFloat(mTopContainer, "alpha", isShow ? 0.0f : 1.0f, isShow ? 1.0f : 0.0f).setDuration(300);
        mTopAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (isShow) {
                    mTopContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isShow) {
                    mTopContainer.setVisibility(View.GONE);
                }
            }
        });
        mTopAnimator.start();
    }

    private void cancelBottomAnimation() {
        if (mBottomAnimator != null) {
            mBottomAnimator.cancel();
            mBottomAnimator.removeAllListeners();
            mBottomAnimator.removeAllUpdateListeners();
        }
    }

    private void cancelTopAnimation() {
        if (mTopAnimator != null) {
            mTopAnimator.cancel();
            mTopAnimator.removeAllListeners();
            mTopAnimator.removeAllUpdateListeners();
        }
    }

    private void setBottomContainerState(boolean isShow) {
        mBottomContainer.clearAnimation();
        cancelBottomAnimation();

        mBottomAnimator = ObjectAnimator.ofFloat(mBottomContainer, "alpha", isShow ? 0.0f : 1.0f, isShow ? 1.0f : 0.0f).setDuration(300);
        // The seek bar's alpha follows the container's, so it fades in step with the bottom bar.
        mBottomAnimator.addUpdateListener(animation -> mSeekBar.setAlpha((float) animation.getAnimatedValue()));
        mBottomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (isShow) {
                    mBottomContainer.setVisibility(View.VISIBLE);
                    mSeekBar.setVisibility(View.VISIBLE);
                }
                // The outline button can't be clicked while either fade runs; it becomes clickable
                // again at the end.
                mRoomOutlineView.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isShow) {
                    mBottomContainer.setVisibility(View.GONE);
                    mSeekBar.setVisibility(View.GONE);
                }
                mRoomOutlineView.setClickable(true);
            }
        });
        mBottomAnimator.start();
    }

    private Runnable mSeekEventRunnable = () -> {
        // A negative value means nothing to seek; otherwise the stored position goes out as
        // int_data.
        if (mSeekProgress < 0) {
            return;
        }
        Bundle mBundle = BundlePool.obtain();
        mBundle.putInt("int_data", mSeekProgress);
        requestSeek(mBundle);
    };

    @Override
    public void onSingleTapUp(MotionEvent e) {
        // While locked in landscape a tap only shows or hides the lock icon, so the user can still
        // unlock.
        if (isLock && isLandscape) {
            lockView.setVisibility(lockView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            toggleController();
        }
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
        if (isLock && isLandscape) {
            return;
        }
        PlayerStatus status = getVideoPlayer().getPlayerStatus();
        // Paused or completed plays and hides the bars; started pauses and shows them with no
        // auto-hide, so they stay up while paused. Other states are ignored.
        if (status == PlayerStatus.STATE_PAUSED || status == PlayerStatus.STATE_PLAYBACK_COMPLETED) {
            requestPlay(null);
            setControllerState(false);
            removeDelayHiddenMessage();
        } else if (status == PlayerStatus.STATE_STARTED) {
            requestPause(null);
            setControllerState(true);
            removeDelayHiddenMessage();
        }
    }

    @Override
    public void onDown(MotionEvent e) {

    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    }

    @Override
    public void onEndGesture() {

    }

    @Override
    public void duringComponentTouch(boolean isTouching) {
        // While the bars are shown, touching pauses the auto-hide and releasing restarts the full
        // 5000 ms.
        if (isControllerShow()) {
            if (isTouching) {
                removeDelayHiddenMessage();
            } else {
                sendDelayHiddenMessage();
            }
        }
    }

    private boolean hasSubtitle = false;

    private void updateSubtitleIcon() {
        // Sets hasSubtitle from whether the current video's subtitle list is empty.
        hasSubtitle = !VideoPlayerUtils.isEmptyList(getVideoPlayer().getVideoInfo().getSubtitleItemList());
    }

    @Override
    public void destroy() {
        // Unregisters before super.destroy, then clears every pending hide, toggle and seek so
        // none runs on a destroyed component.
        if (broadcastReceiver != null) {
            getContext().unregisterReceiver(broadcastReceiver);
        }
        super.destroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    private NotificationControlBroadcastReceiver broadcastReceiver = new NotificationControlBroadcastReceiver();

    public class NotificationControlBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_notification_control_play".equals(intent.getAction())) {
                // Uses the same selected-means-paused rule as the icon click but does not flip the
                // icon; the next status event updates it.
                if (mStateIcon.isSelected()) {
                    requestPlay(null);
                } else {
                    requestPause(null);
                }
            }
        }
    }

    public void setBottomPaddingFraction(boolean isShow) {
        // Padding is 0.1 with bars shown and 0.02 hidden, doubled in portrait to 0.2 and 0.04,
        // keeping subtitles clear of the bottom bar.
        float bottomPaddingFraction = isShow ? 0.1f : 0.02f;
        if (!isLandscape) {
            bottomPaddingFraction *= 2;
        }
        subtitleView.setBottomPaddingFraction(bottomPaddingFraction);
    }
}
