/*
 * Enters picture-in-picture with an aspect ratio taken from the video view, clamped to the range
 * the system accepts. When the picture-in-picture app-op is not allowed, the view is kept in
 * pendingView and the system settings screen is started for a result. onActivityResult then
 * retries once, so the owning activity must pass its results here. Once added to a lifecycle as an
 * observer, it pauses the player when the screen stops while in picture-in-picture.
 */
package com.baijiayun.videoplayer.ui.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.util.Rational;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baijiayun.videoplayer.ui.player.VideoPlayer;

/**
 * Puts the player screen into picture-in-picture (Android 8+). When the user has switched it off
 * for this app, the system setting is opened first and the request is retried on return.
 */
public class PiPHelper implements DefaultLifecycleObserver {
    private static final int REQUEST_PIP_SETTING = 0x7a01;

    private final Activity activity;
    private final VideoPlayer player;
    private View pendingView;

    public PiPHelper(Activity activity, VideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public void show(View videoView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        if (!isAllowed()) {
            pendingView = videoView;
            activity.startActivityForResult(new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS",
                    Uri.parse("package:" + activity.getPackageName())), REQUEST_PIP_SETTING);
            return;
        }
        // A view not laid out yet (0×0) falls back to 16×9, a ratio of about 1.778.
        int w = Math.max(videoView.getWidth(), 16);
        int h = Math.max(videoView.getHeight(), 9);
        // The system accepts ratios between 1:2.39 and 2.39:1 only.
        float ratio = Math.max(1 / 2.39f, Math.min(2.39f, (float) w / h));
        // The ratio becomes a fraction over 1000, so a 1920×1080 view gives 1778/1000. The floor
        // of 419 keeps the narrowest case inside the limit, because 1/2.39 rounds to 418/1000,
        // which lies just below it.
        activity.enterPictureInPictureMode(new PictureInPictureParams.Builder()
                .setAspectRatio(new Rational(Math.max(419, Math.round(ratio * 1000)), 1000)).build());
    }

    /** Leaves picture-in-picture by bringing the screen back to the front. */
    public void dismiss() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !activity.isInPictureInPictureMode()) return;
        activity.startActivity(new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the settings request with a view still waiting is handled. After destroy() has
        // cleared pendingView, a return from settings does nothing.
        if (requestCode != REQUEST_PIP_SETTING || pendingView == null) return;
        View view = pendingView;
        // Cleared before the retry so that one trip to settings handles one request. If the
        // setting is still off, nothing is retried and settings are not opened again.
        pendingView = null;
        if (isAllowed()) show(view);
    }

    public void destroy() {
        pendingView = null;
    }

    /** Closing the picture-in-picture window stops the screen: play pauses. */
    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInPictureInPictureMode()) {
            player.pause();
        }
    }

    private boolean isAllowed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false;
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        // With no app-ops service the check counts as allowed.
        return appOps == null || appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                Process.myUid(), activity.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
