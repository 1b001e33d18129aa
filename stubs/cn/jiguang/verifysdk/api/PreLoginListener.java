// Stand-in for JVerification (cn.jiguang.verifysdk.api): not served; only the members this app calls.
package cn.jiguang.verifysdk.api;

/** Receives the pre-login (number prefetch) result: 7000 when a carrier answered, another code otherwise. */
public interface PreLoginListener {
    void onResult(int code, String content);
}
