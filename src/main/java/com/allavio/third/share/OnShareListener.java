/*
 * Receives a share's outcome; success reports which ShareConfig target was used.
 */
package com.allavio.third.share;

public interface OnShareListener {

    void onSuccess(@ShareConfig.SHARE_TARGET int target);

    void onFail(String msg);

    void onCancel();
}
