/*
 * Shows a dialog describing one garbage-can item. The constructor inflates the layout and wires
 * the close button to dismiss, and bindBean then fills the icon, coloured name and description
 * from a GarbageCanGoodsBean.
 */
package com.allavio.activity.dung.view;

import android.content.Context;
import android.graphics.Color;

import com.allavio.activity.R;
import com.allavio.activity.dung.bean.garbage.GarbageCanGoodsBean;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class GarbageCabGoodsDialog extends Dialog {
    private final EpetImageView iconView;
    private final EpetTextView nameView;
    private final EpetTextView valueView;
    private final EpetImageView mCloseBtn;
    private final EpetTextView fermentValueView;

    public GarbageCabGoodsDialog(Context context) {
        super(context);
        this.setContentView(R.layout.activity_dialog_circle_shit_pick_layout);
        iconView = this.findViewById(R.id.activity_dialog_shit_head_icon);
        nameView = this.findViewById(R.id.activity_dialog_shit_name);
        valueView = this.findViewById(R.id.activity_dialog_shit_value);

        mCloseBtn = findViewById(R.id.close_btn);
        fermentValueView = findViewById(R.id.activity_dialog_shit_ferment_value);

        mCloseBtn.setOnClickListener(v -> dismiss());
    }

    public void bindBean(GarbageCanGoodsBean data) {
        iconView.setImageUrl(data.getBigIcon());
        // data must be non-null, and getColor must return a string Color.parseColor accepts, such
        // as "#FF8800"; otherwise this throws before the name and description are set.
        nameView.setTextColor(Color.parseColor(data.getColor()));
        nameView.setText(data.getName());
        fermentValueView.setText(data.getDesc());
    }
}
