/*
 * Renders one feeding-plan row: name, time, portion count, an optional tip and a call-pet audio
 * icon. On the right it shows a switch or, in edit mode, a selection checker. bindData keeps the
 * bean and fills the texts, then calls notifyItemStatus. setOpenEditMode calls notifyItemStatus
 * again. FeedPlantItem2View overrides notifyItemStatus and initView, and the constructors dispatch
 * initView to that subclass.
 */
package com.allavio.bone.device.feed.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.bean.plant.FeedPlantBean;
import com.allavio.bone.device.view.DeviceSwitcher;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.bg.BgLinearLayout;

public class FeedPlantItem1View extends BgLinearLayout {
    protected EpetTextView mPlantNameView;
    protected EpetTextView mPlantTimeView;
    protected EpetTextView mPlantWeightView;
    protected EpetTextView mStatusNameView;
    protected View mTipGroupView;
    protected EpetTextView mTipView;
    protected EpetImageView mAudioIconView;
    protected DeviceSwitcher switcher;
    protected AppCompatImageView mChecker;

    /**
     * The last bound bean; notifyItemStatus does nothing until one has been bound.
     */
    protected FeedPlantBean mPlantBean;
    /**
     * Edit mode can be set before any bind; it only takes visible effect at the next bindData.
     */
    protected boolean openEditMode = false;
    protected int getLayoutRes(){
        return R.layout.device_feed_plant_item_view_include;
    }
    public FeedPlantItem1View(Context context) {
        super(context);
        initView(context);
    }

    public FeedPlantItem1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedPlantItem1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context){
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        mPlantNameView = findViewById(R.id.df_plant_item_name);
        mPlantWeightView = findViewById(R.id.df_plant_item_weight);
        mPlantTimeView = findViewById(R.id.df_plant_item_time);
        switcher = findViewById(R.id.df_plant_item_switcher);
        mChecker = findViewById(R.id.df_plant_item_checker);
        mTipGroupView = findViewById(R.id.df_plant_item_tip_group);
        mTipView = findViewById(R.id.df_plant_item_tip);
        mStatusNameView = findViewById(R.id.df_plant_item_status_name);
        mAudioIconView = findViewById(R.id.df_plant_item_audio);
    }

    public void bindData(FeedPlantBean bean){
        mPlantBean = bean;
        mPlantNameView.setText(bean.getPlanName());
        mPlantTimeView.setText(bean.getPlanTime());
        mStatusNameView.setText(bean.getStateText());
        mAudioIconView.setVisibility(bean.isCallPet() ? View.VISIBLE : View.INVISIBLE);
        // With a plan name present, the portion text is prefixed with two tab characters to space
        // it from the name; for example, 3 portions becomes "\t\t3份" rather than "3份".
        if(TextUtils.isEmpty(bean.getPlanName())){
            mPlantWeightView.setText(String.format("%s份", bean.getPlanNum()));
        }else{
            mPlantWeightView.setText(String.format("\t\t%s份", bean.getPlanNum()));
        }
        // An empty tip hides the whole tip group and blanks its text, so a recycled row does not
        // keep an earlier plan's tip.
        if(TextUtils.isEmpty(bean.getPlanTip())){
            mTipGroupView.setVisibility(View.GONE);
            mTipView.setText("");
        }else{
            mTipGroupView.setVisibility(VISIBLE);
            mTipView.setText(bean.getPlanTip());
        }
        // In this class notifyItemStatus blanks and hides the state text that was just set above;
        // the subclass override shows it again.
        notifyItemStatus();
    }

    public void setOpenEditMode(final boolean openEditMode){
        this.openEditMode = openEditMode;
        notifyItemStatus();
    }
    /**
     * Edit mode swaps which control is visible. The checker shows the bean's check flag, and the
     * switch shows the plan state.
     */
    public void notifyItemStatus(){
        if(mPlantBean == null){
            return;
        }
        mStatusNameView.setText("");
        mStatusNameView.setVisibility(View.GONE);
        if(openEditMode){
            switcher.setVisibility(View.INVISIBLE);
            mChecker.setVisibility(View.VISIBLE);
        }else{
            mChecker.setVisibility(View.INVISIBLE);
            switcher.setVisibility(View.VISIBLE);
        }
        mChecker.setSelected(mPlantBean.isCheck());
        // State "1" and state "3" turn the switch on, and "2" turns it off; any other value leaves
        // the switch as it was from an earlier bind.
        if("1".equals(mPlantBean.getPlanState())){
            switcher.setCheck(true);
        }else if("2".equals(mPlantBean.getPlanState())){
            switcher.setCheck(false);
        }else if("3".equals(mPlantBean.getPlanState())){
            switcher.setCheck(true);
        }
    }
}
