/*
 * Shows one form row with a label and a read-only value that is chosen elsewhere when the row is
 * tapped. setFromItemValue binds a LabelTextArrowBean and shows its default value, or its tip as a
 * hint when that value is empty. A tap anywhere on the row is forwarded to the listener from
 * setLabelArrowItemOnclick together with the bean, its param name and its target. The chosen
 * result comes back through notifyFormData, which shows the new default_value and writes both
 * default and param values into the bean. registerObserver reads the bound bean, so it must follow
 * setFromItemValue.
 */
package com.allavio.bone.shop.widget.apply.form.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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
import com.allavio.bone.shop.widget.apply.form.bean.LabelTextArrowBean;
import com.allavio.bone.shop.widget.apply.form.listener.IFormImageItemOnclickListener;
import com.allavio.bone.shop.widget.apply.form.listener.IFormLabelArrowItemOnclickListener;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

import java.util.HashMap;

/**
 * 标题-文本-箭头
 */
public class FormItemLabelTextArrowView extends FrameLayout implements IFormItem<LabelTextArrowBean>, Observer {

    //标签
    private EpetTextView mLabel;
    //文本
    private EpetTextView mTextView;
    //是否必填标识
    private EpetTextView mRequired;
    //提示信息
    private EpetImageView mTipsIcon;
    /**
     * Bean bound by setFromItemValue; taps are ignored while it is null.
     */
    private LabelTextArrowBean mArrowItem;

    /**
     * In FormView this is the FormView itself, which relays the tap to its own outside listener.
     */
    private IFormLabelArrowItemOnclickListener mLabelArrowItemOnclickListener;

    public FormItemLabelTextArrowView(@NonNull Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FormItemLabelTextArrowView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FormItemLabelTextArrowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.shop_view_form_label_text_arrow_layout, this, true);
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 60f)));

        mLabel = findViewById(R.id.label_text);
        mTextView = findViewById(R.id.text);
        mRequired = findViewById(R.id.required);
        mTipsIcon = findViewById(R.id.tips_icon);
        initEvent();
    }

    private void initEvent(){
        // 点击整项时回调箭头项点击事件
        setOnClickListener(view -> {
            if (mLabelArrowItemOnclickListener == null){
                return;
            }
            if (mArrowItem == null){
                return;
            }
            // The fixed type code 1020 is passed as is; the receiver gets the bound bean object,
            // so it can read or change it directly.
            mLabelArrowItemOnclickListener.onArrowItemClick(1020,  mArrowItem.getParamName(), mArrowItem, mArrowItem.getTarget());
        });
    }

    public void setLabel(String label){
        mLabel.setTextGone(label);
    }
    public void setTextHint(String hint){
        // An empty hint keeps whatever hint the layout already set.
        if (TextUtils.isEmpty(hint)){
            return;
        }
        mTextView.setHint(hint);
    }
    public void setTextValue(String text){
        // Empty text is ignored, so a value shown earlier stays on screen.
        if (TextUtils.isEmpty(text)){
            return;
        }
        mTextView.setText(text);
    }

    @Override
    public void setFromItemValue(LabelTextArrowBean item) {
        mArrowItem = item;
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
        defaultValue = item.getDefaultValue();
        // Exactly one of hint or text is applied: a default of "" with tip "Choose" sets only the
        // hint, while a default of "A" sets only the text and leaves the hint untouched.
        if (TextUtils.isEmpty(defaultValue)){
            String tip = item.getTip();
            setTextHint(tip);
        }else{
            setTextValue(defaultValue);
        }
    }

    @Override
    public void setDivider(DividerValueBean divider) {

    }

    @Override
    public LabelTextArrowBean getFormItemBean() {
        return mArrowItem;
    }

    @Override
    public void setOnImageOnclickListener(IFormImageItemOnclickListener onImageOnclickListener) {

    }

    @Override
    public void registerObserver(Observerable observerable) {
        // Dereferences the bound bean, so calling this before setFromItemValue throws
        // NullPointerException.
        observerable.registerObserver(mArrowItem.getParamName(), this);
    }


    @Override
    public void setLabelArrowItemOnclick(IFormLabelArrowItemOnclickListener labelArrowItemOnclick) {
        mLabelArrowItemOnclickListener = labelArrowItemOnclick;
    }

    @Override
    public void notifyFormData(String name, Object data) {
        if (data instanceof HashMap){
            HashMap<String, String> map = (HashMap<String, String>) data;

            // Shown text and submitted value are kept apart: a map with default_value "A" and
            // param_value "1" displays A while the bean's param value becomes 1. Data that is not
            // a HashMap is ignored; an empty default_value leaves the old text on screen but is
            // still stored in the bean.
            String paramValue = map.get("param_value");
            String defaultValue = map.get("default_value");
            setTextValue(defaultValue);
            mArrowItem.setDefaultValue(defaultValue);
            mArrowItem.setParamValue(paramValue);
        }
    }

}
