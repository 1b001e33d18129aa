/*
 * Renders one service card: user avatar, service name, description, a popular-item label and
 * value, a price, a horizontal photo strip and a vertical list of order entries. initView inflates
 * the layout and builds both lists once. setBean binds a bean and refills the order list in place,
 * through the list the adapter was built with. A tap on the whole card, on the photo strip or on
 * any single photo opens the same shop dynamic page for the bean's service id.
 */
package com.allavio.bone.shop.details.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.details.bean.ShopDetails102Bean;
import com.allavio.bone.shop.dynamic.bean.ShopDynamic104ItemBean;
import com.allavio.bone.shop.dynamic.view.adapter.ShopDynamic104Adapter;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.ZLHorizontalRecyclerView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.ArrayList;
import java.util.List;

public class FollowDetailsTemplateView102 extends LinearLayout {

    public FollowDetailsTemplateView102(Context context) {
        super(context);
        initView(context);
    }

    public FollowDetailsTemplateView102(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FollowDetailsTemplateView102(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private TextView descriptionView;

    private EpetImageView userAvatarView;

    private TextView serviceNameView;

    private ZLHorizontalRecyclerView imageListView;

    private TextView popularTitleView;

    private TextView popularValueView;

    private EpetTextView priceView;

    private RecyclerView recyclerView;

    private ShopDynamic104Adapter shopDynamicAdapter;

    /**
     * Passed to the adapter in initView; setBean clears and refills this same list and then
     * notifies that adapter, so the field is never reassigned.
     */
    private List<ShopDynamic104ItemBean> data = new ArrayList<>();

    private void initView(Context context){
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.shop_details_list_item_102_layout, this, true);

        userAvatarView = findViewById(R.id.userAvatarView);
        // The avatar is center-cropped and then given a radius and border transformation built
        // from 10dp and 2dp with a white color.
        userAvatarView.configTransformations(new CenterCrop(),
                new RadiusBorderTransformation(ScreenUtils.dip2px(getContext(), 10), ScreenUtils.dip2px(getContext(), 2), Color.WHITE));

        descriptionView = findViewById(R.id.descriptionView);
        imageListView = findViewById(R.id.imageListView);
        // Photos in the strip are bound by ShopImageItemView under view type 0.
        imageListView.addItemType(new ShopImageItemView(0, R.layout.shop_image_item_layout));
        serviceNameView = findViewById(R.id.serviceNameView);
        popularTitleView = findViewById(R.id.popularTitleView);
        popularValueView = findViewById(R.id.popularValueView);
        priceView = findViewById(R.id.priceView);

        recyclerView = findViewById(R.id.recycler_view);
        // Orders are listed top to bottom, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        shopDynamicAdapter = new ShopDynamic104Adapter(context, data);
        recyclerView.setAdapter(shopDynamicAdapter);
    }

    public void setBean(final ShopDetails102Bean shopDetails102Bean){
        userAvatarView.setImageBean(shopDetails102Bean.getUser_avatar());
        serviceNameView.setText(shopDetails102Bean.getService_name());
        descriptionView.setText(shopDetails102Bean.getDescription());
        popularTitleView.setText(shopDetails102Bean.getPopular_item());
        popularValueView.setText(shopDetails102Bean.getPopular_value());
        // The price text is the yuan sign followed by getPrice; the whole-number part and the size
        // 16 are passed to the text view's setTextAssSize.
        priceView.setTextAssSize("￥"+shopDetails102Bean.getPrice(),shopDetails102Bean.getWholeNumber(),16);
        imageListView.initData(shopDetails102Bean.getPhotos());
        // A tap on a single photo and a tap on the strip itself open the same page, so the strip
        // does not open an individual image.
        imageListView.setOnRecyclerViewItemClickListener((adapter, view, i) -> EpetRouter.goShopDynamic(getContext(), shopDetails102Bean.getService_id(), "1"));
        imageListView.setOnClickListener(view -> EpetRouter.goShopDynamic(getContext(), shopDetails102Bean.getService_id(), "1"));

        // Clearing first keeps the previous bean's orders out of the list when the card is
        // rebound.
        data.clear();
        data.addAll(shopDetails102Bean.getOrder_info());
        shopDynamicAdapter.notifyDataSetChanged();

        // The whole-card listener is replaced on each bind, so it always uses the current bean's
        // service id.
        setOnClickListener(view -> EpetRouter.goShopDynamic(getContext(), shopDetails102Bean.getService_id(), "1"));

    }
}
