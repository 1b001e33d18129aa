// Stand-in for Crasheye crash reports (com.xsj.crasheye): not served; only the members this app calls.
// No crash report server is reached; crashes are reported by the served Bugly only.
package com.xsj.crasheye;

import android.content.Context;

public class Crasheye {
    private static String appKey;

    public static void init(Context context, String key) {
        appKey = key;
    }
}
