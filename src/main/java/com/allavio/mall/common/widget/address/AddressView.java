/*
 * Compound view that shows either an add-address button or the bound address's name, phone and
 * address text, depending on whether bindData gets a bean. Both the button and the info block open
 * the jmd_address_list route with request code 10000 and the type given through setType; the info
 * block also passes the bound address id, read back from its view tag. The id of the last bound
 * address stays available through getAdid.
 */
package com.allavio.mall.common.widget.address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.address.AddressBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.HashMap;

public class AddressView extends ConstraintLayout {
    private EpetImageView mBgView;
    private FrameLayout mAddBtn;
    private EpetImageView mAddBtnImage;
    private ConstraintLayout mAddressInfoLayout;
    private EpetTextView mUserName;
    private EpetTextView mUserMobile;
    private EpetTextView mUserAddressInfo;
    /**
     * Empty until an address is bound; binding null later does not clear it, so getAdid still
     * returns the earlier id.
     */
    private String   mAdid = "";
    /**
     * Null until setType is called, in which case the routes receive a null type.
     */
    private String type;

    public AddressView(Context context) {
        super(context);
        init(context);
    }

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // The layout is attached to this view, so its children can be looked up here right after
        // inflating.
        LayoutInflater.from(context).inflate(R.layout.common_view_address_layout, this, true);
        mBgView = findViewById(R.id.common_address_view_bg);
        mAddBtn = findViewById(R.id.add_address_btn);
        mAddBtnImage = findViewById(R.id.add_address_btn_image);
        mAddressInfoLayout = findViewById(R.id.address_info_layout);
        mUserName = findViewById(R.id.name);
        mUserMobile = findViewById(R.id.mobile);
        mUserAddressInfo = findViewById(R.id.address_info);
        initEvent();
    }

    private void initEvent(){
        mAddBtn.setOnClickListener(this::addAddressEvent);
        mAddressInfoLayout.setOnClickListener(this::addressLayoutEvent);
    }

    public void setNameSize(int textSize){
        mUserName.setTextSize(textSize);
    }

    public void setMobileSize(int textSize){
        mUserMobile.setTextSize(textSize);
    }

    public void setUserAddressInfoSize(int textSize){
        mUserAddressInfo.setTextSize(textSize);
    }

    /**
     * A null bean shows only the add button. Otherwise the bean is also stored as the info block's
     * tag, which addressLayoutEvent needs.
     */
    public void bindData(AddressBean addressBean){
        if(addressBean == null){
            mAddBtn.setVisibility(VISIBLE);
            mAddressInfoLayout.setVisibility(GONE);
        }else{
            mAdid = addressBean.getUserAddressId();
            mAddBtn.setVisibility(GONE);
            mAddressInfoLayout.setVisibility(VISIBLE);
            mAddressInfoLayout.setTag(addressBean);
            mUserName.setText(addressBean.getRealname());
            mUserMobile.setText(addressBean.getPhone());
            mUserAddressInfo.setText(addressBean.getShowAddress());
        }
    }

    /**
     * 是否显示边框
     */
    public void bindData(AddressBean addressBean, boolean bgVisible){
        bindData(addressBean);
        // INVISIBLE keeps the background's space, so hiding the border does not change the view's
        // size.
        mBgView.setVisibility(bgVisible ? VISIBLE : INVISIBLE);
    }

    /**
     * @param addressBean  地址信息
     * @param bgVisible     是否显示背景及边框
     * @param addImageBean  添加按钮图标
     */
    public void bindData(AddressBean addressBean, boolean bgVisible, final ImageBean addImageBean){
        bindData(addressBean, bgVisible);
        // A null or empty image bean leaves the button's current icon unchanged.
        if(addImageBean != null && !addImageBean.isEmpty()){
            mAddBtnImage.setImageBean(addImageBean);
        }
    }

    /**
     * Opens the address list with only the type, since no address is chosen yet.
     */
    public void addAddressEvent(View view){
        HashMap<String, String> params = new HashMap<>(1);
        params.put("type", type);
        EpetRouter.goPage(getContext(), "jmd_address_list", 10000, params);
    }

    public void addressLayoutEvent(View view){
        Object bean = view.getTag();
        // The tag holds an AddressBean only after a non-null bind; in any other case the click is
        // ignored.
        if(!(bean instanceof AddressBean)){
            return;
        }
        AddressBean addressBean = (AddressBean) bean;
        HashMap<String, String> params = new HashMap<>(2);
        params.put("user_address_id", addressBean.getUserAddressId());
        params.put("type", type);
        EpetRouter.goPage(getContext(), "jmd_address_list", 10000, params);
    }

    /**
     * Returns an empty string until an address has been bound.
     */
    public String getAdid() {
        return mAdid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
