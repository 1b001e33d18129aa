/*
 * Builds the on-screen view for an option whose model carries OptionAlbumBean data: the base
 * operation's setup runs first, then a new PublishOptionAlbumView is bound to the model and
 * returned.
 */
package com.allavio.bone.publish.operation.option.item;

import android.content.Context;
import android.view.View;

import com.allavio.bone.publish.operation.option.BaseOptionOperation;
import com.allavio.bone.publish.ui.interfase.IOptionBean;
import com.allavio.bone.publish.ui.widget.main.PublishOptionAlbumView;
import com.allavio.bone.publish.ui.widget.main.bean.option.OptionAlbumBean;

public class AlbumOption extends BaseOptionOperation<OptionAlbumBean> {
    @Override
    public View createOption(Context context, IOptionBean<OptionAlbumBean> mode) {
        super.createOption(context, mode);
        // A new view is made on every call, so each call returns a separate instance bound only to
        // the model it was given.
        final PublishOptionAlbumView publishOptionAlbumView = new PublishOptionAlbumView(context);
        publishOptionAlbumView.bindData(mode);
        return publishOptionAlbumView;
    }
}
