/*
 * Shows one group of box-detail goods: a title and subtitle, a horizontal goods row framed by a
 * header item and a footer item, and a second horizontal row with one blank item for each
 * selectable count. bindData rebuilds both rows from the bean each time it is called. Tapping a
 * goods item opens its target, if it has one.
 */
package com.allavio.bone.mall.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.mall.R;
import com.allavio.bone.mall.adapter.BoxDetailGoodsAdapter;
import com.allavio.bone.mall.adapter.BoxDetailGoodsNumAdapter;
import com.allavio.bone.mall.bean.detail.BDGoodsBean;
import com.allavio.bone.mall.bean.detail.BDTemplateGoodsBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.ArrayList;
import java.util.List;

public class BDTemplateGoodsView extends LinearLayout implements OnItemClickListener {
    /**
     * Reused for every bind: cleared, refilled and then passed to the goods adapter.
     */
    private final List<BDGoodsBean> adapterData;
    private EpetTextView title;
    private EpetTextView subtitle;
    private BoxDetailGoodsAdapter goodsAdapter;
    private BoxDetailGoodsNumAdapter goodsNumAdapter;
    private BDTemplateGoodsBean goodsBean;

    public BDTemplateGoodsView(Context context) {
        super(context);
        adapterData = new ArrayList<>();
        initView(context);
    }

    public BDTemplateGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapterData = new ArrayList<>();
        initView(context);
    }

    public BDTemplateGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapterData = new ArrayList<>();
        initView(context);
    }

    private void initView(Context context) {
        super.setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.mall_box_detail_template_goods_layout_,this,true);
        title = findViewById(R.id.mall_box_detail_template_goods_title);
        subtitle = findViewById(R.id.mall_box_detail_template_goods_desc);
        goodsNumAdapter = new BoxDetailGoodsNumAdapter();

        goodsAdapter = new BoxDetailGoodsAdapter(context);
        // This view handles clicks for the goods row only; the count row has no click listener
        // here.
        goodsAdapter.setOnItemClickListener(this);
        RecyclerView goodsList = findViewById(R.id.mall_box_detail_template_goods_list);
        goodsList.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        goodsList.setAdapter(goodsAdapter);
        RecyclerView goodsNumList = findViewById(R.id.mall_box_detail_template_goods_num_list);
        goodsNumList.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        goodsNumList.setAdapter(goodsNumAdapter);
    }

    public void bindData(BDTemplateGoodsBean bean){
        goodsBean = bean;
        // Clearing first stops a second bind from adding to the items of the first.
        adapterData.clear();
        title.setText(bean.getGoodsTypeName());
        subtitle.setText(bean.getSubtitle());
        //增加第0个头部
        BDGoodsBean header = new BDGoodsBean();
        // The header and footer are blank beans told apart only by view types 1 and 2, so goods
        // item i sits at adapter position i + 1.
        header.setViewType(1);
        adapterData.add(header);
        //还要添加数据
        adapterData.addAll(bean.getGoodsList());
        //最后添加一个尾部
        BDGoodsBean footer = new BDGoodsBean();
        footer.setViewType(2);
        adapterData.add(footer);
        // The same list instance is handed over on every bind.
        goodsAdapter.replaceData(adapterData);
        final int selectNum = bean.getSelectNum();
        // With selectNum zero or less, the count row is emptied, so no items from an earlier
        // bind remain.
        if(selectNum <= 0){
            goodsNumAdapter.replaceData(new ArrayList<BaseBean>());
            return;
        }
        List<BaseBean> numList = new ArrayList<>();
        // For example, selectNum 3 puts three blank BaseBean items in the count row.
        for (int i = 0; i < selectNum; i++) {
            numList.add(new BaseBean());
        }
        goodsNumAdapter.replaceData(numList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions include the header and footer, which are new beans given no target here.
        final BDGoodsBean item = goodsAdapter == null ? null : goodsAdapter.getItem(position);
        if(null == item){
            return;
        }
        if(null != item.getTarget()){
            // The target is opened with the tapped view's context.
            item.getTarget().go(view.getContext());
        }
    }
}
