/*
 * Renders a head-to-head card with a title on an animated background, a participant count, two
 * mirrored player panels and an optional horizontal reward strip. initView looks up every view
 * once. bindBean is the entry point that fills them, and it hands each side to bindLeftPlayerData
 * or bindRightPlayerData. Clicks on the title and on the count share onClickTargetView, which
 * reads the target that bindBean stored in each view's tag. Reward taps find their target through
 * the adapter item instead.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.base.resources.EpetAnimator;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.adapter.CT3019RewardAdapter;
import com.allavio.mall.content.circle.bean.template.CT3019.CT3019Bean;
import com.allavio.mall.content.circle.bean.template.CT3019.CT3019PlayerBean;
import com.allavio.mall.content.circle.bean.template.CT3019.CT3019RewardBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.ArrayList;

public class CircleTemplateView3019 extends FrameLayout {
    private MixTextView titleView;
    private EpetImageView vsIconView;

    private EpetImageView leftPhotoView;
    private ImageView leftVideoView;
    private FrameLayout leftSupportView;
    private TextView leftSupportText;
    private EpetImageView leftSupportAvatarView;
    private FrameLayout leftPictureView;
    private EpetTextView leftPictureNumber;

    private EpetImageView rightPhotoView;
    private ImageView rightVideoView;
    private FrameLayout rightSupportView;
    private TextView rightSupportText;
    private EpetImageView rightSupportAvatarView;
    private FrameLayout rightPictureView;
    private EpetTextView rightPictureNumber;

    private EpetImageView titleIconView;
    private LinearLayoutCompat mRewardLayout;
    private EpetRecyclerView rewardList;
    private EpetTextView peopleNumView;
    private View titleLayout;

    private CT3019RewardAdapter mCT3019RewardAdapter;

    public CircleTemplateView3019(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3019(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3019(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3019_layout, this, true);

        titleView = findViewById(R.id.content_circle_template_3019_title);
        vsIconView = findViewById(R.id.content_circle_template_3019_vs_icon);

        // One instance of each transformation is shared across views. Both cover photos are
        // centre-cropped and then given corners rounded by 10dp converted to pixels. Both
        // supporter avatars are centre-cropped and then clipped to a circle.
        CenterCrop centerCrop = new CenterCrop();
        RoundTransformation roundTransformation = new RoundTransformation(ScreenUtils.dip2px(context, 10));
        CircleTransformation circleTransformation = new CircleTransformation();

        leftPhotoView = findViewById(R.id.content_circle_template_3019_image_1);
        leftPhotoView.configTransformations(centerCrop, roundTransformation);
        leftVideoView = findViewById(R.id.content_circle_template_3019_image_1_video_icon);
        leftSupportView = findViewById(R.id.content_circle_template_3019_support_1);
        leftSupportText = findViewById(R.id.content_circle_template_3019_support_1_text);
        leftSupportAvatarView = findViewById(R.id.content_circle_template_3019_support_1_avatar);
        leftSupportAvatarView.configTransformations(centerCrop,circleTransformation);
        leftPictureView = findViewById(R.id.content_circle_template_3019_picture_num_1);
        leftPictureNumber = findViewById(R.id.content_circle_template_3019_picture_num_1_num);

        rightPhotoView = findViewById(R.id.content_circle_template_3019_image_2);
        rightPhotoView.configTransformations(centerCrop,roundTransformation);
        rightVideoView = findViewById(R.id.content_circle_template_3019_image_2_video_icon);
        rightSupportView = findViewById(R.id.content_circle_template_3019_support_2);
        rightSupportText = findViewById(R.id.content_circle_template_3019_support_2_text);
        rightSupportAvatarView = findViewById(R.id.content_circle_template_3019_support_2_avatar);
        rightSupportAvatarView.configTransformations(centerCrop,circleTransformation);
        rightPictureView = findViewById(R.id.content_circle_template_3019_picture_num_2);
        rightPictureNumber = findViewById(R.id.content_circle_template_3019_picture_num_2_num);

        titleIconView = findViewById(R.id.content_circle_template_3019_title_icon);
        mRewardLayout = findViewById(R.id.content_circle_template_3019_reward_layout);
        rewardList = findViewById(R.id.content_circle_template_3019_reward_list);
        peopleNumView = findViewById(R.id.content_circle_template_3019_people_num);
        titleLayout = findViewById(R.id.content_circle_template_3019_title_layout);


        // Rewards scroll horizontally; the false argument means the layout is not reversed.
        rewardList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
        mCT3019RewardAdapter = new CT3019RewardAdapter();
        rewardList.setAdapter(mCT3019RewardAdapter);
        // A tap is resolved through the adapter item at the tapped position rather than through a
        // view tag. A reward without a target is ignored.
        mCT3019RewardAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            CT3019RewardBean ct3019RewardBean = mCT3019RewardAdapter.getItem(i);
            EpetTargetBean target = ct3019RewardBean.getTarget();
            if(target == null){
                return;
            }
            target.go(view.getContext());
        });
    }


    /**
     * Shared click handler for views whose tag bindBean set to a target. A tag of another type, or
     * an empty target, does nothing, so a view bound without a target stays inert.
     */
    private void onClickTargetView(View view){
        final Object object = view.getTag();
        if(object instanceof EpetTargetBean){
            final EpetTargetBean targetBean = (EpetTargetBean) object;
            if(!targetBean.isEmpty()){
                targetBean.go(getContext());
            }

        }
    }

    /**
     * Expects titleBean and peopleNum to be present and the title layout's background to be an
     * AnimationDrawable, since both are dereferenced and cast without checks. The background
     * animation and the icon scale animation are started again on every bind.
     */
    public void bindBean(CT3019Bean ct3019Bean) {
        ((AnimationDrawable)titleLayout.getBackground()).start();

        titleView.setText(ct3019Bean.titleBean.getTitle(), 0);
        // The tags are overwritten on each bind, so a click always navigates to the target of the
        // most recently bound bean.
        titleLayout.setTag(ct3019Bean.titleBean.target);
        titleLayout.setOnClickListener(this::onClickTargetView);

        peopleNumView.setText(ct3019Bean.peopleNum.text);
        peopleNumView.setTag(ct3019Bean.peopleNum.target);
        peopleNumView.setOnClickListener(this::onClickTargetView);

        CT3019PlayerBean ct3019PlayerBeanLeft = ct3019Bean.getPlayerLeftBean();
        bindLeftPlayerData(ct3019PlayerBeanLeft);

        CT3019PlayerBean ct3019PlayerBeanRight = ct3019Bean.getPlayerRightBean();
        bindRightPlayerData(ct3019PlayerBeanRight);

        EpetAnimator.startScaleAnimation(titleIconView,500,1.1f);


        // This local shadows the rewardList RecyclerView field, so inside this method the name
        // means the bean's data list. A null or empty list hides the whole reward section without
        // clearing the adapter. The old items stay in the adapter until the next non-empty bind.
        ArrayList<CT3019RewardBean> rewardList = ct3019Bean.rewardList;
        if(rewardList == null || rewardList.isEmpty()){
            mRewardLayout.setVisibility(GONE);
        }else{
            mRewardLayout.setVisibility(VISIBLE);
            mCT3019RewardAdapter.replaceData(ct3019Bean.rewardList);
        }


    }

    /**
     * A video post shows the play icon and hides the picture badge. Any other post shows the badge
     * with its image count; for example, getImgNum() of 4 displays "4". Both branches set the text
     * and all three visibilities, so a rebound panel does not keep the previous post's state.
     * INVISIBLE rather than GONE keeps the hidden view's space, so the panel layout does not
     * shift.
     */
    public void bindLeftPlayerData(CT3019PlayerBean ct3019PlayerBean){
        leftPhotoView.setImageBean(ct3019PlayerBean.getCover());
        leftSupportText.setText(ct3019PlayerBean.getText());
        leftSupportAvatarView.setImageBean(ct3019PlayerBean.getAvatar());
        if(ct3019PlayerBean.isVideo()){
            leftPictureNumber.setText("");
            leftVideoView.setVisibility(VISIBLE);
            leftPictureView.setVisibility(INVISIBLE);
            leftPictureNumber.setVisibility(INVISIBLE);
        }else {
            leftPictureNumber.setText(String.valueOf(ct3019PlayerBean.getImgNum()));
            leftVideoView.setVisibility(INVISIBLE);
            leftPictureView.setVisibility(VISIBLE);
            leftPictureNumber.setVisibility(VISIBLE);
        }
    }

    /**
     * Mirror of bindLeftPlayerData for the right-hand views. Any change to one side's rules has to
     * be made on the other side too, or the two panels will disagree.
     */
    public void bindRightPlayerData(CT3019PlayerBean ct3019PlayerBean){
        rightPhotoView.setImageBean(ct3019PlayerBean.getCover());
        rightSupportText.setText(ct3019PlayerBean.getText());
        rightSupportAvatarView.setImageBean(ct3019PlayerBean.getAvatar());
        if(ct3019PlayerBean.isVideo()){
            rightPictureNumber.setText("");
            rightVideoView.setVisibility(VISIBLE);
            rightPictureView.setVisibility(INVISIBLE);
            rightPictureNumber.setVisibility(INVISIBLE);
        }else {
            rightPictureNumber.setText(String.valueOf(ct3019PlayerBean.getImgNum()));
            rightVideoView.setVisibility(INVISIBLE);
            rightPictureView.setVisibility(VISIBLE);
            rightPictureNumber.setVisibility(VISIBLE);
        }
    }
}
