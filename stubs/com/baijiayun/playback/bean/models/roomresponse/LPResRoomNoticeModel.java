// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.playback.bean.models.roomresponse;

import java.io.Serializable;

/** A room announcement: its text and an optional link. */
public class LPResRoomNoticeModel implements Serializable {
    private final String content;
    private final String link;

    public LPResRoomNoticeModel(String content, String link) {
        this.content = content;
        this.link = link;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }
}
