/*
 * Fills each row of a sale-record list with the buyer's avatar, nickname, sale text and time from
 * a PropSellRecordBean. The layout comes from getLayoutRes. Binding is done through the base
 * adapter's bindData callback. A centre crop and a rounded-corner transformation are built once
 * per adapter and given to every row's image view.
 */
package com.allavio.mall.common.android.package_.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.android.package_.bean.PropSellRecordBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.List;

/**
 * <pre>
 *      desc  : 道具出售记录
 * </pre>
 */
public class PropSellListAdapter extends BaseRecyclerAdapter<PropSellRecordBean> {

    /**
     * Both transformations are shared by all rows, so binding creates no new transformation
     * objects.
     */
    private final CenterCrop centerCrop = new CenterCrop();
    private final RoundTransformation transformation;

    @Override
    protected int getLayoutRes() {
        return R.layout.common_prop_sell_item_layout;
    }

    public PropSellListAdapter(Context context, List<PropSellRecordBean> datas) {
        super(datas);
        // The 9 dp corner radius is converted to pixels once, using the context passed to the
        // constructor.
        transformation = new RoundTransformation(ScreenUtils.dip2px(context, 9));
    }

    @Override
    public void bindData(ViewHolder holder, View itemView, PropSellRecordBean bean, int position) {
        EpetImageView iconView = itemView.findViewById(R.id.common_prop_sell_dialog_item_icon);
        EpetTextView nameView = itemView.findViewById(R.id.common_prop_sell_dialog_item_name);
        EpetTextView numberView = itemView.findViewById(R.id.common_prop_sell_dialog_item_number);
        EpetTextView timeView = itemView.findViewById(R.id.common_prop_sell_dialog_item_time);

        // Set on every bind before the URL, with the crop given first and the rounding second.
        iconView.configTransformations(centerCrop, transformation);

        iconView.setImageUrl(bean.getAvatar());
        nameView.setText(bean.getNickname());
        numberView.setText(bean.getSale_text());
        timeView.setText(bean.getTime());
    }
}
