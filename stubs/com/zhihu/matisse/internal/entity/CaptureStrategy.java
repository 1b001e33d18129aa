// Stand-in for the app's Matisse fork (com.zhihu.matisse): not served; only the members this app calls.
package com.zhihu.matisse.internal.entity;

/** Where photos taken from the picker go: the file provider authority and the folder. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;
    public boolean customCapture;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }

    public CaptureStrategy setCustomCapture(boolean customCapture) {
        this.customCapture = customCapture;
        return this;
    }
}
