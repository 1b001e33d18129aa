/*
 * Shows a breeding dialog for a pair, with a title, a breeding count, optional top and bottom rich
 * text, one card for the other party ("ta"), one for the user ("me") and a button row. The dialog
 * can't be cancelled by back or by an outside touch, so it closes only through the close button, a
 * card tap or any button tap. bindData fills every view and stores each card's target in its view
 * tag. itemViewCLick later reads that tag, so a card is clickable only after bindData has set a
 * target bean.
 */
package com.allavio.bone.camp.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.mvp.bean.cp.CPBreedDialogBean;
import com.allavio.bone.chat.mvp.bean.cp.CPBreedDialogItemBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.dialog.widget.CommonButtonLayout;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

/**
 * All view fields are public and final, so callers can adjust any view directly after
 * construction.
 */
public class ReproduceDialog extends Dialog{
    public final EpetImageView mCloseBtn;
    public final EpetTextView titleView;
    public final EpetTextView breedTimeView;
    public final MixTextView subTitleView;
    public final View taLayoutView;
    public final EpetImageView taBgView;
    public final EpetImageView taImageView;
    public final MixTextView taLevelView;

    public final View meLayoutView;
    public final EpetImageView meBgView;
    public final EpetImageView meImageView;
    public final MixTextView meLevelView;

    public final MixTextView bottomTipView;
    public final CommonButtonLayout mButtonLayout;

    @Override
    protected int getLayoutRes() {
        return R.layout.chat_camp_incubator_reproduce_dialog_layout;
    }

    public ReproduceDialog(@NonNull Context context) {
        super(context);
        // With both flags off, back presses and touches outside are ignored, which leaves the
        // in-dialog controls as the only way out.
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);
        mCloseBtn = findViewById(R.id.chat_reproduce_dialog_close_btn);
        titleView = findViewById(R.id.chat_reproduce_dialog_title);
        breedTimeView = findViewById(R.id.chat_reproduce_dialog_breeding_times);
        subTitleView = findViewById(R.id.chat_reproduce_dialog_sub_title);

        taLayoutView = findViewById(R.id.chat_reproduce_dialog_item_ta_layout);
        taBgView = findViewById(R.id.chat_reproduce_dialog_item_ta_bg);
        taImageView = findViewById(R.id.chat_reproduce_dialog_item_ta_image);
        taLevelView = findViewById(R.id.chat_reproduce_dialog_item_ta_level);

        meLayoutView = findViewById(R.id.chat_reproduce_dialog_item_me_layout);
        meBgView = findViewById(R.id.chat_reproduce_dialog_item_me_bg);
        meImageView = findViewById(R.id.chat_reproduce_dialog_item_me_image);
        meLevelView = findViewById(R.id.chat_reproduce_dialog_item_me_level);

        bottomTipView = findViewById(R.id.chat_reproduce_dialog_bottom_tip);
        mButtonLayout = findViewById(R.id.chat_reproduce_dialog_buttons);

        // Runs after every view field is assigned, because the listeners are attached to those
        // fields.
        this.initEvent();
    }

    private void initEvent(){
        mCloseBtn.setOnClickListener(view -> dismiss());
        taLayoutView.setOnClickListener(this::itemViewCLick);
        meLayoutView.setOnClickListener(this::itemViewCLick);
        // Every button dismisses, whatever its position or bean, and no other action runs here.
        mButtonLayout.setOnButtonItemClickListener((v , bean, position) -> dismiss());
    }

    /**
     * Acts only when the tag is an EpetTargetBean, which bindData sets from each card's getTarget.
     * A null tag or one of another type makes the tap do nothing. The dialog is dismissed before
     * ViewClickUtils handles the view, so the dialog closes first and the target then runs.
     */
    private void itemViewCLick(View view){
        if(view.getTag() instanceof EpetTargetBean){
            this.dismiss();
            ViewClickUtils.viewClickEvent(view);
        }
    }

    /**
     * 绑定数据
     * @param data {@link CPBreedDialogBean}
     */
    public void bindData(CPBreedDialogBean data){
        if(null == data){
            return;
        }
        // The count is inserted with %s, so a value of 3 reads "繁殖次数: 3".
        breedTimeView.setText(String.format("繁殖次数: %s", data.getBreedingTimes()));
        titleView.setText(data.getTitle());
        JSONArray subTitle = data.getTopContent();
        // A null top content hides the view with GONE; any non-null array, even an empty one,
        // makes it visible.
        if(null == subTitle){
            subTitleView.setVisibility(View.GONE);
        }else{
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(subTitle);
        }

        // The left item fills the "ta" views and the right item fills the "me" views. Each card's
        // background, placed image, level text and click target come from its own item bean.
        CPBreedDialogItemBean leftObj = data.getLeftObj();
        ImageBean leftBg = leftObj.getBgImg();
        taBgView.setImageUrl(leftBg.getUrl());
        setPlaceImage(taImageView,leftObj.getPlacedImg());
        taLevelView.setText(leftObj.getContent());
        // Gravity is reset on every bind so the level text stays vertically centred whatever
        // content MixTextView receives.
        taLevelView.setGravity(Gravity.CENTER_VERTICAL);
        taLayoutView.setTag(leftObj.getTarget());

        CPBreedDialogItemBean rightObj = data.getRightObj();
        ImageBean rightBg = rightObj.getBgImg();
        meBgView.setImageUrl(rightBg.getUrl());
        setPlaceImage(meImageView,rightObj.getPlacedImg());
        meLevelView.setText(rightObj.getContent());
        meLevelView.setGravity(Gravity.CENTER_VERTICAL);
        meLayoutView.setTag(rightObj.getTarget());

        // Same null rule as the top content: only null hides the bottom tip.
        JSONArray bottomTip = data.getBottomContent();
        if(null == bottomTip){
            bottomTipView.setVisibility(View.GONE);
        }else{
            bottomTipView.setVisibility(View.VISIBLE);
            bottomTipView.setText(bottomTip);
        }

        mButtonLayout.bindData(data.getButtons());
    }

    //设置图片
    private void setPlaceImage(EpetImageView imageView , ImageBean imageBean){
        if(null == imageBean || imageBean.isEmpty()){
            return;
        }
        imageView.setImageUrl(imageBean.getUrl());
    }

}
