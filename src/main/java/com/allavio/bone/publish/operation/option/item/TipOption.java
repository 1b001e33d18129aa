/*
 * Builds the view for an option whose model carries OptionTipBean data, binding a new
 * PublishOptionTipView after the base setup, and routes clicks to the base operation's handling.
 */
package com.allavio.bone.publish.operation.option.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.allavio.bone.publish.operation.option.BaseOptionOperation;
import com.allavio.bone.publish.ui.interfase.IOptionBean;
import com.allavio.bone.publish.ui.widget.main.PublishOptionTipView;
import com.allavio.bone.publish.ui.widget.main.bean.option.OptionTipBean;

public class TipOption extends BaseOptionOperation<OptionTipBean> {
    @Override
    public View createOption(Context context, IOptionBean<OptionTipBean> mode) {
        super.createOption(context, mode);
        final PublishOptionTipView optionTipView = new PublishOptionTipView(context);
        // The view receives the whole option model, not just its data, so it can read the model's
        // state as well as its data.
        optionTipView.bindData(mode);
        return optionTipView;
    }

    @Override
    public void handlerOnclick(Context context, ViewGroup base, IOptionBean<OptionTipBean> mode) {
        super.handlerOnclick(context, base, mode);
    }
}
