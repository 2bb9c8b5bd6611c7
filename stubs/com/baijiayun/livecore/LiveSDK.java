// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.livecore;

import android.content.Context;

/** Live SDK set-up. The stand-in connects to nothing, so there is nothing to set up. */
public final class LiveSDK {
    public static String customEnvironmentPrefix;

    public static void init(Context context) {
    }
}
