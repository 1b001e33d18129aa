/*
 * A horizontal, centered tab item with a text label and an icon. bindData fills in the text and
 * icon and writes the item's left and right margins into this view's layout params.
 * switchTabItemSelectStatus flips a selected flag and recolors the label, darker when selected and
 * lighter when not.
 */
package com.sytera.gallery.widget.tab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.sytera.gallery.R;
import com.sytera.gallery.widget.bean.MaterialTabItemBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class MaterialTabItemView extends LinearLayout {
    private static final String TAB_SELECT_STATE_NOR_COLOR = "#999999";
    private static final String TAB_SELECT_STATE_SEL_COLOR = "#333333";

    /**
     * Tab item 选中状态
     * true为选中，false为未选中
     */
    private boolean mTabItemSelectStatus = false;

    /**
     * Tab item 的开关
     */
    private boolean mTabItemOpenStatus = false;

    /**
     * 显示分类名称
     */
    private EpetTextView mTabText;

    /**
     * 显示分类对应的图标
     */
    private EpetImageView mTabIcon;

    public MaterialTabItemView(Context context) {
        super(context);
        init(context);
    }

    public MaterialTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaterialTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * @param context 上下文
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gallery_view_material_tab_item_layout, this, true);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // bindData casts getLayoutParams() to LinearLayout params, so it relies on these params,
        // or other LinearLayout params, still being in place.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTabText = (EpetTextView)findViewById(R.id.tab_text);
        mTabIcon = (EpetImageView)findViewById(R.id.tab_icon);
    }

    /**
     * 绑定数据
     *
     * @param itemBean
     */
    public void bindData(MaterialTabItemBean itemBean) {
        setTabText(itemBean.getText());
        setTabIcon(itemBean.getIcon());
        LayoutParams params = (LayoutParams)getLayoutParams();
        // The margins go into the existing params object without setLayoutParams or a layout
        // request, so they show at the next layout pass. This works when bindData runs before the
        // view is added to its parent.
        params.leftMargin = itemBean.getLeftMargin();
        params.rightMargin = itemBean.getRightMargin();
    }

    /**
     * 设置分类名称
     *
     * @param text
     */
    public void setTabText(String text) {
        // Null or empty text keeps the current label rather than blanking it.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        mTabText.setText(text);
    }

    /**
     * 设置分类对应图标
     *
     * @param resId
     */
    public void setTabIcon(int resId) {
        // The resource id must name a drawable; ContextCompat.getDrawable throws
        // Resources.NotFoundException for an unknown id.
        mTabIcon.setDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    /**
     * 选择的Tab item 进行状态切换 选中 -> 未选中 ， 未选中 -> 选中
     */
    public void switchTabItemSelectStatus() {
        // The flag starts false, so the first call selects the tab and switches the label to the
        // darker color.
        mTabItemSelectStatus = !mTabItemSelectStatus;
        String textColor = mTabItemSelectStatus? TAB_SELECT_STATE_SEL_COLOR : TAB_SELECT_STATE_NOR_COLOR;
        mTabText.setTextColor(textColor);
    }
}
