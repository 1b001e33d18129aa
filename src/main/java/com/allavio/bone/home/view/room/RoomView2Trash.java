/*
 * Extends the fermentation-bucket room with a trash-can header view. The trash view's item and
 * click events go to an IHomeTrashContract set by the caller, and setData binds the trash bean
 * from the model's decoration data. A collect runs in steps: getShitStart shows the pick
 * animation, and getShitComplete stores the new bean and posts a runnable 500 ms later that ends
 * the pick animation and plays the dung animation. pickUpShitSucceed then starts the tip flight.
 * Each second, the bucket countdown runs first and then the trash time left is shown.
 */
package com.allavio.bone.home.view.room;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.allavio.base.library.library.imageloader.ImageLoader;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.decoration.DecorationData;
import com.allavio.bone.home.bean.decoration.PersonalTrashBean;
import com.allavio.bone.home.bean.decoration.PersonalTrashItemBean;
import com.allavio.bone.home.mvp.PersonMainTopModel;
import com.allavio.bone.home.mvp.contract.IHomeTrashContract;
import com.allavio.bone.home.view.head.HomeHeadTrashView;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;

/**
 * 继承化粪池房间，该房间新增垃圾桶
 */
public class RoomView2Trash extends RoomView1Fertilizer {
    private IHomeTrashContract trashContract;
    private HomeHeadTrashView homeHeadTrashView;

    public RoomView2Trash(Context context) {
        super(context);
    }

    public RoomView2Trash(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomView2Trash(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The trash view is found in initViews, which the base constructors run, so it exists by the
     * time callers set the self flag.
     */
    @Override
    public void setSelf(boolean isSelf) {
        super.setSelf(isSelf);
        homeHeadTrashView.setSelf(isSelf);
    }

    public void setTrashContract(IHomeTrashContract trashContract) {
        this.trashContract = trashContract;
    }

    @Override
    protected void initViews(@NonNull Context context) {
        super.initViews(context);
        homeHeadTrashView = findViewById(R.id.home_main_head_trash_view);
        // Events are dropped while no contract is set.
        homeHeadTrashView.setOnHungItemListener((view, position, data) -> {
            if(trashContract != null){
                trashContract.onClickHungItemView( position, data);
            }
        });
        homeHeadTrashView.setOnClickTrashListener(view -> {
            if(trashContract != null){
                trashContract.onClickTrashView(view);
            }
        });
    }

    @Override
    public void setData(PersonMainTopModel data) {
        super.setData(data);
        DecorationData dressData = data.getDecorationData();
        if(dressData != null){
            this.bindTrashData(dressData.getTrashBean());
        }
    }

    /**
     * 绑定垃圾桶视图
     */
    public void bindTrashData(PersonalTrashBean data) {
        if(this.homeHeadTrashView == null){
            return;
        }

        // Here the trash view's self flag comes from comparing the bean uid with the current
        // account uid, which replaces any value from setSelf; the bean uid must be non-null. The
        // hidden state uses INVISIBLE, so the view keeps its layout space.
        if(data != null && data.isShow()){
            this.homeHeadTrashView.setVisibility(VISIBLE);
            homeHeadTrashView.setSelf(data.getUid().equals(AccountServiceImpl.getInstance().getUid()));
            this.homeHeadTrashView.bindTrashBean(data, "\u521d\u59cb\u5316\u7ed1\u5b9a\u5783\u573e\u6876\u6570\u636e\uff1a\u66f4\u65b03\u4e2a\u5c4e\u5768\u5768");
            this.homeHeadTrashView.handledShitTipStatus();
        }else{
            this.homeHeadTrashView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 每秒刷新垃圾桶剩余时间
     */
    @Override
    public void globalSecondChanged() {
        super.globalSecondChanged();
        if(mMainTopModel != null && homeHeadTrashView != null){
            homeHeadTrashView.showLeftTime(mMainTopModel.getTrashData());
        }
    }

    /**
     * 开始领便便，显示拾取动画
     */
    public void getShitStart(PersonalTrashBean trashBeans){
        if(homeHeadTrashView != null && trashBeans != null) {
            homeHeadTrashView.showPickAnim(true);
        }
    }

    public void getShitComplete(boolean isForce, PersonalTrashBean data){
        if(data != null){
            // Preloads the pick picture through ImageLoader before the delayed runnable plays the
            // animations 500 ms later.
            ImageLoader.preLoad(getContext(), data.getPickPic());
            this.homeHeadTrashView.setTrashBean(data);
            mHandler.postDelayed(getShitRunnable, 500L);
        }
    }

    /**
     * 结束拾取动画，并显示生成便便动画
     */
    private Runnable getShitRunnable = new Runnable() {
        @Override
        public void run() {
            if(homeHeadTrashView != null) {
                homeHeadTrashView.showPickAnim(false);
                homeHeadTrashView.showGenerateDungAnim();
            }
        }
    };

    /**
     * 领便便，成功后的ICON带角标定点飞行
     */
    public void pickUpShitSucceed(int trys, PersonalTrashItemBean data){
        if(homeHeadTrashView != null) {
            homeHeadTrashView.startTipAnim(trys, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing and nulling the runnable stops a pending post from reaching the trash view
        // after destroy.
        if(mHandler != null && getShitRunnable != null){
           mHandler.removeCallbacks(getShitRunnable);
           getShitRunnable = null;
        }
    }
}
