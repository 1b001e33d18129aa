/*
 * Lays out the backpack as square cells, each bound from a PropListBean. A cell can show a
 * new-count badge, the prop icon, its count, a tip, a delete mark, a corner mark and, for the
 * user's own props, a wear bar. The cell size is worked out once from the screen width.
 * findSelected, setSelected and setShowDelete read or change the check and delete flags stored on
 * the beans in mData and then refresh rows, so bindData can rebuild each cell from those flags.
 * Cells whose bean has no prop are reset to an empty look.
 */
package com.allavio.mall.common.android.package_.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.package_.bean.PropListBean;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.text.NoTopBottomSpaceTextView;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.view.ViewUtils;
import com.allavio.widget.progress.VerticalProgressBar;

import java.util.List;

/**
 * 我的背包数据适配器
 */
public class MyPackageAdapter extends BaseRecyclerAdapter<PropListBean> {

    /**
     * Background color for the new-count badge; setNewNumBackground checks it with
     * ColorUtils.isColor before use.
     */
    private final String NEM_NUM_BG_COLOR = "#FF5757";
    /**
     * Corner radii for GradientDrawable, given as four x/y pairs for top-left, top-right,
     * bottom-right and bottom-left. The last pair is 0, so the badge is rounded by 6dp on three
     * corners and square at the bottom-left.
     */
    private final float[] newNumBg;
    private final int itemHeight;

    public MyPackageAdapter(List<PropListBean> mDataList){
        super(mDataList);
        int radius = ScreenUtils.dip2px(BaseApplication.getContext(), 6);
        newNumBg = new float[]{radius, radius, radius, radius, radius, radius, 0, 0};
        int margin = ScreenUtils.dip2px(BaseApplication.getContext(), 54);
        // Four columns share the screen width minus 54dp of margins. Example: on a 1080px screen
        // where 54dp comes to 162px, each cell is (1080 - 162) / 4 = 229px after integer division.
        itemHeight = (DeviceServiceImpl.newInstance().getScreenWidth() - margin) / 4;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_prop_list_item_layout_news;
    }

    @Override
    public void bindData(ViewHolder holder, View view, PropListBean itemData, int position) {
        FrameLayout layout = view.findViewById(R.id.common_package_list_item_layout);
        // Each cell is forced square using the precomputed side.
        ViewUtils.setViewSize(layout, itemHeight, itemHeight);
        EpetImageView mIconIv = view.findViewById(R.id.common_package_list_item_icon);
        EpetImageView mPropIconIv = view.findViewById(R.id.common_package_list_item_image);
        EpetTextView mPropNumTv = view.findViewById(R.id.common_package_list_item_number);
        EpetTextView mTipTv = view.findViewById(R.id.common_package_list_item_tip);
        ImageView  mDeleteIv = view.findViewById(R.id.common_package_list_item_delete);
        NoTopBottomSpaceTextView newNumText = view.findViewById(R.id.common_package_list_item_new_num);
        VerticalProgressBar progressBar = view.findViewById(R.id.common_package_list_item_progress);
        View damageBg = view.findViewById(R.id.common_package_list_item_damage_bg);
        View damageGroup = view.findViewById(R.id.common_package_list_item_damage_group);
        AppCompatImageView damageIcon = view.findViewById(R.id.common_package_list_item_damage_icon);


        String newAddNum = itemData.getNewAddNum();
        // An empty badge value or "0" hides the badge.
        if (!TextUtils.isEmpty(newAddNum) && !"0".equals(newAddNum)){
            newNumText.setVisibility(View.VISIBLE);
            newNumText.setText(newAddNum);
            setNewNumBackground(NEM_NUM_BG_COLOR, newNumText);
        }else {
            newNumText.setVisibility(View.GONE);
        }

        // Only cells that hold a prop register the cell and the delete view for item clicks with
        // the current position.
        if (itemData.hasProp()){
            addClickItemViewEvent(layout, position);
            addClickItemViewEvent(mDeleteIv, position);
            mPropIconIv.setImageBean(itemData.getPropIcon());
            mTipTv.setText(itemData.getTip());
            // In delete mode the selected highlight is turned off so only the delete mark shows;
            // otherwise the highlight follows the bean's check flag.
            if (itemData.isShowDelete()){
                layout.setSelected(false);
                mDeleteIv.setVisibility(View.VISIBLE);
            }else{
                layout.setSelected(itemData.isCheck());
                mDeleteIv.setVisibility(View.GONE);
            }
            // Counts of 0 or 1 hide the number, so only counts of 2 or more appear.
            if (itemData.getPropNum() < 2){
                mPropNumTv.setText("");
                mPropNumTv.setVisibility(View.GONE);
            }else {
                mPropNumTv.setVisibility(View.VISIBLE);
                mPropNumTv.setText(String.format("%s", itemData.getPropNum()));
            }
            ImageBean markIcon = itemData.getMarkIcon();
            if (markIcon != null && !markIcon.isEmpty()){
                mIconIv.setVisibility(View.VISIBLE);
                mIconIv.setImageBean(markIcon);
            }else {
                mIconIv.setVisibility(View.GONE);
            }
            handledDegrees(itemData.isSelf(), itemData.getPropAttr(), progressBar, damageBg, damageGroup, damageIcon);
        }else{
            // An empty cell resets every view explicitly, because a recycled row would otherwise
            // keep the previous prop's icon, count, marks and wear bar.
            layout.setSelected(false);
            mPropIconIv.setImageBean(null);
            mPropNumTv.setVisibility(View.GONE);
            mTipTv.setText("");
            mDeleteIv.setVisibility(View.GONE);
            mIconIv.setVisibility(View.GONE);
            showDamage(false, damageBg, damageGroup, damageIcon);
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * 查找选中的item数据源索引
     * @return -1表示未找到，否则对应的索引编号
     */
    public final int findSelected(){
        // Scans mData in order and returns the first checked index, so when several beans are
        // checked only the lowest index is reported. An empty list returns -1 at once.
        final int count = super.getItemCount();
        if (count == 0){
            return -1;
        }
        for (int i = 0; i < count; i++) {
            if (mData.get(i).isCheck()){
                return i;
            }
        }
        return -1;
    }

    /**
     * 设置某个索引的选中状态
     * @param index 索引
     * @param isSelected 是否被选中，true选中，false非选中
     */
    public void setSelected(int index, boolean isSelected){
        // Out-of-range indexes, including the -1 from findSelected, are ignored. A caller can
        // therefore pass findSelected's result straight in to clear the current selection.
        if (index >= super.getItemCount() || index < 0){
            return;
        }
        mData.get(index).setCheck(isSelected);
        // Only the changed row is rebound, which reruns bindData and updates its highlight.
        super.notifyItemChanged(index);
    }

    /**
     * Sets the delete flag on every bean and rebinds all rows; an empty list returns without doing
     * anything.
     */
    public void setShowDelete(boolean isShowDelete){
        if (super.getItemCount() == 0){
            return;
        }
        for (PropListBean propListBean : mData) {
            propListBean.setShowDelete(isShowDelete);
        }
        super.notifyDataSetChanged();
    }

    /**
     * 设置新增数量标签的背景
     * @param bgColor 背景颜色
     * @param text 设置标签背景的组件
     */
    private void setNewNumBackground(String bgColor, EpetTextView text){
        // An invalid color string leaves the text's current background unchanged.
        if (ColorUtils.isColor(bgColor)){
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(Color.parseColor(bgColor));
            drawable.setCornerRadii(newNumBg);
            text.setBackground(drawable);
        }
    }

    /**
     * The wear bar and damage views appear only for the user's own prop whose propAttr contains
     * "old_degrees"; every other case hides both. The value is a fraction scaled to 0–100. For
     * example, 0.5 gives degrees 50, progress 50 and the second color band, and 1.0 gives 100,
     * progress 0, and turns the damage views on.
     */
    private void handledDegrees(boolean isSelf, JSONObject propAttr, VerticalProgressBar progressBar, View... damageViews){
        if (!isSelf){
            progressBar.setVisibility(View.GONE);
            showDamage(false, damageViews);
        }else if (propAttr == null || propAttr.isEmpty()){
            progressBar.setVisibility(View.GONE);
            showDamage(false, damageViews);
        }else if (!propAttr.containsKey("old_degrees")){
            progressBar.setVisibility(View.GONE);
            showDamage(false, damageViews);
        }else{
            // The cast truncates toward zero, so 0.999 becomes 99, and only a value that reaches
            // exactly 100 shows the damage views.
            int degrees = (int)(propAttr.getFloatValue("old_degrees") * 100);
            showDamage(degrees == 100, damageViews);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgressBgColor(Color.parseColor(getProgressColor(degrees)), false);
            progressBar.setProgress(100 - degrees);
        }
    }

    /**
     * Applies one visibility to each view passed in; from bindData these are the damage
     * background, group and icon.
     */
    private void showDamage(boolean isShow, View... damageViews){
        for (View damageView : damageViews) {
            damageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Picks one of three color strings by band: below 50, from 50 to 79, and 80 or more.
     */
    private String getProgressColor(int degrees){
        if (degrees < 50){
            return "#b0f170";
        }else if (degrees < 80){
            return "#ffa800";
        }else{
            return "#ff5757";
        }
    }

}
