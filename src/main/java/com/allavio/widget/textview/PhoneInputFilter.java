/*
 * Restricts phone-number entry and formats it for display. filter screens each inserted chunk so
 * that only digits get in. formatContent strips whitespace and a leading +86, cuts the number to
 * eleven digits and groups it 3-4-4 with spaces.
 */
package com.allavio.widget.textview;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneInputFilter implements InputFilter, IEditFormatFilter {
    private final Pattern mPattern;
    /**
     * Most digits formatContent keeps; the only constructor fixes it at eleven.
     */
    private final int phoneLength;

    public PhoneInputFilter() {
        phoneLength = 11;
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceString = source.toString();
        String destString = dest.toString();
        int sourceLength = sourceString.length();
        int destLength = destString.length();
        // An empty source is a deletion, so it passes through unchanged.
        if (TextUtils.isEmpty(sourceString)) {
            return sourceString;
        }
        // Single typed characters are matched as they are; a pasted chunk is matched without the
        // spaces that formatted text carries and without the leading "+86" that formatContent
        // drops.
        if (sourceLength == 1) {
            Matcher matcher = mPattern.matcher(source);
            if (!matcher.matches()) {
                return "";
            }
        } else if (!mPattern.matcher(sourceString.replaceAll("\\s", "").replaceFirst("^\\+86", "")).matches()) {
            return "";
        }
        // The pattern also admits dots, so this check turns away any chunk that holds one; an
        // accepted pasted chunk comes back as it was typed, spaces and prefix included.
        if (sourceString.contains(".")) {
            return "";
        }
        return sourceString;
    }

    @Override
    public String formatContent(CharSequence editContent) {
        if (TextUtils.isEmpty(editContent)) {
            return "";
        }
        String editString = editContent.toString().trim().replaceAll("\\s*", "");
        int length = editString.length();
        //不支持地区输入
        if (editString.startsWith("+86")) {
            editString = editString.substring(3, length);
            length = editString.length();
        }
        if (length > phoneLength) {
            editString = editString.substring(0, phoneLength);
            length = editString.length();
        }
        if (length <= 3) {
            return editString;
        }
        StringBuilder editBuilder = new StringBuilder(editString);
        // The split at 7 goes in first, so its index still counts raw digits, and the insert at 3
        // then shifts it right: 13812345678 becomes 138 1234 5678, while 12345 only becomes 123
        // 45.
        if (length >= 8) {
            editBuilder.insert(7, " ");
        }
        editBuilder.insert(3, " ");
        return editBuilder.toString();
    }
}
