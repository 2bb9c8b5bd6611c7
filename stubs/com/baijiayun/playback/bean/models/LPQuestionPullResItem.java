// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.playback.bean.models;

import com.baijiayun.livebase.models.imodels.IUserModel;

import java.util.ArrayList;
import java.util.List;

/** One question thread: the question first, then its replies. */
public class LPQuestionPullResItem {
    public List<Item> itemList = new ArrayList<>();

    public static class Item {
        public IUserModel from;
        /** Seconds since the epoch. */
        public long time;
        public String content;
    }
}
