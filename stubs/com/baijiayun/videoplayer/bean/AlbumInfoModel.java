// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.videoplayer.bean;

import java.io.Serializable;

/** One video of an album: its id and play token. */
public class AlbumInfoModel implements Serializable {
    public long videoUnique;
    public String playerToken;
}
