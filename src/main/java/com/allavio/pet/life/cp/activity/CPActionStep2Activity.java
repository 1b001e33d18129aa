/*
 * Edits the match preferences for the second step of a pairing flow: pet breed, pet sex and a pet
 * age range, plus owner sex and an owner age range. The presenter reads the step-one data from the
 * Intent, and presenter.cpBean fills the views. Dialogs and sliders then write edits straight back
 * into cpBean and presenter.parameter, which the presenter shares with this activity. The bottom
 * button is enabled by handledButtonStatus and posts through the presenter. Results come back as a
 * save toast, a confirm or info dialog that may trigger activation, or an activation that moves on
 * to the square page. Every resume after the first refreshes data so edits made on other pages
 * show up.
 */
package com.allavio.pet.life.cp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.broadcast.PersonHomeBroadcastReceiver;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.CPDialogBean;
import com.allavio.pet.life.cp.bean.CPParamBean;
import com.allavio.pet.life.cp.bean.action.CPActionStep1Bean;
import com.allavio.pet.life.cp.dialog.CPCommonDialog;
import com.allavio.pet.life.cp.dialog.TypeSelectDialog;
import com.allavio.pet.life.cp.mvp.CPActionStep2Presenter;
import com.allavio.pet.life.cp.mvp.iview.ICPActionStep2View;
import com.allavio.pet.life.cp.view.TypeSelectView;
import com.allavio.widget.progress.double_.DoubleProgressBar;
import com.allavio.widget.progress.double_.OnDoubleProgressBarCallBack;

public class CPActionStep2Activity extends BaseMallActivity implements ICPActionStep2View {
    private final CPActionStep2Presenter presenter=new CPActionStep2Presenter();

    private TypeSelectView petTypeSelect;
    private TypeSelectView petSexSelect;
    private DoubleProgressBar petAgeProgress;

    private EpetImageView myMessageWarn;
    private EpetTextView myMessageText;
    private EpetImageView myMessageArrow;
    private TypeSelectView personSexSelect;
    private DoubleProgressBar personAgeProgress;

    private EpetTextView buttonTipView1;
    private EpetTextView buttonView;
    private EpetTextView buttonTipView2;
    private EpetTextView petMiniAgeView;
    private EpetTextView petMaxAgeView;
    private EpetTextView personMiniAgeView;
    private EpetTextView personMaxAgeView;

    private ViewGroup petAgeLayout;

    private TypeSelectDialog selectDialog;
    private CPCommonDialog commonDialog;

    /**
     * Counts onResume calls. The first call follows creation, when initViews has already filled
     * the screen.
     */
    private int onResumeCount=0;

    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_cp_action_step_2_activity_layout;
    }

    @Override
    public CPActionStep2Presenter createPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeCount++;
        // skip the first resume; refresh when returning from other pages
        if(onResumeCount>=2){
            presenter.httpRefreshData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The reference is cleared so that a later handledSaveMessageGoActive builds a fresh
        // dialog rather than reusing one dismissed here.
        if(this.commonDialog!=null && this.commonDialog.isShowing()){
            this.commonDialog.dismiss();
            this.commonDialog=null;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState){
        super.initViews(savedInstanceState);
        EpetImageView petMessageWarnView=findViewById(R.id.pet_life_cp_action_step2_pet_warn);
        EpetTextView petMessageTextView=findViewById(R.id.pet_life_cp_action_step2_pet_message);
        EpetImageView petMessageArrowView=findViewById(R.id.pet_life_cp_action_step2_pet_message_arrow);

        petTypeSelect = findViewById(R.id.pet_life_cp_action_step2_pet_type_view);
        petSexSelect = findViewById(R.id.pet_life_cp_action_step2_pet_sex_view);
        petAgeProgress = findViewById(R.id.pet_life_cp_action_step2_pet_age_view);

        myMessageWarn = findViewById(R.id.pet_life_cp_action_step2_person_warn);
        myMessageText = findViewById(R.id.pet_life_cp_action_step2_person_message);
        myMessageArrow = findViewById(R.id.pet_life_cp_action_step2_person_message_arrow);
        personSexSelect = findViewById(R.id.pet_life_cp_action_step2_person_sex_view);
        personAgeProgress = findViewById(R.id.pet_life_cp_action_step2_person_age_view);
        buttonTipView1 = findViewById(R.id.pet_life_cp_action_step2_bottom_tip);
        buttonView = findViewById(R.id.pet_life_cp_action_step2_bottom_button);
        buttonTipView2 = findViewById(R.id.pet_life_cp_action_step2_bottom_tip_2);

        petMiniAgeView=findViewById(R.id.petMiniAgeView);
        petMaxAgeView=findViewById(R.id.petMaxAgeView);
        personMiniAgeView=findViewById(R.id.personMiniAgeView);
        personMaxAgeView=findViewById(R.id.personMaxAgeView);

        petAgeLayout=findViewById(R.id.petAgeLayout);
        initEvent();

        // The step-one data must be read before initData, because initData takes its values from
        // presenter.cpBean. The slider callbacks are registered earlier, in initEvent.
        presenter.initStep1Param(this.getIntent());
        initViews();
        initData(presenter.cpBean);
    }

    private void initEvent(){
        findViewById(R.id.pet_life_cp_action_step2_pet_message_layout).setOnClickListener(v->{
            EpetRouter.goEditPet(getContext(),presenter.getPid(),"0");
        });
        findViewById(R.id.pet_life_cp_action_step2_person_message_layout).setOnClickListener(v->{
            EpetRouter.goPage(getContext(),"account");
        });
        // Each tap builds a new dialog. The picked position goes to the presenter under the key
        // "pet_type", the same key that handledTypeSelected matches on.
        petTypeSelect.setOnClickListener(view -> {
            selectDialog=new TypeSelectDialog(getContext());
            selectDialog.setTitle("请选择宠物类型");
            selectDialog.bindData(presenter.petType, (itemView, position) -> {
                selectDialog.dismiss();
                presenter.onClickSelectType("pet_type",position);
            });
            selectDialog.show();
        });
        petSexSelect.setOnClickListener(view -> {
            selectDialog=new TypeSelectDialog(getContext());
            selectDialog.setTitle("请选择宠物性别");
            selectDialog.bindData(presenter.petSex, (itemView, position) -> {
                selectDialog.dismiss();
                presenter.onClickSelectType("pet_sex",position);
            });
            selectDialog.show();
        });
        personSexSelect.setOnClickListener(view -> {
            selectDialog=new TypeSelectDialog(getContext());
            selectDialog.setTitle("请选择主人性别");
            selectDialog.bindData(presenter.personSex, (itemView, position) -> {
                selectDialog.dismiss();
                presenter.onClickSelectType("person_sex",position);
            });
            selectDialog.show();
        });
        // The label callbacks also store each thumb value in cpBean, so cpBean follows the slider
        // without a separate listener. For example, a min of 3 stores 3 and returns "3岁".
        petAgeProgress.setOnProgressCallBack(new OnDoubleProgressBarCallBack() {
            @Override
            public String getMinString(int minAge) {
                presenter.cpBean.setMinPetAge(minAge);
                return String.format("%s岁",minAge);
            }

            @Override
            public String getMaxString(int maxAge) {
                presenter.cpBean.setMaxPetAge(maxAge);
                return String.format("%s岁", maxAge);
            }

            @Override
            public String getMinMaxString(int minAge, int maxAge) {
                // Returns only the min value's label and writes nothing to cpBean.
                return String.format("%s岁", minAge);
            }

            @Override
            public void onViewPoint(int minLeft, int minValue, int maxLeft, int maxValue) {
                // Places each floating label at the pixel offset the slider reports. The cast
                // requires that the label's parent is a FrameLayout.
                FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) petMiniAgeView.getLayoutParams();
                layoutParams.leftMargin=minLeft;
                petMiniAgeView.setLayoutParams(layoutParams);

                layoutParams= (FrameLayout.LayoutParams) petMaxAgeView.getLayoutParams();
                layoutParams.leftMargin=maxLeft;
                petMaxAgeView.setLayoutParams(layoutParams);
            }
        });
        personAgeProgress.setOnProgressCallBack(new OnDoubleProgressBarCallBack() {
            @Override
            public String getMinString(int minAge) {
                presenter.cpBean.setMinUserAge(minAge);
                return String.format("%s岁",minAge);
            }

            @Override
            public String getMaxString(int maxAge) {
                presenter.cpBean.setMaxUserAge(maxAge);
                return String.format("%s岁", maxAge);
            }

            @Override
            public String getMinMaxString(int minAge, int maxAge) {
                // Stores minAge as the maximum owner age, then labels the slider with the min
                // value.
                presenter.cpBean.setMaxUserAge(minAge);
                return String.format("%s岁", minAge);
            }

            @Override
            public void onViewPoint(int minLeft, int minValue, int maxLeft, int maxValue) {
                FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) personMiniAgeView.getLayoutParams();
                layoutParams.leftMargin=minLeft;
                personMiniAgeView.setLayoutParams(layoutParams);

                layoutParams= (FrameLayout.LayoutParams) personMaxAgeView.getLayoutParams();
                layoutParams.leftMargin=maxLeft;
                personMaxAgeView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * A no-argument overload, separate from initViews(Bundle), that sets static titles and slider
     * ranges.
     */
    private void initViews(){
        petTypeSelect.setTitle("品种：");
        petSexSelect.setTitle("性别：");
        personSexSelect.setTitle("主人性别：");

        int color=Color.parseColor("#FF666666");
        TextView bubbleView = new TextView(getContext());
        bubbleView.setTextColor(color);
        bubbleView = new TextView(getContext());
        bubbleView.setTextColor(color);
        bubbleView = new TextView(getContext());
        bubbleView.setTextColor(color);
        petAgeProgress.setToastMinView(this.petMiniAgeView);
        petAgeProgress.setToastMaxView(this.petMaxAgeView);
        // The pet age slider goes up to 20; the owner slider goes up to 100.
        petAgeProgress.setMax(20);

        TextView bubbleView2 = new TextView(getContext());
        bubbleView2.setTextColor(color);
        bubbleView2 = new TextView(getContext());
        bubbleView2.setTextColor(color);
        bubbleView2 = new TextView(getContext());
        bubbleView2.setTextColor(color);
        personAgeProgress.setToastMinView(this.personMiniAgeView);
        personAgeProgress.setToastMaxView(this.personMaxAgeView);
        personAgeProgress.setMax(100);
    }

    public void initData(CPActionStep1Bean bean){
        // With a null bean the views keep their layout defaults and the button state is not set.
        if(bean != null){
            petTypeSelect.setText(bean.getPetTypeName());
            petSexSelect.setText(bean.getPetSexName());
            personSexSelect.setText(bean.getUserSexName());

            petAgeProgress.setMinValue(bean.getMinPetAge());
            petAgeProgress.setMaxValue(bean.getMaxPetAge());
            personAgeProgress.setMinValue(bean.getMinUserAge());
            personAgeProgress.setMaxValue(bean.getMaxUserAge());
            handledButtonStatus(bean);
        }
    }

    @Override
    public void handledButtonStatus(CPActionStep1Bean bean){
        // The button's selected state is the same flag that onClickSureButton checks. While member
        // info is incomplete, the warning icon and tip show and posting is blocked.
        if(bean.isCompleteMemberInfo()){
            myMessageWarn.setVisibility(View.INVISIBLE);
            myMessageText.setSelected(false);
            myMessageArrow.setSelected(false);
            buttonTipView1.setVisibility(View.INVISIBLE);

            buttonView.setSelected(true);
        }else{
            myMessageWarn.setVisibility(View.VISIBLE);
            myMessageText.setSelected(true);
            myMessageArrow.setSelected(true);
            buttonTipView1.setVisibility(View.VISIBLE);

            buttonView.setSelected(false);
        }
        // Save mode uses a fixed label and clears the second tip. Otherwise both texts come from
        // the presenter.
        if(presenter.paramBean.isSave()){
            this.buttonView.setText("保存");
            this.buttonTipView2.setText("");
        }else{
            buttonView.setText(presenter.buttonText);
            buttonTipView2.setText(presenter.needToolText);
        }

    }
    @Override
    public void handledTypeSelected(String type, TypeSelectDialog.TypeBean typeBean){
        if("pet_type".equals(type)){
            // Id "0" is applied in place and also put into presenter.parameter. Any other id opens
            // the pet-type page, and onActivityResult applies the breed it returns.
            if("0".equals(typeBean.id)){
                petTypeSelect.setText(typeBean.name);
                presenter.cpBean.setPetType(typeBean.id);
                presenter.parameter.put("pet_type",typeBean.id);
            }else {
                // Integer.parseInt throws NumberFormatException if the id is not numeric.
                EpetRouter.goPetType(getContext(),0,Integer.parseInt(typeBean.id));
            }
        }else if("pet_sex".equals(type)){
            petSexSelect.setText(typeBean.name);
            presenter.cpBean.setPetSex(typeBean.id);
        }else if("person_sex".equals(type)){
            personSexSelect.setText(typeBean.name);
            presenter.cpBean.setUserSex(typeBean.id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result that carries data is treated as a breed pick, whatever its requestCode. A
        // missing petBreedType extra becomes the text "null" through String.valueOf.
        if(resultCode == RESULT_OK && data != null){
            String petBreedType = data.getStringExtra("petBreedType");
            String petBreedName = data.getStringExtra("petBreedName");
            petTypeSelect.setText(petBreedName);
            presenter.cpBean.setPetType(String.valueOf(petBreedType));
            presenter.parameter.put("pet_type",String.valueOf(petBreedType));
        }
    }

    public void onClickSureButton(View view){
        // Only the selected state set by handledButtonStatus allows a post.
        if(view.isSelected()){
            presenter.onClickPostButton();
        }
    }

    @Override
    public void handledSaveMessageSucceed(CPParamBean paramBean){
        // Results outside save mode are ignored here. The step-one screen is closed by name
        // through AppManager, then this one finishes.
        if(paramBean.isSave()){
            super.showToast("保存成功！");
            AppManager.newInstance().finish("CPActionStep1Activity");
            super.finish();
        }
    }
    @Override
    public void handledSaveMessageGoActive(boolean isGoActive, CPDialogBean dialogBean){
        // Each call builds a new dialog and keeps it in the field so that onPause can dismiss it.
        commonDialog = new CPCommonDialog(getContext());
        if(isGoActive){
            commonDialog.bindBean(dialogBean,"confirm");
            commonDialog.setButtonCancel("取消");
            commonDialog.setButtonSure("确认激活");
            commonDialog.setOnSureClickListener((dialog, view) -> {
                presenter.httpPostActivation();
                return false;
            });
        }else if(commonDialog.bindBean(dialogBean,"know")){
            commonDialog.setButtonNone("知道了");
            commonDialog.setOnNoneClickListener((dialog, view) -> false);
        }
        commonDialog.show();
    }
    @Override
    public void handledActivationResult(boolean isSuccess, String message){
        // On success this tells the profile page to refresh for the current uid, closes step one,
        // opens the square page and finishes. A failure leaves the screen as it is.
        if(isSuccess){
            PersonHomeBroadcastReceiver.sendRefreshPersonHomeReceiver(getContext(),
                    AccountServiceImpl.getInstance().getUid(), message);
            AppManager.newInstance().finish("CPActionStep1Activity");
            EpetRouter.goPage(getContext(),"cp_square");
            super.finish();
        }
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    @Override
    public boolean isEnableSwipeBack() {
        return false;
    }
}
