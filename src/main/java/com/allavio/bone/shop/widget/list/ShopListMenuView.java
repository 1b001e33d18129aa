/*
 * A 40 dp menu bar for the shop list holding an address text, an arrow icon and a filter button.
 * Every constructor inflates the layout and looks up these views in init. Callers push the address
 * text in and supply a click listener for the address area.
 */
package com.allavio.bone.shop.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.shop.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.util.ScreenUtils;

public class ShopListMenuView extends FrameLayout {

    private EpetTextView mMenuAddress;
    private EpetImageView mMenuArrow;
    private EpetImageView mMenuFiltrate;
    private LinearLayout mAddressLayout;

    public ShopListMenuView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ShopListMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShopListMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.shop_view_shop_list_menu_layout, this, true);
        // Full parent width and a height of 40 dp converted to pixels.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 40f)));
        mMenuAddress = findViewById(R.id.shop_list_menu_address);
        mMenuArrow = findViewById(R.id.shop_list_menu_arrow);
        mMenuFiltrate = findViewById(R.id.shop_list_menu_filtrate_btn);
        mAddressLayout = findViewById(R.id.shop_list_menu_address_layout);

    }

    public void setMenuAddress(String address) {
        // The string is passed through unchecked, unlike the empty checks in the apply widgets, so
        // the text view alone decides how null or empty values are shown.
        mMenuAddress.setTextGone(address);
    }

    public void setAddressOnclickListener(OnClickListener onClickListener) {
        // The listener goes on the address layout rather than the text view, so the whole layout
        // is the tap target.
        mAddressLayout.setOnClickListener(onClickListener);
    }
}
