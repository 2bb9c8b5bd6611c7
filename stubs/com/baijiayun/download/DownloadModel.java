// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.download;

import com.baijiayun.download.constant.TaskStatus;

import java.io.Serializable;

/**
 * The saved state of one download: what it is (a video by videoId, or a playback by
 * roomId/sessionId/version), where its file goes and how far it got.
 */
public class DownloadModel implements Serializable {
    public boolean playback;
    public long videoId;
    public long roomId;
    public long sessionId;
    public int version;
    public String token;
    public String extraInfo;
    public String targetFolder;
    public String targetName;
    public long totalLength;
    public long downloadedLength;
    /** Seconds; the stand-in learns no duration from the file server, so it stays 0. */
    public long videoDuration;
    public TaskStatus status = TaskStatus.New;
}
