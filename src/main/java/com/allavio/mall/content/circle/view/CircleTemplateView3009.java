/*
 * Renders a titled block with a "more" label and a horizontal list of shops. initView builds a
 * horizontal RecyclerView with a first adapter. Each setBean call sets both titles and installs a
 * new adapter filled with the given beans, or detaches the adapter when there are none. A click on
 * a type-0 item routes to shop_detail with that item's shop_id. Any other item follows moreUrl.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.adapter.ActiveShopAdapter;
import com.allavio.mall.content.circle.bean.template.CT3009.Circle3009ShopBean;
import com.allavio.mall.content.circle.bean.template.CT3009.Circle3009TitleBean;

import java.util.ArrayList;
import java.util.HashMap;

public class CircleTemplateView3009 extends ConstraintLayout {
    /**推荐商家板块的标题*/
    private EpetTextView mTitleView;
    private EpetTextView mMoreView;
    private EpetRecyclerView mShopList;
    /**
     * 推荐商家板块的商家列表数据
     */
    private ActiveShopAdapter mActiveShopAdapter;
    public CircleTemplateView3009(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3009(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3009(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3009_layout,this,true);
        mTitleView = findViewById(R.id.content_circle_3009_title);
        mMoreView = findViewById(R.id.content_circle_3009_more);
        mShopList = findViewById(R.id.content_circle_3009_list);
        // This first adapter is attached before any data arrives. setBean replaces it, so it only
        // matters until the first bind.
        mActiveShopAdapter = new ActiveShopAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
        mShopList.setLayoutManager(layoutManager);
        mShopList.setAdapter(mActiveShopAdapter);
    }

    /**
     * titleBean must be non-null, because its two titles are read without a check.
     */
    public void setBean(Circle3009TitleBean titleBean, ArrayList<BaseBean> beanArrayList, EpetTargetBean moreUrl){
        mTitleView.setText(titleBean.getRecommend_left_title());
        mMoreView.setText(titleBean.getRecommend_right_title());
        if(beanArrayList==null||beanArrayList.isEmpty()){
            // With a null or empty list the RecyclerView shows nothing. mActiveShopAdapter still
            // points to the previous adapter, so the listener below lands on an adapter that is no
            // longer attached.
            mShopList.setAdapter(null);
        }else{
            // A new adapter is made on every bind rather than reusing the old one, so items from
            // an earlier bind are not carried into this one.
            mActiveShopAdapter = new ActiveShopAdapter(getContext());
            mActiveShopAdapter.addData(beanArrayList);
            mShopList.setAdapter(mActiveShopAdapter);
        }

        // Items of type 0 open the shop detail page of their shop; any other type goes to moreUrl,
        // which must then be non-null.
        mActiveShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position is looked up in beanArrayList, the same list handed to addData, so the
            // click is meant to map to the bean that was added at that index.
            if(beanArrayList.get(position).getItemType()== 0){
                HashMap<String,String> params = new HashMap<>();
                // Items of type 0 are cast to Circle3009ShopBean. If a type-0 bean is of any other
                // class, this throws ClassCastException.
                params.put("shop_id",((Circle3009ShopBean) beanArrayList.get(position)).getShop_id());
                EpetRouter.goPage(getContext(),"shop_detail",params);
                return;
            }
            moreUrl.go(getContext());
        });
    }
}
