/*
 * A single tab cell: it inflates a layout holding an icon, title, subtitle, badge and indicator,
 * fills them from an IEpetTabItem in bindBean, and restyles them in setSelected. The pager title
 * callbacks onSelected and onDeselected route to setSelected, while onEnter and onLeave scale the
 * inner layout between 0.9 and 1 as the user swipes. bindBean must run before any selection
 * change, because setSelected and notifyBadgeStatus read the bound item's redDot.
 */
package com.allavio.mall.common.widget.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.R;
import com.allavio.tablayout.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.allavio.widget.NewBadgeView;

public class EpetTabItemView extends FrameLayout implements IEpetTabItemView, IMeasurablePagerTitleView {

    private NewBadgeView badgeView;
    private ImageView iconView;
    private TextView mTitleView;
    private TextView mSubTitleView;
    private View indicatorView;
    private IEpetTabItem mTabItem;
    private int mPosition ;
    /**
     * Scale bounds for the swipe animation: 1 is the resting size and 0.9 the smallest size of a
     * tab that is leaving.
     */
    private final float mMinScale = 0.9f;
    private final float mEnlarge = 1f;
    private View layoutView;


    public EpetTabItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public IEpetTabItem getData() {
        return mTabItem;
    }

    public EpetTabItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EpetTabItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Children are not clipped, so a badge or indicator that extends past this view's bounds
        // is still drawn.
        super.setClipChildren(false);
        LayoutInflater.from(context).inflate(R.layout.common_epet_tab_item_layout,this,true);
        layoutView = findViewById(R.id.common_epet_tab_item_layout);
        badgeView = findViewById(R.id.common_epet_tab_item_badge);
        iconView = findViewById(R.id.common_epet_tab_item_icon);
        mTitleView = findViewById(R.id.common_epet_tab_item_title);
        mSubTitleView = findViewById(R.id.common_epet_tab_item_sub_title);
        indicatorView = findViewById(R.id.common_epet_tab_item_indicator);
        // Starts as badge type 0; bindBean only changes it when the item's params contain
        // badge_type.
        badgeView.setBadgeType(0);

    }


    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }

    @Override
    public <T extends IEpetTabItem> void bindBean(T data) {
        mTabItem = data;
        //设置图标
        if(data.icon() == null){
            iconView.setVisibility(View.GONE);
        }else{
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(data.icon());
        }
        //设置标题
        mTitleView.setText(data.title());

        mSubTitleView.setText(data.subTitle());
        //是否有角标
        JSONObject params = data.param();
        // The badge type is set only when the key is present: "red_dot" picks type 0 and any other
        // value picks type 1; without the key the previous type stays.
        if(params != null && !params.isEmpty()){
            if(params.containsKey("badge_type")){
                String badgeType = params.getString("badge_type");
                if("red_dot".equals(badgeType)){
                    badgeView.setBadgeType(0);
                }else{
                    badgeView.setBadgeType(1);
                }
            }
        }
        // Uses the title's current selected state, so rebinding a selected tab keeps its badge
        // hidden.
        notifyBadgeStatus(mTitleView.isSelected());

    }


    public void setSelected(boolean isSelected){
        super.setSelected(isSelected);
        iconView.setSelected(isSelected);
        mSubTitleView.setSelected(isSelected);
        mTitleView.setSelected(isSelected);
        badgeView.setSelected(isSelected);
        notifyBadgeStatus(isSelected);
        indicatorView.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        // Selected tabs hide the badge and draw the title at 15sp bold. Unselected tabs use 14sp
        // regular, and their badge visibility was already decided by notifyBadgeStatus above.
        if(isSelected){
            badgeView.setVisibility(View.INVISIBLE);
            mTitleView.setTextSize(15);
            mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        }else{
            mTitleView.setTextSize(14);
            mTitleView.setTypeface(Typeface.DEFAULT);
        }
    }

    /***
     * 更新角标状态
     * @param isSelected 是否选中
     */
    public final void notifyBadgeStatus(boolean isSelected){
        if(isSelected){
            badgeView.setVisibility(View.INVISIBLE);
        }else{
            // A count of 0 means no badge; any other value is shown as the badge number.
            int redDot = mTabItem.redDot();
            if(redDot == 0){
                badgeView.setVisibility(View.INVISIBLE);
            }else{
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setBadge(redDot);
            }
        }
    }

    @Override
    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public View getItemView() {
        return this;
    }
    /**
     * Sets the badge count directly without checking selection, so a nonzero number shows the
     * badge even on the selected tab until the next setSelected or bindBean call.
     */
    public void setData(int number){


        if(number == 0){
            badgeView.setVisibility(View.INVISIBLE);
        }else{
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setBadge(number);
        }
    }
    @Override
    public void onSelected(int index, int totalCount) {
        setSelected(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
    }

    /***
     *
     * @param index The callback is triggered on which item 0 - n. 当前第几个Item
     * @param totalCount 总共有多少个Item
     * @param leavePercent 0 - 1.0. The more big, view more small. 消失的百分比
     * @param leftToRight Is the direction from left to right. 方向
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Shrinks linearly from 1 to 0.9 as leavePercent goes from 0 to 1; at 0.5 the scale is 1 +
        // (0.9 - 1) * 0.5 = 0.95.
        layoutView.setScaleX(mEnlarge + (mMinScale - mEnlarge) * leavePercent);
        layoutView.setScaleY(mEnlarge + (mMinScale - mEnlarge) * leavePercent);
    }

    /***
     *
     * @param index The callback is triggered on which item 0 - n
     * @param totalCount 总共有多少个Item
     * @param enterPercent 0 - 1.0. The more big, view more big
     * @param leftToRight  Is the direction from left to right
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Grows linearly from 0.9 to 1; at enterPercent 0.5 the scale is 0.9 + 0.1 * 0.5 = 0.95,
        // matching the leaving tab at the same point.
        layoutView.setScaleX(mMinScale + (mEnlarge - mMinScale) * enterPercent);
        layoutView.setScaleY(mMinScale + (mEnlarge - mMinScale) * enterPercent);
    }

    @Override
    public int getContentLeft() {
        // The content bounds are this view's whole bounds in its parent, not the title text's
        // bounds.
        return getLeft();
    }

    @Override
    public int getContentRight() {
        return getRight();
    }

    @Override
    public int getContentTop() {
        return getTop();
    }

    @Override
    public int getContentBottom() {
        return getBottom();
    }
}
