/*
 * Declares the two click handlers a setup guide screen exposes: scan and next.
 */
package com.allavio.bone.device.fragment.activity;

import android.view.View;

public interface IConfigNetGuideActivity {
    void onClickScanButton(View view);

    void onClickGuideNext(View view);
}
