// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun;

import android.content.Context;

/** SDK set-up. The stand-in plays nothing, so the options change nothing. */
public class BJYPlayerSDK {
    public static int STATIC_PPT_DEFAULT_SIZE;
    public static boolean DISABLE_ANIM_PPT;
    public static boolean supportPiP;
    public static String CUSTOM_DOMAIN;

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setDevelopMode(boolean developMode) {
            return this;
        }

        public Builder setEncrypt(boolean encrypt) {
            return this;
        }

        public Builder disableTbsSDK(boolean disabled) {
            return this;
        }

        public void build() {
        }
    }
}
