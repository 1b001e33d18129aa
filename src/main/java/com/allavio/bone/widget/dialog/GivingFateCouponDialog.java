/*
 * A prop-use dialog for giving a fate coupon. Its PropBean comes from the JSON passed to
 * parseInitData and fills the header, the styled button and a three-column grid of coupons. Item
 * clicks keep at most one coupon checked and show that coupon's description as the intimacy text.
 * The use button sends the checked coupon's value through the base class's httpPostUseProp. The
 * target callback built by the base class is renamed to "notify_template_add".
 */
package com.allavio.bone.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.chat.R;
import com.allavio.bone.widget.dialog.adapter.GivingFateCouponAdapter;
import com.allavio.bone.widget.dialog.bean.FateCouponBean;
import com.allavio.bone.widget.dialog.bean.PropBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.package_.view.PropUseDialog;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;

public class GivingFateCouponDialog extends PropUseDialog {
    /**
     * Set by parseInitData. buttonCLickEvent relies on it, so init data must be parsed before the
     * button is used.
     */
    private PropBean mPropBean;
    private EpetImageView mCloseBtn;
    private EpetImageView mPropIcon;
    private EpetTextView mPropName;
    private MixTextView mUseDesc;
    private EpetRecyclerView mFateCouponList;
    private GivingFateCouponAdapter mFateCouponAdapter;
    private EpetTextView mIntimacy;
    private ButtonView mButton;


    @Override
    protected int getLayoutRes() {
        return R.layout.chat_dialog_giving_fate_coupon_layout;
    }

    public GivingFateCouponDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context) {
        mCloseBtn = findViewById(R.id.close_btn);
        mPropIcon = findViewById(R.id.prop_icon);
        mPropName = findViewById(R.id.prop_name);
        mUseDesc = findViewById(R.id.use_desc);
        mFateCouponList = findViewById(R.id.coupon_list);
        mIntimacy = findViewById(R.id.intimacy);
        mButton = findViewById(R.id.button);

        mFateCouponList.setLayoutManager(new GridLayoutManager(context, 3));
        mFateCouponAdapter = new GivingFateCouponAdapter(context);
        mFateCouponList.setAdapter(mFateCouponAdapter);

        mCloseBtn.setOnClickListener(v -> dismiss());

        initEvent();
    }

    private void initEvent() {
        // Every item is unchecked, but only those that were checked are redrawn. Then the clicked
        // item is checked and redrawn, so exactly one item stays checked. Clicking an already
        // checked item leaves it checked.
        mFateCouponAdapter.setOnItemClickListener((adapter, view, position) -> {
            int itemCount = mFateCouponAdapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                FateCouponBean temp = mFateCouponAdapter.getItem(i);
                if (temp.isCheck()) {
                    temp.setCheck(false);
                    mFateCouponAdapter.notifyItemChanged(i);
                } else {
                    temp.setCheck(false);
                }
            }
            FateCouponBean item = mFateCouponAdapter.getItem(position);
            item.setCheck(true);
            mFateCouponAdapter.notifyItemChanged(position);
            mIntimacy.setText(item.getDesc());
        });
        mButton.setOnClickListener(this::buttonCLickEvent);
    }

    @Override
    public void parseInitData(JSONObject initData) {
        PropBean propBean = new PropBean();
        propBean.parse(initData);
        mPropBean = propBean;

        mPropIcon.setImageBean(propBean.getPropIcon());
        mPropName.setTextGone(propBean.getPropName());
        mUseDesc.setText(propBean.getUseDesc());

        ButtonBean buttonBean = propBean.getButtonBean();
        Context context = mPropIcon.getContext();
        // The padding array is {40dp, 8dp, 40dp, 8dp}, converted to pixels.
        int v = ScreenUtils.dip2px(context, 8);
        int h = ScreenUtils.dip2px(context, 40);
        buttonBean.setPaddings(new int[]{h, v, h, v});
        mButton.applyStyle(buttonBean, false);

        ArrayList<FateCouponBean> selectList = propBean.getSelectList();
        // A null or empty list leaves the adapter's existing data and the intimacy text unchanged.
        if (null != selectList && !selectList.isEmpty()) {
            mFateCouponAdapter.setNewData(selectList);

            // Only the first pre-checked coupon's description is shown.
            for (FateCouponBean fateCouponBean : selectList) {
                if (fateCouponBean.isCheck()) {
                    mIntimacy.setText(fateCouponBean.getDesc());
                    break;
                }
            }
        }
    }

    @Override
    protected TargetCallBackBean createTargetCallBack(String callBack, String extend) {
        // Everything else about the callback comes from the base class; only the callback name is
        // replaced.
        TargetCallBackBean targetCallBackBean = super.createTargetCallBack(callBack, extend);
        targetCallBackBean.setCallBack("notify_template_add");
        return targetCallBackBean;
    }

    public void buttonCLickEvent(View view) {
        final PropBean propBean = mPropBean;
        // When the prop cannot be used, the click does nothing and no request is sent.
        if (!propBean.isCanUse()) {
            return;
        }

        int itemCount = mFateCouponAdapter.getItemCount();
        String value = "";
        for (int i = 0; i < itemCount; i++) {
            FateCouponBean temp = mFateCouponAdapter.getItem(i);
            if (temp.isCheck()) {
                value = temp.getValue();
                break;
            }
        }

        // If no coupon is checked, the value sent is an empty string.
        httpPostUseProp(value);
    }
}
