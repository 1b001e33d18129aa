/*
 * Shows one labelled text-input row of a form and keeps its bound LabelEditBean in step with what
 * is in the field. setFromItemValue binds the bean and fills the label, required mark, tip icon,
 * hint, length limit and starting text. The view is its own TextWatcher, so every text change
 * lands in afterTextChanged and is written back into the bean as both default and param value.
 * That holds whether the text was typed, came from the default value or came from notifyFormData.
 * registerObserver keys this view by the bean's param name, so it must run after setFromItemValue.
 */
package com.allavio.bone.shop.widget.apply.form.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.apply.dataevent.Observer;
import com.allavio.bone.shop.apply.dataevent.Observerable;
import com.allavio.bone.shop.widget.apply.form.IFormItem;
import com.allavio.bone.shop.widget.apply.form.bean.DividerValueBean;
import com.allavio.bone.shop.widget.apply.form.bean.LabelEditBean;
import com.allavio.bone.shop.widget.apply.form.listener.IFormImageItemOnclickListener;
import com.allavio.bone.shop.widget.apply.form.listener.IFormLabelArrowItemOnclickListener;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

import java.util.HashMap;

/**
 * 标题文本编辑项
 */
public class FormItemLabelEditView extends FrameLayout implements IFormItem<LabelEditBean>,TextWatcher, Observer {

    /**
     * Value type that switches the field to a phone-class keyboard in setFromItemValue; any other
     * value keeps the input type from the layout.
     */
    private static final String INPUT_TYPE_NUMBER = "number";

    //标签
    private EpetTextView mLabel;
    //编辑框
    private EpetEditText mEdit;
    //是否必填标识
    private EpetTextView mRequired;
    //提示信息
    private EpetImageView mTipsIcon;
    //字数统计提示
    private EpetTextView mInputNumTips;

    /**
     * Bean bound by setFromItemValue; it is null until then, and afterTextChanged ignores edits
     * while it is null.
     */
    private LabelEditBean mEditBean;

    public FormItemLabelEditView(@NonNull Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FormItemLabelEditView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FormItemLabelEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.shop_view_form_label_edit_layout, this, true);
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // Fixed 60dp height converted to pixels; a parent that adds this view with its own layout
        // params, as FormView does, replaces these.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 60f)));

        mLabel = findViewById(R.id.label_text);
        mEdit = findViewById(R.id.edit);
        mRequired = findViewById(R.id.required);
        mTipsIcon = findViewById(R.id.tips_icon);
        mInputNumTips = findViewById(R.id.input_num_tip);
        initEvent();
    }

    private void initEvent(){
        // Added once at construction, so the watcher also fires for text set from code, not only
        // for typing.
        addTextChangedListener(this);
    }

    public void setLabel(String label){
        mLabel.setTextGone(label);
    }
    public void setEditHint(String hint){
        // A null or empty hint leaves the current hint in place rather than clearing it.
        if (TextUtils.isEmpty(hint)){
            return;
        }
        mEdit.setHint(hint);
    }
    public void setEditText(String editText){
        // Null or empty text is ignored, so this never clears the field; a non-empty value
        // replaces the text and, through the watcher, updates the bound bean.
        if (TextUtils.isEmpty(editText)){
            return;
        }
        mEdit.setText(editText);
    }
    public void setEditInputType(int inputType){
        mEdit.setInputType(inputType);
    }
    public void addTextChangedListener(TextWatcher watcher){
        mEdit.addTextChangedListener(watcher);
    }

    @Override
    public void setFromItemValue(LabelEditBean item) {
        if (INPUT_TYPE_NUMBER.equals(item.getValueType())){
            // 数字键盘
            setEditInputType(InputType.TYPE_CLASS_PHONE);
        }
        // Stored before setEditText below, so the starting text passes through afterTextChanged
        // and is copied into the bean's param value as well.
        mEditBean = item;
        mLabel.setText(item.getLabel());
        mRequired.setVisibility(item.isRequired() ? VISIBLE : GONE);

        ImageBean alertTip = item.getAlertTip();
        if (alertTip == null){
            mTipsIcon.setVisibility(GONE);
        }else{
            mTipsIcon.setVisibility(VISIBLE);
            mTipsIcon.setImageBean(alertTip);
        }

        String defaultValue;
        if (!mEditBean.getShowValueLength()){
            mInputNumTips.setVisibility(View.GONE);
        }else{
            mInputNumTips.setVisibility(View.VISIBLE);
            String valueLength = mEditBean.getValueLength();
            // valueLength must parse as an int or parseInt throws NumberFormatException here; when
            // length display is off, no limit is applied by this method.
            mEdit.setMaxLength(Integer.parseInt(valueLength));
        }
        defaultValue = mEditBean.getDefaultValue();
        String tip = mEditBean.getTip();

        setEditHint(tip);
        setEditText(defaultValue);
    }

    @Override
    public void setDivider(DividerValueBean divider) {

    }

    @Override
    public LabelEditBean getFormItemBean() {
        return mEditBean;
    }

    @Override
    public void setOnImageOnclickListener(IFormImageItemOnclickListener onImageOnclickListener) {

    }

    @Override
    public void setLabelArrowItemOnclick(IFormLabelArrowItemOnclickListener labelArrowItemOnclick) {

    }

    @Override
    public void registerObserver(Observerable observerable) {
        // Reads the bound bean, so calling this before setFromItemValue throws
        // NullPointerException.
        observerable.registerObserver(mEditBean.getParamName(), this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        if (TextUtils.isEmpty(text)){
            text = "";
        }
        if (mEditBean == null){
            return;
        }
        // Both fields get the same text, so rebinding this bean later shows the last typed text as
        // its starting value.
        mEditBean.setDefaultValue(text);
        mEditBean.setParamValue(text);

        if (!mEditBean.getShowValueLength()){
            return;
        }
        // Counter reads typed length over limit, e.g. "abc" with valueLength "20" shows 3/20.
        mInputNumTips.setText(String.format("%s/%s", text.length(), mEditBean.getValueLength()));

    }

    @Override
    public void notifyFormData(String name, Object data) {
        // Only HashMap payloads are handled; the param_value entry is shown, and a missing or
        // empty entry leaves the text unchanged, so the bean keeps its old values too.
        if (data instanceof HashMap){
           HashMap<String, String> map = (HashMap<String, String>) data;
            setEditText(map.get("param_value"));
        }
    }

}
