/*
 * Binds the sender avatar on a chat row. It loads the sender's avatar into the avatar view with
 * center crop and a rounded border, and makes a tap open that sender's page through EpetRouter.
 * Rows whose view type is in filterList are left alone after the base apply.
 */
package com.allavio.bone.base.operation.child;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.operation.child.base.BaseAdapterItemOperation;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.SendBean;
import com.allavio.bone.common.ChatTemplateConfig;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.ArrayList;

public class CommonSenderOperation extends BaseAdapterItemOperation {
    private final RadiusBorderTransformation mRadiusBorderTransformation;
    /**
     * View types that skip avatar binding. addFilterTemplate fills it once, from the constructor.
     */
    private ArrayList<Integer> filterList;

    public CommonSenderOperation() {
        Activity activity = AppManager.newInstance().currentActivity();
        filterList = new ArrayList<>();
        // The 10dp radius is converted to pixels once, using the activity that is current when
        // this operation is built.
        mRadiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(activity, 10));
        addFilterTemplate();
    }

    @Override
    public void apply(@NonNull BaseViewHolder helper, ChatBean chatBean) {
        super.apply(helper, chatBean);
        // The filter tests the holder's own view type, not the key this operation is registered
        // under. Filtered rows return before the avatar view is looked up.
        int itemViewType = helper.getItemViewType();
        // 过滤指定的模板
        if (filterList.contains(itemViewType)) {
            return;
        }
        SendBean sender = chatBean.getSender();
        EpetImageView ivPet = helper.getView(R.id.chat_iv_user_avatar);
        ivPet.configTransformations(centerCrop, mRadiusBorderTransformation);
        // A missing sender passes null here. The listener below is still installed, but a tap then
        // does nothing.
        ivPet.setImageBean(sender == null ? null : sender.getAvatar());
        // 设置点击事件
        ivPet.setOnClickListener(v -> {
            if (sender != null) {
                // The activity is looked up at tap time, not at bind time.
                EpetRouter.goCirclePerson(AppManager.newInstance().currentActivity(), sender.getUid(), 1);
            }
        });
    }

    private void addFilterTemplate() {
        filterList.add(100301);
        filterList.add(1010);
        filterList.add(ChatTemplateConfig.CHAT_ITEM_TYPE_QUOTE_TEXT_LEFT);
        filterList.add(ChatTemplateConfig.CHAT_ITEM_TYPE_QUOTE_TEXT_RIGHT);
        filterList.add(ChatTemplateConfig.CHAT_ITEM_TYPE_QUOTE_IMAGE_LEFT);
        filterList.add(ChatTemplateConfig.CHAT_ITEM_TYPE_QUOTE_IMAGE_RIGHT);
    }
}
