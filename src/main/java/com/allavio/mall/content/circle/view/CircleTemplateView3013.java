/*
 * Builds a header block from an inflated layout and fills it through separate bind methods: a
 * publish button image, an optional second publish button, a flag-controlled activity image, an
 * optional top description image, and a smell group showing a value text with an optional tip.
 * Each bind method except setBean sets its view's visibility along with its content, so a reused
 * instance drops what an earlier bind showed. The tip's leading icon is loaded once in initView
 * and kept in smellBottleDrawable, and bindSmellData attaches it only for one exact tip text.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT3013.CircleTemplate3013SmellBean;
import com.allavio.mall.content.widget.BubbleView;

public class CircleTemplateView3013 extends LinearLayout {
    private EpetImageView mPublishBtn;
    private EpetImageView mCpPublishBtn;
    private EpetImageView mActivityImage;
    private EpetImageView mTopDescView;

    private View mSmellGroupView;
    private BubbleView mSmellIconView;

    private EpetTextView mSmellTipView, mSmellValueView;

    public CircleTemplateView3013(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3013(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3013(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor runs this. All view fields are looked up here, so the bind methods assume
     * the inflated layout contains each of these ids.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3013_layout, this, true);
        mTopDescView = findViewById(R.id.content_circle_template_3013_top_desc);
        mPublishBtn = findViewById(R.id.content_pet_home_template_3013_publish_btn);
        mCpPublishBtn = findViewById(R.id.content_pet_home_template_3013_cp_publish_btn);
        mActivityImage = findViewById(R.id.content_pet_home_template_3013_activity_image);

        mSmellGroupView = findViewById(R.id.content_template_3013_smell_group);
        mSmellIconView = findViewById(R.id.content_template_3013_smell_icon);
        mSmellValueView = findViewById(R.id.content_template_3013_smell_value);
        mSmellTipView = findViewById(R.id.home_head_user_icon_item_badge_num);
        // Bounds are set here because setCompoundDrawables draws a drawable at its own bounds, and
        // a drawable with empty bounds would not show. If the resource resolves to null, the field
        // stays null and the tip later shows no icon.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.common_icon_smell_bottle_empty);
        if (null != drawable){
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        }
        this.smellBottleDrawable = drawable;
    }


    public void setBean(ImageBean bean) {
        mPublishBtn.setImageBean(bean);
    }

    /**
     * A null or empty bean hides the button instead of clearing its image, and a later non-empty
     * bean shows it again.
     */
    public void setCpPublishBtn(ImageBean bean) {
        if (null == bean || bean.isEmpty()) {
            mCpPublishBtn.setVisibility(GONE);
        } else {
            mCpPublishBtn.setVisibility(VISIBLE);
            mCpPublishBtn.setImageBean(bean);
        }
    }

    /**
     * Only the flag decides visibility. When it is false the bean is ignored, and whatever image
     * was loaded before stays on the hidden view.
     */
    public void bindDungBean(boolean boolMedalClick, ImageBean bean) {
        if (boolMedalClick) {
            mActivityImage.setVisibility(View.VISIBLE);
            mActivityImage.setImageBean(bean);
        } else {
            mActivityImage.setVisibility(View.GONE);

        }
    }
    public void bindTopDesc(ImageBean imageBean){
        if(null != imageBean && !imageBean.isEmpty()){
            mTopDescView.setVisibility(View.VISIBLE);
            mTopDescView.setImageBean(imageBean);
        }else{
            mTopDescView.setImageDrawable(null);
            mTopDescView.setVisibility(View.GONE);
        }
    }
    private Drawable smellBottleDrawable;
    /**
     * The smell group is shown only when the bean is non-null and has non-empty text. Otherwise
     * only the group is hidden, and the value and tip views keep what they last held.
     */
    public void bindSmellData(CircleTemplate3013SmellBean bean){
        if(null != bean && !TextUtils.isEmpty(bean.getText())){
            mSmellGroupView.setVisibility(View.VISIBLE);
            mSmellValueView.setText(bean.getText());
            mSmellIconView.onlyShowIcon(false);
            if(TextUtils.isEmpty(bean.getNumberTip())){
                mSmellTipView.setText("");
                // INVISIBLE rather than GONE keeps the tip's space reserved in the layout while it
                // shows nothing.
                mSmellTipView.setVisibility(View.INVISIBLE);
            }else{
                mSmellTipView.setVisibility(View.VISIBLE);
                mSmellTipView.setText(bean.getNumberTip());
                // Only an exact match of this literal tip gets the bottle drawable on its left.
                // Any other non-empty tip has its compound drawables cleared, so an icon from an
                // earlier bind does not remain.
                if("装瓶".equals(bean.getNumberTip())){
                    mSmellTipView.setCompoundDrawables(smellBottleDrawable,null,null,null);
                }else{
                    mSmellTipView.setCompoundDrawables(null,null,null,null);
                }
            }
        }else{
            mSmellGroupView.setVisibility(View.GONE);
        }
    }


    /**
     * Unlike the other methods, this checks for null. It also drops the click listener, so
     * setOnClickSmellListener has to be called again to restore clicks once bindSmellData shows
     * the group.
     */
    public void hideSmell(){
        if (null != mSmellGroupView){
            mSmellGroupView.setVisibility(View.GONE);
            mSmellGroupView.setOnClickListener(null);
        }
    }

    public void setOnClickSmellListener(OnClickListener onClickListener){
        mSmellGroupView.setOnClickListener(onClickListener);
    }
}
