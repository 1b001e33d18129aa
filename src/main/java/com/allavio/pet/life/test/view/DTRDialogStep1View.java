/*
 * Shows the first step of a result dialog: a matched member's avatar and name, a title, a subtitle
 * and a line telling whether the other side has chosen yet. initViews inflates the layout, caches
 * the views and sets the avatar to be centre-cropped into a circle. The three click setters pass
 * their listeners to the close, cancel and confirm views. bindData reads a DTRModel and switches
 * the status line between two states.
 */
package com.allavio.pet.life.test.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.test.bean.DTRModel;
import com.allavio.widget.image.transformation.CircleTransformation;

public class DTRDialogStep1View extends LinearLayout {
    public DTRDialogStep1View(Context context) {
        super(context);
        initViews(context);
    }

    public DTRDialogStep1View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DTRDialogStep1View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private EpetImageView jmmPhotoView;
    private EpetTextView jmmNameView;
    private MixTextView contentView;
    private MixTextView tipView;
    private ImageView statusIconView;
    private EpetTextView taStatusView;
    private ImageView buttonCloseView;
    private EpetTextView button1View;
    private EpetTextView button2View;

    private void initViews(Context context) {
        super.setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.pet_life_test_day_dialog_fragment_result_view1, this, true);
        CenterCrop centerCrop = new CenterCrop();
        CircleTransformation circle = new CircleTransformation();

        jmmPhotoView = findViewById(R.id.day_test_dialog_result_jmm_photo);
        jmmNameView = findViewById(R.id.day_test_dialog_result_jmm_name);
        contentView = findViewById(R.id.day_test_dialog_result_jmm_content);
        tipView = findViewById(R.id.day_test_dialog_result_jmm_tip);
        statusIconView = findViewById(R.id.day_test_dialog_result_ta_status_icon);
        taStatusView = findViewById(R.id.day_test_dialog_result_ta_status);
        buttonCloseView = findViewById(R.id.day_test_dialog_result_icon_close);
        button1View = findViewById(R.id.day_test_dialog_result_button_cancel);
        button2View = findViewById(R.id.day_test_dialog_result_button_sure);

        // The transformations are configured once here, so every setImageUrl in bindData uses
        // them.
        jmmPhotoView.configTransformations(centerCrop, circle);
    }

    public void setOnClickCloseListener(OnClickListener listener) {
        buttonCloseView.setOnClickListener(listener);
    }

    /**
     * button1View holds the cancel id and button2View the sure id, so the cancel and sure
     * listeners go to them in that order.
     */
    public void setOnClickCancelListener(OnClickListener listener) {
        button1View.setOnClickListener(listener);
    }

    public void setOnClickSureListener(OnClickListener listener) {
        button2View.setOnClickListener(listener);
    }

    /**
     * A null model leaves every view unchanged.
     */
    public void bindData(DTRModel model) {
        if (null == model) return;
        jmmPhotoView.setImageUrl(model.jmmMemberBean.getAvatar());
        jmmNameView.setText(model.jmmMemberBean.getNickname());
        contentView.setText(model.getTitle(), 0);
        tipView.setText(model.getSubTitle(), 0);
        // Each branch sets icon visibility, text colour and text together, so a rebind with a
        // changed otherSelected switches the whole line. The texts mean "the other side has
        // chosen" and "the other side is still choosing". GONE frees the icon's space in the
        // second state.
        if (model.otherSelected) {
            statusIconView.setVisibility(VISIBLE);
            taStatusView.setTextColor(Color.parseColor("#75D969"));
            taStatusView.setText("对方已选择");
        } else {
            statusIconView.setVisibility(GONE);
            taStatusView.setTextColor(Color.parseColor("#999999"));
            taStatusView.setText("对方正在选择中...");
        }

    }

}
