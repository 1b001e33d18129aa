/*
 * Collects a uid, a pid and an optional target from three fields and opens the personal homepage
 * page through EpetTargetBean. A clear button empties all three fields.
 */
package com.allavio.mall.common.debug.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * @ 跳转到个人主页弹窗
 */
public class DebugPersonHomeDialog extends Dialog {

    private final EditText uidEditView;
    private final EditText pidEditView;
    private final EditText targetEditView;
    public DebugPersonHomeDialog(Context context) {
        super(context);
        super.setContentView(R.layout.common_debug_dialog_person_home_layout);
        uidEditView = (EditText) findViewById(R.id.common_debug_person_home_dialog_uid);
        pidEditView = (EditText) findViewById(R.id.common_debug_person_home_dialog_pid);
        targetEditView = (EditText) findViewById(R.id.common_debug_person_home_dialog_target);
        //点击
        findViewById(R.id.common_debug_person_home_dialog_button).setOnClickListener(this::onClickButtonView);
        //清空
        findViewById(R.id.common_debug_person_home_dialog_clear).setOnClickListener(view -> {
            uidEditView.setText("");
            pidEditView.setText("");
            targetEditView.setText("");
        });
    }

    /**
     * With an empty uid it returns silently. Otherwise it builds
     * {"mode":"personal_homepage","param":{uid, fromWay:"1", pid, target}} and passes it to
     * EpetTargetBean.go with the dialog's context. pid is always put, even when empty, while
     * target is added only when non-empty. The dialog is not dismissed afterwards, so several ids
     * can be tried in a row.
     */
    public void onClickButtonView(View view){
        String uid = uidEditView.getText().toString();
        String pid = pidEditView.getText().toString();
        String target = targetEditView.getText().toString();
        if(TextUtils.isEmpty(uid)){
            return;
        }
        JSONObject param = new JSONObject();
        param.put("uid", uid);
        param.put("fromWay", "1");
        param.put("pid", pid);
        if(!TextUtils.isEmpty(target)){
            param.put("target", target);
        }
        JSONObject data = new JSONObject();
        data.put("mode", "personal_homepage");
        data.put("param", param);
        new EpetTargetBean(data).go(getContext());
    }
}
