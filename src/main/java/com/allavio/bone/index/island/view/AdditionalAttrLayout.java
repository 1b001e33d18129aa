/*
 * Shows a list of extra attribute bonuses under a tip line, or only the tip text when there is
 * nothing to list. Both bind methods turn each entry of a fastjson array into an
 * AttrAdditionalBean through parse and hand the list to the private Adapter, which fills one row
 * per bean. When no list is shown, the adapter is set to null so rows from an earlier bind
 * disappear. Every constructor calls initViews, which finds the views before any bind can run.
 */
package com.allavio.bone.index.island.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.island.bean.challenge.AttrAdditionalBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.ArrayList;
import java.util.List;

public class AdditionalAttrLayout extends FrameLayout {
    private EpetTextView textView;
    private EpetRecyclerView recyclerView;

    public AdditionalAttrLayout(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public AdditionalAttrLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AdditionalAttrLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(@NonNull Context context){
        LayoutInflater.from(context).inflate(R.layout.index_island_challenge_additional_layout, this, true);
        textView = findViewById(R.id.iic_fragment_2_detail_additional_layout_tip);
        recyclerView = findViewById(R.id.iic_fragment_2_detail_additional_list);
        // A vertical LinearLayoutManager is set once here; without a layout manager the
        // RecyclerView lays out no rows when an adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * 绑定宠物的额外属性加成
     *
     * @param petAdditionAttr 属性加成列表
     */
    public void bindDataByPet(JSONArray petAdditionAttr){
        // A null array counts as size 0, so null and empty both take the no-bonus branch.
        int size = 0;
        if(petAdditionAttr != null){
            size = petAdditionAttr.size();
        }
        if(size == 0){
            //没有额外的加成属性，展示“无额外加成”
            textView.setText("无额外加成");
            // Setting the adapter to null clears rows left by a previous non-empty bind.
            recyclerView.setAdapter(null);
        }else{
            // The same TextView carries both states, so the tip from an earlier empty bind has to
            // be cleared here.
            textView.setText("");
            //有额外的加成属性
            List<AttrAdditionalBean> additionalBeans = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                AttrAdditionalBean additionalBean = new AttrAdditionalBean();
                // Each index gets a fresh bean, and the list keeps the array's order, so row i
                // shows entry i.
                additionalBean.parse(petAdditionAttr.getJSONObject(i));
                additionalBeans.add(additionalBean);
            }
            // A new adapter is built on every bind instead of updating the old one's data.
            recyclerView.setAdapter(new Adapter(additionalBeans));
        }
    }

    /**
     * Shows the bonuses only when hasAdditional is true and addAttrs has entries. A null or empty
     * addAttrs gives "无额外加成" if hasAdditional is true and "加成效果暂时未知" otherwise. A non-empty array
     * with hasAdditional false also gives "加成效果暂时未知" and no list, so the array is ignored in that
     * case.
     */
    public void bindDataByBreast(boolean hasAdditional, JSONArray addAttrs){
        int size = 0;
        if(addAttrs != null){
            size = addAttrs.size();
        }
        if(size == 0){
            //没有额外的加成属性
            textView.setText(hasAdditional ? "无额外加成" : "加成效果暂时未知");
            recyclerView.setAdapter(null);
        }else{
            if(hasAdditional){
                textView.setText("");
                //有额外的加成属性
                List<AttrAdditionalBean> additionalBeans = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    AttrAdditionalBean additionalBean = new AttrAdditionalBean();
                    additionalBean.parse(addAttrs.getJSONObject(i));
                    additionalBeans.add(additionalBean);
                }
                recyclerView.setAdapter(new Adapter(additionalBeans));
            }else{
                textView.setText("加成效果暂时未知");
                recyclerView.setAdapter(null);
            }
        }
    }
    /**
     * Row adapter over the bean list given at construction; it inflates one item layout per bean.
     */
    private static class Adapter extends BaseQuickAdapter<AttrAdditionalBean, BaseViewHolder> {

        public Adapter(@Nullable List<AttrAdditionalBean> data) {
            super(R.layout.index_island_challenge_additional_item, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, AttrAdditionalBean item) {
            EpetTextView name = helper.getView(R.id.iic_fragment_2_detail_additional_item_name);
            EpetTextView num = helper.getView(R.id.iic_fragment_2_detail_additional_item_num);
            EpetTextView rate = helper.getView(R.id.iic_fragment_2_detail_additional_item_rate);

            name.setText(item.getName());
            num.setText(item.getSubName());
            // The value gets a colon and two spaces in front, so a value of 10 shows as ":  10";
            // %s uses the value's string form.
            rate.setText(String.format(":  %s",item.getValue()));
        }
    }
}
