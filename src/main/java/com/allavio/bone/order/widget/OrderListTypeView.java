/*
 * Header that shows either a fixed title or the currently selected order type, with an arrow that
 * opens a type picker. bindData picks the mode: a non-empty title, or a type list of size one,
 * hides the type area and disables switching, while a longer list updates the shown type text. A
 * tap opens OrderListTypePopWindow with the stored types. setOpenStates flips the arrow on open
 * and again on dismiss, and mIsOpened blocks a second popup in between. A choice updates the shown
 * text and is passed to the listener set through setSelectedListener.
 */
package com.allavio.bone.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.order.R;
import com.allavio.bone.order.list.bean.OrderListTitleTypeBean;
import com.allavio.bone.order.list.listener.OrderListTypeSelectedListener;
import com.allavio.bone.order.widget.popuwindow.OrderListTypePopWindow;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.popup.basepopup.BasePopupWindow;

import java.util.ArrayList;

public class OrderListTypeView extends FrameLayout {
    private EpetTextView mTitle;
    private EpetTextView mTypeText;
    private EpetImageView mTypeArrowIcon;
    /**
     * True from opening the popup until it is dismissed; only setOpenStates changes it.
     */
    private boolean mIsOpened;
    private ArrayList<OrderListTitleTypeBean> mTypeBeans;
    private OrderListTypeSelectedListener mSelectedListener;
    private LinearLayout mTypeLayout;
    /**
     * Starts true and is cleared whenever bindData hides the type area, after which taps do
     * nothing.
     */
    private boolean isCanSwitch = true;

    public OrderListTypeView(Context context) {
        super(context);
        init(context);
    }

    public OrderListTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderListTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.order_view_order_list_type_layout, this, true);
        mTitle = findViewById(R.id.title);
        mTypeText = findViewById(R.id.type_text);
        mTypeArrowIcon = findViewById(R.id.type_arrow);
        mTypeLayout = findViewById(R.id.type_layout);
        initEvent();
    }

    private void initEvent(){
        setOnClickListener(this::clickEvent);
    }

    public void bindData(String title, ArrayList<OrderListTitleTypeBean> typeBeans){
        // A title wins: the type list is ignored, and mTypeBeans keeps whatever it held before.
        if(!TextUtils.isEmpty(title)){
            setTypeLayoutVisi(false);
            mTitle.setVisibility(VISIBLE);
            mTitle.setText(title);
            return;
        }

        if(typeBeans == null || typeBeans.isEmpty()){
            setTypeLayoutVisi(false);
            return;
        }
        mTypeBeans = typeBeans;
        // With one type there is nothing to switch to, so its text is shown as the title instead.
        if(typeBeans.size() == 1){
            setTypeLayoutVisi(false);
            mTitle.setText(typeBeans.get(0).getText());
        }else{
            // The first bean marked selected wins. If no bean is marked, the type text keeps its
            // previous value.
            for(OrderListTitleTypeBean bean : typeBeans){
                if(bean.isSelected()){
                    mTypeText.setText(bean.getText());
                    break;
                }
            }
        }
    }

    private void clickEvent(View view){
        if(!isCanSwitch){
            return;
        }
        // Ignoring taps while open prevents a second popup and a second arrow flip, which would
        // put mIsOpened out of step with the arrow.
        if(mIsOpened){
            return;
        }
        // Flips the arrow and marks the view open before the popup appears. The dismiss listener
        // flips it back.
        setOpenStates();
        Context context = view.getContext();
        OrderListTypePopWindow popWindow = new OrderListTypePopWindow(context);
        popWindow.bindData(mTypeBeans);
        // The shown text changes even when no listener is set; the listener only receives the
        // chosen bean.
        popWindow.setSelectedListener((bean) -> {
            mTypeText.setText(bean.getText());
            if(mSelectedListener == null){
                return;
            }else{
                mSelectedListener.selectedType(bean);
            }
        });
        popWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setOpenStates();
            }
        });
        popWindow.showPopupWindow(this);
    }

    private void setTypeLayoutVisi(boolean isCanSwicth) {
        this.isCanSwitch = isCanSwicth;
        mTypeLayout.setVisibility(isCanSwicth ? VISIBLE : GONE);
    }

    /**
     * When closed, the arrow rotates from 0 to 180. When open, it rotates from 180 to 360, which
     * ends where 0 does, so repeated toggles never need the angle reset. The flag is toggled after
     * the animation starts.
     */
    public void setOpenStates(){
        EpetImageView imageView = mTypeArrowIcon;
        float start = mIsOpened ? 180.0F : 0.0f;
        float end = mIsOpened ? 360.0f : 180.0F;
        EpetAnimator.rotateX(imageView, start, end, 200, 0).start();
        mIsOpened = !mIsOpened;
    }

    public void setSelectedListener(OrderListTypeSelectedListener selectedListener){
        mSelectedListener = selectedListener;
    }
}
