/*
 * Second step of adding a pet: list rows collect breed, pet gender and birthday into a
 * Step2PostBean seeded with step one's avatar, nickname and new-user flag, and new users get extra
 * owner rows. Pet values stay local until the next button, after a confirmation dialog, copies
 * them into the presenter's PetEditBean and saves. Owner gender and birthday go to the server when
 * picked and reach the bean only in handledSaveUserInfo. Every change passes through
 * refreshItemData, and a successful save finishes step one and this page.
 */
package com.allavio.mall.pet.add.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.dialog.BottomListDialog;
import com.allavio.mall.common.widget.dialog.DateDialog;
import com.allavio.mall.pet.R;
import com.allavio.mall.pet.add.adapter.PetAddStep2Adapter;
import com.allavio.mall.pet.add.bean.PetEditBean;
import com.allavio.mall.pet.add.bean.UserGanderBean;
import com.allavio.mall.pet.add.bean.add.Step2ItemBean;
import com.allavio.mall.pet.add.bean.add.Step2PostBean;
import com.allavio.mall.pet.add.bean.add.Step2TitleBean;
import com.allavio.mall.pet.add.mvp.IPetInfoContract;
import com.allavio.mall.pet.add.mvp.PetInfoEditPresenter;
import com.allavio.mall.pet.widget.PetBirthdayDialog;
import com.allavio.mall.pet.widget.PetGanderDialog;
import com.allavio.mall.pet.widget.PetPostAddDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PetAddStep2Activity extends BaseMallActivity implements IPetInfoContract.View {
    /**
     * Row type keys shared by the Step2ItemBean rows and refreshItemData, which hands them to the
     * adapter to locate the row to update.
     */
    private static final String LIST_TYPE_BREED = "breed";
    private static final String LIST_TYPE_GANDER = "gander";
    private static final String LIST_TYPE_DATE = "date";
    private static final String LIST_TYPE_USER_GANDER = "user_gander";
    private static final String LIST_TYPE_USER_DATE = "user_date";
    /**
     * Request code for the breed picker, matched again in onActivityResult.
     */
    private static final int REQUEST_TYPE_CODE = 0;

    private final PetInfoEditPresenter mPetInfoEditPresenter = new PetInfoEditPresenter();
    private PetAddStep2Adapter mPetAddStep2Adapter;
    private EpetImageView mNextButton;
    /**
     * Edit types sent with owner saves; handledSaveUserInfo compares against the same literals
     * "gender" and "birth", so the two places must stay in step.
     */
    private final String USER_SEX = "gender";
    private final String USER_BIRTHDAY = "birth";

    private final Step2PostBean mPostBean = new Step2PostBean();

    @Override
    protected int getLayoutId() {
        return R.layout.pet_activity_add_pet_step2_layout;
    }

    @Override
    public PetInfoEditPresenter createPresenter() {
        // Returns the field instance, so whatever the base class does with the presenter applies
        // to the same object this class calls directly.
        return mPetInfoEditPresenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        SensorsUtils.sharedInstance().setPageTitle(this, "添加宠物_第二步");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mPetAddStep2Adapter = new PetAddStep2Adapter();
        EpetRecyclerView view = findViewById(R.id.pet_add_pet_step2_list);
        view.setLayoutManager(new LinearLayoutManager(this));
        view.setAdapter(mPetAddStep2Adapter);
        mNextButton = findViewById(R.id.pet_add_pet_next_step_btn);
        initEvent();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // Keys match the extras step one sends, where is_new_user arrives as "1" or "0".
        mPostBean.setAvatar(intent.getStringExtra("avatar"));
        mPostBean.setNickName(intent.getStringExtra("nickName"));
        mPostBean.setNewUser(intent.getStringExtra("is_new_user"));
        List<BaseBean> dataSourceList = new ArrayList<>();
        String itemTip = "请选择";
        dataSourceList.add(new Step2ItemBean(LIST_TYPE_BREED, "品种", "", "宝贝什么品种"));
        dataSourceList.add(new Step2ItemBean(LIST_TYPE_GANDER, "性别", "", "DD(弟弟)还是MM(妹妹)"));
        dataSourceList.add(new Step2ItemBean(LIST_TYPE_DATE, "生日", "", "宝贝多久出生"));
        // Owner rows appear only for new users, after a title row that is not a Step2ItemBean and
        // so is skipped by the item click handler.
        if (mPostBean.isNewUser()){
            dataSourceList.add(new Step2TitleBean(R.drawable.pet_edit_icon_user_info, "铲屎官信息"));
            dataSourceList.add(new Step2ItemBean(LIST_TYPE_USER_GANDER, "主人性别", "", itemTip));
            dataSourceList.add(new Step2ItemBean(LIST_TYPE_USER_DATE, "主人生日", "(仅展示星座)", itemTip));
        }
        mPetAddStep2Adapter.replaceData(dataSourceList);
    }

    public void rePostSavePetInfo() {
        PetEditBean bean = mPetInfoEditPresenter.getPetEditBean();
        bean.setPhoto(mPostBean.getAvatar());
        bean.setName(mPostBean.getNickName());
        bean.setBirthday(mPostBean.getDate());
        // The later setSex call replaces this parsed value, so gender "1" ends as sex 1 and any
        // other gender as 2.
        bean.setSex(Integer.parseInt(mPostBean.getGander()));
        bean.setPetType(mPostBean.getPetType());
        bean.setTypeValue(mPostBean.getBreedType());
        bean.setSex("1".equals(mPostBean.getGander()) ? 1 : 2);
        // The save result arrives in savePetInfoCallBack.
        mPetInfoEditPresenter.httpSavePetInfo();
    }

    private void initEvent() {
        mNextButton.setOnClickListener(view -> {
            // Uses the same condition that refreshItemData shows through the button's selected
            // state.
            if (!mPostBean.isPost()) {
                return;
            }
            PetPostAddDialog petPostAddDialog = new PetPostAddDialog(getContext());
            petPostAddDialog.initData(mPostBean.getNickName());
            petPostAddDialog.setOnButtonClickListener((dialog, which) -> {
                // Confirming in the dialog is what triggers the save.
                rePostSavePetInfo();
                return true;
            });
            petPostAddDialog.show();
        });
        mPetAddStep2Adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // Gender buttons inside a row save the owner's gender directly as "1", "2" or "0", and
            // the row updates when handledSaveUserInfo is called back.
            if (id == R.id.pet_add_step_2_item_2_gander_1) {
                mPetInfoEditPresenter.httpSaveUserInfo(USER_SEX, "1");
            } else if (id == R.id.pet_add_step_2_item_2_gander_2) {
                mPetInfoEditPresenter.httpSaveUserInfo(USER_SEX, "2");
            } else if (id == R.id.pet_add_step_2_item_2_gander_0){
                mPetInfoEditPresenter.httpSaveUserInfo(USER_SEX, "0");
            }
        });
        mPetAddStep2Adapter.setOnItemClickListener((adapter, view, position) -> {
            BaseBean baseBean = mPetAddStep2Adapter.getItem(position);
            // Title rows are skipped.
            if (!(baseBean instanceof Step2ItemBean)) {
                return;
            }
            Step2ItemBean bean = (Step2ItemBean) baseBean;
            String type = bean.getType();
            if (LIST_TYPE_BREED.equals(type)) { //品种
                HashMap<String, String> petTypeMap = new HashMap<>(1);
                String petType = mPostBean.getPetType();
                // The current pet type is passed as petType, or an empty string if none is chosen
                // yet.
                petTypeMap.put("petType", TextUtils.isEmpty(petType) ? "" : petType);
                EpetRouter.goPage(this, "pet_type", REQUEST_TYPE_CODE, petTypeMap);
            } else if (LIST_TYPE_GANDER.equals(type)) { //性别
                showPetGanderDialog();
            } else if (LIST_TYPE_DATE.equals(type)) { //生日
                showPetBirthdayDialog();
            } else if (LIST_TYPE_USER_DATE.equals(type)) {  //主人生日
                showUserBirthdayDialog();
            } else if (LIST_TYPE_USER_GANDER.equals(type)) {  //主人性别
                showUserSexDialog();
            }
        });
    }

    //保存用户信息返回信息
    @Override
    public void handledSaveUserInfo(String editType, String value) {
        if ("gender".equals(editType)) { //主人性别
            mPostBean.setUserGander(value);
            // Only "1" shows 男; any other value, such as "2", shows 女.
            String name = "1".equals(value) ? "男" : "女";
            refreshItemData(LIST_TYPE_USER_GANDER, name, value);
        } else if ("birth".equals(editType)) { //主人生日
            mPostBean.setUserDate(value);
            // The birthday string serves as both the shown text and the stored value.
            refreshItemData(LIST_TYPE_USER_DATE, value, value);
        }
    }

    private void showPetGanderDialog() {
        PetGanderDialog petGanderDialog = new PetGanderDialog(getContext());
        // Preselects the current gender; on choice the value is stored and the name is shown in
        // the row.
        petGanderDialog.initData(mPostBean.getGander());
        petGanderDialog.setOnGenderChooseListener((name, value) -> {
            mPostBean.setGander(value);
            petGanderDialog.dismiss();
            refreshItemData(LIST_TYPE_GANDER, name, value);
        });
        petGanderDialog.show();
    }

    private void showPetBirthdayDialog() {
        // Starts from the stored date, with selectable dates bounded by 0 and the current time in
        // milliseconds.
        PetBirthdayDialog petBirthdayDialog = new PetBirthdayDialog(getContext(), mPostBean.getDate(), 0, System.currentTimeMillis());
        petBirthdayDialog.setIcon(R.drawable.pet_add_pet_birthday_icon);
        petBirthdayDialog.setTitle("出生日期");
        petBirthdayDialog.setOnDatePickedListener((year, month, day, autoAge) -> {
            // No zero padding is applied: year 2020, month 3, day 5 gives "2020-3-5".
            String date = String.format("%s-%s-%s", year, month, day);
            mPostBean.setDate(date);
            refreshItemData(LIST_TYPE_DATE, date, date);
        });
        petBirthdayDialog.show();
    }


    private void showUserBirthdayDialog() {
        DateDialog dateDialog = new DateDialog(getContext(), mPostBean.getUserDate(), 0, System.currentTimeMillis());
        dateDialog.setOnDatePickedListener((year, month, day, autoAge) -> {
            String date = String.format("%s-%s-%s", year, month, day);
            // Only the server is told here; the bean and row change when handledSaveUserInfo is
            // called back.
            mPetInfoEditPresenter.httpSaveUserInfo(USER_BIRTHDAY, date);
        });
        dateDialog.show();
    }

    private void showUserSexDialog() {
        List<UserGanderBean> mSexBeans = new ArrayList<>();
        mSexBeans.add(new UserGanderBean("男", "1"));
        mSexBeans.add(new UserGanderBean("女", "2"));
        BottomListDialog bottomListDialog = new BottomListDialog(getContext());
        bottomListDialog.bindData(mSexBeans, (dialog, contentView, position) -> {
            // Position 0 sends "1" and position 1 sends "2".
            String value = mSexBeans.get(position).getValue();
            mPetInfoEditPresenter.httpSaveUserInfo(USER_SEX, value);
            dialog.dismiss();
        });
        bottomListDialog.show();
    }

    private void refreshItemData(String type, String name, String value) {
        // Runs before the row update even when the adapter is null, so the button always reflects
        // the bean.
        mNextButton.setSelected(mPostBean.isPost());
        if (mPetAddStep2Adapter != null) {
            mPetAddStep2Adapter.notifyItemChangedValue(type, name, value);
        }
    }

    @Override
    public void getPetInfoCallBack(PetEditBean bean) {
    }

    @Override
    public void savePetInfoCallBack(PetBean bean, boolean isSuccess) {
        // The loading indicator is dismissed on both outcomes, and on failure the user stays on
        // this page.
        super.dismissLoading();
        if (!isSuccess) {
            return;
        }
        //完成添加宠物
        Activity mPetAddAct = AppManager.newInstance().findActivityByClassName("PetAddStep1Activity");
        if (mPetAddAct != null) {
           mPetAddAct.finish();
        }
        List<PetBean> list = EpetService.getAccountService().queryPetsByUid(this,
                EpetService.getAccountService().getUid());
        // With no stored pets for the uid this page stays open; with one or more it finishes.
        if (list == null || list.isEmpty()) {
            return;
        }
        if (list.size() > 1) {
            finish();
        } else {
            finish();
        }
    }


    @Override
    public void handledDeletePet(boolean isDelete) {
    }

    @Override
    public void showSelectAvatar(String avatar) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data updates the breed, so a cancelled picker leaves earlier
        // values.
        if (requestCode == REQUEST_TYPE_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String breedTypeId = data.getStringExtra("petBreedType");
            String breedName = data.getStringExtra("petBreedName");
            String petType = data.getStringExtra("petType");
            mPostBean.setBreedType(breedTypeId);
            mPostBean.setPetType(petType);
            // The breed name is displayed, while the breed id becomes the row value.
            refreshItemData(LIST_TYPE_BREED, breedName, breedTypeId);
        }
    }
}
