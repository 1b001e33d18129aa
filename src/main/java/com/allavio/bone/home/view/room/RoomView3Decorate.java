/*
 * Extends the room header view with decoration widgets: three wall items, a water dispenser icon,
 * a blind box, a beast group, a horizontal prop showcase list and a feeder device icon. initViews
 * looks up these child views and wires the list adapter and the feeder click handler, and setData
 * then pushes each part of the model's decoration data into them after the parent's own binding.
 * The feeder icon's tag carries state from binding to clicking: a marker string means the guide
 * image is on show and a click opens the add-device dialog, while an image bean means a click
 * opens that bean's target.
 */
package com.allavio.bone.home.view.room;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.home.R;
import com.allavio.bone.home.adapter.HomePropAdapter;
import com.allavio.bone.home.bean.decoration.DecorationData;
import com.allavio.bone.home.bean.decoration.HomeWallItemBean;
import com.allavio.bone.home.dialog.AddFeedDeviceDialog;
import com.allavio.bone.home.mvp.PersonMainTopModel;
import com.allavio.bone.home.support.HomePropItemClickSupport;
import com.allavio.bone.home.view.head.HomeBeastGroupView;
import com.allavio.bone.home.view.head.HomeBoxView;
import com.allavio.bone.home.view.head.HomeWallItemView;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;

public class RoomView3Decorate extends RoomView2Trash {
    private HomeWallItemView accountView;                     //账本
    private HomeWallItemView alarmView;                       //闹钟
    private HomeWallItemView albumView;                       //相册
    private EpetImageView waterMachineView;                   //饮水机

    private HomeBoxView mBoxView;                 //盲盒

    private HomeBeastGroupView homeBeastGroup;          //神兽阵

    private EpetImageView mDeviceFeedView;         //智能投喂器
    private HomePropAdapter homePropAdapter;

    public RoomView3Decorate(Context context) {
        super(context);
    }

    public RoomView3Decorate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomView3Decorate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs after the parent's setup; each findViewById result here is used without a null check,
     * so every id must exist in this view's hierarchy.
     */
    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        //记事本
        accountView = findViewById(R.id.home_main_head_wall_account);
        alarmView = findViewById(R.id.home_main_head_wall_time);
        albumView = findViewById(R.id.home_main_head_wall_album);
        waterMachineView = findViewById(R.id.home_main_head_water_machine);//水槽
        mBoxView = findViewById(R.id.home_main_head_box_view); //智能盲盒
        homeBeastGroup = findViewById(R.id.home_main_head_beast_group);
        mDeviceFeedView = findViewById(R.id.home_main_head_device_feed);//智能投喂器

        homePropAdapter = new HomePropAdapter();
        homePropAdapter.setOnItemClickListener(new HomePropItemClickSupport());

        RecyclerView mListPropView = findViewById(R.id.home_main_head_showcase_list);
        // The showcase list scrolls horizontally and is not reversed.
        mListPropView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mListPropView.setAdapter(homePropAdapter);

        // What a click does is decided by the icon's tag, which setFeedViewData sets again on
        // every bind.
        mDeviceFeedView.setOnClickListener(this::feedClickEvent);
    }

    /**
     * With no decoration data the method returns right after the parent binding, so the decoration
     * views keep whatever was bound last.
     */
    @Override
    public void setData(PersonMainTopModel model) {
        super.setData(model);
        DecorationData decorationData = model.getDecorationData();
        if (decorationData == null) {
            return;
        }
        //账本
        accountView.bindData(mHandler, decorationData.getNotepadBean(), decorationData.getCrossSlab());
        //闹钟
        alarmView.bindData(mHandler, decorationData.getClockBean(), decorationData.getCrossSlab());
        //相册
        albumView.bindData(mHandler, decorationData.getAlbumBean(), decorationData.getCrossSlab());
        //饮水机icon
        if (decorationData.getWaterBean() != null) {
            // Without a water bean the icon is cleared, so the previously bound dispenser image
            // does not linger.
            waterMachineView.setImageBean(decorationData.getWaterBean().getPropIcon());
        } else {
            waterMachineView.setImageDrawable(null);
        }
        setFeedViewData(decorationData);

        mBoxView.bindData(decorationData.getBoxBean());
        homePropAdapter.replaceData(decorationData.getPetCollects());
        //神兽阵
        homeBeastGroup.bindData(mHandler, decorationData.getBeastBeans());
    }

    private void setFeedViewData1(DecorationData decorationData) {
        HomeWallItemBean propSimpleCamelBean = decorationData.getFeederBean();
        if (propSimpleCamelBean != null) {
            boolean isEmpty = propSimpleCamelBean.isEmpty();
            if (isEmpty && AccountServiceImpl.getInstance().isFeedingExplainTips(AccountServiceImpl.getInstance().getUid()) && decorationData.isSelf()) {
                mDeviceFeedView.loadWebpRes(R.drawable.home_feed_guide_icon, null);
            } else {
                if (!isEmpty) {
                    mDeviceFeedView.setTag(propSimpleCamelBean.getPropIcon());
                }
                mDeviceFeedView.setImageBean(propSimpleCamelBean.getPropIcon());
            }
        } else {
            mDeviceFeedView.setImageDrawable(null);
        }
    }

    /**
     * Sets the image and the tag of the feeder icon together, because feedClickEvent relies on the
     * tag to know what is shown.
     */
    private void setFeedViewData(DecorationData decorationData) {
        HomeWallItemBean propSimpleCamelBean = decorationData.getFeederBean();
        // A missing feeder bean clears both the image and the tag, so later clicks on the icon do
        // nothing.
        if (propSimpleCamelBean == null) {
            mDeviceFeedView.setTag(null);
            mDeviceFeedView.setImageDrawable(null);
            return;
        }
        // The guide animation appears only when all three hold: the bean is empty, the account
        // service reports the feeding tips flag for the current uid, and the room belongs to the
        // viewer. Otherwise the bean's prop icon is shown and becomes the tag, and this includes
        // an empty bean that fails the other checks.
        if (propSimpleCamelBean.isEmpty() && AccountServiceImpl.getInstance().isFeedingExplainTips(AccountServiceImpl.getInstance().getUid()) && decorationData.isSelf()) {
            mDeviceFeedView.loadWebpRes(R.drawable.home_feed_guide_icon, null);
            mDeviceFeedView.setTag("default_webp");
        } else {
            mDeviceFeedView.setImageBean(propSimpleCamelBean.getPropIcon());
            mDeviceFeedView.setTag(propSimpleCamelBean.getPropIcon());
        }
    }

    /**
     * Dispatches on the tag set during binding: null does nothing, the marker string opens the
     * add-feeder dialog, and an ImageBean navigates to its target. A tag of any other type falls
     * through and is ignored.
     */
    private void feedClickEvent(View view) {
        Object tag = view.getTag();
        if (tag == null) {
            return;
        }
        if (tag instanceof String) {
            String feedStr = String.valueOf(tag);
            if ("default_webp".equals(feedStr)) {//判断点击的是否是默认状态,如果是默认状态则弹出添加投喂器引导框
                AddFeedDeviceDialog addFeedDeviceDialog = new AddFeedDeviceDialog(getContext());
                // Choosing not to add a feeder now hides the icon and nulls its tag, so clicks do
                // nothing until the next setData binds it again.
                addFeedDeviceDialog.setNotYetAddBtnEvent(view1 -> {
                    //移除投喂器图标
                    mDeviceFeedView.setImageDrawable(null);
                    mDeviceFeedView.setTag(null);
                });
                addFeedDeviceDialog.show();
                return;
            }
        }
        if (tag instanceof ImageBean) {
            ImageBean bean = (ImageBean) tag;
            ViewClickUtils.goTarget(bean.getTarget(), getContext());
        }
    }

    /**
     * Releases the beast group after the parent's cleanup and drops the reference; the null check
     * makes a second call do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (homeBeastGroup != null) {
            homeBeastGroup.onDestroy();
            homeBeastGroup = null;
        }

    }
}
