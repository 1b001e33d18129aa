/*
 * Shows the current camp's row in an activity ranking: a rounded avatar, name, rank, activity
 * score, a right-side image and an optional help icon. init inflates the layout into this frame
 * and caches the child views once, whichever constructor runs. bindData then copies fields from
 * the model's camp data and may be called again to refresh them.
 */
package com.allavio.bone.camp.view.active;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.allavio.bone.camp.bean.active.CampActiveData;
import com.allavio.bone.camp.bean.active.CampActiveModel;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

public class ARHeaderCampView extends FrameLayout {
    private EpetImageView campAvatarView;
    private EpetTextView nameView;
    private EpetTextView rankView;
    private EpetTextView valueView;
    private View valueIconView;
    private EpetImageView rightIconView;
    public ARHeaderCampView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ARHeaderCampView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ARHeaderCampView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context){
        LayoutInflater.from(context).inflate(R.layout.chat_camp_active_rank_header_camp_view, this, true);

        campAvatarView = findViewById(R.id.chat_camp_active_camp_avatar);
        // Avatar corners are rounded by 5dp, converted to pixels for the current screen.
        campAvatarView.configTransformation(new RoundTransformation(ScreenUtils.dip2px(context, 5)));
        nameView = findViewById(R.id.chat_camp_active_camp_name);
        rankView = findViewById(R.id.chat_camp_active_camp_rank);
        valueView = findViewById(R.id.chat_camp_active_camp_active_value);
        valueIconView = findViewById(R.id.chat_camp_active_camp_active_value_icon);
        rightIconView = findViewById(R.id.chat_camp_active_camp_right_icon);
    }

    public void bindData(CampActiveModel model) {
        // A null model or missing camp data leaves every view as it was, including content from an
        // earlier bind.
        if(null == model || null == model.getCampData()){
            return;
        }

        CampActiveData data = model.getCampData();
        campAvatarView.setImageBean(data.getCampAvatar());
        nameView.setText(data.getCampName());
        rankView.setText(data.getRankNumber());
        valueView.setText(data.getActiveScore());
        rightIconView.setImageBean(data.getRightImg());
        // The help icon shows only when a help target exists. When hidden, a listener set by an
        // earlier bind stays attached to the view.
        if(null == data.getActiveHelpTarget()){
            valueIconView.setVisibility(GONE);
        }else{
            valueIconView.setVisibility(VISIBLE);
            valueIconView.setOnClickListener(new TargetOnclickListener(data.getActiveHelpTarget()));
        }

    }

}
