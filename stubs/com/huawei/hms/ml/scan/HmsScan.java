// Stand-in for Huawei ScanKit (com.huawei.hms): not served; only the members this app calls.
// Device: this machine has no camera, so the live view finds nothing; codes in pictures are decoded with ZXing.
package com.huawei.hms.ml.scan;

/** One code found in a picture. */
public class HmsScan {
    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    /** The text the code carries. */
    public String getOriginalValue() {
        return originalValue;
    }
}
