/*
 * Binds each ComposeItemBean row: an icon, a rich-text content line, a name, a horizontal strip of
 * material icons and a horizontal strip of buttons. Each strip gets its own ComposeMaterialAdapter
 * or ComposeButtonAdapter. Each part is hidden when its data is null or empty. Taps on the icon
 * are reported as child clicks.
 */
package com.allavio.mall.common.android.package_.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.package_.bean.compose.ComposeItemBean;
import com.allavio.mall.common.android.package_.bean.compose.ComposeMaterialBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

import java.util.List;

public class ComposeAdapter extends BaseMultiItemQuickAdapter<ComposeItemBean, BaseViewHolder> {

    /**
     * Kept so that convert can build the layout managers and the button adapter for every row.
     */
    private Context mContext;

    public ComposeAdapter(Context context) {
        this.mContext = context;
        // Only item type 0 is registered, so each bean's item type has to be 0 for a layout to be
        // found.
        addItemType(0, R.layout.common_item_compose_layout);
        addChildClickViewIds(R.id.common_compose_item_icon);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComposeItemBean item) {
        EpetImageView iconImage = helper.getView(R.id.common_compose_item_icon);
        MixTextView contentText = helper.getView(R.id.common_compose_item_content);
        EpetTextView nameText = helper.getView(R.id.common_compose_item_name);
        EpetRecyclerView propsIconRecycler = helper.getView(R.id.common_compose_item_material_recyclerview);
        EpetRecyclerView buttonsRecycler = helper.getView(R.id.common_compose_item_buttons);

        // Layout managers and nested adapters are created anew on every bind, so a recycled row
        // never keeps the previous item's strips or data.
        buttonsRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false));
        propsIconRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false));
        ComposeMaterialAdapter materialAdapter = new ComposeMaterialAdapter();
        propsIconRecycler.setAdapter(materialAdapter);
        ComposeButtonAdapter buttonAdapter = new ComposeButtonAdapter(mContext);
        buttonsRecycler.setAdapter(buttonAdapter);

        iconImage.setImageBean(item.getPropIcon());
        JSONArray array = item.getPropContent();
        // Null or empty content hides the text view instead of leaving a blank line. A row with
        // content sets it visible again, which is needed because holders are reused.
        if (null != array && !array.isEmpty()){
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(array);
        }else {
            contentText.setVisibility(View.GONE);
        }
        nameText.setText(item.getPropName());
        List<ComposeMaterialBean> materialList = item.getComposeProps();
        // Material and button strips follow the same rule: show and fill the strip when the list
        // has entries, hide it otherwise, so a reused row never shows stale entries.
        if (null != materialList && !materialList.isEmpty()){
            propsIconRecycler.setVisibility(View.VISIBLE);
            materialAdapter.replaceData(materialList);
        }else {
            propsIconRecycler.setVisibility(View.GONE);
        }

        List<ButtonBean> buttonsList = item.getButtons();
        if (null != buttonsList && !buttonsList.isEmpty()){
            buttonsRecycler.setVisibility(View.VISIBLE);
            buttonAdapter.replaceData(buttonsList);
        }else {
            buttonsRecycler.setVisibility(View.GONE);
        }

    }

}
