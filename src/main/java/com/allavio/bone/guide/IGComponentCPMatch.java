/*
 * Guide-mask component whose view is a single ImageView built in code with the
 * chat_message_center_guide_mask_cp image, placed with fixed anchor 4, fit position 16 and offsets
 * 50 and 10; MessageCenterGuideHelper registers it under its cp-match key.
 */
package com.allavio.bone.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.allavio.bone.chat.R;
import com.allavio.widget.mask.Component;

public class IGComponentCPMatch implements Component {
    @Override
    public View getView(LayoutInflater layoutInflater) {
        ImageView imageView = new ImageView(layoutInflater.getContext());
        imageView.setImageResource(R.drawable.chat_message_center_guide_mask_cp);
        return imageView;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return 50;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
