package com.baijiayun.videoplayer.ui.player;

import android.os.Handler;
import android.os.Looper;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.network.request.VideoQuizAnswerModel;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.bean.KeyFrameModel;
import com.baijiayun.videoplayer.ui.bean.VideoQuizModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The player behind {@link com.baijiayun.videoplayer.ui.widget.BJYVideoView}. The video SDK's
 * decoder can't be had, so this player shows no picture: it goes through the player states and,
 * while started, counts the position in whole seconds on the main looper, up to the duration when
 * one is known (a downloaded file's). States and positions go to its observers; state changes are
 * posted, so observers registered right after a setup still see them.
 */
public class VideoPlayer {

    public static class VideoInfo {
        private final String videoTitle;

        VideoInfo(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        /** Subtitle files of the video; there are none without the SDK's video service. */
        public List<String> getSubtitleItemList() {
            return Collections.emptyList();
        }
    }

    public interface OnQuizListListener {
        void onQuizList(List<VideoQuizModel> list);
    }

    /** Positions left per video in this process, for break-point play. */
    private static final Map<Long, Integer> memoryPoints = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PublishSubject<PlayerStatus> statusSubject = PublishSubject.create();
    private final PublishSubject<Integer> playingTimeSubject = PublishSubject.create();
    private final boolean supportLooping;
    private final boolean supportBreakPointPlay;

    private PlayerStatus status = PlayerStatus.STATE_INITIALIZED;
    private VideoInfo videoInfo;
    private long videoId;
    private String token;
    private boolean playLocalVideo;
    private int position;
    private int duration;
    private int memoryPoint;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position++;
            if (duration > 0 && position >= duration) {
                position = duration;
                playingTimeSubject.onNext(position);
                if (supportLooping) {
                    position = 0;
                } else {
                    memoryPoints.remove(videoId);
                    setStatus(PlayerStatus.STATE_PLAYBACK_COMPLETED);
                    return;
                }
            } else {
                playingTimeSubject.onNext(position);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public VideoPlayer(boolean supportLooping, boolean supportBreakPointPlay) {
        this.supportLooping = supportLooping;
        this.supportBreakPointPlay = supportBreakPointPlay;
    }

    public void setupOnlineVideoWithId(long videoId, String token) {
        setup(videoId, token, false, 0, String.valueOf(videoId));
    }

    public void setupLocalVideoWithDownloadModel(DownloadModel model) {
        if (model == null) return;
        setup(model.playback ? model.roomId : model.videoId, model.token, true,
                (int) model.videoDuration, model.targetName);
    }

    private void setup(long videoId, String token, boolean local, int duration, String title) {
        stop();
        this.videoId = videoId;
        this.token = token;
        this.playLocalVideo = local;
        this.duration = Math.max(duration, 0);
        Integer point = supportBreakPointPlay ? memoryPoints.get(videoId) : null;
        memoryPoint = point == null ? 0 : point;
        position = memoryPoint;
        videoInfo = new VideoInfo(title);
        status = PlayerStatus.STATE_INITIALIZED;
        handler.post(() -> {
            statusSubject.onNext(PlayerStatus.STATE_INITIALIZED);
            setStatus(PlayerStatus.STATE_PREPARED);
            play();
        });
    }

    private void setStatus(PlayerStatus newStatus) {
        status = newStatus;
        statusSubject.onNext(newStatus);
    }

    public void play() {
        if (status == PlayerStatus.STATE_PLAYBACK_COMPLETED) {
            if (position >= duration) position = 0;
        } else if (status != PlayerStatus.STATE_PREPARED && status != PlayerStatus.STATE_PAUSED) {
            return;
        }
        setStatus(PlayerStatus.STATE_STARTED);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        if (status != PlayerStatus.STATE_STARTED) return;
        handler.removeCallbacks(tick);
        setStatus(PlayerStatus.STATE_PAUSED);
    }

    /** Stops counting and remembers the position for break-point play. */
    public void stop() {
        handler.removeCallbacks(tick);
        if (status == PlayerStatus.STATE_STARTED) {
            setStatus(PlayerStatus.STATE_PAUSED);
        }
        if (videoInfo != null && supportBreakPointPlay && status != PlayerStatus.STATE_PLAYBACK_COMPLETED) {
            memoryPoints.put(videoId, position);
        }
    }

    public void seek(int seconds) {
        position = Math.max(0, duration > 0 ? Math.min(seconds, duration) : seconds);
        playingTimeSubject.onNext(position);
    }

    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
    }

    public Observable<PlayerStatus> getObservableOfPlayerStatus() {
        return statusSubject;
    }

    /** The position in seconds, once a second while playing and after each seek. */
    public Observable<Integer> getObservableOfPlayingTime() {
        return playingTimeSubject;
    }

    public PlayerStatus getPlayerStatus() {
        return status;
    }

    public int getCurrentPosition() {
        return position;
    }

    /** Seconds; 0 while unknown. */
    public int getDuration() {
        return duration;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    /** Where the current video started, in seconds. */
    public int getVideoMemoryPoint() {
        return memoryPoint;
    }

    public boolean isPlayLocalVideo() {
        return playLocalVideo;
    }

    public long getVideoId() {
        return videoId;
    }

    public String getToken() {
        return token;
    }

    /** Without the SDK's video service no video has quizzes: the list comes back empty. */
    public void getVideoQuizList(String videoId, String userNumber, String token, OnQuizListListener listener) {
        handler.post(() -> listener.onQuizList(new ArrayList<>()));
    }

    /** Without the SDK's video service there is nowhere to send answers to. */
    public void sendVideoQuizAnswer(VideoQuizAnswerModel answer) {
    }

    /** Without the SDK's video service no key frames arrive. */
    public Observable<KeyFrameModel> getObservableOfRequestKeyFrameModel(String videoId) {
        return Observable.never();
    }

    /** Comments belong to the SDK's video service: an online video has them, a downloaded one not. */
    public boolean isEnableVideoComment() {
        return !playLocalVideo;
    }

    public boolean isEnablePreventScreenCapture() {
        return false;
    }
}
