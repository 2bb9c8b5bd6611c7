// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.videoplayer.util;

import java.util.Collection;
import java.util.Locale;

public final class VideoPlayerUtils {
    /** Seconds as "mm:ss", or "HH:mm:ss" from one hour up. */
    public static String formatDuration(int seconds) {
        return formatDuration(seconds, seconds >= 3600);
    }

    /** Seconds as "HH:mm:ss" when withHour, else "mm:ss" (minutes may pass 59). */
    public static String formatDuration(int seconds, boolean withHour) {
        int s = Math.max(seconds, 0);
        if (withHour) {
            return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
