/*
 * Builds the on-screen view for an option whose model carries OptionBookingBean data: the base
 * operation's setup runs first, then a new PublishOptionBookingView is bound to the model and
 * returned.
 */
package com.allavio.bone.publish.operation.option.item;

import android.content.Context;
import android.view.View;

import com.allavio.bone.publish.operation.option.BaseOptionOperation;
import com.allavio.bone.publish.ui.interfase.IOptionBean;
import com.allavio.bone.publish.ui.widget.main.PublishOptionBookingView;
import com.allavio.bone.publish.ui.widget.main.bean.option.OptionBookingBean;

public class BookingOption extends BaseOptionOperation<OptionBookingBean> {
    @Override
    public View createOption(Context context, IOptionBean<OptionBookingBean> mode) {
        super.createOption(context, mode);
        // Nothing is cached here, so each call yields a separate view instance bound to the model
        // passed in.
        final PublishOptionBookingView optionBookingView = new PublishOptionBookingView(context);
        optionBookingView.bindData(mode);
        return optionBookingView;
    }
}
