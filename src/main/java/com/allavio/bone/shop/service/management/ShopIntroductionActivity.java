/*
 * Edits a shop introduction and hands it back to the caller. The text from the "introduction"
 * extra is loaded into an EditText, and a watcher keeps a "length/70" counter current. The save
 * button returns the edited text under the same key with RESULT_OK and closes.
 */
package com.allavio.bone.shop.service.management;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allavio.bone.shop.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.event.TextWatcherImpl;

public class ShopIntroductionActivity extends BaseMallActivity {
    private TextView tipView;
    private EditText editView;
    @Override
    protected int getLayoutId() {
        return R.layout.shop_introduction_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        findViewById(R.id.shop_service_edit_putButtonView).setOnClickListener(this::onClickSaveButton);
        tipView = (TextView) findViewById(R.id.shop_service_edit_tip_view);
        editView = (EditText)findViewById(R.id.shop_service_edit_view);
        // The watcher is added before setText, so the counter is also filled for the initial text.
        editView.addTextChangedListener(new TextWatcherImpl(){

            @Override
            public void afterTextChanged(String content) {
                // For example, 12 characters show "12/70"; the count is only displayed, not
                // limited, here.
                tipView.setText(String.format("%s/70",String.valueOf(content.length())));
            }
        });

        editView.setText(getIntent().getStringExtra("introduction"));
    }

    private void onClickSaveButton(View button){
        final String string = editView.getText().toString();
        final Intent intentData = new Intent();
        intentData.putExtra("introduction",string);
        setResult(RESULT_OK,intentData);
        finish();
    }
}
