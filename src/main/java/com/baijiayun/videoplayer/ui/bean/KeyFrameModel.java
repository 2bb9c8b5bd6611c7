package com.baijiayun.videoplayer.ui.bean;

import java.io.Serializable;

/** The key frames (chapter marks) of a video. */
public class KeyFrameModel implements Serializable {
    public int total;
}
