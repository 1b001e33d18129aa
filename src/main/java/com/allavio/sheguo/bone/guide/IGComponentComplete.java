/*
 * Shows the drawable common_index_guide_mask_start in a plain ImageView as one guide-mask step;
 * MainGuideHelper registers it under "complete". Its anchor is 5, while each other component in
 * this package returns 2, and it uses fit position 32 with zero offsets on both axes.
 */
package com.allavio.sheguo.bone.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.allavio.sheguo.bone.R;
import com.allavio.widget.mask.Component;

/**
 * 完成蒙版的组件
 */
public class IGComponentComplete implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        //具体展示的视图
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setImageResource(R.drawable.common_index_guide_mask_start);
        return imageView;
    }
    @Override
    public int getAnchor() {
        //锚点位置
        return 5;

    }
    @Override
    public int getFitPosition() {
        //水平对齐方式
        return 32;

    }
    @Override
    public int getXOffset() {
        //相对于目标view的x坐标偏移
        return 0;
    }
    @Override
    public int getYOffset() {
        //相对于目标view的y坐标偏移
        return 0;
    }

}
