package com.allavio.util.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Joining and splitting strings, prices, and the clipboard.
 */
public class StringUtils {

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * The text on the clipboard, or "" when there is none.
     */
    public static String getCopyText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    /**
     * ["a", "b"] with "," gives "a,b"; an empty list gives "".
     */
    public static String toString(List<String> list, String separator) {
        return android.text.TextUtils.join(separator, list);
    }

    /**
     * "a|b" with "|" gives ["a", "b"]; the separator is taken literally.
     */
    public static String[] toArray(String text, String separator) {
        return text.split(Pattern.quote(separator));
    }

    /**
     * The whole-number part of a price: "12.50" gives "12".
     */
    public static String getWholeNumber(String price) {
        int point = price.indexOf('.');
        return point < 0 ? price : price.substring(0, point);
    }

    public static String format(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }
}
