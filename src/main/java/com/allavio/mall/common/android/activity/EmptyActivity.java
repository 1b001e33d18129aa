/*
 * Shows nothing and closes itself, either at once or after a delay taken from the intent's
 * "delayed" extra in milliseconds.
 */
package com.allavio.mall.common.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class EmptyActivity extends Activity {
    public static final String TYPE_CLOSE_NOW = "close_now";
    public static final String TYPE_CLOSE_DELAYED = "close_delayed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == getIntent()) {
            super.finish();
            return;
        }

        // "close_now", a missing type and any unknown type all finish immediately. Only
        // "close_delayed" waits: by default 300 ms, otherwise the "delayed" value.
        final String type = getIntent().getStringExtra("type");
        if (TYPE_CLOSE_NOW.equals(type)) {
            super.finish();
        } else if (TYPE_CLOSE_DELAYED.equals(type)) {
            final int delayed=getIntent().getIntExtra("delayed", 300);
            // The activity stays open until the main-thread handler runs finish after the delay.
            new Handler(Looper.getMainLooper()).postDelayed(this::finish, delayed);
        } else {
            super.finish();
        }
    }
}
