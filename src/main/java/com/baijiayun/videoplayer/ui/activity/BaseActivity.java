package com.baijiayun.videoplayer.ui.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.baijiayun.videoplayer.bean.AlbumInfoModel;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.player.VideoPlayer;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the player screens. It reads the config from the intent ("videoPlayerConfig"), makes
 * the player, follows the orientation (the manifest entry must keep orientation changes in the
 * activity) and, with background audio on, keeps a progress notification whose button sends
 * "action_notification_control_play" to the controller.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final String CHANNEL_ID = "video_player";
    private static final int NOTIFICATION_ID = 0x7a02;

    protected ViewGroup rootContainer;
    /** Set by the subclass once its view exists. */
    protected BJYVideoView baseVideoView;
    protected VideoPlayer bjyVideoPlayer;
    protected VideoPlayerConfig videoPlayerConfig;
    protected boolean isLandscape;
    protected String albumNo;
    protected List<AlbumInfoModel> albumItemList = new ArrayList<>();
    protected int currentAlbumIndex;
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private boolean notificationShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseSerializableExtra();
        bjyVideoPlayer = new VideoPlayer(videoPlayerConfig.supportLooping, videoPlayerConfig.supportBreakPointPlay);
    }

    /** Reads the config; a missing one gives the defaults. The album list starts as the config's. */
    protected void parseSerializableExtra() {
        Serializable config = getIntent().getSerializableExtra("videoPlayerConfig");
        videoPlayerConfig = config instanceof VideoPlayerConfig ? (VideoPlayerConfig) config : new VideoPlayerConfig();
        if (videoPlayerConfig.albumItemDataList != null) {
            albumItemList = new ArrayList<>(videoPlayerConfig.albumItemDataList);
        }
    }

    /** Keeps the notification's state in step with the player. */
    protected void subscribe() {
        compositeDisposable.add(bjyVideoPlayer.getObservableOfPlayerStatus().subscribe(status -> {
            if (notificationShown && status == PlayerStatus.STATE_PLAYBACK_COMPLETED) cancelNotification();
        }));
    }

    /** The orientation to lay out for; the video view is told with event -80006. */
    protected void requestLayout(boolean isLandscape) {
        this.isLandscape = isLandscape;
        if (baseVideoView != null) baseVideoView.sendCustomEvent(-80006, BundlePool.obtain(isLandscape));
    }

    /** A seek to seekTime milliseconds asked for from outside the screen. */
    protected void notificationSeekTo(long seekTime) {
    }

    /** Shows the play progress (milliseconds) in the notification. */
    protected void updatePlayTime(long currentTime, long duration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "视频播放", NotificationManager.IMPORTANCE_LOW));
        }
        PendingIntent playPause = PendingIntent.getBroadcast(this, 0,
                new Intent("action_notification_control_play").setPackage(getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
        VideoPlayer.VideoInfo info = bjyVideoPlayer.getVideoInfo();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(info == null ? "" : info.getVideoTitle())
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress((int) (duration / 1000), (int) (currentTime / 1000), duration <= 0)
                .addAction(0, bjyVideoPlayer.getPlayerStatus() == PlayerStatus.STATE_STARTED ? "暂停" : "播放", playPause);
        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, builder.build());
        notificationShown = true;
    }

    private void cancelNotification() {
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID);
        notificationShown = false;
    }

    protected void showDialogFragment(DialogFragment dialogFragment) {
        if (dialogFragment.isAdded() || isFinishing()) return;
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getSimpleName());
    }

    protected void removeFragment(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) return;
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        requestLayout(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /** In landscape with screen toggling on, back turns to portrait; else it leaves. */
    @Override
    public void onBackPressed() {
        if (isLandscape && videoPlayerConfig.enableToggleScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
        if (bjyVideoPlayer != null) bjyVideoPlayer.release();
        if (notificationShown) cancelNotification();
    }
}
