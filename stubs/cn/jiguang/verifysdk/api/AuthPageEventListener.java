// Stand-in for JVerification (cn.jiguang.verifysdk.api): not served; only the members this app calls.
package cn.jiguang.verifysdk.api;

/** Events of the login page: 1 closed, 2 shown, 6 privacy box checked, 7 unchecked, 8 login button tapped. */
public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
