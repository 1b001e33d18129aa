/*
 * Handles child clicks in a gallery list. Only a click on the status group of a PHGalleryBean row
 * opens the "pet_detail" page, with route parameters built from that row's worn-pet JSON.
 */
package com.allavio.bone.home.support;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.gallery.PHGalleryBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.router.EpetRouter;

import java.util.HashMap;

public class GalleryItemPetClickSupport implements OnItemChildClickListener {

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Object obj = adapter.getItem(position);
        if (view.getId() == R.id.ph_gallery_item_status_group && obj instanceof PHGalleryBean) {
            PHGalleryBean galleryBean = (PHGalleryBean) obj;
            HashMap<String, String> params = new HashMap<>();
            // JSONHelper copies the worn-pet data into the map that EpetRouter passes to the page.
            JSONHelper.putParamByJson(params, galleryBean.getWearPet());
            EpetRouter.goPage(view.getContext(), "pet_detail", params);
        }
    }
}
