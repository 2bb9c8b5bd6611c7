package com.baijiayun.videoplayer.ui.bean;

import java.io.Serializable;

/** What the drag-forbidden dialog says. */
public class DragControllerModel implements Serializable {
    public String tip = "当前视频不允许拖动到未观看的位置";
}
