/*
 * Shows one garbage-can goods item in a dialog. The constructor inflates the layout, looks up its
 * views and makes the close button dismiss the dialog. The caller then passes a
 * GarbageCanGoodsBean to bindBean, which fills the big icon, the coloured name and the
 * description, and finally shows the dialog.
 */
package com.allavio.activity.dung.dialog;

import android.content.Context;
import android.graphics.Color;

import com.allavio.activity.R;
import com.allavio.activity.dung.bean.garbage.GarbageCanGoodsBean;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class GarbageCabGoodsDialog extends Dialog{

    private final EpetImageView iconView;
    private final EpetTextView nameView;
    private final EpetTextView valueView;
    private final EpetTextView fermentValueView;
    private final EpetImageView mCloseBtn;

    public GarbageCabGoodsDialog(Context context) {
        super(context);
        setContentView(R.layout.activity_dialog_circle_shit_pick_layout);
        iconView = findViewById(R.id.activity_dialog_shit_head_icon);
        nameView = findViewById(R.id.activity_dialog_shit_name);
        valueView = findViewById(R.id.activity_dialog_shit_value);
        mCloseBtn = findViewById(R.id.close_btn);
        fermentValueView = findViewById(R.id.activity_dialog_shit_ferment_value);
        mCloseBtn.setOnClickListener((view)->{
            dismiss();
        });
    }

    public void bindBean(GarbageCanGoodsBean bean){
        iconView.setImageUrl(bean.getBigIcon());
        // Color.parseColor throws IllegalArgumentException on a string that is not a known colour,
        // so a bad colour in the bean stops binding before the name and description are set.
        nameView.setTextColor(Color.parseColor(bean.getColor()));
        nameView.setText(bean.getName());
        fermentValueView.setText(bean.getDesc());
    }
}
