package com.allavio.permiss.helper;

import android.Manifest;
import android.os.Build;

/**
 * The permissions to ask for, which changed with Android 13 (API 33): storage access became
 * separate media permissions there.
 */
public class Android13Helper {

    /**
     * Reading and saving pictures and videos: READ_MEDIA_IMAGES and READ_MEDIA_VIDEO from
     * Android 13, READ_ and WRITE_EXTERNAL_STORAGE before.
     */
    public static String[] getExternalPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Taking photos and recording videos: the camera and the microphone.
     */
    public static String[] getTakePhotoPermission() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    }
}
