// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.download.constant;

/** New: not started or waiting for a download thread. */
public enum TaskStatus {
    New, Downloading, Pause, Error, Finish
}
