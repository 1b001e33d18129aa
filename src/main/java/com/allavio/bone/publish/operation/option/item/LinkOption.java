/*
 * Builds the view for an option whose model carries OptionLinkBean data: the base operation's
 * setup runs first, then a new PublishOptionLinkView is bound to the model and returned.
 */
package com.allavio.bone.publish.operation.option.item;

import android.content.Context;
import android.view.View;

import com.allavio.bone.publish.operation.option.BaseOptionOperation;
import com.allavio.bone.publish.ui.interfase.IOptionBean;
import com.allavio.bone.publish.ui.widget.main.PublishOptionLinkView;
import com.allavio.bone.publish.ui.widget.main.bean.option.OptionLinkBean;

public class LinkOption extends BaseOptionOperation<OptionLinkBean> {
    @Override
    public View createOption(Context context, IOptionBean<OptionLinkBean> mode) {
        super.createOption(context, mode);
        // Each call creates its own view, so separate calls never share a view instance.
        final PublishOptionLinkView optionLinkView = new PublishOptionLinkView(context);
        optionLinkView.bindData(mode);
        return optionLinkView;
    }
}
