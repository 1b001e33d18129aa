// Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx): not served; only the members this app calls.
// Billing: no UnionPay service is on this machine, so every payment ends unpaid.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    /** The request code the payment result comes back under, in the caller's onActivityResult. */
    public static final int REQUEST_CODE = 10;

    /** Opens the payment page for the order; its result ("pay_result") reaches the activity's onActivityResult. */
    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(activity, UPPayPluginActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
