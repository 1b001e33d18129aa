/*
 * An egg/breeding widget with two visual states, chosen by the CPBreedBean passed to bindData. If
 * the bean has a top image, the egg state is shown; otherwise a countdown state with left and
 * right operation images is shown. Each state is a fixed list of views that is shown as a group
 * while the other group is made INVISIBLE. A CountDownSupport owns the hatch-time text and its
 * icon, is started or stopped by the state being bound, and is advanced by the once-a-second
 * globalSecondChanged callback.
 */
package com.allavio.bone.widget.cp;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.bone.chat.R;
import com.allavio.bone.chat.mvp.bean.cp.CPBreedBean;
import com.allavio.bone.chat.mvp.bean.cp.CPBreedMiddleBean;
import com.allavio.bone.support.CountDownSupport;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.widget.StrokeTextView;

import java.util.ArrayList;
import java.util.List;

public class ChatCpCallTheBeastEggView extends ConstraintLayout implements OnGlobalSecondListener {
    private CountDownSupport countDownSupport;

    private EpetImageView mOperationLeftImage;
    private EpetImageView mOperationLeftBgImage;
    private EpetImageView mOperationRightImage;
    private EpetImageView mOperationRightBgImage;
    private EpetImageView mEggImage;
    private EpetImageView mEggLightImage;
    private EpetImageView mProspectGrass;
    private AppCompatImageView mEggGetView;
    private StrokeTextView mHatchTimeView;
    private AppCompatImageView mTimeIconView;

    /**
     * Views shown in the countdown state: two egg sides plus the left and right operation images
     * and their backgrounds.
     */
    private final List<View> mStatus1Views = new ArrayList<>();
    /**
     * Views shown in the egg state. The egg-get hint is in this list, but bindStatus2 overrides
     * its visibility afterwards.
     */
    private final List<View> mStatus2Views = new ArrayList<>();

    public ChatCpCallTheBeastEggView(Context context) {
        super(context);
        init(context);
    }

    public ChatCpCallTheBeastEggView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatCpCallTheBeastEggView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.chat_view_call_the_beast_egg_layout, this, true);
        mOperationLeftImage = findViewById(R.id.chat_cp_call_the_beast_operation_left_image);
        mOperationLeftBgImage = findViewById(R.id.chat_cp_call_the_beast_operation_left_bg_image);
        mOperationRightImage = findViewById(R.id.chat_cp_call_the_beast_operation_right_image);
        mOperationRightBgImage = findViewById(R.id.chat_cp_call_the_beast_operation_right_bg_image);
        mEggImage = findViewById(R.id.chat_cp_call_the_beast_egg_image);
        mEggLightImage = findViewById(R.id.chat_cp_call_the_beast_egg_light_image);
        mProspectGrass = findViewById(R.id.chat_cp_call_the_beast_prospect_grass);
        mEggGetView = findViewById(R.id.chat_cp_bar_brood_egg_get);
        mHatchTimeView = findViewById(R.id.chat_cp_call_the_beast_hatch_time);
        mTimeIconView = findViewById(R.id.chat_cp_bar_brood_time_icon);

        // The lists are cleared before refilling, so they hold exactly these views even if init
        // runs again.
        mStatus1Views.clear();
        mStatus1Views.add(findViewById(R.id.chat_cp_bar_brood_egg_left));
        mStatus1Views.add(findViewById(R.id.chat_cp_bar_brood_egg_right));
        mStatus1Views.add(mOperationLeftImage);
        mStatus1Views.add(mOperationLeftBgImage);
        mStatus1Views.add(mOperationRightImage);
        mStatus1Views.add(mOperationRightBgImage);

        mStatus2Views.clear();
        mStatus2Views.add(mEggImage);
        mStatus2Views.add(mEggLightImage);
        mStatus2Views.add(mEggGetView);

        // The countdown writes into the hatch-time text and its icon. That is why bindStatus2 can
        // take over both views after stopping it.
        countDownSupport = new CountDownSupport(mHatchTimeView, mTimeIconView);
        setOnClickListener(v -> ViewClickUtils.viewClickEvent(v));
    }


    /**
     * 设置倒计时监听
     */
    public void setOnCountDownListener(final CountDownSupport.OnTimeCountDownListener listener) {
        if (null != countDownSupport) {
            this.countDownSupport.setOnTimeCountDownListener(listener);
        }
    }

    @Override
    public void globalSecondChanged() {
        if (null != countDownSupport) {
            this.countDownSupport.globalSecondChanged();
        }
    }

    /**
     * The presence of a top image object picks the state. With a non-null top object the egg state
     * is bound; with a null one the countdown state is bound. The bottom grass image, the click
     * tag and the default countdown text are set first, whatever the state.
     */
    public void bindData(final CPBreedBean cpBreedBean) {
        mProspectGrass.setImageBean(cpBreedBean.getBottomObj());

        setTag(cpBreedBean.getTarget());
        countDownSupport.setDefaultText(cpBreedBean.getBreedingText());
        if (null != cpBreedBean.getTopObj()) {
            bindStatus2(cpBreedBean);
        } else {
            bindStatus1(cpBreedBean);
        }
    }

    //繁殖倒计时状态
    private void bindStatus1(final CPBreedBean cpBreedBean) {
        for (View view : mStatus1Views) {
            view.setVisibility(View.VISIBLE);
        }
        for (View view : mStatus2Views) {
            view.setVisibility(View.INVISIBLE);
        }
        // The countdown starts before the middle object is checked. A null middle object therefore
        // still gets a running timer, but its four operation images keep their previous content.
        countDownSupport.start(cpBreedBean.getLeftTime());

        CPBreedMiddleBean middleObj = cpBreedBean.getMiddleObj();
        if (null == middleObj) {
            return;
        }

        mOperationLeftBgImage.setImageBean(middleObj.getLeftBgImg());
        mOperationLeftImage.setImageBean(middleObj.getLeftBeastImg());

        mOperationRightBgImage.setImageBean(middleObj.getRightBgImg());
        mOperationRightImage.setImageBean(middleObj.getRightBeastImg());
    }

    //蛋状态
    private void bindStatus2(final CPBreedBean cpBreedBean) {
        for (View view : mStatus1Views) {
            view.setVisibility(View.INVISIBLE);
        }
        for (View view : mStatus2Views) {
            view.setVisibility(View.VISIBLE);
        }
        String showHint = EpetPrePreferences.newInstance().getStringDate("chat_cp_show_egg_get_tip", "");
        if (TextUtils.isEmpty(showHint)) {
            mEggGetView.setVisibility(View.VISIBLE);
            EpetPrePreferences.newInstance().putStringDate("chat_cp_show_egg_get_tip", "true");
        } else {
            mEggGetView.setVisibility(View.INVISIBLE);
        }

        // The countdown is stopped before the time views are reused. If it were left running it
        // could later overwrite the fixed success text and bring the icon back.
        this.countDownSupport.stop();
        mTimeIconView.setVisibility(View.GONE);
        mHatchTimeView.setText(" 繁殖成功 ");

        final ImageBean topObj = cpBreedBean.getTopObj();
        mEggImage.setImageBean(topObj);

        // The glow animation is loaded from a local resource with no load listener.
        mEggLightImage.loadWebpRes(R.drawable.chat_breed_egg_light_icon, null);
    }
}
