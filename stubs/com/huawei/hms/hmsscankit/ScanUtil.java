// Stand-in for Huawei HMS Scan Kit (com.huawei.hms.hmsscankit / com.huawei.hms.ml.scan), not served by the registry: only the members this app calls.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

/**
 * There is no camera or decoder here. The code "in view" is whatever {@link #codeInView} holds
 * (null: none): the camera view reports it when it resumes, and decoding a picture finds it.
 * Tests set it to the scanned text.
 */
public class ScanUtil {

    public static volatile String codeInView = null;

    /** The code found in the picture: one result, or none. */
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        String text = codeInView;
        if (bitmap == null || text == null) return new HmsScan[0];
        return new HmsScan[]{new HmsScan(text)};
    }
}
