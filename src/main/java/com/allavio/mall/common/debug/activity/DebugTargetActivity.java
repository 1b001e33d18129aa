/*
 * Tests target-based navigation in two ways: pasting target JSON into one text field, or typing
 * the name of a bundled asset file whose contents are loaded into that same field and then
 * followed. Both ways wrap the data in an EpetTargetBean before navigating. initViews must run
 * first, since both handlers read the field it looks up.
 */
package com.allavio.mall.common.debug.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.util.util.file.AssetsUtils;

public class DebugTargetActivity extends BaseMallActivity {
    private EditText editText;

    public DebugTargetActivity() {
        super();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_debug_target_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        editText = findViewById(R.id.common_debug_target_edit_view);
        findViewById(R.id.common_debug_target_clear_view).setOnClickListener(view -> editText.setText(""));
        findViewById(R.id.common_debug_target_button_view).setOnClickListener(this::onClickButtonView);
        findViewById(R.id.common_debug_target_read_assets_view).setOnClickListener(this::onClickAssetsView);
    }

    /**
     * The text is trimmed before parsing, so surrounding whitespace or newlines do not break it.
     * If parsing fails, the stack trace is printed and a toast is shown. targetObject then stays
     * null, so nothing opens. On success, a TargetOnclickListener is built and its onClick is
     * called directly with the tapped button.
     */
    public void onClickButtonView(View view){
        final String targetJson = editText.getText().toString();
        if(TextUtils.isEmpty(targetJson)){
            super.showToast("请输入Target JSON 数据！");
            return;
        }
        //JSON字符串转对象
        JSONObject targetObject = null;
        try {
            targetObject = JSON.parseObject(targetJson.trim());
        }catch (Exception ignored){
            ignored.printStackTrace();
            super.showToast("Target数据有误！");
        }
        if(targetObject != null){
            //数据转标
            final EpetTargetBean epetTargetBean = new EpetTargetBean(targetObject);
            //Target跳转
            new TargetOnclickListener(epetTargetBean).onClick(view);
        }
    }

    public void onClickAssetsView(View view){
        final String fileName = editText.getText().toString();
        if(TextUtils.isEmpty(fileName)){
            super.showToast("请输入 Assets 文件名称！");
            return;
        }
        // Only names ending in .txt or .json go on. For example, config.xml is rejected with a
        // toast before any asset is read.
        if(!fileName.endsWith(".txt") && !fileName.endsWith(".json")){
            super.showToast("Assets 文件名后缀一般为 .txt 或者 .json ~");
            return;
        }
        final String fileData = AssetsUtils.getString(getContext(), fileName);
        // An empty or missing result does nothing. Otherwise the contents replace the typed name
        // in the field and are handed to EpetTargetBean as a raw string.
        if(!TextUtils.isEmpty(fileData)){
            editText.setText(fileData);
            new EpetTargetBean(fileData).go(getContext());
        }
    }
}
