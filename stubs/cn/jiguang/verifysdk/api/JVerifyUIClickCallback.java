// Stand-in for JVerification (cn.jiguang.verifysdk.api): not served; only the members this app calls.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

/** Called when a custom view added to the login page is tapped. */
public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
