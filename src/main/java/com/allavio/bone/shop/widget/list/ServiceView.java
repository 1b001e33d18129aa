/*
 * A vertical block that shows up to two services, each as type, name and price text. bindBean
 * decides whether the whole view and the first slot are visible, then fills the slots through
 * setData.
 */
package com.allavio.bone.shop.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.widget.list.bean.ServiceBean;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.ArrayList;

public class ServiceView extends LinearLayout {
    private FrameLayout mOneLayout;

    private EpetTextView mServiceNameOne;
    private EpetTextView mServiceTypeOne;
    private EpetTextView mServicePriceOne;

    private EpetTextView mServiceNameTwo;
    private EpetTextView mServiceTypeTwo;
    private EpetTextView mServicePriceTwo;

    public ServiceView(Context context) {
        super(context);
        init(context);
    }

    public ServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.shop_view_shop_list_service_layout, this, true);
        setOrientation(VERTICAL);
        mServiceNameOne=findViewById(R.id.service_name_one);
        mServiceTypeOne=findViewById(R.id.service_type_one);
        mServicePriceOne=findViewById(R.id.service_price_one);

        mServiceNameTwo=findViewById(R.id.service_name_two);
        mServiceTypeTwo=findViewById(R.id.service_type_two);
        mServicePriceTwo=findViewById(R.id.service_price_two);

        mOneLayout=findViewById(R.id.one_layout);
    }

    /**
     * Null or empty input hides the whole view. With one bean the first slot is hidden and the
     * bean goes into the second slot. For example, [A] puts A in slot two, while [A, B, C] puts A
     * in slot one and B in slot two and ignores C.
     */
    public void bindBean(ArrayList<ServiceBean> beans) {
        if(beans == null || beans.isEmpty()){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        boolean isOne = beans.size() == 1;
        // INVISIBLE rather than GONE keeps the first slot's space in the layout, so the block
        // holds room for both slots.
        mOneLayout.setVisibility(isOne?INVISIBLE:VISIBLE);
        setData(mServiceTypeTwo,mServiceNameTwo,mServicePriceTwo,beans.get(isOne?0:1));
        if(!isOne){
            setData(mServiceTypeOne,mServiceNameOne,mServicePriceOne,beans.get(0));
        }
    }

    private void setData(EpetTextView type, EpetTextView name, EpetTextView priceView, ServiceBean bean) {
        type.setText(bean.getType());
        name.setText(bean.getServiceName());
        priceView.setText(bean.getPrice());
    }
}
