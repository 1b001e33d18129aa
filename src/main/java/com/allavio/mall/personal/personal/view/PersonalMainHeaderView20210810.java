/*
 * A header for the personal home page that lays out a blurred background photo, a horizontal list
 * of small heads (user, pets and cp entries), a ViewPager2 of matching detail panels, a visitor
 * panel, a shop panel and a trash view. A caller hands in a PersonMainTopModel through bindBean,
 * which fills every child view and creates the two adapters on the first call or replaces their
 * data on later calls. Selection changes from tapping a head or swiping the pager both go through
 * onClickPetListItem, which keeps the model's mSelectPosition, the head list and the pager on the
 * same index and reports the chosen item to OnPersonaHeadSelectListener. Trash clicks and
 * hung-item clicks go up to IPersonalHomeContract.IHeaderView. The trash pick animation runs in
 * order: getShitStart starts it, getShitComplete stores the new data and posts getShitRunnable,
 * and onDestroy removes that runnable.
 */
package com.allavio.mall.personal.personal.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.allavio.base.library.library.imageloader.ImageLoader;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.activity.CoverSettingActivity;
import com.allavio.mall.personal.personal.adapter.PersonalHomeHeadVPAdapter20210920;
import com.allavio.mall.personal.personal.adapter.PersonalHomePetAdapter20210920;
import com.allavio.mall.personal.personal.bean.shop.PersonalMainShopBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadItemBean;
import com.allavio.mall.personal.personal.bean.trash.PersonalTrashBean;
import com.allavio.mall.personal.personal.bean.trash.PersonalTrashItemBean;
import com.allavio.mall.personal.personal.mvp.IPersonalHomeContract;
import com.allavio.mall.personal.personal.mvp.PersonMainTopModel;
import com.allavio.mall.personal.personal.support.OnPersonaHeadSelectListener;
import com.allavio.mall.personal.personal.support.PersonalHomeHeadPetsItemClickSupport;
import com.allavio.mall.personal.personal.support.PersonalHomePetsSupport;
import com.allavio.mall.personal.personal.support.PersonalHomeVPSupport;
import com.allavio.widget.image.transformation.BlurTransformation;

import java.util.List;

/**
 * 个人首页810
 */
public class PersonalMainHeaderView20210810 extends LinearLayout {

    private PersonalHomeShopView mainShopView;
    //view
    private EpetImageView activityTipView;
    private EpetImageView userPhotoBackView;
    private RecyclerView petListView;

    /**
     * Shows one page per entry of the model's itemBeans, so a page index is also the index of the
     * matching small head.
     */
    private ViewPager2 viewPager2;

    //逻辑处理
    private PersonalHomePetsSupport personalHomePetsSupport;
    private PersonalHomeVPSupport personalHomeVPSupport;

    //model
    private PersonMainTopModel mainHeadModel;

    //adapter
    private PersonalHomePetAdapter20210920 petAdapter20210920;
    private PersonalHomeHeadVPAdapter20210920 homeHeadVPAdapter;

    //回调父view的接口
    private IPersonalHomeContract.IHeaderView iHeaderView;
    private OnPersonaHeadSelectListener onPersonaHeadSelectListener;

    private PersonalVisitMeView visitMeView;
    /**
     * Bound to the main looper, so getShitRunnable posted from getShitComplete runs on the UI
     * thread; onDestroy sets this to null.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private PersonalTrashView personalTrashView;


    public PersonalMainHeaderView20210810(Context context) {
        super(context);
        init(context);
    }

    public PersonalMainHeaderView20210810(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersonalMainHeaderView20210810(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        super.setOrientation(LinearLayout.VERTICAL);
        super.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.personal_view_main_header_20210810_layout, this, true);

        visitMeView = findViewById(R.id.personal_main_head_810_look_me_layout);

        //显示活动提示
        activityTipView = findViewById(R.id.personal_main_head_810_head_activity_tip);
        //背景图
        userPhotoBackView = findViewById(R.id.personal_main_head_810_photo_back);
        // The background photo is center-cropped and then blurred, and each new URL cross-fades
        // over the old one.
        userPhotoBackView.configTransformations(new CenterCrop(), new BlurTransformation(context));
        userPhotoBackView.configTransition(DrawableTransitionOptions.withCrossFade());
        //左侧的tab
        petListView = findViewById(R.id.personal_main_head_810_pet_list);
        //中间的viewpager2
        viewPager2 = findViewById(R.id.personal_main_head_810_message_panel);
        //底部的商店
        mainShopView = findViewById(R.id.personal_main_head_810_shop);
        //右侧的垃圾桶
        personalTrashView = findViewById(R.id.personal_main_head_810_head_trash_view);

        initEvent(context);
    }

    private void initEvent(Context context) {
        //点击属性面板
        userPhotoBackView.setOnClickListener(view -> onClickBgView(view));
        //点击访客信息
        visitMeView.setOnClickListener(view -> {
            // Opens the visitor messages only for a logged-in user, and only after a model has
            // been bound by bindModel or bindBean.
            if(AccountServiceImpl.getInstance().checkLogin(getContext()) && null != mainHeadModel){
                EpetRouter.goMessageFriend(getContext(), "visit");
            }
        });
        //设置petListView滑动
        personalHomePetsSupport = new PersonalHomePetsSupport(context, petListView);
        //viewpager2的滑动
        personalHomeVPSupport = new PersonalHomeVPSupport(getContext(), viewPager2) {
            @Override
            protected void onPageSelected(boolean syncByAnim, int position) {
                super.onPageSelected(syncByAnim, position);
                // syncByAnim false means the user swiped the pager by hand; the selection is then
                // applied with syncViewPager false, because the pager is already on that page and
                // moving it again is not needed.
                if (!syncByAnim) {
                    //手动滑动,上滑到指定的宠物大头
                    onClickPetListItem(false, position, false);
                }
            }
        };
        //设置垃圾桶点击事件
        personalTrashView.setOnHungItemListener((animView, trashIndex, itemBean)->{
            if(iHeaderView != null){
                iHeaderView.onClickHungItemView(trashIndex, itemBean);
            }
        });
        personalTrashView.setOnClickTrashListener((trashBean)->{
            if(iHeaderView != null){
                iHeaderView.onClickTrashView(trashBean);
            }
        });
    }

    /**
     * 设置监听器
     *
     * @param iHeaderView
     */
    public void bindHeaderView(IPersonalHomeContract.IHeaderView iHeaderView) {
        this.iHeaderView = iHeaderView;
    }

    /**
     * 设置顶部切换的接口
     *
     * @param onPersonaHeadSelectListener
     */
    public void setHeadSelectListener(OnPersonaHeadSelectListener onPersonaHeadSelectListener) {
        this.onPersonaHeadSelectListener = onPersonaHeadSelectListener;
    }

    public void bindModel(PersonMainTopModel mainHeadModel) {
        this.mainHeadModel = mainHeadModel;
    }

    /**
     * 「请求」成功后，绑定数据到顶部的view
     *
     * @param mainHeadModel
     */
    public void bindBean(PersonMainTopModel mainHeadModel) {
        this.mainHeadModel = mainHeadModel;

        // The trash view's self flag is set from the model here; bindTrashData later sets it again
        // by comparing the trash owner's uid with the logged-in uid.
        personalTrashView.setSelf(mainHeadModel.isSelf);

        //显示活动模块
        showActivityTip(mainHeadModel.activityData);
        //显示访客信息
        showVisit(mainHeadModel);

        //商品模块
        bindShopBean(mainHeadModel, mainHeadModel.currentSelected(), mainHeadModel.getShopBean());

        //列表模块
        bindHeadList(mainHeadModel);
        //背景图
        showBackGroundImage(getCurrentBean());
        //底部黑色遮罩
        View blackView = findViewById(R.id.personal_main_head_810_head_black_view);
        if (null != blackView) {
            // The colour is ARGB: alpha 0x7F (127 of 255, about half opacity) over black.
            blackView.setBackgroundColor(Color.parseColor("#7F000000"));
        }
    }

    /**
     * 显示活动相关的东西
     *
     * @param activityData
     */
    public void showActivityTip(ImageBean activityData) {
        if (null == activityData || activityData.isEmpty()) {
            activityTipView.setVisibility(GONE);
        } else {
            activityTipView.setVisibility(VISIBLE);
            activityTipView.setImageBean(activityData);
        }
    }

    /**
     * 显示访客信息
     *
     * @param model
     */
    public void showVisit(PersonMainTopModel model) {
        // For another person's page the panel becomes INVISIBLE rather than GONE, so it still
        // takes its space in the layout, and no data is bound.
        if (!model.isSelf()) {
            visitMeView.setVisibility(View.INVISIBLE);
            return;
        } else {
            visitMeView.setVisibility(View.VISIBLE);
        }

        //设置数据
        visitMeView.bindData(model.getVisitData());
    }

    /**
     * 显示底部商品信息
     *
     * @param headModel    主页数据模型
     * @param selectItem   当前选中的
     * @param shopListBean 显示数据
     */
    public void bindShopBean(PersonMainTopModel headModel, PersonMainHeadItemBean selectItem, PersonalMainShopBean shopListBean) {
        mainShopView.bindBean(shopListBean);
        //选中cp或不显示商店时隐藏
        if (!selectItem.isCp() && headModel.isShowShop()) {
            mainShopView.setVisibility(VISIBLE);
        } else {
            mainShopView.setVisibility(GONE);
        }
    }

    /**
     * Keeps the head list, the pager and both adapters in step with the model's itemBeans and
     * mSelectPosition. On the first call both adapters are created and the pager starts on the
     * model's selection without animation. On later calls the existing adapters get the new list.
     * In both cases the head list then scrolls to mSelectPosition. For example, with items [user,
     * petA, petB] and mSelectPosition 2, the pager opens on petB and the head list scrolls to
     * index 2.
     */
    public void bindHeadList(PersonMainTopModel headModel) {
        int totalCount = headModel.itemBeans.size();
        //设置个数
        personalHomePetsSupport.setTotalCount(totalCount);
        personalHomeVPSupport.setItemBeans(headModel.itemBeans);
        personalHomeVPSupport.setSelf(headModel.isSelf);

        if (null == petAdapter20210920 || null == homeHeadVPAdapter) {
            //小大头adapter
            petAdapter20210920 = new PersonalHomePetAdapter20210920(getContext(), headModel.hasPet);
            petAdapter20210920.setOnItemClickListener((base, view, position) -> {
                // A tap on a small head counts as a view click, and the pager is moved to follow
                // it.
                onClickPetListItem(true, position, true);
            });
            personalHomePetsSupport.setAdapter(petAdapter20210920);
            petAdapter20210920.setNewData(headModel.itemBeans);


            //viewpager2
            homeHeadVPAdapter = new PersonalHomeHeadVPAdapter20210920(headModel.itemBeans);

            // Set before setAdapter, so the support can handle the first page selection after the
            // adapter is attached.
            personalHomeVPSupport.setResetAdapter(true);

            viewPager2.setAdapter(homeHeadVPAdapter);
            //最初加载的时候,默认选中当前的position
            personalHomeVPSupport.setCurrentItem(headModel.mSelectPosition, false, true);
        } else {
            //设置是否展示动画
            petAdapter20210920.setShowAnim(false);
            //更新小头数据
            petAdapter20210920.replaceData(headModel.itemBeans);
            //更新viewpager2数据
            homeHeadVPAdapter.replaceData(headModel.itemBeans);
            //设置当前选中的item
            personalHomeVPSupport.setCurrentItem(headModel.mSelectPosition, false, false);
        }
        //自动滚动到指定页面
        petListView.scrollToPosition(headModel.mSelectPosition);
    }

    /**
     * 全部调用一下
     */
    public void notifyPetsAll() {
        if (null != petAdapter20210920) {
            petAdapter20210920.notifyDataSetChanged();
        }
    }

    public void notifyPetsItem(int position) {
        //红点
        if (null != petAdapter20210920) {
            // Negative positions are ignored, so a caller can pass -1 when no head matches.
            if (position >= 0) {
                petAdapter20210920.notifyItemChanged(position);
            }
        }
    }

    /**
     * 点击头部tab item
     *
     * @param isClickView   true:点击View，false：滑动viewpager
     * @param position      索引
     * @param syncViewPager 是否同步viewpager
     */
    public void onClickPetListItem(boolean isClickView, int position, boolean syncViewPager) {
        //点击的位置跟之前的位置不一样
        if (position != mainHeadModel.mSelectPosition) {
            //更新数据到model
            if (!mainHeadModel.selectItemByIndex(position)) {
                return;
            }
            int totalCount = mainHeadModel.itemBeans.size();
            //更新头部
            mainHeadModel.changeRedDotStatusByClick(position);
            // mSelectPosition is read here, before it is set to position below, and is passed
            // along with the new index.
            personalHomePetsSupport.onClickRecyclerViewItem(position, mainHeadModel.mSelectPosition, totalCount);
            personalHomePetsSupport.setCurrentSelectPosition(mainHeadModel.mSelectPosition);

            // The model's index changes only here. getCurrentBean on the next line reads the item
            // through the model's currentSelected.
            mainHeadModel.mSelectPosition = position;


            PersonMainHeadItemBean item = getCurrentBean();

            //同步viewPager
            if (syncViewPager) {
                personalHomeVPSupport.setCurrentItem(position, true, false);
            }
            //移动小头部到指定位置
            personalHomePetsSupport.scrollItem2Visible(position);

            //父view的相应，更改领养的提示
            if(null != item && null != onPersonaHeadSelectListener){
            showBackGroundImage(item);
            if (item.isUser()) {
                mainShopView.setVisibility(mainHeadModel.isShowShop() ? VISIBLE : GONE);
                onPersonaHeadSelectListener.selectedHeadUser(item.userBean);
            } else if (item.isPet()) {
                mainShopView.setVisibility(mainHeadModel.isShowShop() ? VISIBLE : GONE);
                onPersonaHeadSelectListener.selectedHeaderPet(item.petBean);
            } else if (item.isCp()) {
                onPersonaHeadSelectListener.selectHeadCp(item.pcBean);
                mainShopView.setVisibility(GONE);
            }
        }
        } else if (isClickView){
            // The same position was clicked again: item type 2 is handled as a cp entry, and every
            // other type goes to the pet item handler.
            PersonMainHeadItemBean itemBean = mainHeadModel.itemBeans.get(position);
            //类型2为cp
            if (itemBean.getItemType() == 2) {
                PersonalHomeHeadPetsItemClickSupport.onClickCPItem(getContext(), itemBean.pcBean, onPersonaHeadSelectListener);
            }else{
                PersonalHomeHeadPetsItemClickSupport.onClickPetItem(getContext(), itemBean);
            }
        }
    }

    /**
     * Only masterBgPic is applied; headBgPic and interpret are not read.
     */
    public void showBackGroundPic(String masterBgPic, String headBgPic, String interpret) {
        userPhotoBackView.setImageUrl(masterBgPic);
    }

    /**
     * 渲染背景图
     *
     * @param item
     */
    private void showBackGroundImage(PersonMainHeadItemBean item) {
        // The URL comes from the pet, user or cp bean by item type. An empty URL leaves the
        // current background in place rather than clearing it.
        if (item != null) {
            String masterBgPic = "";
            if (item.isPet()) {
                masterBgPic = item.petBean.getBgPic();
            } else if (item.isUser()) {
                masterBgPic = item.userBean.getBgPic();
            } else if (item.isCp()) {
                masterBgPic = item.pcBean.masterBgPic;
            }
            if (!TextUtils.isEmpty(masterBgPic)) {
                //背景图
                userPhotoBackView.setImageUrl(masterBgPic);
            }
        }
    }

    /**
     * 头部的背景图，可点击进入封面设置
     *
     * @param view
     */
    private void onClickBgView(View view) {
        // The cover setting screen opens only on the owner's own page and only for a pet or user
        // entry, with the type passed as "pet" or "user" and the matching pid or uid as the id; cp
        // entries do nothing.
        if (null != mainHeadModel && mainHeadModel.isSelf()) {
            PersonMainHeadItemBean item = getCurrentBean();
            if (item != null) {
                if (item.isPet()) {
                    Intent intent = new Intent(getContext(), CoverSettingActivity.class);
                    intent.putExtra("type", "pet");
                    intent.putExtra("id", item.petBean.getPid());
                    getContext().startActivity(intent);
                } else if (item.isUser()) {
                    Intent intent = new Intent(getContext(), CoverSettingActivity.class);
                    intent.putExtra("type", "user");
                    intent.putExtra("id", item.userBean.getUid());
                    getContext().startActivity(intent);
                }
            }
        }
    }

    /**
     * 点击标题的分享
     */
    public void onClickToolBarShare() {
        if (null != mainHeadModel) {
            // Without pets, the model's own userBean is shared. With pets, the current item
            // decides: type 0 shares the user and type 1 shares the pet, while other types share
            // nothing.
            if (!mainHeadModel.hasPet) {
                //用户分享
                EpetRouter.goShareByShareObject(getContext(), mainHeadModel.userBean.getShareObject(), "ta_person_home");
            } else {
                //宠物分享
                PersonMainHeadItemBean item = getCurrentBean();
                if (null != item) {
                    if (item.getItemType() == 0) {
                        //用户
                        EpetRouter.goShareByShareObject(getContext(), item.userBean.getShareObject(), "ta_person_home");
                    } else if (item.getItemType() == 1) {
                        //分享单个宠物
                        EpetRouter.goShareByShareObject(getContext(), item.petBean.getShareObject(), "ta_person_home");
                    }
                }
            }

        }
    }

    /**
     * 获取当前选中的bean
     */
    public PersonMainHeadItemBean getCurrentBean() {
        // Returns null until bindModel or bindBean has run; the callers here check for null before
        // using the result.
        if (null == mainHeadModel) {
            return null;
        }
        return mainHeadModel.currentSelected();
    }

    public View getHeadItemView(int position) {
    if(null == petAdapter20210920){
        return null;
    }
        return petAdapter20210920.getHeadItemView(position);
    }

    public void scrollItem2Visible(int position) {
        if (null != personalHomePetsSupport)  {
            personalHomePetsSupport.scrollItem2Visible(position);
        }
    }

    /**
     * 获取Pet头部list的坐标
     */
    public int[] getPetListViewLocation() {
        // Filled by getLocationInWindow as {x, y} of the list's top-left corner in window
        // coordinates.
        int location[] = new int[2];
        petListView.getLocationInWindow(location);
        return location;
    }

    /**
     * @param data
     */
    public void shareCallBack(JSONObject data) {
        // For a "petCard" share, this finds the pet whose pid matches and adds one to its share
        // count, then refreshes only that pager page.
        String tag = data.getString("tag");
        //更新头部
        List<PersonMainHeadItemBean> allList = mainHeadModel.itemBeans;
        if(null != allList && !allList.isEmpty()){
        String pid = data.getString("pid");
        // index counts every item, not only pets, so it stays equal to the adapter position.
        // Example: [user, petA, petB] with petB's pid gives index 2, and a count of "4" becomes
        // "5".
        int index = 0;
        for(PersonMainHeadItemBean itemBean : allList){
        //类型1为宠物
        if (itemBean.getItemType() == 1) {
            if (itemBean.petBean.getPid().equals(pid)) {
                if ("petCard".equals(tag)) {
                    int num = Integer.parseInt(itemBean.petBean.getShareVisitingCardNum());
                    num += 1;
                    itemBean.petBean.setShareVisitingCardNum(String.valueOf(num));
                    //局部刷新当前索引
                    homeHeadVPAdapter.notifyItemChanged(index);
                    // Stops after the first matching pet; when the tag is not "petCard", the loop
                    // runs through the rest of the list without changing anything.
                    return;
                }
            }
        }
        index++;
        }
        }
    }

    public void onDestroy() {
        if (null != petAdapter20210920) {
            petAdapter20210920.onDestroy();
        }
        // A pick animation still waiting to finish is dropped; getShitComplete uses mHandler, so
        // it belongs before this call.
        mHandler.removeCallbacks(getShitRunnable);
        getShitRunnable = null;
        mHandler = null;
    }

    /**
     * 每秒剩余时间变更显示剩余时间
     */
    public void globalSecondChanged(){
        //垃圾桶
        if (null != mainHeadModel && null != mainHeadModel.trashBean && null != personalTrashView) {
            personalTrashView.showLeftTime(mainHeadModel.trashBean);
        }
        if (null != visitMeView) {
            visitMeView.globalSecondChanged();
        }
    }

    /**
     * 设置个人中心数据
     */
    public void bindTrashData(PersonalTrashBean userHungBean) {
        if(null == personalTrashView){
            return;
        }
        // A null or non-showing trash bean hides the view as INVISIBLE, so the header keeps its
        // layout space.
        if (userHungBean == null || !userHungBean.isShow()) {
            //隐藏垃圾桶
            personalTrashView.setVisibility(View.INVISIBLE);
            return;
        }
        personalTrashView.setVisibility(View.VISIBLE);
        // The owner check compares the trash bean's uid with the logged-in account's uid.
        personalTrashView.setSelf(userHungBean.getUid().equals(AccountServiceImpl.getInstance().getUid()));
        personalTrashView.bindTrashBean(userHungBean, "初始化绑定垃圾桶数据：更新3个屎坨坨");
        //处理冒泡提示状态
        personalTrashView.handledShitTipStatus();
    }

    /**
     * 开始铲屎动画
     * @param data
     */
    public void getShitStart(PersonalTrashBean data) {
        // Starts the pick animation only; it keeps running until getShitRunnable stops it after
        // getShitComplete.
        if(null == personalTrashView || null == data){
            return;
        }
        personalTrashView.showPickAnim(true);
    }

    /**
     * 铲屎完成
     * @param success
     * @param data
     */
    public void getShitComplete(boolean success, PersonalTrashBean data) {
    if(null == data){
        return;
    }

        //预加载新的图片
        ImageLoader.preLoad(getContext(), data.getPickPic());
        //保存最新的Bean数据
        personalTrashView.setTrashBean(data);
        //延时一段时间变更图片收集中的状态
        mHandler.postDelayed(getShitRunnable, 500);
    }

    /**
     * 每次点击铲屎，收集成功后更新数据到tipview并显示
     *
     * @param trashIndex 垃圾桶索引
     * @param createDung 新的屎屎
     */
    public void pickUpShitSucceed(int trashIndex, PersonalTrashItemBean createDung) {
        if (personalTrashView != null) {
            personalTrashView.startTipAnim(trashIndex, createDung);
        }
    }

    /**
     * 延时变更铲屎图片为生成
     */
    private Runnable getShitRunnable = new Runnable() {
        @Override
        public void run() {
            if (personalTrashView != null) {
                personalTrashView.showPickAnim(false);
                personalTrashView.showGenerateDungAnim();
            }
        }
    };
}
