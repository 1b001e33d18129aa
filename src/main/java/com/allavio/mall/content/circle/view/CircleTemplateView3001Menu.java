/*
 * Shows a post's footer: topic text, a tappable location line and an optional link card. setBean
 * fills the three parts from the menu bean and then sets the address's top margin. setAddress and
 * setLinkBean each clear their click listener when their data is absent, so a handler from a
 * previous bind does not stay attached.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.CircleLinkBean;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Menu;
import com.allavio.mall.content.circle.event.CircleClickAddressListener;
import com.allavio.util.util.ScreenUtils;

public class CircleTemplateView3001Menu extends LinearLayout {
    private EpetTextView topicView;
    private EpetTextView addressView;
    private EpetImageView linkIconView;
    private EpetTextView linkTitleView;
    private EpetTextView linkSubTitleView;
    private View linkGroupView;
    /**
     * 8dp in pixels, worked out once in initView and used as the address's top margin when the
     * bean's isFindTopics is false.
     */
    private int mAddressMargin;

    public CircleTemplateView3001Menu(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3001Menu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3001Menu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 窗口初始化控件
     * @param context 上下文对象
     */
    private void initView(Context context) {
        // Orientation and gravity are set before inflating, so the topic, link and address
        // children stack from the top-start corner.
        super.setOrientation(VERTICAL);
        super.setGravity(Gravity.TOP|Gravity.START);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3001_menu_layout, this, true);
        topicView = findViewById(R.id.content_circle_template_3001_menu_topic);
        linkGroupView = findViewById(R.id.content_template_3001_menu_link_group);
        linkIconView = findViewById(R.id.content_template_3001_menu_link_icon);
        linkTitleView = findViewById(R.id.content_template_3001_menu_link_title);
        linkSubTitleView = findViewById(R.id.content_template_3001_menu_link_sub_title);
        addressView = findViewById(R.id.content_circle_template_3001_menu_address);
        mAddressMargin = ScreenUtils.dip2px(context, 8);
    }

    public void setBean(CircleTemplate1001Menu bean){
        // A null bean changes nothing, leaving every child as the previous bind set it.
        if(bean != null){
            topicView.setTextGone(bean.getTopic());
            setAddress(bean.getLocation());
            setLinkBean(bean.getLinkBean());

            LayoutParams params = (LayoutParams) addressView.getLayoutParams();
            // The address sits flush when isFindTopics is true and 8dp lower otherwise; the margin
            // is written into the existing params object.
            if(bean.isFindTopics())
                params.topMargin = 0;
            else
                params.topMargin = mAddressMargin;
        }
    }

    private void setAddress(CircleTemplate1001Menu.location addressInfo){
        // With no location the line is hidden and its listener removed.
        if(addressInfo == null) {
            addressView.setVisibility(GONE);
            addressView.setOnClickListener(null);
        }else{
            addressView.setTextGone(addressInfo.getAddress());
            // A tap on the address passes its longitude, latitude and text to
            // CircleClickAddressListener.
            addressView.setOnClickListener(new CircleClickAddressListener(addressInfo.getLng(),
                    addressInfo.getLat(),
                    addressInfo.getAddress()));
        }
    }

    private void setLinkBean(CircleLinkBean linkBean){
        // A null or empty link bean hides the card and removes any listener on the group.
        if(linkBean == null || linkBean.isEmpty()) {
            linkGroupView.setVisibility(GONE);
            linkGroupView.setOnClickListener(null);
        }else{
            linkGroupView.setVisibility(VISIBLE);
            linkIconView.setImageBean(linkBean.getIcon());
            linkTitleView.setText(linkBean.getTitle());
            // Only the title gets a tap target, built from the link's target; the group itself
            // gets no listener in this branch.
            linkTitleView.setOnClickListener(new TargetOnclickListener(linkBean.getTarget()));
            linkSubTitleView.setText(linkBean.getSub_title());
        }
    }
}
