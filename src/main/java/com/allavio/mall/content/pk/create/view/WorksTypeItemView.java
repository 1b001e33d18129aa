/*
 * A single selectable chip in the article-type row: it inflates its own layout into itself, then
 * shows a label and a check mark that mirror an ArticleTypeBean. All three constructors funnel
 * into init, so views made in code and views made from XML get the same layout, margin and child
 * lookups.
 */
package com.allavio.mall.content.pk.create.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.bean.ArticleTypeBean;
import com.allavio.util.util.ScreenUtils;

public class WorksTypeItemView extends FrameLayout {
    private EpetTextView mTextView;
    private EpetImageView mCheckBox;
    public WorksTypeItemView(Context context) {
        super(context);
        init(context);
    }

    public WorksTypeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WorksTypeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_view_works_type_item_layout, this, true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sets a 10dp right margin, converted to pixels for the device density, to space this item
        // from the next one.
        params.setMargins(0,0, ScreenUtils.dip2px(context, 10F),0);
        setLayoutParams(params);
        mTextView=findViewById(R.id.text);
        mCheckBox=findViewById(R.id.check);
    }

    public void bindData(ArticleTypeBean bean){
        mTextView.setText(bean.getLabel());
        setViewSelected(bean.isSelected());
    }

    public void setViewSelected(boolean isSelected){
        mTextView.setSelected(isSelected);
        // INVISIBLE rather than GONE keeps the check mark's space reserved, so the item's width
        // does not change when it is toggled.
        mCheckBox.setVisibility(isSelected?View.VISIBLE:View.INVISIBLE);
    }
}
