/*
 * Builds the personal page header: fan and visitor counters, plus a horizontally paged pet panel
 * with a page indicator. bindBean keeps the top bean, fills the counters (own profile only), and
 * builds the panel list. That list holds the pets plus an add card for one's own profile, or a
 * single placeholder when there are no pets. Page changes update the indicator and report pet
 * pages to the switch listener. Child taps are routed by view id to follow, edit or browse, add
 * pet, pet file, tag target, share, or a tip popup anchored to the tapped view. notifyFollow
 * writes a follow status into the top bean and every pet item, so it needs bindBean to have run
 * first.
 */
package com.allavio.mall.personal.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.broadcast.LookFansVisitBroadcastReceiver;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.listener.FollowOnclickListener;
import com.allavio.mall.personal.personal.adapter.PetPanelAdapter;
import com.allavio.mall.personal.personal.bean.PersonMainPetBean;
import com.allavio.mall.personal.personal.bean.PersonMainTopBean;
import com.allavio.mall.personal.personal.bean.PersonMainVisitFansBean;
import com.allavio.mall.personal.widget.listener.PetPanelSwitchListener;
import com.allavio.widget.recyclerview.FastScrollLinearLayoutManager;
import com.allavio.widget.recyclerview.RecyclerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class PersonalMainHeaderView extends FrameLayout {
    private View fansLayout;
    private View lookMeLayout;
    private EpetTextView fansNum;
    private EpetTextView fansAddNum;
    private EpetTextView lookMeNum;
    private EpetTextView lookMeAddNum;
    private RecyclerViewPager mPetPanelViewPager;
    private PetPanelAdapter petAdapter;
    private PetContainerIndicatorView mPetContainerIndicator;
    /**
     * The last page reported by the pager; showPetPanel passes it back to the indicator after a
     * rebind.
     */
    private int mPetPageIndex;
    private PetPanelSwitchListener mPetPanelSwitchListener;
    private FollowOnclickListener mFollowOnclickListener;
    /**
     * Created on the first tip and reused for every later one, so only one tip popup instance
     * exists per header.
     */
    private PersonaMainHeaderTipDialog tipDialog = null;

    public PersonalMainHeaderView(Context context) {
        super(context);
        init(context);
    }

    public PersonalMainHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersonalMainHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sets up a horizontal pager with fixed-size items that is not limited to one page per fling.
     * It then binds the adapter before initEvent registers listeners on it.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.personal_view_main_header_layout, this, true);
        fansLayout = findViewById(R.id.personal_main_fans_layout);
        lookMeLayout = findViewById(R.id.personal_main_look_me_layout);
        fansNum = findViewById(R.id.personal_main_fans_num);
        fansAddNum = findViewById(R.id.personal_main_fans_add_num);
        lookMeNum = findViewById(R.id.personal_main_look_me_num);
        lookMeAddNum = findViewById(R.id.personal_main_look_me_add_num);

        mPetPanelViewPager = findViewById(R.id.personal_main_pet_container);
        mPetContainerIndicator = findViewById(R.id.personal_main_pet_container_indicator);

        lookMeLayout.setOnClickListener(this::onClickVisit);
        fansLayout.setOnClickListener(this::onClickFans);

        FastScrollLinearLayoutManager linearLayoutManager = new FastScrollLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPetPanelViewPager.setLayoutManager(linearLayoutManager);
        mPetPanelViewPager.setHasFixedSize(true);
        mPetPanelViewPager.setSinglePageFling(false);
        petAdapter = new PetPanelAdapter(context);
        mPetPanelViewPager.setAdapter(petAdapter);

        initEvent();
    }

    private void initEvent() {
        // Item type 0 marks a pet, and only pets are cast and reported to the switch listener. The
        // add card and placeholder pages update the indicator only.
        mPetPanelViewPager.addOnPageChangedListener((oldPosition, newPosition) -> {
            mPetPageIndex = newPosition;
            mPetContainerIndicator.onPageChange(newPosition);
            BaseBean bean = petAdapter.getItem(newPosition);
            if (bean.getItemType() == 0) {
                if (null != mPetPanelSwitchListener) {
                    mPetPanelSwitchListener.switchPet((PersonMainPetBean) bean);
                }
            }
        });
        petAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            // Passes the tapped pet's uid to the listener given through setFollowOnclickListener.
            if (viewId == R.id.personal_pet_container_follow_btn) {
                PersonMainPetBean bean = (PersonMainPetBean) petAdapter.getItem(position);
                mFollowOnclickListener.followOnclick(bean.getUid());
            } else if (viewId == R.id.personal_pet_container_pet_avatar) {
                //宠物信息
                PersonMainPetBean bean = (PersonMainPetBean) petAdapter.getItem(position);
                // One's own pet opens the pet editor with "0"; another user's pet opens its photo
                // in the image browser.
                if (bean.isSelf()) {
                    EpetRouter.goEditPet(getContext(), bean.getPid(), "0");
                } else {
                    ImageBrowserHelper.startImageBrowser(getContext(), bean.getPetPhotoUrl());
                }
            } else if (viewId == R.id.personal_add_pet_btn) {
                // 前往添加宠物页面
                EpetRouter.goAddPet(AppManager.newInstance().currentActivity(), "");
            } else if (viewId == R.id.personal_pet_container_archives_card_icon) {
                //档案卡
                PersonMainPetBean bean = (PersonMainPetBean) petAdapter.getItem(position);
                // The pet's card number and breed type name go to the "pet_file_bag" page as
                // string route parameters.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("cardNum", bean.getCardNum());
                hashMap.put("petBreedTypeName", bean.getPetTypeName());
                EpetRouter.goPage(getContext(), "pet_file_bag", hashMap);
            } else if (viewId == R.id.personal_pet_container_anti_lost_icon) {
                //防丢牌
                PersonMainPetBean bean = (PersonMainPetBean) petAdapter.getItem(position);
                EpetTargetBean epetTargetBean = bean.getPetTagTarget();
                // Pets without a tag target ignore the tap.
                if (null == epetTargetBean) {
                    return;
                }
                epetTargetBean.go(getContext());
            } else if (viewId == R.id.personal_pet_container_qr_code) {
                //二维码
                PersonMainPetBean bean = (PersonMainPetBean) petAdapter.getItem(position);
                EpetRouter.goArchivesShare(getContext(), bean.getPid());
            } else if (viewId == R.id.personal_pet_container_pet_gander_breed_layout) {
                //宠物性别、品种
                PersonMainPetBean bean = (PersonMainPetBean) petAdapter.getItem(position);
                // The gender/breed and age taps each show a tip built from the matching JSON array
                // in the pet's statistics content.
                showTipDialog(view, bean.getStatisticsContent().getTypeContentJson());
            } else if (viewId == R.id.personal_pet_container_pet_age) {
                PersonMainPetBean bean = (PersonMainPetBean) petAdapter.getItem(position);
                showTipDialog(view, bean.getStatisticsContent().getAgeContentJson());
            } else if (viewId == R.id.personal_pet_container_pet_address) {
                // 跳转编辑活跃度页
                PersonMainPetBean bean = (PersonMainPetBean) petAdapter.getItem(position);
                // If the pet has an active area name, the tap shows the area tip. Otherwise one's
                // own pet opens the editor with "1", and another user's pet without an area does
                // nothing.
                if (!TextUtils.isEmpty(bean.getActiveAreaName())) {
                    showTipDialog(view, bean.getStatisticsContent().getAreaContentJson());
                } else if (bean.isSelf()) {
                    EpetRouter.goEditPet(getContext(), bean.getPid(), "1");
                }
            }
        });
    }

    /**
     * Anchors the tip at the horizontal center of the tapped view on screen. A view at x 100 that
     * is 200px wide gives 200. setBean runs before showPopupWindow so the arrow, margins and
     * animation are in place when it appears.
     */
    private void showTipDialog(View view, JSONArray string) {
        if (tipDialog == null) {
            tipDialog = new PersonaMainHeaderTipDialog(getContext());
        }
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);

        tipDialog.setBean(pos[0] + view.getWidth() / 2,string);
        tipDialog.showPopupWindow(view);
    }

    private PersonMainTopBean personMainTopBean;

    /**
     * The field must be stored before showPetPanel, which reads this.personMainTopBean rather than
     * its argument for the indicator.
     */
    public void bindBean(PersonMainTopBean bean) {
        personMainTopBean = bean;
        showVisit(bean);
        showPetPanel(bean);
    }

    /**
     * Positions at or beyond the adapter's item count are ignored; valid ones scroll smoothly to
     * that page.
     */
    public void setSwitchPetPanel(int position) {
        if (position >= petAdapter.getItemCount()) {
            return;
        }
        mPetPanelViewPager.smoothScrollToPosition(position);
    }

    /**
     * Another user's profile hides both counters. On one's own profile each "+N" label is hidden
     * when its new count is empty or "0", but its text is still set. For example, a new count of
     * "3" shows "+3", and "0" sets "+0" on a hidden view.
     */
    public void showVisit(PersonMainTopBean bean) {
        if (!bean.isSelf()) {
            lookMeLayout.setVisibility(GONE);
            fansLayout.setVisibility(GONE);
        } else {
            PersonMainVisitFansBean fansBean = bean.getFansData();
            fansNum.setText(String.format("%s 粉丝", fansBean.getNum()));
            String fansNewNum = fansBean.getNewNum();
            if (TextUtils.isEmpty(fansNewNum) || "0".equals(fansNewNum)) {
                fansAddNum.setVisibility(GONE);
            } else {
                fansAddNum.setVisibility(VISIBLE);
            }
            fansAddNum.setText(String.format("+%s", fansNewNum));

            PersonMainVisitFansBean visitBean = bean.getVisitData();
            lookMeNum.setText(String.format("%s 看过我", visitBean.getNum()));

            String visitNewNum = visitBean.getNewNum();
            if (TextUtils.isEmpty(visitNewNum) || "0".equals(visitNewNum)) {
                lookMeAddNum.setVisibility(GONE);
            } else {
                lookMeAddNum.setVisibility(VISIBLE);
            }
            lookMeAddNum.setText(String.format("+%s", visitBean.getNewNum()));
        }
    }

    /**
     * Stops if checkLogin returns false. Otherwise, once a bean is bound, sends the "lookMe"
     * broadcast through the current activity; onClickFans does the same with "fans".
     */
    private void onClickVisit(View view) {
        if (!AccountServiceImpl.getInstance().checkLogin(getContext())) {
            return;
        }
        if (null != personMainTopBean) {
            AppManager.newInstance().currentActivity().sendBroadcast(LookFansVisitBroadcastReceiver.sendAddPetBroadcast("lookMe"));
        }
    }

    private void onClickFans(View view) {
        if (!AccountServiceImpl.getInstance().checkLogin(getContext())) {
            return;
        }
        if (null != personMainTopBean) {
            AppManager.newInstance().currentActivity().sendBroadcast(LookFansVisitBroadcastReceiver.sendAddPetBroadcast("fans"));
        }
    }

    /**
     * Own profile with 2 pets gives 3 items: the 2 pets plus an add card of view type 1. Own
     * profile with no pets gives one type-1 item, and another user's profile with no pets gives
     * one type-2 item. The list is replaced wholesale, then the indicator is resized to the item
     * count and set to the stored page index.
     */
    private void showPetPanel(PersonMainTopBean bean) {
        ArrayList<BaseBean> beanList = new ArrayList<>();
        List<PersonMainPetBean> petBeans = bean.getMyPets();
        boolean isMine = bean.isSelf();
        if (petBeans == null || petBeans.isEmpty()) {
            BaseBean emptyBean = new BaseBean();
            if (isMine) {
                emptyBean.setViewType(1);
            } else {
                emptyBean.setViewType(2);
            }
            beanList.add(emptyBean);
        } else {
            beanList.addAll(petBeans);
            if (isMine) {
                BaseBean addBean = new BaseBean();
                addBean.setViewType(1);
                beanList.add(addBean);
            }
        }

        petAdapter.setNewData(beanList);

        mPetContainerIndicator.initIndicator(beanList.size(), this.personMainTopBean.isSelf());
        mPetContainerIndicator.onPageChange(mPetPageIndex);
    }

    /**
     * Sets the status on the top bean and on each pet item (item type 0), skipping the add and
     * placeholder items. It then refreshes the whole adapter so every pet page redraws its follow
     * state.
     */
    public void notifyFollow(int status) {
        personMainTopBean.setFollowed(status);
        List<BaseBean> allList = petAdapter.getData();
        if (null != allList && !allList.isEmpty()) {
            for (BaseBean bean : allList) {
                if (bean.getItemType() == 0) {
                    // 是宠物
                    ((PersonMainPetBean) bean).setFollowed(status);
                }
            }
        }

        petAdapter.notifyDataSetChanged();
    }

    public void setFollowOnclickListener(FollowOnclickListener followOnclickListener) {
        mFollowOnclickListener = followOnclickListener;
    }

    public void setPetPanelSwitchListener(PetPanelSwitchListener petPanelSwitchListener) {
        mPetPanelSwitchListener = petPanelSwitchListener;
    }


}
