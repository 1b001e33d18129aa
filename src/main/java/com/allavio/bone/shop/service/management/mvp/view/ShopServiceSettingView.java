/*
 * Contract the settings presenter drives: it shows the loaded basic info, opens the album with a
 * selection limit, redraws the photo list and shows resolved location text.
 */
package com.allavio.bone.shop.service.management.mvp.view;

import android.content.Context;

import com.allavio.bone.shop.service.management.bean.setting.ShopServiceBasicBean;
import com.allavio.bone.shop.service.management.bean.setting.ShopServiceBasicImageBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface ShopServiceSettingView extends MvpView {
    void handledBasic(ShopServiceBasicBean basic);

    /**
     * max is the number of photos still allowed, from 1 up to 9.
     */
    void openAlbum(int max);

    void notifyImageAdapter(List<ShopServiceBasicImageBean> images);

    void notifyLocation(final String addressArea, final String addressDetail);

    Context getContext();

}
