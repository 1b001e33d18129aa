/*
 * Generic text edit screen. goEditActivity serializes an EditAttribute to JSON into the launch
 * intent; onCreate parses it back and sets the hint, text, max length and single- or multi-line
 * mode. The save button is enabled when allowNull is set or the trimmed text is non-empty.
 * onRightPressed returns the trimmed text under PARAM_TEXT with RESULT_OK. It extends the plain
 * Activity and sets a dark status-bar theme itself.
 */
package com.allavio.mall.common.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.util.helper.statusbar.StatusBarHelper;
import com.allavio.util.util.system.InputMethodUtils;

public class EditActivity extends Activity {
    public static final String PARAM_TITLE = "edit_activity_title";
    /**
     * Used for both directions: the input carries the EditAttribute JSON and the result carries
     * the plain edited text.
     */
    public static final String PARAM_TEXT = "edit_activity_text";

    public static void goEditActivity(Context context, int requestCode, String title, EditAttribute editAttribute){
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_TEXT, editAttribute.toJSONObject().toString());
        // startActivityForResult needs an Activity, so any other Context throws
        // IllegalStateException.
        if(context instanceof Activity){
            ((Activity) context).startActivityForResult(intent, requestCode);
        }else {
            throw new IllegalStateException("请使用Activity跳转编辑页！");
        }
    }


    private EpetEditText editView;
    private EpetImageView saveView;

    private EditAttribute editAttribute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        statusBarHelper.setStatusBarThemeDark(this,true);
        super.setContentView(R.layout.common_activity_edit_layout);

        EpetTextView titleView = findViewById(R.id.common_activity_edit_title);
        saveView = findViewById(R.id.common_activity_edit_save);
        editView = findViewById(R.id.common_activity_edit_view);
        if(null != getIntent()) {
            titleView.setText(getIntent().getStringExtra(PARAM_TITLE));

            editAttribute = new EditAttribute();
            editAttribute.parse(getIntent().getStringExtra(PARAM_TEXT));

            editView.setHint(editAttribute.getHint());
            editView.setText(editAttribute.getText());
            // A JSON without "max_length" parses to 0 here, not the Integer.MAX_VALUE default.
            editView.setMaxLength(editAttribute.getMaxLength());
            // A maxLine of 1 or less, including 0 from a missing "max_line", forces a single line.
            // Larger values allow that many lines.
            if(editAttribute.getMaxLine() <= 1){
              editView.setLines(1);
              editView.setSingleLine();
            }else {
                editView.setMaxLines(editAttribute.getMaxLine());
                editView.setSingleLine(false);
            }
        }

        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
              notifyButtonStatus();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the button state for the prefilled text before any typing happens.
        notifyButtonStatus();
        editView.requestFocus();
    }

    @Override
    protected void onStop() {
        // Hides the keyboard before the activity stops.
        InputMethodUtils.hideSoftInputFromWindow(editView);
        super.onStop();
    }

    private void notifyButtonStatus(){
        // With allowNull the button is always enabled. Otherwise whitespace-only text such as "  "
        // trims to "" and disables it.
        if(editAttribute.isAllowNull()){
            saveView.setEnabled(true);
        }else {
            if(TextUtils.isEmpty(editView.getText().toString().trim())){
                saveView.setEnabled(false);
            }else {
                saveView.setEnabled(true);
            }
        }
    }

    public void onRightPressed(View view){
        String text = editView.getText().toString().trim();
        // Checks the same rule again at tap time and shows a "please enter content" toast instead
        // of returning.
        if(TextUtils.isEmpty(text) && !editAttribute.isAllowNull()){
            EpetToast.getInstance().show(this, "请输入内容！");
            return;
        }

        Intent intent = new Intent();
        // The returned text is trimmed, so the caller never gets leading or trailing whitespace.
        intent.putExtra(PARAM_TEXT, text);
        super.setResult(RESULT_OK, intent);
        super.finish();
    }

    public void onBackPressed(View view){
        super.onBackPressed();
    }


    /**
     * Edit settings sent to EditActivity as JSON. Defaults are color #333333, unlimited lines and
     * length, and allowNull false. toJSONObject and parse use the same snake_case keys, so an
     * attribute round-trips through the intent.
     */
    public static class EditAttribute{
        private String hint;
        private String text;
        private String color = "#333333";
        private int maxLine = Integer.MAX_VALUE;
        private int maxLength = Integer.MAX_VALUE;
        private boolean allowNull = false;

        public JSONObject toJSONObject(){
            JSONObject result = new JSONObject();
            result.put("hint",hint);
            result.put("text",text);
            result.put("color",color);
            result.put("max_line",maxLine);
            result.put("max_length",maxLength);
            result.put("allow_null",allowNull);
            return result;
        }

        /**
         * Every field is overwritten. Keys missing from the JSON give null strings, 0 ints and
         * false, so a missing "color" replaces the #333333 default with null.
         */
        public void parse(String content){
            JSONObject jsonObject = JSON.parseObject(content);
            setHint(jsonObject.getString("hint"));
            setText(jsonObject.getString("text"));
            setColor(jsonObject.getString("color"));
            setMaxLine(jsonObject.getIntValue("max_line"));
            setMaxLength(jsonObject.getIntValue("max_length"));
            setAllowNull(jsonObject.getBooleanValue("allow_null"));
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setMaxLine(int maxLine) {
            this.maxLine = maxLine;
        }

        public void setMaxLength(int maxLength) {
            this.maxLength = maxLength;
        }

        public void setAllowNull(boolean allowNull) {
            this.allowNull = allowNull;
        }

        public String getHint() {
            return hint;
        }

        public String getText() {
            return text;
        }

        public String getColor() {
            return color;
        }

        public int getMaxLine() {
            return maxLine;
        }

        public int getMaxLength() {
            return maxLength;
        }

        public boolean isAllowNull() {
            return allowNull;
        }
    }
}
