package com.baijiayun.videoplayer.ui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A quiz shown when play reaches {@link #showTime} seconds. */
public class VideoQuizModel implements Serializable {
    public int showTime;
    public String question;
    public List<String> options = new ArrayList<>();
}
