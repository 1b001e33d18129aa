/*
 * Long-click listener for pet list items that opens the image browser on the pet photo when the
 * avatar child view is long-pressed.
 */
package com.allavio.bone.home.support;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.template.PHTemplatePetBean;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;

/**
 * 类描述：首页宠物子项的长点击事件
 *
 */
public class HomePetItemChildLongClickListener implements OnItemChildLongClickListener {
    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        Object obj = adapter.getItem(position);
        if (obj instanceof PHTemplatePetBean) {
            PHTemplatePetBean phTemplatePetBean = (PHTemplatePetBean) obj;
            if (view.getId() == R.id.home_main_pet_item_info_avatar) {
                ImageBrowserHelper.startImageBrowser(view.getContext(), phTemplatePetBean.getPetPhotoUrl());
                // Returning true reports the long press as handled; every other case returns false
                // so the event is left unconsumed.
                return true;
            }
        }
        return false;
    }
}
