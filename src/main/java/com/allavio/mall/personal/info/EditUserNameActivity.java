/*
 * Edits a nickname. The text field is filled from the "name" extra, and a TextWatcher keeps the
 * confirm button selected only while the field holds text. Confirming returns the text in a "name"
 * extra with RESULT_OK.
 */
package com.allavio.mall.personal.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.personal.R;

public class EditUserNameActivity extends BaseMallActivity implements TextWatcher {
    private EpetEditText mName;
    private EpetImageView mEnterBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_edit_user_name_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mName = findViewById(R.id.nickname);
        mEnterBtn = findViewById(R.id.name_enter_btn);
        // The watcher is attached before setText, so the initial text already drives the button
        // state; initData then syncs it with the field.
        initEvent();
        initData();
    }

    private void initData() {
        String name = getIntent().getStringExtra("name");
        mName.setText(name);
        mEnterBtn.setSelected(!TextUtils.isEmpty(mName.getText()));
    }

    private void initEvent() {
        mName.addTextChangedListener(this);
        mEnterBtn.setOnClickListener(view -> {
            String newName = mName.getText().toString();
            // An empty field returns nothing and leaves the screen open, matching the deselected
            // button.
            if (TextUtils.isEmpty(newName)) return;
            Intent intent = new Intent();
            intent.putExtra("name", newName);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * The only watcher callback that does work; it mirrors the button state after every edit, so
     * clearing the field deselects the button at once.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String name = editable.toString();
        mEnterBtn.setSelected(!TextUtils.isEmpty(name));
    }

}
