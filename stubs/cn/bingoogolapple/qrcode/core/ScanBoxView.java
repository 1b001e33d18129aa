// Stand-in for BGA QRCode (cn.bingoogolapple.qrcode): not served; only the members this app calls.
// Device: this machine has no camera, so starting the preview reports a camera error; codes in pictures are
// decoded with ZXing.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

/** The frame drawn over the preview, with its tip text. */
public class ScanBoxView extends View {
    private String tipText = "";

    public ScanBoxView(Context context) {
        super(context);
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }
}
