/*
 * Tangram cell for a link item. parseWith builds a CircleTemplate1001Link from the cell JSON, and
 * bindView gives it to CircleTemplateView1001Link, then sets or clears the view's click listener
 * depending on whether the bean has a target.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Link;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Link;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate1001LinkCell extends BaseCell<CircleTemplateView1001Link> {
    private CircleTemplate1001Link template1001Link;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        template1001Link = new CircleTemplate1001Link();
        template1001Link.parse(data);
    }

    @Override
    public void bindView(@NonNull CircleTemplateView1001Link view) {
        super.bindView(view);
        if (template1001Link != null) {
            view.setBean(template1001Link);
            if (template1001Link != null && !template1001Link.isEmptyTarget()) {
                view.setOnClickListener(new TargetOnclickListener(template1001Link.getTarget()));
            } else {
                // A null listener is set when there is no target, so a reused view does not keep
                // an earlier cell's click action.
                view.setOnClickListener(null);
            }
        }
    }
}
