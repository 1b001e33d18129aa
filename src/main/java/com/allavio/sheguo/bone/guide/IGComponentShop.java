/*
 * Builds the shop step of the guide mask from the layout app_main_guide_mask_shop_layout instead
 * of a single image; MainGuideHelper registers it under "index_shop", and the mask library places
 * it using anchor 2, fit position 16 and zero offsets.
 */
package com.allavio.sheguo.bone.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.sheguo.bone.R;
import com.allavio.widget.mask.Component;

public class IGComponentShop implements Component {
    @Override
    public View getView(LayoutInflater inflater) {//具体展示的视图
        View view = inflater.inflate(R.layout.app_main_guide_mask_shop_layout, null);
        // Forces app_mask_start_application to the full screen width in pixels reported by the
        // device service, with wrapping height, using LinearLayout params.
        view.findViewById(R.id.app_mask_start_application).setLayoutParams(
                new LinearLayout.LayoutParams(DeviceServiceImpl.newInstance().getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT)
        );
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
    @Override
    public int getAnchor() {//锚点位置
        return 2;

    }
    @Override
    public int getFitPosition() {//水平对齐方式
        return 16;
    }
    @Override
    public int getXOffset() {//相对于目标view的x坐标偏移
        return 0;
    }
    @Override
    public int getYOffset() {//相对于目标view的y坐标偏移
        return 0;
    }

}
