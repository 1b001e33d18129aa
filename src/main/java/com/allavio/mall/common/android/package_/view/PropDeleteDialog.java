/*
 * Asks how many of a prop to delete, in a dialog with a slide-up show animation and a slide-down
 * dismiss animation. The caller binds a PropListBean to set the allowed range, attaches listeners
 * to the two action buttons, and reads the chosen count through getNumber when a button is tapped.
 * The close view only dismisses.
 */
package com.allavio.mall.common.android.package_.view;

import android.content.Context;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.package_.bean.PropListBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.number.NumberChangeView;

/**
 * 道具删除弹窗
 */
public class PropDeleteDialog extends Dialog {
    private final NumberChangeView numberView;
    private final EpetTextView tipView;
    private final EpetTextView btn1View;
    private final EpetTextView btn2View;

    public PropDeleteDialog(Context context) {
        super(context);
        setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        super.setContentView(R.layout.common_prop_delete_dialog_layout);
        findViewById(R.id.common_prop_delete_dialog_close).setOnClickListener(v -> dismiss());
        numberView = findViewById(R.id.common_prop_delete_dialog_number);
        tipView = findViewById(R.id.common_prop_delete_dialog_tip);
        btn1View = findViewById(R.id.common_prop_delete_dialog_btn_1);
        btn2View = findViewById(R.id.common_prop_delete_dialog_btn_2);
    }

    public void setOnClickButton1Listener(View.OnClickListener listener){
        btn1View.setOnClickListener(listener);
    }

    public void setOnClickButton2Listener(View.OnClickListener listener){
        btn2View.setOnClickListener(listener);
    }

    public void bindData(PropListBean bean){
        // Expects a non-null bean. The button status is refreshed only after both bounds are set:
        // with getPropNum 5, the picker allows 1 to 5 and the tip reads 剩余数量：5.
        numberView.setMinNumber(1);
        numberView.setMaxNumber(bean.getPropNum());
        tipView.setText(String.format("剩余数量：%s", bean.getPropNum()));
        numberView.notifyNumberButtonStatus();
    }

    public int getNumber(){
        return numberView.getNumber();
    }

}
