/*
 * Tangram cell for template 106 that parses a ShopDynamic106Bean in parseWith and, in bindView,
 * hands it to FollowDynamicTemplateView106 and makes a tap anywhere on the view open the image
 * browser.
 */
package com.allavio.bone.shop.dynamic.bean.template;

import android.view.View;

import androidx.annotation.NonNull;

import com.allavio.bone.shop.dynamic.bean.ShopDynamic106Bean;
import com.allavio.bone.shop.dynamic.view.FollowDynamicTemplateView106;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;

import org.json.JSONObject;

public class ShopDynamic106Cell extends BaseCell<FollowDynamicTemplateView106> {
    ShopDynamic106Bean templateBean;
    FollowDynamicTemplateView106 templateView;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        templateBean = new ShopDynamic106Bean(data);
    }

    @Override
    public void bindView(@NonNull FollowDynamicTemplateView106 view) {
        super.bindView(view);
        templateView = view;
        templateView.setData(templateBean);
        // The listener reads templateBean at tap time, not at bind time, and opens the browser on
        // a one-item list at index 0, which is the bean's single image.
        templateView.setOnClickListener((View v) -> {
            // 点击查看大图
            ArrayList<ImageBean> imageBeans = new ArrayList<>();
            imageBeans.add(templateBean.getImage());
            EpetRouter.goImageBrowser(v.getContext(), imageBeans, 0);
        });
    }
}
