/*
 * Shows one price line that switches between a plain title and a quantity editor, depending on
 * whether its BonePriceBean is checked. Each text change in the editor, and each bindData call,
 * runs notifyItemByEditChanged. That method parses the typed quantity, multiplies it by the bean's
 * unit price to build the tip text, and writes the quantity back into the bean as a string. The
 * bound bean therefore holds the count the user typed.
 */
package com.allavio.mall.common.android.package_.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.package_.bean.bone.BonePriceBean;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.number.CalculationUtils;

public class PriceItemEditView extends FrameLayout {
    private BonePriceBean mData;

    private EpetEditText editText;
    private EpetTextView tipView;
    private EpetTextView titleView;

    public PriceItemEditView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PriceItemEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PriceItemEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so the child views and the change listener exist before
     * bindData can run.
     */
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.common_prop_bone_price_item_edit_layout, this, true);
        editText = (EpetEditText)findViewById(R.id.common_prop_bone_buy_dialog_item_edit_edit);
        tipView = (EpetTextView)findViewById(R.id.common_prop_bone_buy_dialog_item_edit_tip);
        titleView = (EpetTextView)findViewById(R.id.common_prop_bone_buy_dialog_item_edit_title);
        editText.setHintTextSize(12F);
        editText.setNormalTextSize(16F);
        editText.notifyTextStyle();
        // Only the new content is used; the old content passed by the listener is ignored.
        editText.setOnTextChangedListener((oldContent, content) -> notifyItemByEditChanged(content));
    }

    /**
     * Checked items show the editor and price tip and hide the title; unchecked items show only
     * the title. The current editor text is then applied again, so a newly bound bean takes over
     * whatever quantity is already typed.
     */
    public void bindData(BonePriceBean data){
        mData = data;
        if(data.isCheck()){
            titleView.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.VISIBLE);
        }else{
            titleView.setVisibility(View.VISIBLE);
            editText.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
        }
        // A null Editable is treated as empty text, which takes the zero-price branch.
        final Editable editable = editText.getText();
        notifyItemByEditChanged(editable == null ? "" : editable.toString());
    }

    private void notifyItemByEditChanged(String content){
        // Empty text and "0" share one branch: the tip shows a zero price and the bean's num
        // becomes "0".
        if(!TextUtils.isEmpty(content) && !"0".equals(content)){
            // Leading zeros vanish here: "03" parses to 3, so the bean stores "3".
            final int number = Integer.parseInt(content);
            // Example: 3 at a unit price of 2.5 gives 7.5, which double2Decimal2 formats for the
            // tip. With no bean bound, 0.01 is used as the unit price and nothing is stored.
            final double price = CalculationUtils.multiply(number, mData == null ? 0.01 : mData.getUnitPrice());
            tipView.setText(String.format("售价%s元", CalculationUtils.double2Decimal2(price)));
            if(mData != null){
                mData.setNum(String.valueOf(number));
            }
        }else{
            tipView.setText("售价0元");
            if(mData != null){
                mData.setNum("0");
            }
        }
    }

    public EpetEditText getEditText(){
        return editText;
    }
}
