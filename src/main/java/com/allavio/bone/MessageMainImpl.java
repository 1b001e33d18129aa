/*
 * Shows the message-center list as a two-column grid fragment that a presenter fills. Resuming,
 * becoming visible, a pushed message or a successful pin each ask the presenter to reload. Its
 * callbacks replace the adapter data, toggle the empty-state view, update the badge and pass the
 * unread count to an optional listener. Long-pressing a row opens a holder dialog whose pin and
 * delete actions go back through the presenter, which answers through setMessageTopResult and
 * delMessageResult. A guide overlay, recorded in preferences under a fixed key, is tried 500 ms
 * after the first quiet load with data or after a pager selection, over the first two guide views
 * the adapter exposes.
 */
package com.allavio.bone;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.chat.R;
import com.allavio.bone.guide.MessageCenterGuideHelper;
import com.allavio.bone.listener.MessageListLoadCompleteListener;
import com.allavio.bone.message.adapter.MessageMainAdapter;
import com.allavio.bone.message.bean.main.MessageBean;
import com.allavio.bone.message.mvp.contract.IMessageMainContract;
import com.allavio.bone.message.mvp.present.MessageMainPresent;
import com.allavio.bone.widget.dialog.MessageHolderDialog;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.broadcast.IndexBroadcastReceiver;
import com.allavio.mall.common.listener.IMaskViews;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.Arrays;
import java.util.List;

public class MessageMainImpl extends BaseMallFragment implements IMessageMainContract.MessageView, OnItemChildClickListener {

    /**
     * Created at field initialisation so it already exists when createPresenter is called. The
     * same instance is also the refresh layout's pull listener.
     */
    private final MessageMainPresent mMessageMainPresent = new MessageMainPresent();

    private SwipeRecyclerView recyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private CommonPageStatusView mPageStatusView;
    private MessageMainAdapter mAdapter;

    /**
     * Stays true until a load that has data and was not requested with the loading-dialog flag;
     * only that load tries the guide.
     */
    private boolean isFirstLoad = true;

    /**
     * Main-looper handler for the delayed guide check. It is created in initViews, so showGuide
     * depends on the views having been initialised first.
     */
    private Handler mHandler;

    /**
     * Packs the three flags into the fragment arguments. Within this class only defaultSelected is
     * read, by showGuide, which may also overwrite it.
     */
    public static MessageMainImpl newInstance(boolean isActivity, boolean isImmerse, boolean defaultSelected) {
        MessageMainImpl messageMainImpl = new MessageMainImpl();
        Bundle bundle = new Bundle();
        bundle.putBoolean("activity", isActivity);
        bundle.putBoolean("immerse", isImmerse);
        bundle.putBoolean("defaultSelected", defaultSelected);
        messageMainImpl.setArguments(bundle);
        return messageMainImpl;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_fragment_message_main_layout;
    }

    @Override
    public IMvpPresenter<IMessageMainContract.MessageView> createPresenter() {
        return mMessageMainPresent;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        mHandler = new Handler(Looper.getMainLooper());

        recyclerView = view.findViewById(R.id.chat_message_main_recycler);
        mRefreshLayout = view.findViewById(R.id.chat_message_main_list_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.chat_color_theme);
        // Pull-to-refresh goes straight to the presenter; getMessageListComplete stops the spinner
        // afterwards.
        mRefreshLayout.setOnRefreshListener(mMessageMainPresent);

        mPageStatusView = view.findViewById(R.id.chat_message_main_status);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        mAdapter = new MessageMainAdapter(getContext());
        mAdapter.setOnItemChildClickListener(this);

        // Each row has two spans. Item types 1 and 2 take one span so two of them share a row, and
        // any other type fills the row; for example types 1, 2, 3 in that order give one row of
        // two cells, then a full-width row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = mAdapter.getItem(position).getItemType();
                // 类型1、2占半行，其余占整行
                if (itemViewType == 1 || itemViewType == 2) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        // 不允许横滑
        recyclerView.setSwipeItemMenuEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        initEvent();
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MessageBean item = mAdapter.getItem(position);
            // A tap follows the row's target, using this fragment's context.
            item.getTarget().go(getContext());
        });

        // item长按
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            MessageBean item = mAdapter.getItem(position);
            // 不可删除或不可操作置顶 -> 则直接 return
            if (item.getCanDel() == 0) {
                return false;
            }
            if (item.getCanSetTop() == 0) {
                return false;
            }

            // The dialog is bound to the current pin state, where setTop 1 counts as pinned, so it
            // can offer pin or unpin.
            MessageHolderDialog dialog = new MessageHolderDialog(getContext());
            dialog.bindData(item.getSetTop() == 1);
            // 置顶/取消置顶监听
            dialog.setOnClickSetTopListener(view1 -> {
                setMessageTop(item);
            });
            // 删除监听
            dialog.setOnClickDeleteListener(view12 -> {
                showDeleteMessageDialog(item);
            });
            // Anchored to the avatar layout inside the pressed row; returning true afterwards
            // consumes the long press.
            dialog.showPopupWindow(view.findViewById(R.id.chat_message_main_item_user_avatar_layout));
            return true;
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume reloads with the loading-dialog flag set, so these loads never start the
        // first-load guide.
        httpInitData(true);
    }

    @Override
    public void onMResume() {
        super.onMResume();
        // 页面浏览 - 神策埋点
        SensorsUtils.sharedInstance().sharedAppViewScreen(AppManager.newInstance().currentActivity());
        SensorsUtils.sharedInstance().putPageInTime(AppManager.newInstance().getCurrentHashCode());
        SensorsUtils.sharedInstance().setPageTitle(AppManager.newInstance().currentActivity(), "消息");
    }

    /**
     * 显示状态变化时回调，重新显示时刷新数据
     *
     * @param hidden 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 非隐藏时 -> 刷新页面数据
        if (!hidden) {
            httpInitData(true);
        }
    }

    private void httpInitData(boolean isLoadDialog) {
        // The flag is passed to the presenter; getMessageListResult receives a flag of the same
        // name, and that flag decides whether the guide may be tried.
        mMessageMainPresent.httpMessageMainData(isLoadDialog);
    }

    // 删除消息
    private void deleteChat(String chatId) {
        // The loading indicator shown here is dismissed in delMessageResult.
        showLoading();
        mMessageMainPresent.delMessage(chatId);
    }

    @Override
    public void handledBadgeNumber(int badgeNumber) {
        // 绑定徽标
        IndexBroadcastReceiver.sendMessageBadgeNumberReceiver(getContext(), badgeNumber);
    }

    @Override
    public void getMessageListComplete() {
        // 刷新loading动画消失
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void getMessageListResult(List<MessageBean> messageListData, int unReadNum, boolean isLoadDialog) {
        // The whole list is replaced on each result, so the rows come only from the latest data.
        mAdapter.replaceData(messageListData);
        setPageStatusView(messageListData);

        // 第一次加载 && 非加载弹窗 && 有消息数据 -> 则尝试展示新手引导
        if (isFirstLoad && !isLoadDialog && !messageListData.isEmpty()) {
            isFirstLoad = false;
            showGuide();
        }

        // The listener is optional; without one the unread count is simply not forwarded.
        if (mLoadCompleteListener == null) {
            return;
        }
        mLoadCompleteListener.callBackUnReadNum(unReadNum);
    }

    @Override
    public void delMessageResult(String chatId, boolean isSuccess) {
        // The matching row is removed whatever isSuccess reports.
        dismissLoading();

        // 找到需要删除的 chat, 并从列表移除
        List<MessageBean> messageBeanList = mAdapter.getData();
        if (!messageBeanList.isEmpty()) {
            // index tracks the loop position. Only the first row with this chat id is removed, and
            // break leaves the loop before the next iteration reads the changed list.
            int index = 0;
            for (MessageBean messageBean : messageBeanList) {
                if (chatId.equals(messageBean.getChatId())) {
                    mAdapter.remove(index);
                    break;
                }
                index++;
            }
        }
        // messageBeanList is the adapter's own data list, so this check already sees the removal
        // and shows the empty state when the last row is gone.
        setPageStatusView(messageBeanList);
    }

    @Override
    public void onMessageReceive(String messageBody) {
        super.onMessageReceive(messageBody);

        // A non-empty push body triggers a quiet reload with no loading dialog; that is the kind
        // of load that can show the guide on first data.
        if (!TextUtils.isEmpty(messageBody)) {
            try {
                httpInitData(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setMessageTopResult(boolean isSuccess) {
        dismissLoading();
        // On success the swipe menu is closed and the list is reloaded quietly to show the new pin
        // state.
        if (isSuccess) {
            recyclerView.smoothCloseMenu();
            httpInitData(false);
        }
    }

    private void setPageStatusView(List<MessageBean> messageBeanList) {
        // A null or empty list shows the status view in PAGE_STATUS_NO_MESSAGE. Any data hides it.
        if (messageBeanList == null || messageBeanList.isEmpty()) {
            mPageStatusView.setVisibility(View.VISIBLE);
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_MESSAGE);
        } else {
            mPageStatusView.setVisibility(View.GONE);
        }
    }

    /**
     * 删除消息弹窗
     *
     * @param messageBean MessageBean
     */
    private void showDeleteMessageDialog(MessageBean messageBean) {
        // Cancel only dismisses the dialog; confirm dismisses it and then starts deletion by chat
        // id. Both callbacks return false.
        EpetDialog.showConfirmDialog(getContext(), "", "确定删除消息？删除后不可恢复哦！", "",
                false,
                "取消", "确定",
                (dialogInterface, view) -> {
                    dialogInterface.dismiss();
                    return false;
                }, (dialogInterface, view) -> {
                    dialogInterface.dismiss();
                    deleteChat(messageBean.getChatId());
                    return false;
                });
    }

    private void setMessageTop(MessageBean messageBean) {
        showLoading();
        mMessageMainPresent.setTop(messageBean.getChatId());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    private MessageListLoadCompleteListener mLoadCompleteListener;

    public void setMessageListLoadCompleteListener(MessageListLoadCompleteListener listener) {
        mLoadCompleteListener = listener;
    }

    // ViewPager 选中
    @Override
    public void onViewPagerSelected(int position) {
        super.onViewPagerSelected(position);
        // Selecting this page retries the guide. On a page created with defaultSelected false, the
        // first attempt only flips that flag, so the guide appears on a later attempt.
        showGuide();
    }

    // 展示新手引导
    private void showGuide() {
        // 判断是否已展示过新手引导
        boolean isShowGuide = EpetPrePreferences.newInstance().getBooleanDate("message_center_guide", false);
        // While this preference holds true, every later call returns here.
        if (isShowGuide) return;

        // 非默认选中时仅标记，本次不展示
        if (getArguments() != null && !getArguments().getBoolean("defaultSelected")) {
            getArguments().putBoolean("defaultSelected", true);
            return;
        }

        // 延迟500ms
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                IMaskViews.IMaskView[] maskViews = getMaskViews();
                if (maskViews == null) {
                    mHandler.removeCallbacks(this);
                    return;
                }

                // 须要传入至少包含1个对象信息的List
                List<IMaskViews.IMaskView> maskViewList = Arrays.asList(maskViews);
                if (maskViewList.isEmpty()) return;

                // 展示引导图
                EpetPrePreferences.newInstance().putBooleanDate("message_center_guide", true);
                // Shown over the main activity taken from the app manager, not over this
                // fragment's host.
                new MessageCenterGuideHelper(maskViewList).showGuide(AppManager.newInstance().getMainActivity(), 0);

                mHandler.removeCallbacks(this);
            }
        }, 500);
    }

    // 提供需要展示的信息点
    public IMaskViews.IMaskView[] getMaskViews() {
        // At least two guide views are needed, and with fewer this returns null. Only the first
        // two are used, each wrapped with a fixed view name that the guide helper receives.
        final List<View> views = mAdapter.getGuideView();
        if (views == null || views.size() < 2) {
            return null;
        }
        IMaskViews.IMaskView maskView1 = new IMaskViews.IMaskView() {

            @Override
            public View view() {
                return views.get(0);
            }

            @Override
            public String viewName() {
                return "message_center_cp_match_view";
            }
        };
        IMaskViews.IMaskView maskView2 = new IMaskViews.IMaskView() {

            @Override
            public View view() {
                return views.get(1);
            }

            @Override
            public String viewName() {
                return "message_center_camp_match_view";
            }
        };

        return new IMaskViews.IMaskView[]{maskView1, maskView2};
    }
}
