/*
 * Tangram cell that parses the cell JSON into a CircleTemplate1001KeepAccount and binds it to
 * CircleTemplateView1001Account. The whole view opens the bean's target when one is present.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001KeepAccount;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Account;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate1001KeepAccountCell extends BaseCell<CircleTemplateView1001Account> {
    /**
     * Rebuilt on each parseWith. bindView skips all work while it is null.
     */
    private CircleTemplate1001KeepAccount template1001KeepAccount;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        template1001KeepAccount = new CircleTemplate1001KeepAccount();
        template1001KeepAccount.parse(data);
    }

    @Override
    public void bindView(@NonNull CircleTemplateView1001Account view) {
        super.bindView(view);
        if (template1001KeepAccount != null) {
            view.setBean(template1001KeepAccount);
            if (template1001KeepAccount != null && !template1001KeepAccount.isEmptyTarget()) {
                view.setOnClickListener(new TargetOnclickListener(template1001KeepAccount.getTarget()));
            } else {
                // Removing the listener keeps a recycled view from opening the target of the cell
                // it showed before.
                view.setOnClickListener(null);
            }
        }
    }
}
