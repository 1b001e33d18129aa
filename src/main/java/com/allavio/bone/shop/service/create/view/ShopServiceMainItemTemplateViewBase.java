/*
 * Common base for the template row views: it inflates the layout a subclass names in getLayoutId,
 * then shows or hides an optional bottom line from the row bean's hasLine.
 */
package com.allavio.bone.shop.service.create.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItemBaseBean;

public abstract class ShopServiceMainItemTemplateViewBase extends LinearLayout {
    private View bottomLine;

    public ShopServiceMainItemTemplateViewBase(Context context) {
        super(context);
        initView(context);
    }

    public ShopServiceMainItemTemplateViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShopServiceMainItemTemplateViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from the base constructor, before subclass field initializers. A subclass field
     * assigned in an overriding initView must have no initializer, or it would be reset
     * afterwards, and getLayoutId cannot rely on subclass state.
     */
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        bottomLine = findViewById(R.id.bottomLine);
    }

    public void setBean(ShopServiceMainItemBaseBean rowData) {
        // The bottom line is optional: a layout without a bottomLine id leaves it null, and this
        // step is skipped.
        if(bottomLine != null) {
            bottomLine.setVisibility(rowData.hasLine() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }

    protected abstract int getLayoutId();


}
