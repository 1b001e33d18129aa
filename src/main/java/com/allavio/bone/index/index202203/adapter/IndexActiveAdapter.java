/*
 * Binds a list of activity beans to one of two layouts by item type: type 1 uses the PK template
 * layout and type 2 the other template layout. Each row hands its bean to the custom view found in
 * that layout, and that view does all of the drawing.
 */
package com.allavio.bone.index.index202203.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.index202203.bean.active.BaseActiveBean;
import com.allavio.bone.index.index202203.bean.active.IndexActiveTemplatePKBean;
import com.allavio.bone.index.index202203.bean.active.IndexActiveTemplateShitBean;
import com.allavio.bone.index.index202203.view.ActiveTemplatePKView;
import com.allavio.bone.index.index202203.view.ActiveTemplateShitView;

public class IndexActiveAdapter extends BaseMultiItemQuickAdapter<BaseActiveBean, BaseViewHolder> {
    public IndexActiveAdapter() {
        super();
        addItemType(1, R.layout.index_active_template_pk_layout);
        addItemType(2, R.layout.index_active_item_shit_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseActiveBean data) {
        // The bean's item type decides the cast, so a bean reporting type 1 must be an
        // IndexActiveTemplatePKBean and type 2 an IndexActiveTemplateShitBean, or the cast throws;
        // any other type binds nothing.
        if (data.getItemType() == 1) {
            bindTemplate1Data(holder, (IndexActiveTemplatePKBean) data);
        } else if (data.getItemType() == 2) {
            bindTemplateShitData(holder, (IndexActiveTemplateShitBean) data);
        }
    }

    private void bindTemplate1Data(@NonNull BaseViewHolder holder, IndexActiveTemplatePKBean item) {
        ActiveTemplatePKView view = holder.getView(R.id.index_active_template_pk_view);
        view.bindData(item);
    }

    private void bindTemplateShitData(@NonNull BaseViewHolder holder, IndexActiveTemplateShitBean item) {
        ActiveTemplateShitView view = holder.getView(R.id.index_active_template_shit_view);
        view.bindData(item);
    }

}
