package com.baijiayun.videoplayer.ui.bean;

import java.io.Serializable;

/** A sign-in point: at {@link #seconds} of play the viewer is asked to sign in. */
public class SignModel implements Serializable {
    public int seconds;
}
