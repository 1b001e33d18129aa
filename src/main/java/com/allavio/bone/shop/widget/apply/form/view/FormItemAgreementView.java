/*
 * Shows an agreement row made of a tappable check image, a left text and a right text that can
 * open a target. Binding an AgreementBean with setFromItemValue fills both texts and stores the
 * bean's target as the right text's tag, which rightTextOnclick reads back on tap. Tapping the
 * check image flips its selected state and writes "1" or "0" into the bound bean as its parameter
 * value. The bean must be bound before the check image is tapped, because the toggle writes
 * straight into it.
 */
package com.allavio.bone.shop.widget.apply.form.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.apply.dataevent.Observerable;
import com.allavio.bone.shop.widget.apply.form.IFormItem;
import com.allavio.bone.shop.widget.apply.form.bean.AgreementBean;
import com.allavio.bone.shop.widget.apply.form.bean.DividerValueBean;
import com.allavio.bone.shop.widget.apply.form.listener.IFormImageItemOnclickListener;
import com.allavio.bone.shop.widget.apply.form.listener.IFormLabelArrowItemOnclickListener;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

public class FormItemAgreementView extends LinearLayout implements IFormItem<AgreementBean>  {
    public FormItemAgreementView(Context context) {
        super(context);
        init(context);
    }

    public FormItemAgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FormItemAgreementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.shop_view_form_agreenment_layout, this, true);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 25 dp is converted to pixels for the current screen density and applied to the top and
        // bottom only.
        int padding = ScreenUtils.dip2px(context, 25f);
        setPadding(0, padding, 0, padding);
        mCheckBox = findViewById(R.id.agreement_check_box);
        mLeftText = findViewById(R.id.agreement_left_text);
        mRightText = findViewById(R.id.agreement_right_text);
        // Both click handlers are attached once here, so rebinding a new bean does not need to
        // reattach them.
        mRightText.setOnClickListener(this::rightTextOnclick);
        mCheckBox.setOnClickListener(this::checkAgreement);
    }

    private AgreementBean agreementBean;
    private EpetImageView mCheckBox;
    private EpetTextView mLeftText;
    private EpetTextView mRightText;



    @Override
    public void setLabelArrowItemOnclick(IFormLabelArrowItemOnclickListener labelArrowItemOnclick) {

    }

    @Override
    public void setOnImageOnclickListener(IFormImageItemOnclickListener listener) {

    }

    @Override
    public void setDivider(DividerValueBean dividerValueBean) {

    }

    @Override
    public void setFromItemValue(AgreementBean agreementBean) {
        this.agreementBean = agreementBean;
        mLeftText.setTextGone(agreementBean.getLeftText());
        mRightText.setTextGone(agreementBean.getRightText());
        EpetTargetBean targetBean = agreementBean.getTarget();
        // A target is stored as a tag only when the bean has one; a text with no tag ignores taps.
        if(targetBean!=null){
            mRightText.setTag(targetBean);
        }
    }

    private void rightTextOnclick(View view){
        Object object = view.getTag();
        // Only a tag that is an EpetTargetBean is opened, using the tapped view's context.
        if(object instanceof EpetTargetBean){
            ((EpetTargetBean)object).go(view.getContext());
        }
    }

    private void checkAgreement(View view){
        // The check image's selected state is the only record of agreement in the view; for
        // example an unselected image becomes selected and the bean receives "1", and a second tap
        // sets "0".
        boolean isSelect = mCheckBox.isSelected();
        mCheckBox.setSelected(!isSelect);
        agreementBean.setParamValue(mCheckBox.isSelected()?"1":"0");
    }

    @Override
    public void registerObserver(Observerable observerable) {

    }

    @Override
    public AgreementBean getFormItemBean() {
        return null;
    }
}
