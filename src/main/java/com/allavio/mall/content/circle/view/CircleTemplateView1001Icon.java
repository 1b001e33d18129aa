/*
 * Horizontal row of five icon-plus-number slots filled from a CircleTemplate1001Icon. initView
 * inflates the layout and collects the image and text views through two parallel id arrays, so
 * those arrays and the view arrays must keep the same length. setBean hides the whole row when the
 * bean is null or every slot is empty. Otherwise it fills the slots in the order comment score,
 * rank, happiness score, action, arrow, which differs from the bean's field order.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Icon;

public class CircleTemplateView1001Icon extends LinearLayout {
    /**
     * Entry i pairs with textViewIds[i] and with slot i in setBean.
     */
    private final int[] iconViewIds={
            R.id.content_circle_template_1001_icon_icon_1,
            R.id.content_circle_template_1001_icon_icon_2,
            R.id.content_circle_template_1001_icon_icon_3,
            R.id.content_circle_template_1001_icon_icon_4,
            R.id.content_circle_template_1001_icon_icon_5
    };
    private final int[] textViewIds={
            R.id.content_circle_template_1001_icon_value_1,
            R.id.content_circle_template_1001_icon_value_2,
            R.id.content_circle_template_1001_icon_value_3,
            R.id.content_circle_template_1001_icon_value_4,
            R.id.content_circle_template_1001_icon_value_5
    };
    private final EpetImageView[] iconViews=new EpetImageView[5];
    private final EpetTextView[] textViews=new EpetTextView[5];

    public CircleTemplateView1001Icon(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1001Icon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1001Icon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        super.setOrientation(LinearLayout.HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1001_icon_layout,this,true);
        // The loop runs over the icon id count and reads textViewIds at the same index, so the
        // text id array must be at least as long.
        for(int index=0; index< iconViewIds.length;index++){
            iconViews[index]=(EpetImageView)this.findViewById(iconViewIds[index]);
            textViews[index]=(EpetTextView)this.findViewById(textViewIds[index]);
        }
    }

    /**
     * A non-empty bean rewrites all five slots, so the icon and text of a previously bound bean
     * are always replaced or hidden.
     */
    public void setBean(final CircleTemplate1001Icon bean){
        if(null == bean || bean.isEmpty()){
            super.setVisibility(GONE);
        }else{
            super.setVisibility(VISIBLE);
            setIconText(0, bean.getCommentPoint());
            setIconText(1, bean.getRank());
            setIconText(2, bean.getHappinessPoint());
            setIconText(3, bean.getAction());
            setIconText(4, bean.getArrow());
        }
    }

    /**
     * index must be 0 to 4, or the array access throws. With a non-null bean the icon is always
     * shown, and only the text depends on num. For example, num 12 shows "12", while num -1 shows
     * the icon alone.
     */
    public void setIconText(final int index,final CircleTemplate1001Icon.IconTextBean bean){
        if(null == bean){
            //数据为空时隐藏图标和文本
            iconViews[index].setVisibility(GONE);
            textViews[index].setVisibility(GONE);
        }else{
            //num==-1时文本不显示
            iconViews[index].setVisibility(VISIBLE);
            iconViews[index].setImageBean(bean.getIcon());

            if(bean.getNum() == -1){
                textViews[index].setVisibility(GONE);
            }else{
                textViews[index].setVisibility(VISIBLE);
                textViews[index].setText(String.valueOf(bean.getNum()));
            }

        }
    }

}
