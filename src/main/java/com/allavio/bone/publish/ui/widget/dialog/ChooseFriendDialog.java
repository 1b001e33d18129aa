/*
 * A bottom-sliding dialog that lists the user's friends from the paged "member/relation.html"
 * endpoint, lets the user tick any number of them, and hands the ticked ones to a listener as
 * AtUserBean entries. The constructor wires the views and requests page 1 at once; later pages
 * come through LoadMoreEvent scroll callbacks, which reach loadMoreData and so initData(false).
 * paginationBean is the state shared between requests: each success copies the server pagination
 * into it, getPostPage reads its current page to pick the next one, and its hasNext tells
 * LoadMoreEvent whether to keep asking. The checked state lives on the ChooseFriendBean objects
 * held by the adapter, which enterEvent scans on completion.
 */
package com.allavio.bone.publish.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.publish.R;
import com.allavio.bone.publish.ui.widget.dialog.Listener.OnUserListener;
import com.allavio.bone.publish.ui.widget.dialog.adapter.ChooseFriendAdapter;
import com.allavio.bone.publish.ui.widget.dialog.bean.ChooseFriendBean;
import com.allavio.mall.common.android.bean.AtUserBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Implements OnPreLoadMoreListener so the LoadMoreEvent added to the list can call back into
 * loadMoreData.
 */
public class ChooseFriendDialog extends Dialog implements LoadMoreEvent.OnPreLoadMoreListener{
    /**
     * 分页数据
     */
    private final PaginationBean paginationBean = new PaginationBean();
    /**
     * 数据列表
     */
    private RecyclerView recyclerView;
    /**
     * 数据适配器
     */
    private ChooseFriendAdapter chooseFriendAdapter;
    /**
     * 取消
     */
    private TextView cancelView;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 完成
     */
    private TextView completeView;
    /**
     * 分页加载事件监听
     */
    private LoadMoreEvent mLoadMoreEvent;
    /**
     * 用户选择事件的监听
     */
    private OnUserListener mOnUserSelectListener;
    /**
     * 加载状态
     */
    private CommonPageStatusView mPageStatusView;

    public ChooseFriendDialog(Context context) {
        super(context);
        super.setContentView(R.layout.publish_dialog_choose_friend_layout);
        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());

        mPageStatusView     = findViewById(R.id.page_status);
        cancelView          = findViewById(R.id.dialog_choose_friend_cancel);
        titleView           = findViewById(R.id.dialog_choose_friend_title);
        completeView        = findViewById(R.id.dialog_choose_friend_complete);
        recyclerView        = findViewById(R.id.dialog_choose_friend_list);

        // The adapter starts empty; rows only arrive through addData in the success callback of
        // initData.
        chooseFriendAdapter = new ChooseFriendAdapter(context, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chooseFriendAdapter);

        cancelView.setOnClickListener(v -> dismiss());

        // Kept in a field because the request callbacks report to it through setHasMoreData and
        // loadDataComplete.
        recyclerView.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(this));
        /*
         * 好友条目的点击事件：切换选中状态
         */
        chooseFriendAdapter.setOnItemClickListener((v, position) -> {
            // The tap updates the row's check image directly instead of rebinding it. If the row
            // is not laid out, findViewByPosition gives null and the tap is ignored, leaving the
            // bean's state unchanged.
            View view = layoutManager.findViewByPosition(position);
            if (view == null) {
                return;
            }
            ChooseFriendBean chooseFriendBean = chooseFriendAdapter.getData(position);
            // Toggles the bean, for example unchecked becomes true, and the check icon's selected
            // state is set to match it.
            boolean isCheck = !chooseFriendBean.isCheck();
            chooseFriendBean.setCheck(isCheck);
            ((EpetImageView) view.findViewById(R.id.dialog_choose_friend_item_check)).setSelected(isCheck);
        });
        completeView.setOnClickListener(this::enterEvent);

        // Page 1 is requested while the dialog is being built, before show is called.
        initData(true);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * With isRefresh true this asks for page 1, otherwise for the current page plus one. In both
     * cases the parsed rows are appended with addData.
     */
    public void initData(boolean isRefresh){
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("page", getPostPage(isRefresh));

        new HttpRequest.Builder(null)
                .setHttpCallBack(new HttpRequestCallBack() {

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean resultBean) {
                        // The pagination is copied before the body is checked, so even an empty
                        // page updates hasNext and the current page that getPostPage reads next.
                        paginationBean.copy(resultBean.getPagination());

                        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());

                        String data = resultBean.getData();
                        // An empty body, "{}" or "[]" adds no rows; only on a refresh does it
                        // switch to the empty status.
                        if(TextUtils.isEmpty(data) || "{}".equals(data) || "[]".equals(data)){
                            if (isRefresh) {
                                mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_FRIEND, "暂无好友");
                            }
                            return false;
                        }
                        List<ChooseFriendBean> list = new ArrayList<>();
                        JSONArray jsonArray = JSON.parseArray(data);
                        // A null parse result counts as zero items, so an empty list is appended.
                        int count = jsonArray == null ? 0 : jsonArray.size();
                        if (count > 0){
                            for (int i = 0; i < count; i++){
                                list.add(new ChooseFriendBean(jsonArray.getJSONObject(i)));
                            }
                        }
                        chooseFriendAdapter.addData(list);
                        return false;
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        // Reports the load as finished to LoadMoreEvent.
                        mLoadMoreEvent.loadDataComplete();
                    }
                })
                .setRequestTag("member/relation.html")
                .setParameters(treeMap)
                .setUrl("member/relation.html")
                .builder()
                .httpGet();
    }

    private void enterEvent(View view) {
        ArrayList<AtUserBean> data = new ArrayList<>();
        for (ChooseFriendBean chooseFriendBean : chooseFriendAdapter.getData()) {
            if (chooseFriendBean.isCheck()) {
                AtUserBean bean = new AtUserBean();
                bean.setUserName("@"+chooseFriendBean.getNickName());
                bean.setUserId(chooseFriendBean.getUid());
                data.add(bean);
            }
        }
        if(data.isEmpty()){
            EpetToast.getInstance().show("您还没有选择任何好友噢~");
            return;
        }
        if (mOnUserSelectListener == null) {
            return;
        }
        mOnUserSelectListener.onSelectedUser(data);
        // The dialog is dismissed only after the listener has received the selection.
        dismiss();
    }

    /**
     * 获取要请求的分页序号
     * @param isRefresh 是否是刷新
     * @return 要请求的页码
     */
    protected int getPostPage(boolean isRefresh) {
        if (isRefresh) {
            return 1;
        } else {
            // For example, with current page 2 the next request asks for page 3.
            return paginationBean.getCurrent() + 1;
        }
    }

    @Override
    public void loadMoreData() {
        initData(false);
    }

    /**
     * This must be set before Complete is tapped; without it, Complete does nothing once friends
     * are ticked.
     */
    public void setOnUserSelectListener(OnUserListener listener) {
        this.mOnUserSelectListener = listener;
    }

}
