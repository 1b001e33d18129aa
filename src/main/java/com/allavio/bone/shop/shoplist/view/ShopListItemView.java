/*
 * Card view for one shop: logo, name, address, activity text, distance, a collapsible description
 * and a horizontal image pager with an "n/total" counter. initView inflates the layout and wires
 * the fixed listeners once per instance; bindBean then fills the views from a ShopBean and can be
 * called again for another bean. The description's expanded state is kept in the bean's
 * statusIsExSpan flag, not in the view, so a reused view shows each bean in the state that bean
 * last had. The expand arrow and its tap area are shown only when the description's measured line
 * count exceeds mMaxLineDefault.
 */
package com.allavio.bone.shop.shoplist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.shoplist.adapter.ShopImageAdapter;
import com.allavio.bone.shop.shoplist.bean.ShopBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.SeniorRadiusBorderTransformation;
import com.allavio.widget.recyclerview.FastScrollLinearLayoutManager;
import com.allavio.widget.recyclerview.RecyclerViewPager;

import java.util.List;

public class ShopListItemView extends FrameLayout {
    private EpetImageView logoImage;
    private EpetTextView shopName;
    private EpetTextView shopLocation;
    private EpetTextView shopDynamic;
    private EpetTextView shopDistance;
    private ImageView shopDescIcon;
    /**
     * Tap target for the expand toggle; shopDescIcon only draws the arrow, and its visibility
     * decides whether a tap does anything.
     */
    private View shopDescIcon_;
    private EpetTextView shopDesc;
    private RecyclerViewPager imageViewPager;
    private ShopImageAdapter imageAdapter;
    private EpetTextView imagePosition;
    /**
     * Collapsed line limit, used by both the measurement callback and the toggle.
     */
    private int mMaxLineDefault=2;
    /**
     * Total shown after the slash in the counter; it comes from the bean separately from the image
     * list, so it can differ from the number of pages.
     */
    private int mTotalPhotoSize;
    public ShopListItemView(Context context) {
        super(context);
        initView(context);
    }

    public ShopListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShopListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context){
        // attachToRoot true makes the inflated views children of this FrameLayout, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.shop_list_item_vuew,this,true);
        imageViewPager=findViewById(R.id.shop_list_item_shop_images);
        imagePosition=findViewById(R.id.shop_list_item_shop_images_position);
        logoImage=findViewById(R.id.shop_list_item_shop_logo);
        shopName=findViewById(R.id.shop_list_item_shop_name);
        shopLocation=findViewById(R.id.shop_list_item_shop_location);
        shopDynamic=findViewById(R.id.shop_list_item_shop_dynamic);
        shopDistance=findViewById(R.id.shop_list_item_shop_distance);
        shopDescIcon=findViewById(R.id.shop_list_item_shop_desc_icon);
        shopDescIcon_=findViewById(R.id.shop_list_item_shop_desc_icon_);
        shopDesc=findViewById(R.id.shop_list_item_shop_desc);

        FastScrollLinearLayoutManager layoutManager=new FastScrollLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageViewPager.setLayoutManager(layoutManager);

        // Clearing first leaves exactly one page listener on the pager.
        imageViewPager.clearOnPageChangedListeners();
        // Example: moving to page index 2 with mTotalPhotoSize 7 shows "3/7"; the total is read
        // when the page changes, so the value from the latest setPhotos is used.
        imageViewPager.addOnPageChangedListener((oldPosition, newPosition) -> imagePosition.setText(String.format("%s/%s",(newPosition+1),mTotalPhotoSize)));
        // 5dp corner radius and 2dp border, converted to pixels, for the rounded logo.
        int radius=ScreenUtils.dip2px(context,5);
        int borderwith=ScreenUtils.dip2px(context,2);
        SeniorRadiusBorderTransformation transformation=new SeniorRadiusBorderTransformation(radius,borderwith,-1);
        // CenterCrop runs before the rounded border transformation.
        logoImage.configTransformations(new CenterCrop(),transformation.build());

        shopDesc.setMaxLines(mMaxLineDefault);
        // With the limit of 2, a description measured at 3 lines shows the arrow and its tap area;
        // 2 lines or fewer hide both.
        shopDesc.setOnTextMeasuredLineListener(realWithLine -> {
            if(realWithLine<=mMaxLineDefault){
                shopDescIcon.setVisibility(View.GONE);
                shopDescIcon_.setVisibility(View.GONE);
            }else{
                shopDescIcon.setVisibility(View.VISIBLE);
                shopDescIcon_.setVisibility(View.VISIBLE);
            }
        });
    }

    public void bindBean(ShopBean bean){
        // A null bean leaves every view showing whatever it showed before.
        if(bean!=null){

            logoImage.setImageBean(bean.getAvatar());
            shopName.setText(bean.getShopName());
            shopLocation.setText(bean.getAddress());
            shopDynamic.setText(bean.getDynamic());
            shopDistance.setText(bean.getDistance());
            // Line limit and arrow icon follow the bean's stored flag: MAX_VALUE and the up arrow
            // when expanded, 2 lines and the down arrow when collapsed.
            shopDesc.setMaxLines(bean.isStatusIsExSpan()?Integer.MAX_VALUE:mMaxLineDefault);
            shopDescIcon.setImageResource(bean.isStatusIsExSpan()?R.drawable.resource_icon_arrow_up_double:R.drawable.resource_icon_arrow_down_double);
            shopDesc.setText(bean.getShopDesc());
            setPhotos(bean.getPhotos(),bean.getPhotoSize());
            // Flips the flag on this bean and applies the new state to the view; taps are ignored
            // while the arrow is hidden. Rebinding installs a new listener that captures the new
            // bean.
            shopDescIcon_.setOnClickListener(v->{
                if(shopDescIcon.getVisibility()==View.VISIBLE){
                    bean.setStatusIsExSpan(!bean.isStatusIsExSpan());
                    if(bean.isStatusIsExSpan()){
                        shopDesc.setMaxLines(Integer.MAX_VALUE);
                        shopDescIcon.setImageResource(R.drawable.resource_icon_arrow_up_double);
                    }else{
                        shopDesc.setMaxLines(mMaxLineDefault);
                        shopDescIcon.setImageResource(R.drawable.resource_icon_arrow_down_double);
                    }
                }
            });
            // The whole card opens the bean's target, with a new listener on each bind.
            findViewById(R.id.shop_list_item_layout).setOnClickListener(new TargetOnclickListener(bean.getTarget()));
        }
    }

    /**
     * Builds a new adapter on each call instead of updating the old one, so the pager shows only
     * the new list.
     */
    public void setPhotos(List<ImageBean> beans,int totalSize){
        this.mTotalPhotoSize=totalSize;
        imageAdapter=new ShopImageAdapter(null);
        imageAdapter.setNewData(beans);
        imageAdapter.setOnItemClickListener(null);
        imageViewPager.setAdapter(imageAdapter);
        // Set immediately because the page-change listener fires only when the page moves, not
        // when an adapter is attached.
        imagePosition.setText(String.format("%s/%s",(imageViewPager.getCurrentPosition()+1),totalSize));
    }

}
