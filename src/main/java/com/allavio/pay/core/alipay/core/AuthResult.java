/*
 * Copies the three raw fields from the map, then scans result as ampersand-separated key=value
 * pairs and keeps only three known keys. Unknown keys are ignored, and any field that is not found
 * stays null.
 */
package com.allavio.pay.core.alipay.core;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：authV2返回的resultStatus、result、memo，
 * 以及result（key=value&key=value）中的result_code、auth_code、alipay_open_id
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    /**
     * @param removeBrackets 为true时去掉值两端的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        // An empty or missing result leaves the three parsed fields null.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            // Splits on the first '=', so any later '=' stays in the value: auth_code=a=b gives
            // the key auth_code and the value a=b. A pair with no '=', or one that starts with
            // '=', is skipped.
            int index = pair.indexOf('=');
            if (index <= 0) {
                continue;
            }
            String key = pair.substring(0, index);
            String value = pair.substring(index + 1);
            // Quotes are removed only when both ends have one: a quoted x becomes x. A lone quote
            // character, length 1, is kept.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // If a key appears twice, the last value wins.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("alipay_open_id".equals(key)) {
                alipayOpenId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
