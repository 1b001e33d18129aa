/*
 * Binds the pet entries of the personal home header into three layouts chosen by item type 0, 1
 * and 2. Each layout is drawn by its own template view, and all of them share one style object
 * that styles them and starts their item animations. Every bound template view is also stored by
 * layout position, so callers can fetch header views through getHeadListViews or getHeadItemView
 * after rows are bound, and onDestroy empties that store. The animation flag starts as false after
 * construction and changes only through setShowAnim.
 */
package com.allavio.mall.personal.personal.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadItemBean;
import com.allavio.mall.personal.personal.view.template.PHHeadPLTemplateView0;
import com.allavio.mall.personal.personal.view.template.PHHeadPLTemplateView1;
import com.allavio.mall.personal.personal.view.template.PHHeadPLTemplateView2;
import com.allavio.mall.personal.personal.view.template.PHHeadPlTemplateStyle;

import java.util.HashMap;
import java.util.List;

/**
 * 个人主页头部宠物信息适配器
 */
public class PersonalHomePetAdapter20210920 extends BaseMultiItemQuickAdapter<PersonMainHeadItemBean, BaseViewHolder> {
    //整个适配器共用的样式
    private final PHHeadPlTemplateStyle homeHeadStyle;
    //是否加载动画的标识
    private boolean showAnim = true;
    //是否有宠物的标识
    private final boolean hasPet;
    //按位置缓存的头部视图
    private final HashMap<Integer, View> headListViews;
    public PersonalHomePetAdapter20210920(Context context, boolean hasPet) {
        super();
        // Item types 0, 1 and 2 map to three row layouts, and convert switches on the same
        // numbers, so a new type needs both a layout here and a case there.
        addItemType(0, R.layout.personal_home_pet_item_template_0_layout);
        addItemType(1, R.layout.personal_home_pet_item_template_1_layout);
        addItemType(2, R.layout.personal_home_pet_item_template_2_layout);
        // One style instance is built from the context, handed to every template view and used for
        // all animation calls.
        this.homeHeadStyle = new PHHeadPlTemplateStyle(context);
        //首次设置状态
        setShowAnim(false);
        this.hasPet = hasPet;
        // Holds views by layout position; convert fills it and only onDestroy empties it.
        this.headListViews = new HashMap<>();
    }

    /**
     * 控制整个只是否加载动画的开关
     *
     * @param showAnim boolean
     */
    public void setShowAnim(boolean showAnim) {
        // The flag is read at bind time, so it affects only rows bound after the change, not rows
        // already bound.
        this.showAnim = showAnim;
    }

    /**
     * 获取当前第一个选中的数据
     * @return PersonMainHeadItemBean
     */
    public PersonMainHeadItemBean getCurrentSelected(){
        // Scans in list order and returns the first checked bean, e.g. with checks false, true,
        // true the bean at index 1 is returned; an empty list or one with nothing checked yields
        // null.
        final List<PersonMainHeadItemBean> data = getData();
        final int size = data.size();
        if (size==0){
            return null;
        }
        PersonMainHeadItemBean checkTemp = null;
        for (int index=0;index<size;index++){
            if(data.get(index).isCheck()){
                checkTemp = data.get(index);
                break;
            }
        }
        return checkTemp;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonMainHeadItemBean item) {
        switch (item.getItemType()){
            case 0:
                // Each case binds the style before the bean, then hands the row, its photo view,
                // the bean, the animation flag and the layout position to the style.
                final PHHeadPLTemplateView0 itemView0 = helper.getView(R.id.personal_home_pet_item_template_0_view);
                itemView0.bindStyle(homeHeadStyle);
                itemView0.bindBean(item);

                //显示动画
                homeHeadStyle.startItemViewAnim(helper.itemView, itemView0.photoView, item, showAnim, helper.getLayoutPosition());

                //添加视图
                headListViews.put(helper.getLayoutPosition(), itemView0);
                break;
            case 1:
                final PHHeadPLTemplateView1 itemView1 = helper.getView(R.id.personal_home_pet_item_template_1_view);
                itemView1.bindStyle(homeHeadStyle);
                // Type 1 also gets the currently selected bean, found by a full scan of the data
                // on every bind, and this may be null when nothing is checked.
                itemView1.bindBean(item, getCurrentSelected());

                //显示动画
                homeHeadStyle.startItemViewAnim(helper.itemView, itemView1.photoView, item, showAnim, helper.getLayoutPosition());

                //添加视图
                headListViews.put(helper.getLayoutPosition(), itemView1);
                break;
            case 2:
                // Type 2 uses a different view id and calls startPcItemViewAnim with the photo
                // layout view instead of a single photo view.
                final PHHeadPLTemplateView2 itemView2 = helper.getView(R.id.personal_home_pl_template_2_layout_view);
                itemView2.bindStyle(homeHeadStyle);
                itemView2.bindBean(item);

                //播放动画
                homeHeadStyle.startPcItemViewAnim(helper.itemView, itemView2.photoLayoutView, item, showAnim, helper.getLayoutPosition());

                //添加视图
                headListViews.put(helper.getLayoutPosition(), itemView2);
                break;
            // Unknown types bind nothing and add no entry to the view map.
            default:
                break;
        }
    }

    /**
     * 获取所有的宠物分组头部视图
     * @return HashMap<Integer, View>
     */
    public HashMap<Integer, View> getHeadListViews(){
        // Returns the adapter's own map, so changes made by the caller alter the cached views.
        return this.headListViews;
    }

    /**
     * 返回指定位置下的宠物分组头部视图
     * @param index int
     * @return View
     */
    public View getHeadItemView(int index){
        // Null when that position has not been bound yet or after onDestroy.
        return headListViews.get(index);
    }

    /**
     * 当前页面销毁的时候需要进行清空
     */
    public void onDestroy(){
        // After clearing, lookups return null until convert binds rows again.
        if(null != headListViews){
            headListViews.clear();
        }
    }
}
