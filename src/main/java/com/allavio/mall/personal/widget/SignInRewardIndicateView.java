/*
 * A frame that inflates a sign-in reward layout into itself on a rounded, bordered white
 * background. setBean shows the bean's reward image and progress image, and stores the bean on the
 * button as its tag. onClick reads that tag back, builds a target from its JSON and navigates to
 * it. setBean therefore has to run before the button can be tapped.
 */
package com.allavio.mall.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.other.bean.RewardDataBean;

public class SignInRewardIndicateView extends FrameLayout implements View.OnClickListener {
    private EpetImageView mRewardImage;
    private EpetImageView mSignInImage;
    private View mButton;

    public SignInRewardIndicateView(Context context) {
        super(context);
        init(context);
    }

    public SignInRewardIndicateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SignInRewardIndicateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackground(ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_white_border_e7e7e7_corner_left_tb_30));
        // attachToRoot is true, so the inflated views become children of this frame and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.personal_view_sign_in_reward_indicate_layout, this, true);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRewardImage = findViewById(R.id.reward_image);
        mSignInImage = findViewById(R.id.sign_in_image);
        mButton = findViewById(R.id.button);
        mButton.setOnClickListener(this);
    }

    public void setBean(RewardDataBean bean) {
        mRewardImage.setImageUrl(bean.getRewardPic());
        mSignInImage.setImageUrl(bean.getRewardProcessPic());
        // The bean goes along with the button as its tag, and a later setBean call replaces it.
        mButton.setTag(bean);
    }

    @Override
    public void onClick(View v) {
        JSONObject targetJsonObject = ((RewardDataBean) v.getTag()).getTarget();
        // A reward without target JSON makes the tap do nothing.
        if(null == targetJsonObject) {
            return;
        }
        EpetTargetBean targetBean = new EpetTargetBean(targetJsonObject);
        targetBean.go(v.getContext());
    }
}
