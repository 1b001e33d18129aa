/*
 * Renders the order-notice row from a Chat1011Bean: title, service photo and name, check-in label
 * and value, optional rich text, a vertical list of order labels and a horizontal row of buttons.
 * The activity and the rounded-corner transformation are fixed when the operation is built. Both
 * nested RecyclerViews get new layout managers and adapters on every bind, and their data is
 * pushed in with replaceData.
 */
package com.allavio.bone.base.operation.child;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.operation.child.base.BaseAdapterItemOperation;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.adapter.ChatButtonAdapter;
import com.allavio.bone.chat.adapter.ChatOrderInfoAdapter;
import com.allavio.bone.chat.mvp.bean.order.Chat1011Bean;
import com.allavio.bone.chat.mvp.bean.order.LabelBean;
import com.allavio.bone.chat.mvp.bean.order.ServiceBean;
import com.allavio.bone.chat.mvp.bean.order.ServiceDateBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.ArrayList;

public class Template1011Operation extends BaseAdapterItemOperation {
    /**
     * The activity that was current when the factory built this operation. It is reused for the
     * layout managers and the button adapter on every later bind.
     */
    private final Activity activity ;
    private final RadiusBorderTransformation mRadiusBorderTransformation;

    public Template1011Operation(){
        activity = AppManager.newInstance().currentActivity();
        // The 7.5dp radius is converted to pixels once, with that activity.
        mRadiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(activity, 7.5F));
    }
    @Override
    public void apply(@NonNull BaseViewHolder helper, ChatBean chatBean) {
        super.apply(helper, chatBean);
        Chat1011Bean orderBean = (Chat1011Bean) chatBean;
        EpetTextView titleTextView = helper.getView(R.id.title);
        EpetImageView imageView = helper.getView(R.id.image);
        EpetTextView serviceNameTextView = helper.getView(R.id.service_name);
        EpetTextView checkInTimeLabelTextView = helper.getView(R.id.check_in_time_label);
        EpetTextView checkInTimeTextView = helper.getView(R.id.check_in_time);
        EpetRecyclerView lableRecyclerView = helper.getView(R.id.order_info_list);
        MixTextView contentMixTextView = helper.getView(R.id.content);
        EpetRecyclerView buttonRecyclerView = helper.getView(R.id.buttons);
        // 设置图片
        imageView.configTransformations(centerCrop, mRadiusBorderTransformation);
        // 设置RecyclerView的排列方式
        lableRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The label list above uses the default vertical orientation. The buttons lay out
        // horizontally and are not reversed.
        buttonRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // 适配器
        ChatOrderInfoAdapter chatOrderInfoAdapter = new ChatOrderInfoAdapter();
        // A fresh adapter on each bind means a recycled holder starts with empty lists. When
        // labels or buttons are absent, the adapter stays empty and its list is hidden.
        lableRecyclerView.setAdapter(chatOrderInfoAdapter);
        ChatButtonAdapter chatButtonAdapter = new ChatButtonAdapter(activity);
        buttonRecyclerView.setAdapter(chatButtonAdapter);
        // 设置item标题
        titleTextView.setText(orderBean.getTitle());
        // 服务信息
        ServiceBean serviceData = orderBean.getServiceData();
        imageView.setImageBean(serviceData.getMainPhotoObject());
        serviceNameTextView.setText(serviceData.getServiceName());
        ServiceDateBean serviceDate = serviceData.getServiceDate();
        checkInTimeLabelTextView.setText(serviceDate.getTitle());
        checkInTimeTextView.setText(serviceDate.getValue());
        // 设置正文信息
        JSONArray richContent = orderBean.getRichContent();
        // Null or empty rich content hides the MixTextView. Visibility is set in both branches so
        // a recycled holder always shows the right state.
        if (richContent == null || richContent.isEmpty()){
            contentMixTextView.setVisibility(View.GONE);
        } else {
            contentMixTextView.setVisibility(View.VISIBLE);
            contentMixTextView.setText(richContent);
        }
        // 设置订单信息标签
        ArrayList<LabelBean> labels = orderBean.getLabels();
        // Labels follow the same rule: only a non-empty list is shown and handed to the label
        // adapter.
        if (labels == null || labels.isEmpty()){
            lableRecyclerView.setVisibility(View.GONE);
        } else {
            lableRecyclerView.setVisibility(View.VISIBLE);
            chatOrderInfoAdapter.replaceData(labels);
        }
        // 按钮
        ArrayList<ButtonBean> buttons = orderBean.getButtons();
        // Buttons follow it too; an empty list removes the horizontal row with GONE, so no blank
        // space is left.
        if (buttons == null || buttons.isEmpty()){
            buttonRecyclerView.setVisibility(View.GONE);
        } else {
            buttonRecyclerView.setVisibility(View.VISIBLE);
            chatButtonAdapter.replaceData(buttons);
        }
    }
}
