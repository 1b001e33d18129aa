/*
 * Guide-mask component whose view is a single ImageView built in code with the
 * chat_message_center_guide_mask_camp image, placed with anchor 4, fit position 48 and offsets -40
 * and 10; MessageCenterGuideHelper registers it under its camp-match key.
 */
package com.allavio.bone.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.allavio.bone.chat.R;
import com.allavio.widget.mask.Component;

public class IGComponentCampMatch implements Component {
    @Override
    public View getView(LayoutInflater layoutInflater) {
        ImageView imageView = new ImageView(layoutInflater.getContext());
        imageView.setImageResource(R.drawable.chat_message_center_guide_mask_camp);
        return imageView;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return -40;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
