/*
 * Shows one exchange item's icon, name and description in a dialog with its own style. The
 * constructor inflates the layout and finds the three views, so bindData can fill them any time
 * after construction; ExchangeDialog creates one of these per item tap.
 */
package com.allavio.mall.common.android.package_.view;

import android.content.Context;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.package_.bean.ExchangeBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

public class ExchangeExplainPopWindow extends Dialog {
    private EpetImageView mPropImage;
    private EpetTextView mPropName;
    private MixTextView mDes;

    public ExchangeExplainPopWindow(Context context) {
        super(context, R.style.common_exchange_explain_dialog_style);
        setContentView(R.layout.common_pop_exchange_item_des_layout);
        mPropImage = findViewById(R.id.prop_image);
        mPropName = findViewById(R.id.prop_name);
        mDes = findViewById(R.id.prop_des);
    }

    public void bindData(ExchangeBean data) {
        // A null item leaves the views as inflated.
        if(null == data){
            return;
        }
        mPropImage.setImageBean(data.getPropIcon());
        mPropName.setText(data.getPropName());
        mDes.setText(data.getPropDesc());
    }

}
