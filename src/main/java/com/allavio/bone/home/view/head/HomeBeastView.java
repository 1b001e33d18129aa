/*
 * A single avatar bubble: inflates its layout, shows the bean's image, shifts the avatar group by
 * an optional offset and starts a repeating float animation on the avatar. Click listeners and
 * tags are passed to inner views, so a handler set on this view receives clicks on the avatar
 * group with the bean as its tag. setArrowShow picks the left or right arrow from an on-screen x
 * position.
 */
package com.allavio.bone.home.view.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.HomeOffsetBean;
import com.allavio.bone.home.bean.decoration.HomeBeastBean;
import com.allavio.bone.home.support.HomeOffsetHelper;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;

import java.util.Random;

/**
 * @description 单个头像视图组件
 */
public class HomeBeastView extends FrameLayout {
    private final Random random = new Random();

    private EpetImageView avatarView;
    private View avatarGroupView;
    private View arrowViewLeft;
    private View arrowViewRight;
    private HomeOffsetBean mOffsetBean;


    public HomeBeastView(Context context) {
        super(context);
        init(context);
    }

    public HomeBeastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeBeastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_head_beast_view_layout, this, true);
        avatarView = (EpetImageView) findViewById(R.id.home_main_head_beast_view);
        avatarGroupView = findViewById(R.id.home_main_head_beast_view_group);
        arrowViewLeft = findViewById(R.id.home_main_head_beast_view_arrow_left);
        arrowViewRight = findViewById(R.id.home_main_head_beast_view_arrow_right);
    }

    /**
     * The listener goes on the avatar group, not on this FrameLayout, so taps outside the group
     * are not delivered.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        //设置头像的点击事件
        avatarGroupView.setOnClickListener(l);
    }

    /**
     * The same tag goes on this view, the avatar and the group, so whichever of them a click
     * handler receives yields the bean.
     */
    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        avatarView.setTag(tag);
        avatarGroupView.setTag(tag);
    }

    //显示提示按钮箭头
    public void setArrowShow(boolean show, int[] location) {
        if (!show) {
            arrowViewLeft.setVisibility(View.GONE);
            arrowViewRight.setVisibility(View.GONE);
            return;
        }
        if (location[0] >= (DeviceServiceImpl.newInstance().getScreenWidth() / 2)) {
            arrowViewLeft.setVisibility(View.VISIBLE);
            arrowViewRight.setVisibility(View.GONE);
        } else {
            arrowViewLeft.setVisibility(View.GONE);
            arrowViewRight.setVisibility(View.VISIBLE);
        }
    }

    public void bindData(HomeBeastBean bean, HomeOffsetBean offset) {
        // 绑定头像
        mOffsetBean = offset;
        avatarView.setImageBean(bean.getImg());
        if (null != mOffsetBean) {
            HomeOffsetHelper.doOffset(avatarGroupView, mOffsetBean);
        }
        // 启动动画
        if (random.nextInt(5) % 2 == 0) {
            EpetAnimator.startFloatAnimation(avatarView, -1,
                    2000, 4f, -6f);
        } else {
            EpetAnimator.startFloatAnimation(avatarView, -1,
                    2200, -8f, 3f);
        }
    }

    public HomeOffsetBean getOffsetData() {
        return mOffsetBean;
    }

    public EpetImageView getAvatarView() {
        return avatarView;
    }
}
