package com.allavio.widget.textview;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Accepts an inserted chunk only if all of it is ASCII letters or digits; anything else is
 * dropped.
 */
public class OnlyCharNumberFilter implements InputFilter {
    private final Pattern mPattern;
    private final int maxLength;

    public OnlyCharNumberFilter() {
        mPattern = Pattern.compile("^[0-9a-zA-Z]+$");
        maxLength = Integer.MAX_VALUE;
    }

    public OnlyCharNumberFilter(int maxLength) {
        mPattern = Pattern.compile("^[0-9a-zA-Z]+$");
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceString = source.toString();
        int firstLength = dest != null ? dest.length() : 0;
        // Checks the length before the edit: once the field holds maxLength characters every
        // insertion is dropped, and a longer chunk is cut to the room that is left.
        if (firstLength >= maxLength){
            return "";
        }
        if (TextUtils.isEmpty(sourceString)) {
            return "";
        }
        Matcher matcher = mPattern.matcher(source);
        // One character outside ASCII letters and digits rejects the whole chunk.
        if (!matcher.matches()) {
            return "";
        }
        int keep = maxLength - (firstLength - (dend - dstart));
        if (sourceString.length() > keep) {
            return sourceString.substring(0, keep);
        }
        return sourceString;
    }
}
