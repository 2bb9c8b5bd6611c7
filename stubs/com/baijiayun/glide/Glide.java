// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.glide;

import android.view.View;

import com.bumptech.glide.RequestManager;

/** The SDK's repackaged Glide; this one hands over to the Glide on the class path. */
public final class Glide {
    public static RequestManager with(View view) {
        return com.bumptech.glide.Glide.with(view);
    }
}
