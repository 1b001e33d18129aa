package com.allavio.widget.camera.listener;

/**
 * A tap on one of {@link com.allavio.widget.camera.JCameraView}'s buttons.
 */
public interface ClickListener {

    void onClick();
}
