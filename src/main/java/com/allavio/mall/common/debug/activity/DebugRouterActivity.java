/*
 * Lets a tester type a route path and an optional JSON parameter string, then open the matching
 * page through EpetRouter. initViews looks up both text fields, so it must run before either click
 * handler reads them. The clear button empties both fields, and the go button checks the input
 * before navigating.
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
import com.allavio.mall.common.util.router.EpetRouter;

public class DebugRouterActivity extends BaseMallActivity {
    private EditText editTextPath;
    private EditText editTextParam;

    public DebugRouterActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_debug_router_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        editTextPath = findViewById(R.id.common_debug_router_edit_path);
        editTextParam = findViewById(R.id.common_debug_router_edit_param);
        findViewById(R.id.common_debug_router_clear_view).setOnClickListener(view -> {
            editTextPath.setText("");
            editTextParam.setText("");
        });
        findViewById(R.id.common_debug_router_button_view).setOnClickListener(this::onClickButtonView);
    }

    /**
     * An empty path stops here with a toast and nothing opens. An empty parameter opens the path
     * with no extras. Otherwise the text must parse as a JSON object. Any exception inside the
     * try, whether from parsing or from goPage itself, ends in the same format-error toast.
     */
    public void onClickButtonView(View view){
        final String path = editTextPath.getText().toString();
        final String param = editTextParam.getText().toString();
        if(TextUtils.isEmpty(path)){
            super.showToast("请输入理由路径！");
            return;
        }
        if(TextUtils.isEmpty(param)){
            EpetRouter.goPage(getContext(), path);
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(param);
            EpetRouter.goPage(getContext(), path, jsonObject);
        }catch (Exception exception){
            super.showToast("路由参数格式有误，请将参数格式化JSON！");
        }
    }
}
