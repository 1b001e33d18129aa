/*
 * Copies resultStatus, result and memo out of the raw pay result map. A null map, or a missing
 * key, leaves the matching field null; nothing is parsed or checked.
 */
package com.allavio.pay.core.alipay.core;

import java.util.Map;

/**
 * 支付宝支付结果：payV2返回的resultStatus、result、memo
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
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
}
