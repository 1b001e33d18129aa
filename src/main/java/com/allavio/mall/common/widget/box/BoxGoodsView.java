/*
 * A compound view for one blind-box goods item. Every constructor inflates the same layout into
 * this view and caches its five children, and bindData then fills the image, title, description
 * visibility and price from a BoxDataBean. The price row shows only when the caller asks for it
 * and the bean has a sale price.
 */
package com.allavio.mall.common.widget.box;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.box.BoxDataBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.common.widget.text.LastSpacingTextView;

/**
 * @desc ：盲盒商品组件
 **/
public class BoxGoodsView extends ConstraintLayout {

    /**
     * 盲盒图片
     */
    private EpetImageView mBoxImage;
    /**
     * 盲盒商品名称
     */
    private MixTextView mBoxName;
    /**
     * 盲盒商品描述
     */
    private EpetTextView mBoxDescView;
    /**
     * 盲盒商品价格单位图标
     */
    private EpetImageView mPriceIconView;
    /**
     * 盲盒商品价格
     */
    private LastSpacingTextView mSilverBoneNum;

    public BoxGoodsView(Context context) {
        super(context);
        init(context);
    }

    public BoxGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BoxGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this view (true) makes the inflated layout its content, so the finds below
        // search it.
        LayoutInflater.from(context).inflate(R.layout.common_view_box_goods_layout, this, true);
        mBoxImage = findViewById(R.id.box_image);
        mBoxName = findViewById(R.id.box_name);
        mBoxDescView = findViewById(R.id.box_goods_des);
        mPriceIconView = findViewById(R.id.silver_bone_image);
        mSilverBoneNum = findViewById(R.id.silver_bone_num);
    }

    /**
     * 绑定数据 {@link BoxGoodsView#bindData(BoxDataBean, boolean)}
     *
     * @param item 需要绑定的数据
     */
    public void bindData(BoxDataBean item) {
        // Shows the price by default, but it is still hidden when the sale price is empty.
        bindData(item, true);
    }

    /**
     * 绑定数据
     *
     * @param item  需要绑定的数据
     * @param price 是否显示价格，价格为空时不显示
     */
    public void bindData(BoxDataBean item, boolean price) {
        mBoxImage.setImageBean(item.getPhoto());
        mBoxName.setText(item.getTitleArray());
        // INVISIBLE rather than GONE keeps the description's space, so the layout does not shift
        // between opened and unopened items.
        mBoxDescView.setVisibility(item.isOpened() ? VISIBLE : INVISIBLE);
        // Example: a sale price of "12" with price true shows the icon and the number, while an
        // empty price or price false hides the icon and clears the text.
        if (!TextUtils.isEmpty(item.getSalePrice()) && price) {
            mPriceIconView.setVisibility(VISIBLE);
            mSilverBoneNum.setTextContent(item.getSalePrice());
        } else {
            mPriceIconView.setVisibility(INVISIBLE);
            mSilverBoneNum.setText("");
        }
    }
}
