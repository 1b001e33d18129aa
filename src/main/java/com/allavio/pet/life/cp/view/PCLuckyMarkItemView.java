/*
 * Shows one lucky-notebook mark. init inflates the layout into this frame and caches its child
 * views, bindBean applies a LuckyDayMarkBean, and showLight toggles a highlight afterwards.
 * bindBean sets the click target, shows or hides the box image, and picks the light or dark icon
 * from the unlock flag, with a count label for lit marks. It also records in originalLightStatus
 * whether the mark was lit, so showLight(false) leaves lit marks selected.
 */
package com.allavio.pet.life.cp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.luck.LuckyDayMarkBean;

public class PCLuckyMarkItemView extends FrameLayout {
    /**
     * True only after bindBean sees an unlocked bean with a count above zero; each bind resets it.
     */
    private boolean originalLightStatus = false;
    private EpetImageView iconView;//前景图片
    private EpetTextView titleView;
    private ImageView lightView;//光环

    private View boxLayout;
    private EpetImageView boxImage;//盒子图片

    public PCLuckyMarkItemView(Context context) {
        super(context);
        init(context);
    }

    public PCLuckyMarkItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PCLuckyMarkItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // Lets child views draw beyond this frame's bounds.
        super.setClipChildren(false);
        // Attaches the inflated layout directly to this view, so the findViewById calls below find
        // its children.
        LayoutInflater.from(context).inflate(R.layout.pet_life_cp_lucky_day_mark_item_layout, this, true);
        iconView = findViewById(R.id.pet_life_cp_lucky_day_mark_item_image);
        titleView = findViewById(R.id.pet_life_cp_lucky_day_mark_item_num);
        lightView = findViewById(R.id.pet_life_cp_lucky_day_mark_item_light);
        boxLayout = findViewById(R.id.pet_life_cp_lucky_day_mark_item_box_layout);
        boxImage = findViewById(R.id.pet_life_cp_lucky_day_mark_item_box_image);
    }

    public void bindBean(LuckyDayMarkBean bean, Drawable lightDrawable, Drawable darkDrawable) {
        super.setOnClickListener(new TargetOnclickListener(bean.getTarget()));
        bindBoxData(bean.getBoxObj());//处理盒子信息
        //==进行数字显示、背景图片显示等
        if (bean.isUnlock()) {//亮亮
            iconView.setImageDrawable(lightDrawable);
            // Unlocked with a count of zero or less means the light icon with no label and not
            // selected; the halo's visibility is left as it was.
            if (bean.getLightNum() <= 0) {//开锁了，但是点亮数量为0
                titleView.setVisibility(View.GONE);
                originalLightStatus = false;
                iconView.setSelected(false);
            } else {//已点亮，
                originalLightStatus = true;
                iconView.setSelected(true);
                titleView.setVisibility(View.VISIBLE);
                // A count of 3 shows "x3".
                titleView.setText(String.format("x%s", bean.getLightNum()));
            }
        } else {//暗的
            originalLightStatus = false;
            iconView.setImageDrawable(darkDrawable);
            titleView.setVisibility(View.GONE);
            // Locked marks hide the halo with GONE, but a later showLight call sets it to VISIBLE
            // or INVISIBLE again.
            lightView.setVisibility(View.GONE);
        }
    }

    /**
     * 外部调用显示或者隐藏高光
     *
     * @param isLight true显示高光，false表示隐藏
     */
    public void showLight(boolean isLight) {
        lightView.setVisibility(isLight ? View.VISIBLE : View.INVISIBLE);
        // Turning the highlight off keeps a lit mark selected: showLight(false) on a mark bound
        // with count 2 leaves it selected, while an unlit one is deselected.
        iconView.setSelected(isLight || originalLightStatus);
    }

    /**
     * 设置成默认样式
     */
    public void setDefault() {
        // Only clears and hides the count label; the icon, halo, box and selection are unchanged.
        titleView.setText("");
        titleView.setVisibility(View.GONE);
    }

    /**
     * 将根据条件来绑定盒子的数据
     */
    private void bindBoxData(ImageBean boxObj) {
        // A null or empty box hides both the layout and the image; otherwise both are shown and
        // the image is loaded.
        if (null == boxObj || boxObj.isEmpty()) {
            boxLayout.setVisibility(View.GONE);
            boxImage.setVisibility(View.GONE);
        } else {
            boxLayout.setVisibility(View.VISIBLE);
            boxImage.setVisibility(View.VISIBLE);
            boxImage.setImageBean(boxObj);
        }
    }
}
