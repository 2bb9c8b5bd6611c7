package com.baijiayun.videoplayer.ui.bean;

import java.io.Serializable;

/** A visitor's trial: at {@link #seconds} of play the visitor dialog asks them to sign up. */
public class VisitorModel implements Serializable {
    /** 0 means no trial limit. */
    public int seconds;
}
