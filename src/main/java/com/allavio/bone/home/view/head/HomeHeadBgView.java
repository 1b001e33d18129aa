/*
 * Builds the home page header scene: it inflates one layout, finds its sections (ferment bucket
 * and its floating tip, shop flipper, prop showcase, trash view, bubbles and beasts) and wires
 * their clicks to host callbacks or target navigation. The host pushes data in through the bind
 * methods and drives a once-per-second tick through globalSecondChanged, which refreshes the trash
 * countdown and then the bucket countdown and tip. The section code reads state kept in fields:
 * the bound PersonMainTopModel, the last ferment bean and the last fertilizer count. bindDataModel
 * should therefore come before bindFertilizerData and before the tick, because those read the
 * model directly. onResume, onPause and onDestroy pass lifecycle events on to the bucket, and
 * onDestroy also tears down the handler and the bubbles.
 */
package com.allavio.bone.home.view.head;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.activity.dung.bean.main.HungBarrelFermentBean;
import com.allavio.base.library.library.imageloader.ImageLoader;
import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.home.R;
import com.allavio.bone.home.adapter.HomePropAdapter;
import com.allavio.bone.home.bean.HomeBeastBean;
import com.allavio.bone.home.bean.HomeBubbleBean;
import com.allavio.bone.home.bean.HomeOffsetBean;
import com.allavio.bone.home.bean.HomeUserPropBean;
import com.allavio.bone.home.bean.shop.HomeShopBean;
import com.allavio.bone.home.bean.shop.HomeShopServiceBean;
import com.allavio.bone.home.bean.trash.PersonalTrashBean;
import com.allavio.bone.home.bean.trash.PersonalTrashItemBean;
import com.allavio.bone.home.interfase.OnHomeRefreshBucketListener;
import com.allavio.bone.home.mvp.PersonMainTopModel;
import com.allavio.bone.home.mvp.contract.IHomeTrashContract;
import com.allavio.bone.home.support.HomeBeastClickSupport;
import com.allavio.bone.home.support.HomeOffsetHelper;
import com.allavio.bone.home.support.HomePropItemClickSupport;
import com.allavio.bone.home.support.HomePropMoreClickSupport;
import com.allavio.bone.home.view.HomeBgHorizontalScrollView;
import com.allavio.bone.home.view.bubble.BubbleLayout;
import com.allavio.bone.home.view.bucket.BucketLayout;
import com.allavio.bone.home.view.bucket.BucketTipView;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.DateUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.view.ViewUtils;
import com.allavio.widget.ZLViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class HomeHeadBgView extends FrameLayout implements OnGlobalSecondListener {
    /**
     * Tied to the main looper so the delayed pick-up animation runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private BucketTipView bucketTipLayout;
    private BucketLayout bucketLayout;
    private ZLViewFlipper shopFlipper;
    private View shopLayoutView;
    private IHomeTrashContract trashContract;
    private Drawable drawableTime;
    /**
     * Latest remaining time in mm:ss form, rebuilt on each tick while the countdown is above zero.
     */
    private String mLeftTimeStr;
    private Drawable drawableFertilizer;
    private HungBarrelFermentBean fermentBean;
    /**
     * Last value given to bindFertilizerData, read on each tick to choose the bucket tip text.
     */
    private int mFertilizerNumber = 0;
    private PersonMainTopModel mMainTopModel;
    private BubbleLayout bubbleLayout;
    private HomeHeadTrashView homeHeadTrashView;
    private LinearLayout homeBeastGroup;
    private HomeBoxView boxView;
    private View boxBadgeView;
    private OnHomeRefreshBucketListener onHomeRefreshBucketListener;
    private AppCompatImageView roomStyleView;
    private AppCompatImageView propBottomView;
    private HomeBgHorizontalScrollView mScrollView;
    private HomePropAdapter homePropAdapter;
    private EpetImageView rewardMoreView;
    private HomePropMoreClickSupport homePropMoreClickSupport;
    private List<HomeUserPropBean> propBeans;
    /**
     * The showcase always shows exactly this many slots: shorter lists are padded with reset beans
     * and longer ones are cut off.
     */
    public final int maxProSize = 10;

    public HomeHeadBgView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public HomeHeadBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeHeadBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // The layout is inflated into this view first, because every findViewById below depends on
        // it.
        LayoutInflater.from(context).inflate(R.layout.home_main_head_bg_layout, this, true);
        final View bgLayout = findViewById(R.id.home_main_head_screen_width_layout);
        // The inner layout's width is set to the device screen width.
        ViewUtils.setViewSize(bgLayout, DeviceServiceImpl.newInstance().getScreenWidth(), -1);
        mScrollView = findViewById(R.id.home_main_head_bg_scroll);
        bucketTipLayout = findViewById(R.id.home_main_head_bg_bucket_tip_layout);
        // The tip view is bound to the scroll view before initLocation resets the scroll position.
        mScrollView.bindScrollView(bucketTipLayout);
        //将滚动容器回滚
        mScrollView.initLocation();
        roomStyleView = findViewById(R.id.home_main_head_room_style);
        propBottomView = findViewById(R.id.home_main_head_showcase_bottom);
        boxBadgeView = findViewById(R.id.home_main_head_box_badge);
        boxView = findViewById(R.id.home_main_head_box_icon);
        boxView.setOnClickListener(this::onClickBox);
        // Sections are set up after the shared views above are found. initBucketView looks up the
        // tip view again by the same id and gets the same view.
        initBucketView(context);
        initShopView(context);
        initPropView(context);
        initTrashEvent();
        initBubbleView(context);
        initBeastView(context);
    }

    public void setOnHomeRefreshBucketListener(OnHomeRefreshBucketListener onHomeRefreshBucketListener) {
        this.onHomeRefreshBucketListener = onHomeRefreshBucketListener;
    }

    /**
     * Stores the model that the box, bucket and tick code read. The trash view is told whether the
     * page belongs to the viewer, and showBox("") draws the box without a badge.
     */
    public void bindDataModel(PersonMainTopModel mainTopModel) {
        mMainTopModel = mainTopModel;
        homeHeadTrashView.setSelf(mMainTopModel.isSelf);
        showBox("");
    }

    /**
     * VIP and normal rooms differ only in the background and the showcase bottom drawables.
     */
    public void bindRoomStyle(boolean isVip){
        if (isVip){
            roomStyleView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.home_head_bg_vip));
            propBottomView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.home_head_showcase_bottom_vip));
        }else{
            roomStyleView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.home_head_bg));
            propBottomView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.home_head_showcase_bottom_normal));
        }
    }

    public void showBox(String badegNum) {
        // TextUtils.isEmpty treats null and "" alike. For example, showBox("3") asks for the
        // badge, and showBox("") or showBox(null) asks for no badge.
        boxView.setBoxStatus(mMainTopModel.lockerLock, !TextUtils.isEmpty(badegNum), boxBadgeView);
    }

    private void onClickBox(View view) {
        // The prop list opens only once the model and its user are known; the call passes whether
        // the viewer owns the page.
        if (mMainTopModel != null && mMainTopModel.userBean != null) {
            boxView.goPropList(mMainTopModel.isSelf, mMainTopModel.userBean.getUid());
        }
    }

    public void onResume() {
        bucketLayout.onResume();
    }

    public void onPause() {
        bucketLayout.onPause();
    }

    /**
     * 释放信息
     */
    public void onDestroy() {
        // The pending pick-up runnable is removed before the handler is dropped, so it cannot run
        // after teardown. The bubble layout is destroyed once and its field is cleared, so a
        // second call skips that step.
        bucketLayout.onDestroy();
        mHandler.removeCallbacks(getShitRunnable);
        getShitRunnable = null;
        mHandler = null;
        if (bubbleLayout != null) {
            bubbleLayout.onDestroy();
            bubbleLayout = null;
        }
    }

    /**
     * 处理点击已经定义好跳转目标的view(【必须】需要将目标数据放到view的tag中)
     */
    public void onClickTargetView(View view) {
        Object object = view.getTag();
        // Only a non-empty EpetTargetBean tag navigates; a missing tag or a tag of another type
        // does nothing.
        if (object instanceof EpetTargetBean) {
            EpetTargetBean targetBean = (EpetTargetBean) object;
            if (!targetBean.isEmpty()) {
                targetBean.go(getContext());
            }
        }
    }

    @Override
    public void globalSecondChanged() {
        // The trash countdown is updated before the bucket on each tick.
        globalSecondChangedTrash();
        globalSecondChangedBucket();
    }

    //初始化桶的信息
    private void initBucketView(Context context) {
        bucketLayout = findViewById(R.id.home_main_head_bucket_view_);
        bucketTipLayout = findViewById(R.id.home_main_head_bg_bucket_tip_layout);
        bucketTipLayout.setOnClickListener(this::onClickBucketTip);
        drawableTime = ContextCompat.getDrawable(context, R.drawable.home_bucket_small);
        drawableFertilizer = ContextCompat.getDrawable(context, R.drawable.home_bucket_fertilizer);
        // A bucket refresh request and a finished repair both lead to the host's refresh callback.
        // The null check runs at call time, so a listener set after init still receives both.
        bucketLayout.setOnHomeRefreshBucketListener(() -> {
            if (onHomeRefreshBucketListener != null) {
                onHomeRefreshBucketListener.onRefreshBucket();
            }
        });
        bucketLayout.setOnRepairDialogRepairListener(() -> {
            if (onHomeRefreshBucketListener != null) {
                onHomeRefreshBucketListener.onRefreshBucket();
            }
        });
    }

    //绑定桶的信息
    public void bindBucketData(@NonNull HungBarrelFermentBean hungBarrelFermentBean) {
        // The bean is kept even if no model is bound yet, so the tick can use it later. A missing
        // user is sent as an empty uid.
        fermentBean = hungBarrelFermentBean;
        if (bucketLayout != null && mMainTopModel != null) {
            String uid = (mMainTopModel.userBean == null ? "" : mMainTopModel.userBean.getUid());
            bucketLayout.bindBucketData(mMainTopModel.isSelf(), uid, hungBarrelFermentBean);
        }
        // Only the owner sees the tip float. It repeats forever with a 2000 ms cycle between
        // offsets 8 and -8.
        if (mMainTopModel != null && mMainTopModel.isSelf()) {
            //让桶信息动起来
            EpetAnimator.startFloatAnimation(bucketTipLayout, ObjectAnimator.INFINITE, 2000, 8, -8);
        }
    }

    //绑定肥料数量
    public void bindFertilizerData(int fertilizerNumber) {
        // The count is stored for notifyBubbleStatus on later ticks.
        this.mFertilizerNumber = fertilizerNumber;
        if (bucketLayout != null) {
            bucketLayout.bindFertilizerData(mMainTopModel.isSelf(), fertilizerNumber);
        }
    }

    public void globalSecondChangedBucket() {
        // Only the owner's bucket counts down, and only after bindBucketData has supplied a
        // ferment bean.
        if (!mMainTopModel.isSelf()) {
            return;
        }
        if (fermentBean == null) {
            return;
        }
        // The returned value is used as seconds. For example, 125 becomes 125000L ms and is
        // formatted with the mm:ss pattern as 02:05. The long multiply keeps large values from
        // overflowing int.
        int countDownTime = fermentBean.globalSecondChanged();
        notifyBubbleStatus(mMainTopModel.isSelf(), fermentBean.getDamageDegree(), countDownTime, mFertilizerNumber);
        if (countDownTime > 0) {
            mLeftTimeStr = DateUtils.getDateByTimeMill(countDownTime * 1000L, "mm:ss");
            bucketLayout.setCountDownText(mMainTopModel.isSelf(), mLeftTimeStr);
        } else {
            //此时倒计时结束了
            bucketLayout.setCountDownText(mMainTopModel.isSelf(), "");
            //此时刷新数据
            if (fermentBean.isCounting()) {
                // The counting flag is cleared before the refresh is requested, so a finished
                // countdown asks for a refresh only once and not on every later tick.
                fermentBean.setCounting(false);
                if (onHomeRefreshBucketListener != null) {
                    onHomeRefreshBucketListener.onRefreshBucket();
                }
            }
        }
    }

    /**
     * 同步气泡信息
     */
    private void notifyBubbleStatus(boolean isSelf, int damageLevel, int countDownTime, int fertilizerNumber) {
        // The branches are checked in priority order: a visitor gets an empty, hidden tip; damage
        // of 80 or more shows the repair text; a positive fertilizer count shows the collect text;
        // a running countdown shows mm:ss; anything else shows the bucket label. For example, with
        // damage 85 and 3 fertilizer, the repair text wins.
        if (!isSelf) {
            bucketTipLayout.setText("");
            bucketTipLayout.setImageDrawable(null);
            bucketTipLayout.setBusinessShow(false);
        } else if (damageLevel >= 80) {
            bucketTipLayout.setText("需修复");
            bucketTipLayout.setImageDrawable(drawableTime);
            bucketTipLayout.setBusinessShow(true);
        } else if (fertilizerNumber > 0) {
            bucketTipLayout.setText("收肥料");
            bucketTipLayout.setImageDrawable(drawableFertilizer);
            bucketTipLayout.setBusinessShow(true);
        } else if (countDownTime > 0) {
            bucketTipLayout.setImageDrawable(drawableTime);
            bucketTipLayout.setBusinessShow(true);
            bucketTipLayout.setText(DateUtils.getDateByTimeMill(countDownTime * 1000L, "mm:ss"));
        } else {
            bucketTipLayout.setText("发酵桶");
            bucketTipLayout.setImageDrawable(drawableFertilizer);
            // The countdown is zero or below here, so the idle label is shown only while the bean
            // still reports counting.
            bucketTipLayout.setBusinessShow(fermentBean.isCounting());
        }
    }

    //返回到桶的位置
    private void onClickBucketTip(View view) {
        if (mScrollView != null) {
            // Tapping the tip scrolls back to the bucket; scrollToDungView makes the same call
            // with the flag chosen by the caller.
            mScrollView.horizontalScrollToByDelayMillis(0, true, 0);
        }
    }

    public void scrollToDungView(boolean isRight){
        if (mScrollView != null) {
            mScrollView.horizontalScrollToByDelayMillis(0, isRight, 0);
        }
    }

    //初始化商店信息
    private void initShopView(Context context) {
        shopLayoutView = findViewById(R.id.home_main_head_shop_layout);
        shopFlipper = findViewById(R.id.home_main_head_shop_flipper);
        // Items rotate every 10000 ms, that is every 10 seconds.
        shopFlipper.setFlipInterval(10000);
        shopFlipper.setAnimation(context, R.anim.resource_translate_in_from_bottom_duration_300, R.anim.resource_translate_out_to_top_duration_300);
    }

    public void bindShopBean(HomeShopBean shopBean) {
        // Old items are removed first so a rebind never stacks views. INVISIBLE keeps the
        // section's space in the layout.
        shopFlipper.removeAllViews();
        if (shopBean == null || !shopBean.showShop()) {
            shopLayoutView.setVisibility(View.INVISIBLE);
            shopFlipper.setVisibility(View.INVISIBLE);
            return;
        }
        shopLayoutView.setVisibility(View.VISIBLE);
        shopFlipper.setVisibility(View.VISIBLE);
        // The targets stored as tags are read by onClickTargetView when the view is tapped.
        shopLayoutView.setTag(shopBean.getTarget());
        shopLayoutView.setOnClickListener(this::onClickTargetView);
        for (HomeShopServiceBean entry : shopBean.getShopServiceBeans()) {
            HomeShopItemView itemView = new HomeShopItemView(getContext());
            itemView.bindData(entry);
            itemView.setTag(entry.getTarget());
            itemView.setOnClickListener(this::onClickTargetView);
            shopFlipper.addView(itemView);
        }
        // Flipping starts only after all item views are added.
        shopFlipper.startFlipping();
    }

    //初始化道具列表信息
    private void initPropView(Context context) {
        homePropAdapter = new HomePropAdapter();
        homePropAdapter.setOnItemClickListener(new HomePropItemClickSupport());
        RecyclerView propRecycleList = findViewById(R.id.home_main_head_showcase_list);
        propRecycleList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        propRecycleList.setAdapter(homePropAdapter);
        homePropMoreClickSupport = new HomePropMoreClickSupport();
        rewardMoreView = findViewById(R.id.home_main_head_showcase_more);
        rewardMoreView.setOnClickListener(homePropMoreClickSupport);
        // The slot beans are created once and reused by every bindPropData, so the adapter always
        // receives the same maxProSize objects.
        propBeans = new ArrayList<>(maxProSize);
        for (int index = 0; index < maxProSize; index++) {
            propBeans.add(new HomeUserPropBean());
        }
    }

    public void bindPropData(boolean isSelf, List<HomeUserPropBean> listBeans) {
        if (mMainTopModel != null && homePropMoreClickSupport != null) {
            // Pet data goes to the more-click handler before the slots are filled.
            homePropMoreClickSupport.addPetData(mMainTopModel.myPets);
        }
        // A null list counts as empty, so all slots are reset.
        int listSize = (listBeans == null ? 0 : listBeans.size());
        // For example, 3 items copy into slots 0 to 2 and slots 3 to 9 are reset, while 12 items
        // fill all 10 slots.
        int maxSize = Math.min(listSize, maxProSize);
        for (int index = 0; index < maxProSize; index++) {
            propBeans.get(index).setSelf(isSelf);
            if(index < maxSize){
                propBeans.get(index).copyValue(listBeans.get(index));
            }else{
                propBeans.get(index).reset();
            }
        }
        homePropAdapter.setSelf(isSelf);
        homePropAdapter.replaceData(propBeans);
        // The full list size is compared, not the capped one, so exactly 10 or more items show the
        // more button.
        rewardMoreView.setVisibility(listSize >= maxProSize ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Runs 500 ms after a pick completes: it stops the pick animation and plays the dung
     * generation animation.
     */
    private Runnable getShitRunnable = new Runnable() {
        @Override
        public void run() {
            if (homeHeadTrashView != null) {
                homeHeadTrashView.showPickAnim(false);
                homeHeadTrashView.showGenerateDungAnim();
            }
        }
    };

    //初始化垃圾信息
    private void initTrashEvent() {
        homeHeadTrashView = findViewById(R.id.home_main_head_trash_view);
        // Trash clicks go to the contract only once setTrashContract has supplied one; until then
        // they are ignored.
        homeHeadTrashView.setOnHungItemListener((view, position, trashItemBean) -> {
            if (trashContract != null) {
                trashContract.onClickHungItemView(position, trashItemBean);
            }
        });
        homeHeadTrashView.setOnClickTrashListener(view -> {
            if (trashContract != null) {
                trashContract.onClickTrashView(view);
            }
        });
    }

    public void setTrashContract(IHomeTrashContract trashContract) {
        this.trashContract = trashContract;
    }

    public void globalSecondChangedTrash() {
        // The tick does nothing until a model with trash data is bound.
        if (mMainTopModel == null || mMainTopModel.trashBean == null) {
            return;
        }
        if (homeHeadTrashView == null) {
            return;
        }
        homeHeadTrashView.showLeftTime(mMainTopModel.trashBean);
    }

    public void bindTrashData(PersonalTrashBean trashBean) {
        if (homeHeadTrashView == null) {
            return;
        }
        // A missing bean, or one not meant to be shown, hides the trash with INVISIBLE so its
        // space is kept.
        if (trashBean == null || !trashBean.isShow()) {
            homeHeadTrashView.setVisibility(INVISIBLE);
            return;
        }
        homeHeadTrashView.setVisibility(VISIBLE);
        // The trash counts as the viewer's own when its uid equals the logged-in account's uid.
        homeHeadTrashView.setSelf(trashBean.getUid().equals(AccountServiceImpl.getInstance().getUid()));
        homeHeadTrashView.bindTrashBean(trashBean, "初始化绑定垃圾桶数据：更新3个屎坨坨");
        homeHeadTrashView.handledShitTipStatus();
    }

    /**
     * 开始拾取垃圾
     */
    public void getShitStart(PersonalTrashBean trashBean) {
        if (homeHeadTrashView == null || trashBean == null) {
            return;
        }
        // Only the pick animation starts here; getShitComplete finishes the sequence.
        homeHeadTrashView.showPickAnim(true);
    }

    public void getShitComplete(boolean isSel, PersonalTrashBean trashBean) {
        if (trashBean != null) {
            //需要预加载垃圾的拾取图片
            ImageLoader.preLoad(getContext(), trashBean.getPickPic());
            homeHeadTrashView.setTrashBean(trashBean);
            // The bean is set first, so the runnable's animations work with the new trash data.
            mHandler.postDelayed(getShitRunnable, 500);
        }
    }

    public void pickUpShitSucceed(int position, PersonalTrashItemBean itemBean) {
        // The tip animation is given the slot position and the picked item.
        if (homeHeadTrashView != null) {
            homeHeadTrashView.startTipAnim(position, itemBean);
        }
    }

    //初始化泡泡处理类
    private void initBubbleView(Context context) {
        bubbleLayout = findViewById(R.id.home_main_head_bubble_group_);
    }

    public void setOnClickBubbleItemListener(BubbleLayout.onBubbleItemClickListener onBubbleItemClickListener) {
        // Bubble clicks go straight to the bubble layout's own listener.
        bubbleLayout.setOnBubbleItemClickListener(onBubbleItemClickListener);
    }

    public void bindBubbleData(boolean haveShare, List<HomeBubbleBean> datas, boolean isResetBubble) {
        if (bubbleLayout == null) {
            return;
        }
        // Without a share, the bubbles are cleared and removed from layout with GONE.
        if (!haveShare) {
            bubbleLayout.reset();
            bubbleLayout.setVisibility(GONE);
            return;
        } else {
            bubbleLayout.setVisibility(VISIBLE);
        }
        // When resetting is not requested, the new data is bound without clearing existing bubbles
        // first.
        if (isResetBubble) {
            bubbleLayout.reset();
        }
        bubbleLayout.bindBubbleData(datas, 0);
    }

    public void pickBubbleSucceed(int code, List<HomeBubbleBean> recDatas) {
        if (bubbleLayout != null) {
            // The result code and the new bubble data are passed straight to the bubble layout.
            bubbleLayout.pickBubbleSucceed(code, recDatas);
        }
    }

    /**
     * One offset per beast slot is made in initBeastView and reused on every bind, so a slot keeps
     * the same offset across rebinds.
     */
    private final int maxBeastSize = 6;
    private final List<HomeOffsetBean> offsets  = new ArrayList<>();
    private List<HomeBeastView> beastView = new ArrayList<>();
    private void initBeastView(Context context) {
        homeBeastGroup = findViewById(R.id.home_main_head_beast_group);
        // Field initializers run before initViews, so these dp sizes replace the 180 and 240
        // defaults.
        mBeastViewWidth = ScreenUtils.dip2px(context, 60);
        mBeastViewHeight = ScreenUtils.dip2px(context, 80);
        for (int index = 0; index < maxBeastSize; index++) {
            offsets.add(HomeOffsetHelper.createBeastOffset(context));
        }
    }

    private int mBeastViewWidth = 180;
    private int mBeastViewHeight = 240;
    public void bindBeastData(List<HomeBeastBean> datas) {
        // Each bind rebuilds the beasts from nothing, so the view list and the children stay in
        // step.
        beastView.clear();
        homeBeastGroup.removeAllViews();
        int totalBeast = (datas == null ? 0 : datas.size());
        if(totalBeast == 0){
            return;
        }
        final HomeBeastClickSupport beastClickSupport = new HomeBeastClickSupport();
        // The bean's position is its index in beastView, so the right beast shows its arrow.
        // Hiding clears the arrow on every beast.
        beastClickSupport.setOnBeastDialogShowListener((homeBaseBean, isShow, arrowOffset) -> {
            if (isShow) {
                beastView.get(homeBaseBean.getPosition()).setArrowShow(true, arrowOffset);
            } else {
                //隐藏所有宠物的弹出框箭头
                for(HomeBeastView entry : beastView){
                    entry.setArrowShow(false, arrowOffset);
                }
            }
        });
        // No more than six beasts are shown; for example, 8 beans show the first 6.
        int maxShowIndex = Math.min(totalBeast, maxBeastSize);
        for(int index = 0; index < maxShowIndex; index++){
            // The index is written to the bean so the dialog listener can map it back to its view.
            datas.get(index).setPosition(index);
            HomeBeastView view = new HomeBeastView(getContext());
            view.setClipChildren(false);
            view.bindData(datas.get(index), offsets.get(index));
            view.setTag(datas.get(index));
            view.setOnClickListener(beastClickSupport);
            beastView.add(view);
            homeBeastGroup.addView(view, new LinearLayout.LayoutParams(mBeastViewWidth, mBeastViewHeight));
        }
    }
}
