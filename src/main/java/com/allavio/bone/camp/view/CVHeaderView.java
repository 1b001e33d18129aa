/*
 * Vitality page header. setData fills the level, charm percent, description, fire image, comfort
 * text, wood tip, fuel list and optional recovery text from an ICampVitalityDetailsModel, and
 * keeps the model. On each global second tick, once a model is set and it gives a positive
 * interval, the comfort text is replaced with a random percentage every interval ticks.
 * Animation-end events received through ShiftyAnimatorListener are passed on to an optional
 * outside listener. The fuel item type is constructed with this view.
 */
package com.allavio.bone.camp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.allavio.bone.camp.bean.comfortable.ICampVitalityDetailsModel;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.listener.ShiftyAnimatorListener;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.ZLHorizontalRecyclerView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.common.widget.text.CampRandomComfortText;

public class CVHeaderView extends FrameLayout implements ShiftyAnimatorListener, OnGlobalSecondListener {
    private EpetTextView mLevelView;
    private EpetTextView mCharmView;
    private EpetTextView descriptionText;
    private EpetImageView fireImageView;
    private CampRandomComfortText comfortText;
    private View comfortIcon;
    private MixTextView woodTip;
    private MixTextView mPhysicalRecovery;
    private ZLHorizontalRecyclerView fuelRecyclerView;
    /**
     * Null means animation-end events are dropped.
     */
    private ShiftyAnimatorListener shiftyAnimatorListener = null;

    /**
     * Null until setData. The second tick returns early while it is null.
     */
    ICampVitalityDetailsModel model;

    /**
     * Ticks counted since the last random comfort update. setData does not reset it.
     */
    int tempIntervalTime = 0;

    public CVHeaderView(Context context) {
        super(context);
        init(context);
    }

    public CVHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CVHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setShiftyAnimatorListener(ShiftyAnimatorListener shiftyAnimatorListener) {
        this.shiftyAnimatorListener = shiftyAnimatorListener;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chat_camp_vitality_activity_header_view, this, true);
        mLevelView = findViewById(R.id.camp_comfortable_level);
        mCharmView = findViewById(R.id.camp_comfortable_charm_value);
        descriptionText = findViewById(R.id.camp_comfortable_descriptionText);
        fireImageView = findViewById(R.id.camp_comfortable_fireImageView);
        comfortText = findViewById(R.id.camp_comfortable_comfortText);
        comfortText.setDescribe("舒适度: ");
        comfortIcon = findViewById(R.id.camp_comfortable_comfortIcon);
        woodTip = findViewById(R.id.camp_comfortable_woodTip);
        mPhysicalRecovery = findViewById(R.id.physical_recovery);
        fuelRecyclerView = findViewById(R.id.fuelRecyclerView);
        fuelRecyclerView.setNumberInScreen(5);
        // The item type receives this view, which implements ShiftyAnimatorListener.
        fuelRecyclerView.addItemType(new VitalityFuelItemView(this));
        comfortIcon.setOnClickListener(view -> {
            // The target is read from the current model on each tap, so it follows the latest
            // setData.
            model.getComfortTarget().go(getContext());
        });
        // The tap is handled by viewClickEvent, and the comfort text's tag is set to the model's
        // comfort target in setData.
        comfortText.setOnClickListener(this::comfortTextClickEvent);
    }

    public void setOnClickUpgradeListener(OnClickListener listener) {
        findViewById(R.id.camp_comfortable_charm_upgrade_button).setOnClickListener(listener);
    }

    public void setData(ICampVitalityDetailsModel model) {
        this.model = model;
        findViewById(R.id.chat_camp_vitality_level_group).setVisibility(View.VISIBLE);
        // The level and percent are formatted with a trailing space, and the percent with a
        // leading plus sign.
        mLevelView.setText(String.format("%s ", model.getLevel()));
        mCharmView.setText(String.format("+%s ", model.getPercent()));
        descriptionText.setText(model.getDescription());
        fireImageView.setImageBean(model.getFireImage());
        comfortText.setText(model.getComfortText());
        // The tag stays the model's target even after the random updates replace the text.
        comfortText.setTag(model.getComfortTarget());
        woodTip.setText(model.getWoodTip());
        fuelRecyclerView.initData(model.getWoodList());
        JSONArray powerRecoverDesc = model.getPowerRecoverDesc();
        // The recovery text is shown only when there is content, and hidden otherwise.
        if (!JSONHelper.isEmpty(powerRecoverDesc)) {
            mPhysicalRecovery.setVisibility(VISIBLE);
            mPhysicalRecovery.setText(powerRecoverDesc);
        } else {
            mPhysicalRecovery.setVisibility(GONE);
        }
    }

    @Override
    public void onAnimationEnd(String animName) {
        if (shiftyAnimatorListener != null) {
            shiftyAnimatorListener.onAnimationEnd(animName);
        }
    }

    @Override
    public void globalSecondChanged() {
        if (model == null) return;
        // The counter advances on every tick with a model, even when the interval is zero or
        // negative and no update ever happens.
        tempIntervalTime++;
        //间隔时间大于0时，按间隔在最小值与最大值之间随机展示舒适度
        if (model.getRandomIntervalTime() > 0 && tempIntervalTime >= model.getRandomIntervalTime()) {
            int range = model.getRandomMax() - model.getRandomMin();
            tempIntervalTime = 0;
            // Math.random is in [0,1), so the value is cut down to an integer below the max.
            // Example: min 80 and max 90 give range 10 and a result from 80 to 89, so 90 is never
            // shown.
            int best = (int) (model.getRandomMin() + Math.random() * range);
            // The random value stays until the next update or until setData writes the model's
            // comfort text again.
            comfortText.setText("舒适度: " + best + "%");
        }
    }

    private void comfortTextClickEvent(View v) {
        ViewClickUtils.viewClickEvent(v);
    }


}
