/*
 * Shows a single image from the bound bean as a form row, with no input of its own.
 * getFormItemBean returns null and registerObserver does nothing, so this row neither reports a
 * bean to callers nor receives data sent through FormView.notifyItemChanged.
 */
package com.allavio.bone.shop.widget.apply.form.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.apply.dataevent.Observerable;
import com.allavio.bone.shop.widget.apply.form.IFormItem;
import com.allavio.bone.shop.widget.apply.form.bean.DividerValueBean;
import com.allavio.bone.shop.widget.apply.form.bean.SingeImageBean;
import com.allavio.bone.shop.widget.apply.form.listener.IFormImageItemOnclickListener;
import com.allavio.bone.shop.widget.apply.form.listener.IFormLabelArrowItemOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;

/**
 * 单个图片显示项
 */
public class FormItemSingleImageView extends LinearLayout implements IFormItem<SingeImageBean> {

    //图片
    private EpetImageView mImage;
    private View mDividerLine;

    public FormItemSingleImageView(Context context) {
        super(context);
        init(context);
    }

    public FormItemSingleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FormItemSingleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.shop_view_form_single_image_layout, this, true);

        mImage = findViewById(R.id.image);
        mDividerLine = findViewById(R.id.divider);
    }


    @Override
    public void setFromItemValue(SingeImageBean item) {
        // Only the image bean is passed on; the item itself is not kept.
        mImage.setImageBean(item.getImageBean());
    }

    /**
     * Left empty, so the divider that FormView resolves for this row has no visible effect.
     */
    @Override
    public void setDivider(DividerValueBean dividerValueBean) {

    }

    @Override
    public SingeImageBean getFormItemBean() {
        // Returns null because the bean is not stored; callers of getFormItemBean must handle null
        // for this row.
        return null;
    }

    @Override
    public void setOnImageOnclickListener(IFormImageItemOnclickListener onImageOnclickListener) {

    }

    @Override
    public void setLabelArrowItemOnclick(IFormLabelArrowItemOnclickListener labelArrowItemOnclick) {

    }

    @Override
    public void registerObserver(Observerable observerable) {

    }


}
