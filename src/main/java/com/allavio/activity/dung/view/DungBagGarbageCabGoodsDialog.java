/*
 * Shows one garbage-can goods item in a dialog. The constructor inflates the layout, looks up its
 * views once and makes the close button dismiss. bindBean then copies the icon, name, name colour
 * and description onto those views. DungBagGarbageCanGoodsItemView builds a fresh instance on each
 * click, binds it and shows it.
 */
package com.allavio.activity.dung.view;

import android.content.Context;
import android.graphics.Color;

import com.allavio.activity.R;
import com.allavio.activity.dung.bean.garbage.DungBagGarbageCanGoodsItemBean;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class DungBagGarbageCabGoodsDialog extends Dialog {
    private final EpetImageView iconView;
    private final EpetTextView nameView;
    private final EpetTextView valueView;
    private final EpetImageView mCloseBtn;
    //发酵值
    private final EpetTextView fermentValueView;


    public DungBagGarbageCabGoodsDialog(Context context) {
        super(context);
        setContentView(R.layout.activity_dialog_circle_shit_pick_layout);
        iconView = findViewById(R.id.activity_dialog_shit_head_icon);
        nameView = findViewById(R.id.activity_dialog_shit_name);
        valueView = findViewById(R.id.activity_dialog_shit_value);
        mCloseBtn = findViewById(R.id.close_btn);
        fermentValueView = findViewById(R.id.activity_dialog_shit_ferment_value);
        mCloseBtn.setOnClickListener(v -> dismiss());

    }

    public void bindBean(DungBagGarbageCanGoodsItemBean bean) {
        iconView.setImageUrl(bean.getBig_icon());
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse, so
        // the bean's colour must be in a format it accepts.
        nameView.setTextColor(Color.parseColor(bean.getColor()));
        nameView.setText(bean.getName());
        fermentValueView.setText(bean.getDesc());
    }
}
