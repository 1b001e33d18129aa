/*
 * Shows one network request in a dialog: the URL on top and the response body below it, passed
 * through JSONFormatUtils.format and shown in a scrollable text view, with a close button.
 */
package com.allavio.mall.common.debug.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.debug.log.JSONFormatUtils;

/**
 * @ 数据调试Log
 */
public class DebugNetLogDialog extends Dialog {
    public DebugNetLogDialog(Context context, String url, String networkResponse) {
        super(context);
        super.setContentView(R.layout.common_debug_dialog_net_log_layout);
        findViewById(R.id.common_debug_net_log_dialog_close).setOnClickListener(v -> DebugNetLogDialog.this.dismiss());

        TextView urlView = (TextView) findViewById(R.id.common_debug_net_log_dialog_url);
        urlView.setText(url);

        TextView editText = (TextView) findViewById(R.id.common_debug_net_log_dialog_edit);
        //设置TextView可滚动
        editText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The formatted text can be longer than the fixed view, so the scrolling movement set just
        // above is what makes it fully readable.
        editText.setText(JSONFormatUtils.format(networkResponse));
    }
}
