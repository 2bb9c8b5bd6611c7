package com.baijiayun.videoplayer.ui.videoplayer;

import java.util.Collections;

/**
 * Loads the comments of video videoId for the viewer holding loginToken. Comments live in the
 * SDK's comment service, which can't be had, so the list comes back empty.
 */
public class CommentPresenter {
    private final CommentFragment view;
    private final String videoId;
    private final String loginToken;
    private final String avatar;

    public CommentPresenter(CommentFragment view, String videoId, String loginToken, String avatar) {
        this.view = view;
        this.videoId = videoId;
        this.loginToken = loginToken;
        this.avatar = avatar;
    }

    public void subscribe() {
        view.showComments(Collections.emptyList());
    }
}
