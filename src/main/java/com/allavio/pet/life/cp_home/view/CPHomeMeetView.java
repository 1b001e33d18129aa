/*
 * Builds the shared view that several status views extend: it inflates one layout, caches its
 * children, then binds a CPHomeBean and a CPStatus3Data into header icons, the user's own pet
 * avatar, and three "ta" slots that each have an avatar, a name and a share label. Each ta avatar
 * is then shifted toward the final node in proportion to its progress, using the anchor views'
 * positions on screen. startDrawLines separately asks the background view for lines between those
 * anchors. The bound CPHomeBean is kept as this view's tag, so the avatar click handler can pass
 * it, with a slot index, to the registered OnCPHMeetPhotoClickListener.
 */
package com.allavio.pet.life.cp_home.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.CPParamBean;
import com.allavio.pet.life.cp_home.bean.CPHMeetTaBean;
import com.allavio.pet.life.cp_home.bean.CPHomeBean;
import com.allavio.pet.life.cp_home.bean.template.CPStatus3Data;
import com.allavio.pet.life.cp_home.listener.OnCPHMeetPhotoClickListener;
import com.allavio.util.util.number.CalculationUtils;

/**
 * 筛选的界面
 */
public class CPHomeMeetView extends FrameLayout {

    //在定义一个背景画板
    protected CPHomeMeetBackgroundView backgroundView;
    /**
     * Header icons, wired in loadDefaultData: question opens cpIntroduceTarget, setting routes
     * through EpetRouter.goCpActionStep1, and square opens squareTarget.
     */
    protected EpetImageView iconQuestionView;
    protected EpetImageView iconSettingView;
    protected EpetImageView iconSquareView;
    protected EpetImageView iconLevel1View;
    protected EpetImageView iconLevel2View;

    /**
     * The level, ta and final views act as anchors: their positions are the line endpoints in
     * startDrawLines and the reference points for the avatar offsets in setProgress.
     */
    protected View meetLevel1View;
    protected View meetLevel2View;
    protected View meetTa1View;
    protected View meetTa2View;
    protected View meetTa3View;
    protected View meetMe1View;
    protected View meetMeFinalView;

    /**
     * The three ta avatars are moved by setProgress and receive the click handler only when their
     * bean has a pet; meetMe1AvatarView shows the current pet.
     */
    protected CPHomeMeetMeetPhotoView meetTa1AvatarView;
    protected CPHomeMeetMeetPhotoView meetTa2AvatarView;
    protected CPHomeMeetMeetPhotoView meetTa3AvatarView;
    protected CPHomeMeetMeetPhotoView meetMe1AvatarView;

    /**
     * Name labels, each bound from the same bean as the matching ta avatar.
     */
    protected CPHomeMeetNameView meetNameView1;
    protected CPHomeMeetNameView meetNameView2;
    protected CPHomeMeetNameView meetNameView3;

    /**
     * Share labels, one per ta slot, whose visibility is set by handledShareView.
     */
    protected TextView meetShareView1;
    protected TextView meetShareView2;
    protected TextView meetShareView3;

    /**
     * Receives avatar taps through onClickPhotoListener; while it is null, taps are dropped.
     */
    protected OnCPHMeetPhotoClickListener onCPHMeetPhotoClickListener;

    /**
     * The click handler reads this field on every tap, so the listener can be set or replaced at
     * any time without rebinding.
     */
    public void setOnCPHMeetPhotoClickListener(OnCPHMeetPhotoClickListener onCPHMeetPhotoClickListener) {
        this.onCPHMeetPhotoClickListener = onCPHMeetPhotoClickListener;
    }

    /**
     * All three constructors end in initView, so every instance has its children cached before any
     * other method runs.
     */
    public CPHomeMeetView(Context context) {
        super(context);
        initView(context);
    }

    public CPHomeMeetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CPHomeMeetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // attachToRoot is true, so the layout's children become children of this FrameLayout and
        // the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.pet_life_cp_home_meet_view_layout, this, true);
        this.backgroundView = findViewById(R.id.pet_life_cph_meet_line_bg_view);

        this.iconQuestionView = findViewById(R.id.pet_life_cph_meet_icon_question);
        this.iconSettingView = findViewById(R.id.pet_life_cph_meet_icon_setting);
        this.iconSquareView = findViewById(R.id.pet_life_cph_meet_icon_square);

        this.iconLevel1View = findViewById(R.id.pet_life_cph_meet_level_1_icon);
        this.iconLevel2View = findViewById(R.id.pet_life_cp_home_meet_level_2_icon);

        this.meetLevel1View = findViewById(R.id.pet_life_cp_home_level1_icon_view);
        this.meetLevel2View = findViewById(R.id.pet_life_cp_home_level2_icon_view);

        this.meetTa1View = findViewById(R.id.pet_life_cp_home_meet_ta1);
        this.meetTa2View = findViewById(R.id.pet_life_cp_home_meet_ta2);
        this.meetTa3View = findViewById(R.id.pet_life_cp_home_meet_ta3);
        this.meetMe1View = findViewById(R.id.pet_life_cp_home_meet_me);
        this.meetMeFinalView = findViewById(R.id.pet_life_cp_home_meet_me_final_ta);

        this.meetTa1AvatarView = findViewById(R.id.pet_life_cp_home_meet_ta1_avatar);
        this.meetTa2AvatarView = findViewById(R.id.pet_life_cp_home_meet_ta2_avatar);
        this.meetTa3AvatarView = findViewById(R.id.pet_life_cp_home_meet_ta3_avatar);
        this.meetMe1AvatarView = findViewById(R.id.pet_life_cp_home_meet_me_avatar);

        this.meetNameView1 = findViewById(R.id.pet_life_cp_home_meet_name_view_1);
        this.meetNameView2 = findViewById(R.id.pet_life_cp_home_meet_name_view_2);
        this.meetNameView3 = findViewById(R.id.pet_life_cp_home_meet_name_view_3);

        this.meetShareView1 = findViewById(R.id.pet_life_cp_home_meet_ta1_share);
        this.meetShareView2 = findViewById(R.id.pet_life_cp_home_meet_ta2_share);
        this.meetShareView3 = findViewById(R.id.pet_life_cp_home_meet_ta3_share);

        // This runs from the superclass constructor, so a subclass override runs before that
        // subclass's own field initializers.
        this.initStatus(context);
    }

    /**
     * Empty hook for subclass setup.
     */
    protected void initStatus(Context context){
    }

    /**
     * Rebuilds the lines from each anchor's left/top in its parent's coordinates, so it needs a
     * completed layout; before layout those values are zero. Lines run from level1 to ta3, from
     * each ta to the final node, and from level2 to the final node, and only the last addLine
     * passes true. The method is final, so subclasses cannot change the lines.
     */
    public final void startDrawLines(){
        //第一步：首先清空数据
        backgroundView.clearLines();

        //第一步第一排
        backgroundView.addLine(meetLevel1View.getLeft(), meetLevel1View.getTop(), meetTa3View.getLeft(), meetTa3View.getTop(), false);

        //第二步第二排
        backgroundView.addLine(meetTa1View.getLeft(), meetTa1View.getTop(), meetMeFinalView.getLeft(), meetMeFinalView.getTop(), false);
        backgroundView.addLine(meetTa2View.getLeft(), meetTa2View.getTop(), meetMeFinalView.getLeft(), meetMeFinalView.getTop(), false);
        backgroundView.addLine(meetTa3View.getLeft(), meetTa3View.getTop(), meetMeFinalView.getLeft(), meetMeFinalView.getTop(), false);

        //第三步末尾
        backgroundView.addLine(meetLevel2View.getLeft(), meetLevel2View.getTop(), meetMeFinalView.getLeft(), meetMeFinalView.getTop(), true);

    }

    /**
     * Returns with nothing changed if either argument is null, so earlier bindings stay on screen.
     * meetOne, meetTwo and meetThree must be non-null, because handledTaPhoto reads their hasPet
     * field directly. It ends with setProgress, so avatar offsets depend on the positions laid out
     * at that moment.
     */
    public void loadDefaultData(final CPHomeBean cpHomeBean, final CPStatus3Data data){
        if(cpHomeBean == null || data == null){
            return;
        }
        // Stored as the tag so onClickPhotoListener can hand this same CPHomeBean to the listener;
        // a later bind replaces what taps report.
        super.setTag(cpHomeBean);

        this.iconQuestionView.setOnClickListener(new TargetOnclickListener(data.cpIntroduceTarget));
        // Built on each bind and captured by the settings lambda, so a tap routes with this bind's
        // values in their toString form.
        final CPParamBean paramBean = new CPParamBean().setActive(true).setSave(data.setInfo).setMyUid(cpHomeBean.masterUid).setMyPid(cpHomeBean.masterPid);
        // INVISIBLE rather than GONE keeps the settings icon's space in the layout, and clearing
        // the listener drops the lambda from an earlier bind.
        if(data.setInfo){
            this.iconSettingView.setVisibility(VISIBLE);
            this.iconSettingView.setOnClickListener(v -> EpetRouter.goCpActionStep1(getContext(), paramBean.toString()));
        }else {
            this.iconSettingView.setVisibility(INVISIBLE);
            this.iconSettingView.setOnClickListener(null);
        }

        // A null target and an empty target both hide the square icon with GONE, which also frees
        // its space.
        if(data.squareTarget == null || data.squareTarget.isEmpty()){
            this.iconSquareView.setVisibility(GONE);
            this.iconSquareView.setOnClickListener(null);
        }else {
            this.iconSquareView.setVisibility(VISIBLE);
            this.iconSquareView.setOnClickListener(new TargetOnclickListener(data.squareTarget));
        }

        //首先绑定当前用户自己的宠物
        this.meetMe1AvatarView.bindCurrentPetData(data.currentPet);

        //下方的三个ta的头像
        handledTaPhoto(this.meetNameView1, this.meetTa1AvatarView, data.meetOne);
        handledTaPhoto(this.meetNameView2, this.meetTa2AvatarView, data.meetTwo);
        handledTaPhoto(this.meetNameView3, this.meetTa3AvatarView, data.meetThree);

        //状态不同，需要重新更新UI
        handledShareView(this.meetShareView1, data.isSelf, data.meetOne);
        handledShareView(this.meetShareView2, data.isSelf, data.meetTwo);
        handledShareView(this.meetShareView3, data.isSelf, data.meetThree);

        //然后开始设置进度值
        setProgress(getProgressValue(data.meetOne), getProgressValue(data.meetTwo), getProgressValue(data.meetThree));
    }

    /**
     * One handler serves all three ta avatars, and the tapped view's id picks the index 0, 1 or 2;
     * any other id is ignored. A tap does nothing unless a listener is set, this view's tag is a
     * CPHomeBean and the tapped view's tag is a CPHMeetTaBean.
     */
    protected View.OnClickListener onClickPhotoListener = v -> {
        if(null == onCPHMeetPhotoClickListener){
            return;
        }
        if(!(getTag() instanceof CPHomeBean)){
            return;
        }
        if(!(v.getTag() instanceof CPHMeetTaBean)){
            return;
        }
        final CPHomeBean cpHomeBean = (CPHomeBean) getTag();
        final CPHMeetTaBean tagData = (CPHMeetTaBean) v.getTag();
        if(v.getId() == R.id.pet_life_cp_home_meet_ta1_avatar){
            onCPHMeetPhotoClickListener.onCliKCPHMeetPhotoView(cpHomeBean, 0, tagData);
        }else if(v.getId() == R.id.pet_life_cp_home_meet_ta2_avatar){
            onCPHMeetPhotoClickListener.onCliKCPHMeetPhotoView(cpHomeBean, 1, tagData);
        }else if(v.getId() == R.id.pet_life_cp_home_meet_ta3_avatar){
            onCPHMeetPhotoClickListener.onCliKCPHMeetPhotoView(cpHomeBean, 2, tagData);
        }
    };

    /**
     * Binds one bean to both the name and the avatar. Only a slot with a pet gets the click
     * handler; otherwise null clears a handler left from an earlier bind.
     */
    private void handledTaPhoto(CPHomeMeetNameView nameView,  CPHomeMeetMeetPhotoView photoView, CPHMeetTaBean bean) {
        nameView.bindTaData(bean);
        photoView.bindTaData(bean);
        if(bean.hasPet){
            photoView.setOnClickListener(onClickPhotoListener);
        }else {
            photoView.setOnClickListener(null);
        }
    }

    /**
     * Shows the label only when isSelf is true and the slot is active with no pet. For example,
     * isSelf true, isActive true and hasPet false shows it; any other mix hides it with GONE.
     */
    private void handledShareView(TextView shareView, boolean isSelf, CPHMeetTaBean bean){
        if(isSelf && bean.isActive && !bean.hasPet){
            shareView.setVisibility(VISIBLE);
        }else {
            shareView.setVisibility(GONE);
        }
    }

    /**
     * A null bean or a slot without a pet gives 0, so that avatar stays in place. Otherwise
     * cpProcess times 100 is truncated and floored at 10: 0.456 gives 45, 0.03 gives 3 and then
     * 10, and 1.5 gives 150, which setProgress later clamps to 100.
     */
    private int getProgressValue(CPHMeetTaBean taBean){
        if(taBean == null || !taBean.hasPet){
            return 0;
        }
        final int value = (int) (taBean.cpProcess * 100);
        return Math.max(value, 10);
    }

    /**
     * Clamps to the range 0 to 100: -5 becomes 0 and 150 becomes 100.
     */
    private int checkProgressValue(int progress){
        return Math.min(Math.max(progress, 0), 100);
    }

    /**
     * Public and final, so callers can set avatar positions directly with percentages. Values are
     * clamped first, and each scale is the percentage divided by 100 through
     * CalculationUtils.divide.
     */
    public final void setProgress(int progress1, int progress2, int progress3){
        progress1 = checkProgressValue(progress1);
        progress2 = checkProgressValue(progress2);
        progress3 = checkProgressValue(progress3);
        final float scale1 = CalculationUtils.divide(progress1, 100, 2);
        final float scale2 = CalculationUtils.divide(progress2, 100, 2);
        final float scale3 = CalculationUtils.divide(progress3, 100, 2);

        final int[] location = new int[2];
        // Screen coordinates are read at call time, so offsets reflect the current layout; the
        // final view supplies the target y for all three slots.
        this.meetMeFinalView.getLocationOnScreen(location);
        int myY = location[1];

        final int[] location1 = new int[2];
        this.meetTa1View.getLocationOnScreen(location1);

        final int[] location2 = new int[2];
        this.meetTa2View.getLocationOnScreen(location2);

        final int[] location3 = new int[2];
        this.meetTa3View.getLocationOnScreen(location3);

        // Ta1 and ta3 slide toward ta2's x and the final node's y, while ta2 moves only
        // vertically. With ta1 at (100, 400), ta2 at x 300, final y 1000 and scale 0.5, ta1 moves
        // by (100, 300). Offsets come from the container views but are applied to the avatars.
        doScaleAnimation(this.meetTa1AvatarView, 0, (location2[0] - location1[0]) * scale1, 0, (myY - location1[1]) * scale1);
        doScaleAnimation(this.meetTa2AvatarView, 0, 0, 0, (myY - location2[1]) * scale2);
        doScaleAnimation(this.meetTa3AvatarView, 0, (location2[0] - location3[0]) * scale3, 0, (myY - location3[1]) * scale3);
    }

    /**
     * Sets translationX and translationY from the given start to the given end. Every call here
     * starts at 0, so each move is an absolute offset from the layout position rather than an
     * addition to an earlier move.
     */
    private void doScaleAnimation(View targetView, float from_x, float to_x, float from_y, float to_y){
        final ObjectAnimator animator_x = ObjectAnimator.ofFloat(targetView, "translationX", from_x, to_x);
        final ObjectAnimator animator_y = ObjectAnimator.ofFloat(targetView, "translationY", from_y, to_y);
        final AnimatorSet animatorSet = new AnimatorSet();
        // With zero duration the avatar jumps to its end position at once, with no visible motion.
        animatorSet.setDuration(0);
        animatorSet.playTogether(animator_x, animator_y);
        animatorSet.start();
    }
}
