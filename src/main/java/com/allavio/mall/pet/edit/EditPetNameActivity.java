/*
 * Lets the user edit a pet's name and hand it back to the screen that launched this one. The
 * current name arrives in the "petName" extra and fills the field. On confirm, the edited text is
 * returned in a "petName" extra with RESULT_OK and the screen closes. The activity is its own
 * TextWatcher, so the confirm button's selected state follows whether the field is empty.
 */
package com.allavio.mall.pet.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.pet.R;

public class EditPetNameActivity extends BaseMallActivity implements TextWatcher{

    private EpetEditText mPetName;
    private EpetImageView mEnterBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.pet_activity_edit_pet_name_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mPetName = findViewById(R.id.pet_nickname);
        mEnterBtn = findViewById(R.id.pet_name_enter_btn);

        initEvent();
        initData();
    }

    private void initData() {
        String petName = getIntent().getStringExtra("petName");
        mPetName.setText(petName);
        // The listener is attached in initEvent before this runs, so setText has already set the
        // button from the text's emptiness; this line then forces it to selected even when the
        // incoming name is empty.
        mEnterBtn.setSelected(true);
    }

    private void initEvent() {
        mPetName.addTextChangedListener(this);

        mEnterBtn.setOnClickListener(v -> {
            String newPetName = mPetName.getText().toString();
            // An empty name sets no result and keeps the screen open.
            if(TextUtils.isEmpty(newPetName)){
                return;
            }
            Intent resultIntent = new Intent();
            resultIntent.putExtra("petName", newPetName);
            setResult(RESULT_OK, resultIntent);
            finish();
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
        String newName = s.toString();
        mEnterBtn.setSelected(!TextUtils.isEmpty(newName));
    }
}
