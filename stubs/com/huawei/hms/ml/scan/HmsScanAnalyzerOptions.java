// Stand-in for Huawei ScanKit (com.huawei.hms): not served; only the members this app calls.
// Device: this machine has no camera, so the live view finds nothing; codes in pictures are decoded with ZXing.
package com.huawei.hms.ml.scan;

/** How a picture is scanned. */
public class HmsScanAnalyzerOptions {
    final boolean photoMode;

    HmsScanAnalyzerOptions(boolean photoMode) {
        this.photoMode = photoMode;
    }

    public static class Creator {
        private boolean photoMode;

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(photoMode);
        }
    }
}
