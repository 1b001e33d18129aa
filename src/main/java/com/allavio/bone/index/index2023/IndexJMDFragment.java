/*
 * Island home screen that shows the island header, sign-in button, message badge, four menu icons
 * with notification tips and a CP entry. The presenter fetches the data through httpRequestData
 * and calls back the handled* methods, which fill the views bound in initViews. initViews
 * registers islandNotifySupport with BaseApplication as a per-second listener, and onDestroy
 * unregisters it. A refresh starts in initData, on every resume after the first, on a double tap
 * of the main tab and on the two callback handlers; those last three are guarded by mViewCreated.
 */
package com.allavio.bone.index.index2023;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.index.R;
import com.allavio.bone.index.index2023.bean.IslandInfoBean;
import com.allavio.bone.index.index2023.bean.IslandNotifyBean;
import com.allavio.bone.index.index2023.mvp.Index2023Presenter;
import com.allavio.bone.index.index2023.mvp.Index2023View;
import com.allavio.bone.index.index2023.support.IslandNotifySupport;
import com.allavio.bone.index.index2023.view.NotifyItemView;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.event.IMainChildFragment;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.NewBadgeView;

import java.util.List;

public class IndexJMDFragment extends BaseMallFragment implements Index2023View, IMainChildFragment {

    private EpetImageView signBtnView;  //签到按钮
    private EpetTextView topMessage;    //顶部的消息
    private EpetImageView rankIconView;    //排行图标
    private EpetTextView islandName;    //岛名
    private EpetImageView mBadgeIconView;     //消息按钮
    private NewBadgeView mBadgeView;    //消息Badge

    /**
     * handledCpTarget stores its EpetTargetBean in this view's tag. A click passes the view itself
     * to ViewClickUtils.viewClickEvent.
     */
    private View mCpTargetView;

    private final Index2023Presenter presenter = new Index2023Presenter();
    /**
     * The three arrays share one index. Slots 0 to 3 are the foster, trade, shop and map entries,
     * in the order of the id arrays in initViews.
     */
    private final AppCompatImageView[] mMenuIconView = new AppCompatImageView[4];

    private final NotifyItemView[] mTipGroupView = new NotifyItemView[4];
    private final View[] mTipArrowView = new View[4];

    /**
     * The flag is stored in the arguments under the key "immerse".
     */
    public static IndexJMDFragment newInstance(boolean immerse) {
        IndexJMDFragment fragment = new IndexJMDFragment();
        Bundle args = new Bundle();
        args.putBoolean("immerse", immerse);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.index_fragment_index_2023_layout;
    }

    @Override
    public IMvpPresenter<Index2023View> createPresenter() {
        return presenter;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        islandName = view.findViewById(R.id.index_island_2023_island_info_name);
        topMessage = view.findViewById(R.id.index_island_2023_island_info_total);
        rankIconView = view.findViewById(R.id.index_island_2023_island_info_rank_icon);
        signBtnView = view.findViewById(R.id.index_island_2023_island_sign_btn);
        mBadgeIconView = view.findViewById(R.id.index_island_2023_badge_icon);
        mBadgeView = view.findViewById(R.id.index_island_2023_badge_view);

        mCpTargetView = view.findViewById(R.id.index_island_2023_cp_view);
        mCpTargetView.setOnClickListener(ViewClickUtils::viewClickEvent);

        final int[] iconIDs = new int[]{
                R.id.index_island_2023_icon_foster,
                R.id.index_island_2023_icon_trade,
                R.id.index_island_2023_icon_shop,
                R.id.index_island_2023_icon_map,
        };
        final int[] tipIconIDs = new int[]{
                R.id.index_island_2023_icon_foster_tip_bg,
                R.id.index_island_2023_icon_trade_tip_bg,
                R.id.index_island_2023_icon_shop_tip_bg,
                R.id.index_island_2023_icon_map_tip_bg,
        };
        final int[] tipTriangleIconIDs = new int[]{
                R.id.index_island_2023_icon_foster_tip_arrow,
                R.id.index_island_2023_icon_trade_tip_arrow,
                R.id.index_island_2023_icon_shop_tip_arrow,
                R.id.index_island_2023_icon_map_tip_arrow,
        };
        // The loop length comes from mMenuIconView, so each of the three id arrays needs at least
        // four entries. With fewer, indexing throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mMenuIconView.length; i++) {
            mMenuIconView[i] = (AppCompatImageView) view.findViewById(iconIDs[i]);
            mTipGroupView[i] = (NotifyItemView) view.findViewById(tipIconIDs[i]);
            mTipArrowView[i] = view.findViewById(tipTriangleIconIDs[i]);
            // All four icons share one presenter listener, which has to tell the icons apart by
            // the clicked view.
            mMenuIconView[i].setOnClickListener(presenter.onClickMenuListener);
        }
        // The support is built only after the loop fills both arrays, because it receives them. It
        // must be unregistered in onDestroy, or BaseApplication keeps holding it.
        islandNotifySupport = new IslandNotifySupport(mTipGroupView, mTipArrowView);
        BaseApplication.addOnSecondListener(islandNotifySupport);
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        super.initData(view, savedInstanceState);
        // This is the first data load, which is why onMResume skips its first call.
        presenter.httpRequestData();
    }

    /**
     * Counts resumes. The first resume makes the count 1 and does not refresh, because initData
     * has already requested the data. The second resume makes it 2 and every later one refreshes.
     */
    private int mOnResumeCount = 0;

    @Override
    protected void onMResume() {
        super.onMResume();
        mOnResumeCount += 1;
        //首次进入不再刷新数据
        if (mOnResumeCount >= 2) {
            presenter.httpRequestData();
        }
    }

    private IslandNotifySupport islandNotifySupport;

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.removeOnSecondListener(islandNotifySupport);
    }

    @Override
    public void locationSucceed() {

    }

    @Override
    public void doubleClickMainTab() {
        // Refreshing is only allowed once the views exist, since the presenter's callbacks write
        // into them.
        if (mViewCreated) {
            presenter.httpRequestData();
        }
    }

    /**
     * The callback contents are ignored; any callback simply triggers a full reload.
     */
    public void handlerTargetCallback(TargetCallBackBean callBackBean) {
        if (mViewCreated) {
            presenter.httpRequestData();
        }
    }

    /**
     * 处理更新时常
     *
     * @param value 刷新时常对应的数据
     */
    public void handledCallRefresh(JSONObject value) {
        // value is not read; the call only triggers a full reload.
        if (mViewCreated) {
            presenter.httpRequestData();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void handledIslandInfo(IslandInfoBean islandInfoBean) {
        // A null bean leaves the previous header contents on screen.
        if (islandInfoBean != null) {
            rankIconView.setImageBean(islandInfoBean.getRankImage());
            islandName.setText(islandInfoBean.getIslandName());
            // For example, luck value "120" and member count "8" give "繁荣度: 120    岛民数: 8", with
            // the strings shown verbatim.
            topMessage.setText(String.format("繁荣度: %s    岛民数: %s", islandInfoBean.getTotalLuckValue(), islandInfoBean.getTotalMemberNum()));
        }
    }

    @Override
    public void handledSignData(ImageBean imageBean) {
        signBtnView.setImageBean(imageBean);
    }

    @Override
    public void handledMessage(int count, ImageBean messageBtnImage) {
        mBadgeIconView.setImageBean(messageBtnImage);
        // The count is passed straight to the badge view, which decides how zero is displayed.
        mBadgeView.setBadge(count);
    }

    /**
     * 更新消息提醒列表数据
     *
     * @param notifyDataList 消息提醒列表数据
     */
    @Override
    public void handledNotifyList(List<IslandNotifyBean> notifyDataList) {
        // The tip views themselves are updated only through islandNotifySupport, which holds the
        // tip and arrow arrays.
        islandNotifySupport.bindData(notifyDataList);
    }

    @Override
    public void handledCpTarget(EpetTargetBean targetBean) {
        // The target is only stored here; it is read back when mCpTargetView is clicked.
        mCpTargetView.setTag(targetBean);
    }

}
