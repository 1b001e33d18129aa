// Stand-in for VasDolly (com.tencent.vasdolly.helper): not served; only the members this app calls.
// The channel is the comment written into the installed APK's zip directory; an APK without one has no channel.
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public class ChannelReaderUtil {
    /** The install's channel, or null when the APK carries none. */
    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            return apk.getComment();
        } catch (IOException e) {
            return null;
        }
    }
}
