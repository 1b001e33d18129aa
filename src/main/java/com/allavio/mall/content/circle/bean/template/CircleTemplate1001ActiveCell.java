/*
 * Tangram cell for an activity item. parseWith builds a CircleTemplate1001Active from the cell
 * JSON, and bindView hands it to CircleTemplateView1001Active.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Active;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Active;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

/**
 * 功用：一般用于活动
 */
public class CircleTemplate1001ActiveCell extends BaseCell<CircleTemplateView1001Active> {
    /**
     * Created fresh on every parseWith. bindView does nothing while it is null.
     */
    private CircleTemplate1001Active template1001Active;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        template1001Active = new CircleTemplate1001Active();
        template1001Active.parse(data);
    }

    @Override
    public void bindView(@NonNull CircleTemplateView1001Active view) {
        super.bindView(view);
        if (template1001Active != null) {
            view.setBean(template1001Active);
            if (template1001Active != null && !template1001Active.isEmptyTarget()) {
                view.setOnClickListener(new TargetOnclickListener(template1001Active.getTarget()));
            } else {
                // Clearing the listener matters because views are reused. Without it, a recycled
                // view would keep the target of an earlier cell.
                view.setOnClickListener(null);
            }
        }
    }
}
