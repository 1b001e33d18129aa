/*
 * Single-field text entry screen. It reads the "content", "hint" and "title" extras to prefill
 * itself, and returns the typed text as the "content" extra with RESULT_OK when the enter button
 * is tapped. The button's selected state follows whether the field is non-empty, kept up to date
 * by afterTextChanged. Tapping the button with an empty field does nothing.
 */
package com.allavio.mall.common.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;

public class CommonInputActivity extends BaseMallActivity
        implements TextWatcher {
    private EpetEditText mEdit;
    private EpetImageView mEnterBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_input_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mEdit = findViewById(R.id.edit);
        mEnterBtn = findViewById(R.id.enter_btn);
        // initEvent runs first, so the watcher is already registered when initData prefills the
        // text.
        initEvent();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String content = intent.getStringExtra("content");
        String hint = intent.getStringExtra("hint");
        String title = intent.getStringExtra("title");

        // A missing title becomes "" so setTitle always gets a string.
        title = TextUtils.isEmpty(title) ? "" : title;

        super.setTitle(title);
        if (!TextUtils.isEmpty(hint)) {
            mEdit.setHint(hint);
        }

        if (!TextUtils.isEmpty(content)) {
            mEdit.setText(content);
            mEnterBtn.setSelected(true);
        }
    }

    private void initEvent() {
        mEdit.addTextChangedListener(this);
        mEnterBtn.setOnClickListener(v -> {
            String content = mEdit.getText().toString();
            // Empty text is ignored and no result is set. There is no trim, so whitespace-only
            // input counts as content and is returned.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("content", content);
            setResult(RESULT_OK, intent);
            CommonInputActivity.this.finish();
        });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // Only a visual cue; the click handler checks for empty text again on its own.
        mEnterBtn.setSelected(!TextUtils.isEmpty(content));
    }
}
