/*
 * Compound view for one tool entry. It inflates its layout into itself, keeps the icon, name,
 * description and badge views, and fills them from an IndexToolsBean in bindData. Every
 * constructor calls initViews, which subclasses override to restyle the children once they exist;
 * the fields are protected so subclasses can do that.
 */
package com.allavio.bone.index.tools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.bone.index.R;
import com.allavio.bone.index.tools.bean.IndexToolsBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class ToolsItemView extends ConstraintLayout {
    protected EpetImageView mIconView;
    protected EpetTextView mNameView;
    protected EpetTextView mDescView;
    protected View mBadgeView;
    public ToolsItemView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public ToolsItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ToolsItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    protected void initViews(final Context context){
        // With attachToRoot true, the inflated children are added directly to this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.index_tools_item_view_layout, this, true);
        mIconView = findViewById(R.id.index_tools_item_icon);
        mNameView = findViewById(R.id.index_tools_item_name);
        mDescView = findViewById(R.id.index_tools_item_desc);
        mBadgeView = findViewById(R.id.index_tools_item_badge);
    }

    /**
     * Every child is set on each call, so a recycled view keeps nothing from the entry it showed
     * before.
     */
    public void bindData(IndexToolsBean bean){
        mIconView.setImageBean(bean.getPositionIcon());
        mNameView.setText(bean.getPositionName());
        mDescView.setText(bean.getPositionDesc());
        // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift between
        // entries with and without a red dot.
        mBadgeView.setVisibility(bean.isRedDot() ? View.VISIBLE : View.INVISIBLE);
    }
}
