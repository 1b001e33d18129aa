/*
 * Pretty-prints a JSON string by walking it one character at a time, adding a newline and tab
 * indentation after each opening brace or bracket and each comma, and before each closing brace or
 * bracket. Quoted strings are copied unchanged, and backslash escapes are tracked so that an
 * escaped quote does not end the string.
 */
package com.allavio.mall.common.debug.log;

/**
 * @name 转换JSON个是格式
 */
public class JSONFormatUtils {
    public static String format(String json) {
        StringBuilder builder = new StringBuilder();
        int len = json.length();
        // Current nesting depth, which is also the number of tabs placed after each newline.
        int nowTime = 0;
        char oldChar = '\0';
        boolean inString = false;
        boolean escaped = false;
        for (int index = 0; index < len; index++) {
            char c = json.charAt(index);
            if (inString) {
                builder.append(c);
                // The character right after a backslash is copied and can never close the string,
                // so in "a\"b" the middle quote stays inside the string.
                if (escaped) {
                    escaped = false;
                } else if (c == '\\') {
                    escaped = true;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
                builder.append(c);
            } else if (c == '{') {
                // For example, {"a":1,"b":2} becomes "{", newline, tab, "\"a\": 1,", newline, tab,
                // "\"b\": 2", newline, "}".
                nowTime++;
                builder.append(c);
                builder.append("\n");
                builder.append(getSpaceOrTab(nowTime));
            } else if (c == '}') {
                nowTime--;
                builder.append("\n");
                builder.append(getSpaceOrTab(nowTime));
                builder.append(c);
            } else if (c == ',') {
                builder.append(c);
                builder.append("\n");
                builder.append(getSpaceOrTab(nowTime));
            } else if (c == ':') {
                builder.append(c);
                builder.append(" ");
            } else if (c == '[') {
                nowTime++;
                // Looks one character ahead so that an empty array stays as "[]" on one line.
                // Depth is still raised so that the matching ']' can lower it evenly.
                if (json.charAt(index + 1) == ']') {
                    builder.append(c);
                } else {
                    builder.append(c);
                    builder.append("\n");
                    builder.append(getSpaceOrTab(nowTime));
                }
            } else if (c == ']') {
                nowTime--;
                // Pairs with the look-ahead above: a ']' that comes straight after '[' is appended
                // without a newline.
                if (oldChar == '[') {
                    builder.append(c);
                } else {
                    builder.append("\n");
                    builder.append(getSpaceOrTab(nowTime));
                    builder.append(c);
                }
            } else {
                // Everything else, including whitespace outside strings, is copied as it is, so
                // input that is already indented keeps its own spacing as well as the added tabs.
                builder.append(c);
            }
            oldChar = c;
        }

        return builder.toString();
    }

    /**
     * 返回包含指定个数 tab 的字符串
     */
    private static String getSpaceOrTab(int tabCount) {
        StringBuilder sbTab = new StringBuilder();
        for (int i = 0; i < tabCount; i++) {
            sbTab.append('\t');
        }
        return sbTab.toString();
    }
}
