// Stand-in for JVerification (cn.jiguang.verifysdk.api): not served; only the members this app calls.
package cn.jiguang.verifysdk.api;

/** Receives the one-tap login result: 6000 with the token, 6002 when the user closed the page, another code on failure. */
public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
