/*
 * Shows a wrap-content tip popup with a fully transparent background, centred below an anchor,
 * whose text comes from a FeederBarBean. The content view starts with both action buttons hidden
 * and without listeners. setLongLife or setConfigNet then reveals one button, tags it with the
 * bean and wires it to the caller's listener, while setText changes only the text. All three
 * setters use views found in onCreateContentView, so the content view must exist before they are
 * called.
 */
package com.allavio.bone.device.feed.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.bean.main.FeederBarBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.popup.basepopup.BasePopupWindow;

/**
 * 描述：tip信息展示
 */
public class FeedDetailTipDialog extends BasePopupWindow {

    public FeedDetailTipDialog(Context context){
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        super.setBackgroundColor(0x00000000);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER | Gravity.BOTTOM);
    }

    private EpetTextView textView;

    private EpetTextView mButtonView;

    private EpetImageView mButtonConfigNetView;

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.device_feed_dialog_detail_tip_layout);
        textView = view.findViewById(R.id.df_bar_tip);
        mButtonView = view.findViewById(R.id.df_bar_button);
        mButtonConfigNetView = view.findViewById(R.id.df_bar_button_config_net);

        // 初始化
        mButtonView.setVisibility(View.GONE);
        // Clearing the listener leaves the hidden button inert until setLongLife wires it.
        mButtonView.setOnClickListener(null);

        mButtonConfigNetView.setVisibility(View.GONE);
        mButtonConfigNetView.setOnClickListener(null);

        return view;
    }

    public void setText(FeederBarBean barBean){
        textView.setText(barBean.getTipText());
    }

    public void setLongLife(FeederBarBean barBean, View.OnClickListener onClickListener){
        textView.setText(barBean.getTipText());

        mButtonView.setVisibility(View.VISIBLE);
        mButtonView.setText("想要更长续航?");
        // The bean is stored as the button's tag so the click listener can read it back from the
        // clicked view with getTag.
        mButtonView.setTag(barBean);

        mButtonView.setOnClickListener(onClickListener);
    }

    public void setConfigNet(FeederBarBean barBean, View.OnClickListener onClickListener){
        textView.setText(barBean.getTipText());

        mButtonConfigNetView.setVisibility(View.VISIBLE);
        mButtonConfigNetView.setTag(barBean);

        mButtonConfigNetView.setOnClickListener(onClickListener);
    }

}
