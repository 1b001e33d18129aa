/*
 * Row view for one service in the management list. It inflates its own layout and fills photo,
 * name, price, description and a combined title from a ShopServiceManagementItemBean. Outside
 * buttons are shown in a horizontal list, and a tap on one follows its target. The more buttons
 * are kept as the more icon's tag and opened in a HandlerButtonPopWindow when the icon is clicked.
 * setBean must run after construction, since it also wires the click handlers for the current
 * bean.
 */
package com.allavio.bone.shop.service.management.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.management.adapter.ServiceManagerOutsideButtonsAdapter;
import com.allavio.bone.shop.service.management.bean.HandlerButtonBean;
import com.allavio.bone.shop.service.management.bean.ShopServiceManagementItemBean;
import com.allavio.bone.shop.widget.dialog.HandlerButtonPopWindow;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.StringUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.ArrayList;

public class ShopServiceManagementTemplateItemView extends LinearLayout implements OnItemClickListener , View.OnClickListener {
    EpetImageView photoView, mMoreButton;
    TextView serviceNameView;

    EpetTextView priceView;
    TextView descriptionView, leftTitleView;

    EpetRecyclerView mOutsideButtons;


    /**
     * Each constructor calls initView, so the view is usable however it is created.
     */
    public ShopServiceManagementTemplateItemView(Context context){
        super(context);
        initView(context);
    }
    public ShopServiceManagementTemplateItemView(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context);
    }
    public ShopServiceManagementTemplateItemView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    ServiceManagerOutsideButtonsAdapter mOutsideAdapter;
    /**
     * Sets a horizontal, vertically centered layout, then inflates the item layout into this view
     * itself (attach set to true), so this LinearLayout is the row's root.
     */
    private void initView(Context context){
        super.setOrientation(LinearLayout.HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.shop_service_management_list_item_layout, this, true);

        photoView = findViewById(R.id.photoView);
        // Photos are center-cropped with corners of 5dp radius and a 2dp white border, both
        // converted to pixels for the current screen.
        photoView.configTransformations(new CenterCrop(), new RadiusBorderTransformation(ScreenUtils.dip2px(getContext(), 5), ScreenUtils.dip2px(getContext(), 2), Color.WHITE));

        serviceNameView = findViewById(R.id.serviceNameView);
        priceView = findViewById(R.id.priceView);
        descriptionView = findViewById(R.id.descriptionView);
        leftTitleView = findViewById(R.id.leftTitleView);
        mOutsideButtons = findViewById(R.id.outside_buttons);
        mMoreButton = findViewById(R.id.more_btn);
        // The outside buttons scroll horizontally in one row.
        mOutsideButtons.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mOutsideAdapter = new ServiceManagerOutsideButtonsAdapter();
        mOutsideButtons.setAdapter(mOutsideAdapter);
    }

    ShopServiceManagementItemBean templateBean;
    /**
     * Can be called repeatedly on the same instance; every field, the adapter data and the
     * more-button wiring are set again from the new bean.
     */
    public void setBean(ShopServiceManagementItemBean templateBean){
        this.templateBean = templateBean;
        photoView.setImageBean(templateBean.getPhoto());
        serviceNameView.setText(templateBean.getService_name());

        // Passes the displayed text "¥" plus the price, the price's whole-number part from
        // StringUtils.getWholeNumber, and 16 to setTextAssSize.
        priceView.setTextAssSize("¥" + templateBean.getPrice(), StringUtils.getWholeNumber(templateBean.getPrice()), 16);
        descriptionView.setText(templateBean.getDescription());
        // Left and right texts are joined with no separator, e.g. "Left" and "Right" give
        // "LeftRight"; a null part prints as "null".
        leftTitleView.setText(String.format("%s%s", templateBean.getLeft_text(), templateBean.getRight_text()));

        //处理外部按钮
        final ArrayList<HandlerButtonBean> moreButtons = templateBean.getMoreButtons();
        // The icon is shown only when there is at least one more button; null and empty lists both
        // hide it.
        mMoreButton.setVisibility(null == moreButtons || moreButtons.isEmpty() ? GONE : VISIBLE);

        mOutsideAdapter.setNewData(templateBean.getOutsideButtons());
        mOutsideAdapter.setOnItemClickListener(this);

        // Reads back the visibility just set. When hidden, the tag and listener are cleared so no
        // list from an earlier bean stays attached.
        if(mMoreButton.getVisibility() == VISIBLE){
            mMoreButton.setTag(moreButtons);
            mMoreButton.setOnClickListener(this);
        }else{
            mMoreButton.setTag(null);
            mMoreButton.setOnClickListener(null);
        }
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //处理外部按钮的功能
        EpetTargetBean targetBean = mOutsideAdapter.getItem(position).getTarget();
        if(null == targetBean){
            return;
        }
        targetBean.go(view.getContext());
    }
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.more_btn){
            //处理点击更多的按钮
            final Object tag = view.getTag();
            // The instanceof check also covers a cleared (null) tag, so no popup opens then.
            if(tag instanceof ArrayList){
                HandlerButtonPopWindow popWindow = new HandlerButtonPopWindow(view.getContext());
                popWindow.setData((ArrayList<HandlerButtonBean>)tag);
                popWindow.showPopupWindow(view);
            }
        }
    }
}
