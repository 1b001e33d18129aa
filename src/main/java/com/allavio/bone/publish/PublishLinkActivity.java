/*
 * Lets the user enter or scan a link and returns it to the caller. The text watcher switches the
 * submit button's style whenever the text becomes empty or non-empty, and the soft keyboard opens
 * each time the window gains focus. A scan result is written into the edit box and so passes
 * through the same watcher. On submit, the text must start with "http"; it is then wrapped in a
 * ResultLinkBean and returned under the "link" extra with RESULT_OK.
 */
package com.allavio.bone.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.allavio.bone.publish.ui.widget.main.PublishMainSubmitButton;
import com.allavio.bone.publish.ui.widget.main.bean.content.activityresult.ResultLinkBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.activity.ScanCodeActivity;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.util.util.system.InputMethodUtils;

/**
 * @ClassName PublishLinkActivity
 * @Description 添加链接的页面
 */
public class PublishLinkActivity extends BaseMallActivity implements TextWatcher {
    private PublishMainSubmitButton postButtonView;
    private EpetEditText linkEditView;

    @Override
    protected int getLayoutId() {
        return R.layout.publish_act_link_ayout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        postButtonView = findViewById(R.id.publish_link_right_top_button);
        linkEditView = findViewById(R.id.publish_link_edit);

        postButtonView.setOnClickListener(this::enterEvent);
        linkEditView.addTextChangedListener(this);

        //初始化提交按钮的样式
        postButtonView.changedIconButton();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The keyboard is shown only once the window has focus, and again each time focus returns,
        // for example after the scan screen closes.
        if (hasFocus) {
            InputMethodUtils.showSoftInputWindow(linkEditView);
        }
    }

    /**
     * 扫码按钮事件
     *
     * @param view 当前view
     */
    public void onClickScanView(View view) {
        Intent intent = new Intent(getContext(), ScanCodeActivity.class);
        // REQUEST_CODE_SCAN lets onActivityResult tell the scan result apart from other results.
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            String scanResult = "";
            // If no intent comes back, the edit box is cleared; otherwise the "scan_result" extra
            // is used.
            if (null != data) {
                scanResult = data.getStringExtra("scan_result");
            }
            linkEditView.setText(scanResult);
        }
    }


    private void enterEvent(View view) {
        String data = linkEditView.getText().toString();
        // Empty text, or text not starting with "http", shows a toast and keeps the page open.
        if (TextUtils.isEmpty(data) || (!data.startsWith("http") && !data.startsWith("https"))) {
            EpetToast.getInstance().show("请输入正确的链接地址！");
            return;
        }
        ResultLinkBean linkBean = new ResultLinkBean();
        linkBean.setLinkUrl(data);
        Intent intent = new Intent();
        intent.putExtra("link", linkBean);
        setResult(RESULT_OK, intent);
        finish();
    }


    //region 实现 android.text.TextWatcher
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String data = s.toString();
        // The button style follows whether any text is present; it does not check the link format.
        postButtonView.changeButtonStyle(!TextUtils.isEmpty(data));
    }
    //endregion


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard that onWindowFocusChanged opened.
        InputMethodUtils.hideSoftInputFromWindow(this);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    public final int REQUEST_CODE_SCAN = 2355;
}
