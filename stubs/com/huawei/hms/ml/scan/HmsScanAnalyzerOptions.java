// Stand-in for Huawei HMS Scan Kit (com.huawei.hms.hmsscankit / com.huawei.hms.ml.scan), not served by the registry: only the members this app calls.
package com.huawei.hms.ml.scan;

/** Decoding options; the stand-in decoder needs none of them. */
public class HmsScanAnalyzerOptions {

    private HmsScanAnalyzerOptions() {
    }

    public static class Creator {
        public Creator setPhotoMode(boolean photoMode) {
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
