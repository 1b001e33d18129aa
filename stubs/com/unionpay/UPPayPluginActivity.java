// Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx): not served; only the members this app calls.
// The payment page: with no UnionPay service to pay through, it answers "fail" (unpaid) at once.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayPluginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "fail");
        setResult(RESULT_OK, result);
        finish();
    }
}
