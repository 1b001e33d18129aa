/*
 * Lets the user type or scan a link and returns it to the caller as a LinkBean in the "link" extra
 * with RESULT_OK. A TextWatcher keeps the confirm button's style in step with whether the field is
 * empty, and the keyboard is shown on focus and hidden on destroy.
 */
package com.allavio.mall.content.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.activity.ScanActivity;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.mvp.bean.LinkBean;
import com.allavio.mall.content.publish.widget.view.PublishSubmitButton;
import com.allavio.util.util.system.InputMethodUtils;

/**
 * 添加链接页面
 */
public class PublishLinkActivity extends BaseMallActivity implements TextWatcher {

    private PublishSubmitButton postButtonView;
    private EpetEditText linkEditView;
    /**
     * Identifies the scan result in onActivityResult.
     */
    public final int REQUEST_CODE_SCAN = 2355;

    @Override
    protected int getLayoutId() {
        return R.layout.content_circle_publish_link_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        postButtonView = findViewById(R.id.content_circle_publish_link_right_top_button);
        linkEditView = findViewById(R.id.content_circle_publish_link_edit);
        postButtonView.setOnClickListener(this::enterEvent);
        linkEditView.addTextChangedListener(this);
        // Sets the button's initial style before any text has been entered.
        postButtonView.changedIconButton();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The keyboard opens each time the window gains focus, including after returning from the
        // scanner.
        if (hasFocus) {
            InputMethodUtils.showSoftInputWindow(linkEditView);
        }
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    public void onClickScanView(View view) {
        // The scanned text returns through onActivityResult under REQUEST_CODE_SCAN.
        startActivityForResult(new Intent(getContext(), ScanActivity.class), REQUEST_CODE_SCAN);
    }

    /**
     * 输入链接地址的确定按钮
     * @param view 确定按钮的view
     *
     */
    private void enterEvent(View view) {
        String linkUrl = linkEditView.getText().toString();
        // Empty input shows a toast and keeps the page open.
        if (TextUtils.isEmpty(linkUrl)) {
            EpetToast.getInstance().show("请输入链接地址！");
            return;
        }
        LinkBean linkBean = new LinkBean();
        linkBean.setLinkUrl(linkUrl);
        Intent intent = new Intent();
        // The caller reads the result from the "link" extra.
        intent.putExtra("link", linkBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan request is handled here, and only with an OK result.
        if (requestCode != REQUEST_CODE_SCAN) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        // Null data clears the field; setText also triggers afterTextChanged, which updates the
        // button style.
        linkEditView.setText(data == null ? "" : data.getStringExtra("scan_result"));
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String linkUrl = s.toString();
        // The button takes its active style only while the field is non-empty.
        postButtonView.changeButtonStyle(!TextUtils.isEmpty(linkUrl));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InputMethodUtils.hideSoftInputFromWindow(this);
    }
}
