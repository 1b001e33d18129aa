package com.allavio.network.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * The cookies the servers set, kept in the app's preferences so that they outlive the process.
 * Every instance reads and writes the same store.
 */
public class SPCookieStore {
    private static final String PREFERENCES = "http_cookie_store";
    private final SharedPreferences preferences;

    public SPCookieStore(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Stores the cookies of an answer, each replacing the one of the same domain, path and name.
     */
    public void saveCookies(List<Cookie> cookies) {
        final SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            final String key = cookie.domain() + "|" + cookie.path() + "|" + cookie.name();
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(key);
            } else {
                editor.putString(key, cookie.toString());
            }
        }
        editor.apply();
    }

    /**
     * The live cookies that go with a request to this URL.
     */
    public List<Cookie> getCookies(HttpUrl url) {
        final List<Cookie> cookies = new ArrayList<>();
        for (Cookie cookie : getAllCookie()) {
            if (cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    /**
     * Every live cookie in the store.
     */
    public List<Cookie> getAllCookie() {
        final List<Cookie> cookies = new ArrayList<>();
        final long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            final String domain = entry.getKey().substring(0, entry.getKey().indexOf('|'));
            final HttpUrl origin = HttpUrl.parse("http://" + domain + "/");
            final Cookie cookie = origin == null ? null : Cookie.parse(origin, String.valueOf(entry.getValue()));
            if (cookie != null && cookie.expiresAt() >= now) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void removeAllCookie() {
        preferences.edit().clear().apply();
    }
}
