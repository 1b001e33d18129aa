/*
 * Edits one stored app config entry in place. The constructor shows the key and type label, and
 * shows either a true/false radio group for Boolean values or a text field for everything else. It
 * also restricts keyboard input according to the type label. The post button converts the input to
 * the type recorded in the bean, writes it under the same key through EpetPrePreferences, toasts
 * the outcome and closes the dialog.
 */
package com.allavio.mall.common.debug.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.debug.bean.DebugAppConfigBean;
import com.allavio.mall.common.util.EpetPrePreferences;

public class DebugChangeConfigDialog  extends Dialog {

    private final EditText valueView;
    private final RadioGroup radioGroup;
    private final DebugAppConfigBean configBean;
    /**
     * Index 0 is the "true" button and index 1 the "false" button. Both the initial check and the
     * save handler depend on this order.
     */
    private final int[] booleanValueIds = {
            R.id.common_debug_dialog_change_config_value_bool_true
            , R.id.common_debug_dialog_change_config_value_bool_false
    };
    public DebugChangeConfigDialog(Context context, DebugAppConfigBean configBean) {
        super(context);
        super.setContentView(R.layout.common_debug_dialog_change_app_config_layout);
        this.configBean = configBean;
        findViewById(R.id.common_debug_dialog_change_config_post).setOnClickListener(this::onClickButtonView);
        TextView keyView = (TextView) findViewById(R.id.common_debug_dialog_change_config_key);
        TextView typeView = (TextView) findViewById(R.id.common_debug_dialog_change_config_type);
        valueView = (EditText) findViewById(R.id.common_debug_dialog_change_config_value_input);
        radioGroup = (RadioGroup) findViewById(R.id.common_debug_dialog_change_config_value_bool_layout);
        keyView.setText(String.format("Key：%s", configBean.key));
        typeView.setText(String.format("类型：%s", configBean.typeName));
        // Boolean values use the radio group only; the text field is cleared and hidden, so its
        // content is ignored on save.
        if(configBean.isBoolean()) {
            valueView.setText("");
            valueView.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
            radioGroup.check(configBean.getBooleanValue() ? booleanValueIds[0] : booleanValueIds[1]);
        }else {
            radioGroup.setVisibility(View.GONE);
            valueView.setVisibility(View.VISIBLE);
            valueView.setText(String.valueOf(configBean.value));
        }
        // The type label picks the keyboard: digits only for Integer and Long, digits with a
        // decimal point for Float and Double, and plain text otherwise. For Boolean the field is
        // hidden, so its setting has no effect.
        if("Integer".equals(configBean.typeName) || "Long".equals(configBean.typeName)){
            valueView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if("Float".equals(configBean.typeName) || "Double".equals(configBean.typeName)){
            valueView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }else {
            valueView.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }
    public void onClickButtonView(View view){
        String value = valueView.getText().toString();
        // The branch is chosen from the type label stored in the bean, not from the widgets
        // currently visible.
        if("Boolean".equals(configBean.typeName)){
            int checkedId = radioGroup.getCheckedRadioButtonId();
            if(checkedId == booleanValueIds[0]){
                EpetPrePreferences.newInstance().putBooleanDate(configBean.key, true);
            }else if(checkedId == booleanValueIds[1]){
                EpetPrePreferences.newInstance().putBooleanDate(configBean.key, false);
            }
            showToast("保存成功!");
            super.dismiss();
        }else {
            // Parsing the text can throw NumberFormatException, e.g. "abc" or "1.5" for Integer.
            // The exception is caught, the type-error toast is shown and nothing is written. The
            // labels "List" and "UnKnow" match no branch, so nothing is stored for them.
            try {
                if("Long".equals(configBean.typeName)) {
                    EpetPrePreferences.newInstance().putLongDate(configBean.key, Long.parseLong(value));
                }else if("Integer".equals(configBean.typeName)) {
                    EpetPrePreferences.newInstance().putIntDate(configBean.key, Integer.parseInt(value));
                }else if("String".equals(configBean.typeName)) {
                    EpetPrePreferences.newInstance().putStringDate(configBean.key, value);
                }else if("Float".equals(configBean.typeName) || "Double".equals(configBean.typeName)) {
                    // SharedPreferences keeps decimals only as float.
                    EpetPrePreferences.newInstance().putFloatDate(configBean.key, Float.parseFloat(value));
                }
                showToast("保存成功!");
            }catch (Exception exception){
                showToast("类型错误!");
                exception.printStackTrace();
            }finally {
                // Runs after success or failure, so the dialog closes either way and the user must
                // reopen it to retry.
                super.dismiss();
            }
        }

    }

    private void showToast(String text){
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
