// Stand-in for Huawei ScanKit (com.huawei.hms): not served; only the members this app calls.
// Device: this machine has no camera, so the live view finds nothing; codes in pictures are decoded with ZXing.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

/** Receives the codes the live view found. */
public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
