/*
 * Combines a CircleTemplate3008ShitView with a link header (icon, title, subtitle) and a floating
 * tip image, in a vertical, top-centred column. Most calls are passed straight to the shit view:
 * click listeners, lock status, dung data, pick and generate animations, and tip animations. The
 * tip image's visibility depends on a flag kept by ActivityServiceImpl. handledShitTipStatus reads
 * that flag, and onClickShitTip sets it and then reapplies it.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.util.service.impl.activity.ActivityServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.CircleLinkBean;
import com.allavio.mall.content.shit.bean.DungHeapBean;
import com.allavio.mall.content.shit.bean.DungItemBean;
import com.allavio.mall.content.shit.view.CircleTemplate3008ShitView;

import org.json.JSONArray;

public class CircleTemplateView3008 extends LinearLayout {
    private  CircleTemplate3008ShitView shitView;
    private EpetImageView linkIconView;
    private EpetTextView linkTitleView;
    private EpetTextView linkSubTitleView;
    private ImageView shitTipView;
    public CircleTemplateView3008(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3008(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3008(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        super.setOrientation(LinearLayout.VERTICAL);
        super.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3008_layout,this,true);
        shitView = findViewById(R.id.content_template_3008_shit_view);
        shitTipView = findViewById(R.id.content_template_3008_shit_view_tip);
        linkIconView = findViewById(R.id.content_template_3008_link_icon);
        linkTitleView = findViewById(R.id.content_template_3008_link_title);
        linkSubTitleView = findViewById(R.id.content_template_3008_link_sub_title);
    }

    /**
     * Both listener setters only forward to the inner shit view, which keeps them. Calling them
     * before initView has run is impossible, because every constructor calls initView.
     */
    public void setOnClickHungHeapListener(OnClickListener listener){
        shitView.setOnClickHungHeapListener(listener);
    }
    public void setOnHungItemListener(CircleTemplate3008ShitView.OnHungItemListener listener){
        shitView.setOnHungItemListener(listener);
    }

    /**
     * linkBean must be non-null. Only the title gets the TargetOnclickListener built from the
     * link's target, so taps on the icon or subtitle do nothing here.
     */
    public void bindLinkBean(CircleLinkBean linkBean){
        linkIconView.setImageBean(linkBean.getIcon());
        linkTitleView.setText(linkBean.getTitle());
        linkTitleView.setOnClickListener(new TargetOnclickListener(linkBean.getTarget()));
        linkSubTitleView.setText(linkBean.getSub_title());
    }

    public void bindLockStatus(boolean isLock){
        shitView.bindLockStatus(isLock);
    }
    /**
     * The title is bound from collectText before the dung data. The data is passed with a fixed
     * label string that differs from the one used in notifyHungBean.
     */
    public void bindDungBean(DungHeapBean dungHeapBean, JSONArray collectText){
        shitView.bindTitle(collectText);
        shitView.bindDungBean(dungHeapBean,"正常绑定数据：更新3个屎坨坨！");
    }

    public void showPickAnim(boolean isShow){
        shitView.showPickAnim(isShow);
    }


    /**
     * When isGenerate is true, the generate animation is played with the new bean. Otherwise the
     * bean is rebound directly, with the label for the state after picking.
     */
    public void notifyHungBean(DungHeapBean dungHeapBean,boolean isGenerate){
        if(isGenerate){
            shitView.showGenerateDungAnim(dungHeapBean);
        }else{
            shitView.bindDungBean(dungHeapBean,"拾取屎坨坨后：再更新3个屎坨坨！");
        }
    }

    /**
     * selectedPosition and the item are passed unchanged to the shit view's tip animation.
     */
    public void showTip(int selectedPosition, DungItemBean dungItemBean){
        shitView.startTipAnim(selectedPosition,dungItemBean);
    }

    /**
     * Once the flag shows the tip has been seen, its animation is cleared and the tip is hidden.
     * Otherwise the tip is shown and EpetAnimator.startFloatAnimation is started with the
     * arguments -1, 1500, 12 and -12.
     */
    public void handledShitTipStatus() {
        if(ActivityServiceImpl.newInstance().isShowedCircleDungTip()){
            shitTipView.clearAnimation();
            shitTipView.setVisibility(GONE);
        }else{
            shitTipView.setVisibility(VISIBLE);
            EpetAnimator.startFloatAnimation(shitTipView,-1,1500,12,-12);
        }
    }

    public void onClickShitTip(){
        // The flag is saved before handledShitTipStatus runs, so that call takes the hide branch
        // and the tip stays hidden on every later call.
        ActivityServiceImpl.newInstance().setShowedCircleDungTip(true);
        handledShitTipStatus();
    }
}
