/*
 * A shop card that inflates its own layout, shows the shop logo and a sideways list of service
 * entries, and sends taps on the card and its arrow to the bean's target. Every constructor runs
 * init, which inflates the layout and looks up the child views. bindBean then fills those views,
 * so it relies on init having found them.
 */
package com.allavio.mall.personal.personal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.adapter.PersonalHomeShopServiceAdapter;
import com.allavio.mall.personal.personal.bean.shop.PersonalMainShopBean;

public class PersonalHomeShopView extends FrameLayout {

    // 商家服务列表
    private RecyclerView recyclerView;

    // 商家 logo
    private EpetImageView mShopImage;

    // 点击事件
    private EpetTextView mArrowView;

    public PersonalHomeShopView(Context context) {
        super(context);
        init(context);
    }

    public PersonalHomeShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersonalHomeShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing attachToRoot as true places the layout's children directly under this
        // FrameLayout, which lets the findViewById calls below find them.
        inflater.inflate(R.layout.personal_main_shop_view_layout,this,true);
        mShopImage = findViewById(R.id.personal_main_shop_image);
        recyclerView = findViewById(R.id.personal_main_shop_services);
        // A horizontal, non-reversed manager, so service entries scroll sideways from the left.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mArrowView = findViewById(R.id.personal_main_shop_arrow_time);
    }

    public void bindBean(@Nullable PersonalMainShopBean bean){
        // A null bean or an empty shop name returns before anything is touched, so earlier
        // listeners, logo and adapter stay as they were.
        if(bean == null || TextUtils.isEmpty(bean.getShopName())){
            return;
        }
        // 添加点击事件
        setOnClickListener(new TargetOnclickListener(bean.getTarget()));
        mShopImage.setImageUrl(bean.getShopLogo());
        // The card and its arrow each get a separate listener built from the same target, so both
        // taps lead to the same place.
        mArrowView.setOnClickListener(new TargetOnclickListener(bean.getTarget()));
        // A new adapter is created on every bind instead of updating the existing one.
        recyclerView.setAdapter(new PersonalHomeShopServiceAdapter(bean.getShopServiceBeans()));
    }
}
