// Stand-in for Huawei ScanKit (com.huawei.hms): not served; only the members this app calls.
// Device: this machine has no camera, so the live view finds nothing; codes in pictures are decoded with ZXing.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

/** The live scanning view: the camera preview inside the bounding box, and the torch. */
public class RemoteView extends FrameLayout {
    private final Rect boundingBox;
    private OnResultCallback onResultCallback;
    private boolean lightOn;

    RemoteView(Activity context, Rect boundingBox) {
        super(context);
        this.boundingBox = boundingBox;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        onResultCallback = callback;
    }

    /** Turns the torch on when it is off, and off when it is on. */
    public void switchLight() {
        lightOn = !lightOn;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
        lightOn = false;
    }

    public void onDestroy() {
    }

    public static class Builder {
        private Activity context;
        private Rect boundingBox;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            this.boundingBox = boundingBox;
            return this;
        }

        /** The code formats to look for (0: all). */
        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, boundingBox);
        }
    }
}
