/*
 * Shows the link from the intent's "param" extra; tapping continue opens it in the system browser
 * and closes this screen.
 */
package com.allavio.mall.common.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.router.EpetRouter;

public class LinkWarnActivity extends BaseMallActivity {
    private String linkUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_link_warn_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        // The link is read before the base class's onBeforeCreate runs. An empty link finishes the
        // activity and skips the base setup entirely.
        linkUrl=getIntent().getStringExtra("param");
        if (TextUtils.isEmpty(linkUrl)) {
            finish();
            return;
        } else {
            super.onBeforeCreate(savedInstanceState);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        TextView textView = findViewById(R.id.common_link_warn_link);
        textView.setText(linkUrl);
        TextView continueTextView = (TextView) findViewById(R.id.common_link_warn_continue);
        // Opens the link in the system browser, then finishes so this warning screen is not left
        // behind.
        continueTextView.setOnClickListener(v -> {
            EpetRouter.goWebWithSystemBrowser(getContext(), linkUrl);
            finish();
        });

    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }
}
