/*
 * Bottom menu under a post, holding a topic line, an address, an adoption-help block with a
 * button, and a link row. Each part has its own setter, so callers fill them independently:
 * setBean handles the topic and the address's top margin, setAddress the address text, setLinkBean
 * the link row and bindFosterData the help block. Clickable parts store their payload as the view
 * tag and share this class as their listener. onClick then decides what to do from the tag's type
 * alone.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.CircleLinkBean;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Menu;
import com.allavio.mall.content.circle.event.CircleClickAddressListener;
import com.allavio.util.util.ScreenUtils;

/**
 * 晒一晒 模板内容 底部菜单 话题 坐标 领养求助 链接
 */
public class CircleTemplateView1001Menu extends LinearLayout implements View.OnClickListener {
    private EpetTextView topicView;
    private EpetTextView addressView;

    private View fosterGroupView;// 领养求助
    private EpetTextView fosterTitleView;
    private ButtonView fosterBtnView;

    private View linkGroupView;
    private EpetImageView linkIconView;// 链接image
    private EpetTextView linkTitleView;
    private EpetTextView linkSubTitleView;
    /**
     * The 5 dp top margin given to the address when isFindTopics is false, computed once in
     * initView.
     */
    private int mAddressMargin;

    public CircleTemplateView1001Menu(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1001Menu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1001Menu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Orientation and gravity are set before inflating, so the inflated rows stack downward
        // from the top-start corner.
        super.setOrientation(LinearLayout.VERTICAL);
        super.setGravity(Gravity.START | Gravity.TOP);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1001_menu_layout, this, true);

        topicView = findViewById(R.id.content_circle_template_1001_menu_topic);
        addressView = findViewById(R.id.content_circle_template_1001_menu_address);
        fosterGroupView = findViewById(R.id.content_template_1001_menu_foster_group);
        fosterTitleView = findViewById(R.id.content_template_1001_menu_foster_title);
        fosterBtnView = findViewById(R.id.content_template_1001_menu_foster_btn);

        linkGroupView = findViewById(R.id.content_template_1001_menu_link_group);
        linkIconView = findViewById(R.id.content_template_1001_menu_link_icon);
        linkTitleView = findViewById(R.id.content_template_1001_menu_link_title);
        linkSubTitleView = findViewById(R.id.content_template_1001_menu_link_sub_title);

        mAddressMargin = ScreenUtils.dip2px(context, 5);
    }

    /**
     * 填充数据
     */
    public void setBean(CircleTemplate1001Menu bean) {
        // A null bean leaves the topic and the address margin as they were.
        if (bean != null) {
            // 话题
            topicView.setTextGone(bean.getTopic());
            // 坐标位置
            LinearLayout.LayoutParams addressViewParams = (LinearLayout.LayoutParams) addressView.getLayoutParams();
            // The margin is changed on the existing params object: isFindTopics true gives 0, and
            // false gives the 5 dp margin.
            if (bean.isFindTopics()) {
                addressViewParams.topMargin = 0;
            } else {
                addressViewParams.topMargin = mAddressMargin;
            }
        }
    }

    public void setAddress(CircleTemplate1001Menu.location address) {
        // The address row is shown only for a non-null location with non-empty text.
        if (address != null && !TextUtils.isEmpty(address.getAddress())) {
            addressView.setTextGone(address.getAddress());
            // The location itself becomes the tag, so onClick can read its longitude, latitude and
            // text.
            addressView.setTag(address);
            addressView.setOnClickListener(this);
        } else {
            // Hiding also clears the tag and listener, so an earlier location cannot be clicked
            // after rebinding.
            addressView.setVisibility(View.GONE);
            addressView.setTag(null);
            addressView.setOnClickListener(null);
        }
    }

    /**
     * 设置链接
     */
    public void setLinkBean(CircleLinkBean linkBean) {

        //填充链接数据
        if (linkBean == null || linkBean.isEmpty()) {
            // A null or empty link hides the row and drops its tag and listener.
            linkGroupView.setVisibility(View.GONE);
            linkGroupView.setTag(null);
            linkGroupView.setOnClickListener(null);
        } else {
            linkGroupView.setVisibility(View.VISIBLE);
            // The tag is the link's target; onClick navigates only when that object is an
            // EpetTargetBean.
            linkGroupView.setTag(linkBean.getTarget());
            linkGroupView.setOnClickListener(this);
            // 图片
            linkIconView.setImageBean(linkBean.getIcon());
            // 标题
            linkTitleView.setTextGone(linkBean.getTitle());
            // 副标题
            linkSubTitleView.setTextGone(linkBean.getSub_title());
        }
    }

    // 领养求助
    public void bindFosterData(String title, ButtonBean dataBean) {
        // The block hides only when the title is empty and the button is also null. If either one
        // is present the block shows, and the other is passed on as is, even if empty or null.
        if (TextUtils.isEmpty(title) && dataBean == null) {
            fosterGroupView.setVisibility(View.GONE);
        } else {
            fosterGroupView.setVisibility(View.VISIBLE);
            // 标题
            fosterTitleView.setText(title);
            // 按钮
            fosterBtnView.applyStyle(dataBean, true);
        }
    }

    @Override
    public void onClick(View v) {
        // The address and link rows both route here, and the tag type picks the action; any other
        // tag, including null, does nothing.
        Object tag = v.getTag();
        if (tag instanceof CircleTemplate1001Menu.location) {
            // 点击地址
            CircleTemplate1001Menu.location address = (CircleTemplate1001Menu.location) tag;
            // A new address listener is built on each click from the stored coordinates and text,
            // then run on the clicked view.
            new CircleClickAddressListener(address.getLng(), address.getLat(), address.getAddress()).onClick(v);
        } else if (tag instanceof EpetTargetBean) {
            // 跳转目标页面
            ((EpetTargetBean) tag).go(getContext());
        }
    }
}
