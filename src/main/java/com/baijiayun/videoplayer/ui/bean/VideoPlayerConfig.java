package com.baijiayun.videoplayer.ui.bean;

import com.baijiayun.videoplayer.bean.AlbumInfoModel;

import java.io.Serializable;
import java.util.List;

/**
 * What a player screen is opened with: who watches, how the player behaves and what the screen
 * allows. It travels in the intent under "videoPlayerConfig".
 */
public class VideoPlayerConfig implements Serializable {
    public String userName;
    public String userId;
    public String avatar;
    /** Comment token of the signed-in user; comments need it. */
    public String loginToken;
    /** Keeps a progress notification with a play/pause action while playing. */
    public boolean supportBackgroundAudio;
    /** Starts over at the end instead of completing. */
    public boolean supportLooping;
    /** Resumes a video where it was left earlier in this process. */
    public boolean supportBreakPointPlay;
    /** In a playback room, whether the video (not the courseware) fills the big window. */
    public boolean isVideoMain = true;
    /** Null leaves the orientation to the screen. */
    public Boolean isLandscape;
    public boolean enableToggleScreen = true;
    /** False forbids dragging past the furthest position watched. */
    public boolean enableDragController = true;
    public DragControllerModel dragControllerModel;
    public VisitorModel visitorModel;
    public List<SignModel> signModelList;
    public List<AlbumInfoModel> albumItemDataList;

    public VideoPlayerConfig() {
    }

    public VideoPlayerConfig(String userName, String userId) {
        this.userName = userName;
        this.userId = userId;
    }
}
