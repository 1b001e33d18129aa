// Stand-in for JVerification (cn.jiguang.verifysdk.api): not served; only the members this app calls.
package cn.jiguang.verifysdk.api;

/** One agreement shown in the login page's privacy line: its name, its address and the text that follows it. */
public class PrivacyBean {
    final String name;
    final String url;
    final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
