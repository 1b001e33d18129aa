// Stand-in for JVerification (cn.jiguang.verifysdk.api): not served; only the members this app calls.
// One-tap login asks the carrier of the device's SIM for a token. The carrier is the one the device's
// TelephonyManager reports; a device without a SIM carrier (this machine) is told that one-tap login is
// unavailable, so the app falls back to its phone-code login.
package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/** Entry of the verification SDK: pre-login, the login page and its result. */
public class JVerificationInterface {
    static final String NO_CARRIER = "无运营商网络，一键登录不可用";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder().build();
    static VerifyListener verifyListener;
    static AuthPageEventListener pageEventListener;
    static boolean autoFinish;
    static LoginAuthActivity page;

    /** True when the device has a SIM whose carrier can answer a one-tap login. */
    public static boolean checkVerifyEnable(Context context) {
        return !TextUtils.isEmpty(telephony(context).getSimOperator());
    }

    /** Prefetches the masked number: 7000 when the SIM's carrier is there, 7001 otherwise. */
    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        final boolean enable = checkVerifyEnable(context);
        MAIN.post(() -> listener.onResult(enable ? 7000 : 7001, enable ? "预取号成功" : NO_CARRIER));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    /**
     * Opens the login page built from the last UI config; the result goes to the listener when the user
     * taps login (6000 + token) or leaves the page (6002). Without a carrier the page is not opened and
     * the listener gets 6001.
     */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        if (!checkVerifyEnable(context)) {
            MAIN.post(() -> listener.onResult(6001, NO_CARRIER, null));
            return;
        }
        JVerificationInterface.autoFinish = autoFinish;
        verifyListener = listener;
        pageEventListener = eventListener;
        Intent intent = new Intent(context, LoginAuthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void dismissLoginAuthActivity() {
        if (page != null) {
            page.finish();
        }
    }

    static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The carrier's one-time token for this login. */
    static String newToken(Context context) {
        return telephony(context).getSimOperator() + "-" + UUID.randomUUID();
    }

    static void pageEvent(int cmd, String msg) {
        if (pageEventListener != null) {
            pageEventListener.onEvent(cmd, msg);
        }
    }
}
