/*
 * Guide component that inflates the prop-making layout with no parent and gives GuideBuilder fixed
 * anchor, fit-position and x/y offset values for placing it next to the highlighted view.
 */
package com.allavio.mall.common.android.package_.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.allavio.mall.common.R;
import com.allavio.widget.mask.Component;

public class PropGuideMake implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.common_prop_guide_make_layout, null);
        view.findViewById(R.id.common_prop_guide_make);
        return view;
    }

    @Override
    public int getAnchor() {
        return 3;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return -10;
    }

    @Override
    public int getYOffset() {
        return 20;
    }
}
