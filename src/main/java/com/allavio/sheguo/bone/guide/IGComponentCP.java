/*
 * Shows the drawable common_index_guide_mask_2 in a plain ImageView as one step of the home-page
 * guide mask; MainGuideHelper registers it under "cp_view", and the mask library places it using
 * anchor 2, fit position 32, x offset 0 and y offset -10.
 */
package com.allavio.sheguo.bone.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.allavio.sheguo.bone.R;
import com.allavio.widget.mask.Component;

public class IGComponentCP implements Component {
    @Override
    public View getView(LayoutInflater inflater) {//具体展示的视图
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setImageResource(R.drawable.common_index_guide_mask_2);
        return imageView;
    }
    @Override
    public int getAnchor() {//锚点位置
        return 2;

    }
    @Override
    public int getFitPosition() {//水平对齐方式
        return 32;

    }
    @Override
    public int getXOffset() {//相对于目标view的x坐标偏移
        return 0;
    }
    @Override
    public int getYOffset() {//相对于目标view的y坐标偏移
        return -10;
    }

}
