// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.videoplayer.event;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Bundles for player and component events. An int goes under "int_data", a boolean under
 * "bool_data".
 */
public final class BundlePool {
    public static Bundle obtain() {
        return new Bundle();
    }

    public static Bundle obtain(int value) {
        Bundle bundle = new Bundle();
        bundle.putInt("int_data", value);
        return bundle;
    }

    public static Bundle obtain(boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bool_data", value);
        return bundle;
    }

    public static Bundle obtain(String key, Object value) {
        Bundle bundle = new Bundle();
        if (value instanceof Integer) bundle.putInt(key, (Integer) value);
        else if (value instanceof Long) bundle.putLong(key, (Long) value);
        else if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
        else if (value instanceof String) bundle.putString(key, (String) value);
        else if (value instanceof Parcelable) bundle.putParcelable(key, (Parcelable) value);
        else bundle.putSerializable(key, (Serializable) value);
        return bundle;
    }
}
