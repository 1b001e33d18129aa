/*
 * Hosts the shop main page with its own styling, turned off through isUseCommonStyle, and a header
 * button that opens a top menu. Button data arrive as a raw JSON array through bindTopButton. That
 * array is parsed into ShopMenuBean items only when the button is clicked, and the items are then
 * handed to a new TopMenuDialog anchored on the clicked view.
 */
package com.allavio.bone.shop.shoplist;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.shoplist.bean.ShopMenuBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.dialog.TopMenuDialog;

import java.util.ArrayList;
import java.util.List;

public class ShopMainActivity extends BaseMallActivity {
    private JSONArray buttonBeanArrays; //保存服务器那边返回的buttons数据源
    private final List<ShopMenuBean> mTopMenuData = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.shop_act_shop_main_layout;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        findViewById(R.id.shop_head_right_button).setOnClickListener(view -> {
            // Parsing happens at click time, so the dialog shows whatever array the most recent
            // bindTopButton call stored.
            JSONHelper.parseArray(mTopMenuData,true, buttonBeanArrays, ShopMenuBean.class);
            TopMenuDialog dialog = new TopMenuDialog(getContext());
            dialog.bindData(mTopMenuData);
            dialog.showPopupWindow(view);
        });
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    public void bindTopButton(JSONArray buttons) {
        buttonBeanArrays = buttons;
    }
}
