/*
 * Loads a saved phone number through TipPhonePresenter and lets the user edit and save it.
 * initViews requests getPhone, and the reply in getPhoneResult keeps the TipPhoneBean and shows
 * its value. The edit button unlocks the field, and save sends the bean plus the number without
 * spaces to setPhone, whose reply locks the field again. A PhoneNumberTextWatcher on the field
 * reports each change, so the save button's selected state tracks whether the text is a valid
 * mobile number.
 */
package com.allavio.bone.publish;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.allavio.bone.publish.mvp.bean.TipPhoneBean;
import com.allavio.bone.publish.mvp.contract.ITipPhoneContract;
import com.allavio.bone.publish.mvp.presenter.TipPhonePresenter;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.listener.imple.PhoneNumberTextWatcher;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.RegexUtils;
import com.allavio.util.util.system.InputMethodUtils;

import java.util.Objects;

/**
 * 喵喵提示短信
 */
public class TipPhoneActivity extends BaseMallActivity implements ITipPhoneContract.View, PhoneNumberTextWatcher.TextWatcherListener {
    private final TipPhonePresenter mTipPhonePresenter = new TipPhonePresenter();
    private EpetEditText mPhone;
    private EpetTextView mSaveBtn;
    private EpetImageView mEditBtn;
    /**
     * Set by getPhoneResult and passed back to the presenter on save.
     */
    private TipPhoneBean mBean;

    @Override
    public IMvpPresenter<ITipPhoneContract.View> createPresenter() {
        return mTipPhonePresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.publish_act_tip_phone_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mPhone = findViewById(R.id.phone);
        mSaveBtn = findViewById(R.id.save_btn);
        mEditBtn = findViewById(R.id.edit_btn);
        mTipPhonePresenter.getPhone();
        initEvent();
    }

    private void initEvent() {
        mSaveBtn.setOnClickListener(this::saveOnclickEvent);
        mPhone.addTextChangedListener(new PhoneNumberTextWatcher(mPhone,this));
        mEditBtn.setOnClickListener(this::editBtnClickEvent);
    }

    /**
     * 保存按钮点击事件
     * @param view 事件源
     */
    public void saveOnclickEvent(View view) {
        if(!isPost()){
            return;
        }
        // Spaces are stripped before saving; for example, "138 0000 0000" becomes "13800000000".
        mTipPhonePresenter.setPhone(mBean,Objects.requireNonNull(mPhone.getText()).toString().replace(" ",""));
    }

    public void editBtnClickEvent(View view){
        // The selected state marks edit mode as active, so a second tap does nothing until
        // setPhoneResult clears it. The cursor moves to the end of the text and the keyboard
        // opens, then the button hides itself.
        if(view.isSelected()){
            return;
        }
        mPhone.setEnabled(true);
        mPhone.requestFocus();
        mPhone.setSelection(Objects.requireNonNull(mPhone.getText()).length());
        InputMethodUtils.showSoftInputWindow(mPhone);
        view.setVisibility(View.GONE);
        view.setSelected(true);
    }

    /**
     * 获取手机号回调
     * @param phoneBean 手机号数据
     */
    @Override
    public void getPhoneResult(TipPhoneBean phoneBean) {
        mBean = phoneBean;
        mPhone.setText(phoneBean.getValue());
    }

    /**
     * 编辑手机号回调
     * @param content 编辑后内容
     */
    @Override
    public void setPhoneResult(String content) {
        // Ends edit mode: the edit button is shown again and reset so it can be tapped, and the
        // field is locked. The content argument is not used.
        mEditBtn.setVisibility(View.VISIBLE);
        mEditBtn.setSelected(false);
        mPhone.setEnabled(false);
    }

    /**
     * 改变保存按钮样式
     */
    private void changeSaveBtnStyle() {
        mSaveBtn.setSelected(isPost());
    }

    /**
     * 是否可提交
     * @return true/false
     */
    private boolean isPost(){
        String phone = Objects.requireNonNull(mPhone.getText()).toString();
        // Empty text fails first; otherwise the spaces are removed and the rest must pass
        // RegexUtils.isMobile. saveOnclickEvent repeats this check, so a click while the button is
        // unselected does nothing.
        return !TextUtils.isEmpty(phone)&& RegexUtils.isMobile(phone.replace(" ",""));
    }

    /**
     * EditText改变之后的回调方法，用于更新保存按钮样式
     *
     * @param editable 编辑内容
     */
    @Override
    public void afterTextChanged(Editable editable) {
        changeSaveBtnStyle();
    }

    /**
     * 此处为EditText改变之前的回调方法，一般情况用不到
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * 此处为EditText改变时的回调方法，一般情况用不到
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }
}
