/*
 * Reminder option icon. bindData saves the option's payload, reflects the wrapper's enabled flag
 * as the selected state, and sets the click handler. A tap goes to the "publish_add_tip" route
 * with no parameters, provided bindData has run and the payload is itself enabled.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.allavio.bone.publish.R;
import com.allavio.bone.publish.ui.interfase.IOptionBean;
import com.allavio.bone.publish.ui.widget.main.bean.option.OptionTipBean;
import com.allavio.mall.common.util.router.EpetRouter;

import java.util.HashMap;

/**
 * 功能描述: 添加提醒功能 <br>
 */
public class PublishOptionTipView extends PublishOptionBaseView {

    private OptionTipBean mBean;

    public PublishOptionTipView(Context context) {
        super(context);
    }

    public PublishOptionTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublishOptionTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindData(IOptionBean<OptionTipBean> bean) {
        // If getData returns null, mBean stays null and taps are ignored, even though the view may
        // still show as selected.
        mBean = bean.getData();
        setSelected(bean.isEnable());
        setOnClickListener(this::onClickEvent);
    }

    @Override
    public int getOptionRes() {
        return R.drawable.publish_option_tip_icon_style;
    }

    public void onClickEvent(View view) {
        if(mBean != null && mBean.isEnable()) {
            EpetRouter.goPage(view.getContext(), "publish_add_tip", 3, new HashMap<>());
        }
    }
}
