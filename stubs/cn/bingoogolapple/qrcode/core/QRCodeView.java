// Stand-in for BGA QRCode (cn.bingoogolapple.qrcode): not served; only the members this app calls.
// Device: this machine has no camera, so starting the preview reports a camera error; codes in pictures are
// decoded with ZXing.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The scanning view: camera preview, scan box and torch; results go to the Delegate. */
public abstract class QRCodeView extends FrameLayout {
    public interface Delegate {
        /** The text of the code found; null when a picture holds none. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate delegate;
    private final ScanBoxView scanBoxView;
    private boolean previewing;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /** Opens the back camera's preview; with no camera the delegate hears of the error. */
    public void startCamera() {
        if (Camera.getNumberOfCameras() == 0) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        previewing = true;
    }

    public void stopCamera() {
        previewing = false;
        scanBoxView.setVisibility(GONE);
    }

    public void startSpotAndShowRect() {
        if (previewing) {
            scanBoxView.setVisibility(VISIBLE);
        }
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Looks for a code in the picture at the path and tells the delegate what it found. */
    public abstract void decodeQRCode(String picturePath);
}
