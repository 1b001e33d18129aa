/*
 * Add-link option icon. bindData keeps the option's payload, sets the selected state from the
 * wrapper's enabled flag, and attaches the click handler. A tap opens the
 * "circle_publish_select_link" route with empty parameters, and only when bindData has run and the
 * payload reports itself enabled.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.allavio.bone.publish.R;
import com.allavio.bone.publish.ui.interfase.IOptionBean;
import com.allavio.bone.publish.ui.widget.main.bean.option.OptionLinkBean;
import com.allavio.mall.common.util.router.EpetRouter;

import java.util.HashMap;

/**
 * 功能描述: 添加链接功能 <br>
 */
public class PublishOptionLinkView extends PublishOptionBaseView {

    private OptionLinkBean mBean;


    public PublishOptionLinkView(Context context) {
        super(context);
    }

    public PublishOptionLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublishOptionLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindData(IOptionBean<OptionLinkBean> bean) {
        mBean = bean.getData();
        setSelected(bean.isEnable());
        setOnClickListener(this::onClickEvent);
    }

    @Override
    public int getOptionRes() {
        return R.drawable.publish_option_link_icon_style;
    }

    public void onClickEvent(View view) {
        // A view that was never bound, or was bound to a wrapper whose getData returned null, has
        // a null mBean, so its taps do nothing.
        if(mBean != null && mBean.isEnable()){
            EpetRouter.goPage(view.getContext(), "circle_publish_select_link", 0, new HashMap<>());
        }
    }
}
