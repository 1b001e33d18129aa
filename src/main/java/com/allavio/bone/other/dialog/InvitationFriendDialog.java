/*
 * A bottom-anchored, full-width dialog that lists the user's friends page by page from
 * "member/relation.html" and lets one of them be picked. Each row's checked state lives in its
 * SelectFriendBean, and mSelectPosition records which adapter position is currently chosen.
 * Scrolling the list fires LoadMoreEvent, which calls loadMoreData; that requests the page after
 * the one in paginationBean and appends the results to the adapter. The complete button passes the
 * checked uids to the SelectFriendListener and closes the dialog. The phone invitation bar opens
 * the invite-by-phone page with campId and closes the dialog.
 */
package com.allavio.bone.other.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.bean.SelectFriendBean;
import com.allavio.mall.common.listener.SelectFriendListener;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.adapter.SelectFriendAdapter;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Implements OnPreLoadMoreListener so that the LoadMoreEvent attached to the friend list can call
 * back into loadMoreData.
 */
public class InvitationFriendDialog extends Dialog implements LoadMoreEvent.OnPreLoadMoreListener {
    private final CommonPageStatusView mPageStatusView;
    private final TextView titleView;
    private final SelectFriendAdapter friendAdapter;
    /**
     * Replaced through copy() on every successful response, so getPostPage always reads the page
     * number of the most recently loaded page.
     */
    private final PaginationBean paginationBean = new PaginationBean();
    private final LoadMoreEvent mLoadMoreEvent;
    /**
     * Adapter position of the chosen friend, or -1 when nothing has been picked; enterEvent
     * refuses to confirm while it is -1.
     */
    private int mSelectPosition = -1;
    private SelectFriendListener mOnSelectListener;
    /**
     * Sent as the "campId" route parameter, so setCampId must be called before the invitation bar
     * is tapped or null is sent.
     */
    private String campId;

    public InvitationFriendDialog(Context context) {
        super(context);
        super.setContentView(R.layout.chat_dialog_invitation_friend_layout);
        // Full width together with bottom gravity makes the dialog a sheet that rises from the
        // bottom edge.
        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        mPageStatusView = findViewById(R.id.page_status);

        final TextView cancel = findViewById(R.id.cancel);
        titleView = findViewById(R.id.title);
        final TextView complete = findViewById(R.id.complete);
        final RecyclerView friendList = findViewById(R.id.friend_list);
        final FrameLayout invitationBar = findViewById(R.id.phone_invitation_bar);

        friendAdapter = new SelectFriendAdapter(context, new ArrayList<>());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        friendList.setLayoutManager(layoutManager);
        friendList.setAdapter(friendAdapter);

        cancel.setOnClickListener(view -> dismiss());

        // The same object is the scroll listener that detects the list end and the gate whose
        // hasMoreData flag is set from each response's pagination.
        mLoadMoreEvent = new LoadMoreEvent(this);
        friendList.addOnScrollListener(mLoadMoreEvent);


        // Keeps a single selection: it first unchecks the previous row, then toggles the tapped
        // row and stores its position.
        friendAdapter.setOnItemClickListener((view, integer) -> {
            // 是不是已经勾选过了
            if (mSelectPosition == integer) {
                // Tapping the row that is already selected does nothing, so a row cannot be
                // unchecked by tapping it again.
                return;
            }
            if (mSelectPosition != -1) {
                // 移除之前的选择
                final View oldView = layoutManager.findViewByPosition(mSelectPosition);
                // The old row has scrolled off screen and has no view, so the code clears the
                // first checked bean it finds and calls notifyItemChanged so that the row shows
                // unchecked when it is rebound.
                if (oldView == null) {
                    int count = friendAdapter.getItemCount();
                    for (int index = 0; index < count; index++) {
                        final SelectFriendBean item = friendAdapter.getData(index);
                        if (item.isCheck()) {
                            item.setCheck(false);
                            friendAdapter.notifyItemChanged(index);
                            break;
                        }
                    }
                } else {
                    // The old row is visible, so its bean flag and check icon are flipped directly
                    // without a rebind.
                    final SelectFriendBean oldItem = friendAdapter.getData(mSelectPosition);
                    final boolean newSelect = !oldItem.isCheck();
                    oldItem.setCheck(newSelect);
                    final EpetImageView oldCheckView = oldView.findViewById(R.id.select_friend_item_check);
                    oldCheckView.setSelected(newSelect);
                }
            }
            // 选择当前
            final View currentItemView = layoutManager.findViewByPosition(integer);
            // If the tapped row has no laid-out view, nothing is selected and mSelectPosition
            // keeps its old value, even though the old row may already be unchecked.
            if (currentItemView == null) {
                return;
            }
            final SelectFriendBean currentItem = friendAdapter.getData(integer);
            final boolean newSelect = !currentItem.isCheck();
            currentItem.setCheck(newSelect);
            final EpetImageView checkView = currentItemView.findViewById(R.id.select_friend_item_check);
            checkView.setSelected(newSelect);
            mSelectPosition = integer;
        });
        complete.setOnClickListener(this::enterEvent);
        invitationBar.setOnClickListener(this::invitationFriendBarEvent);
        // The first request uses isClear=true, so page 1 is fetched when the dialog is built.
        initData(true);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
    }

    public void setTitle(String title) {
        // An empty title leaves the title invisible but keeps its space in the layout.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * isClear only decides whether page 1 is requested; rows already in the adapter are never
     * removed here, because results are always appended.
     */
    private void initData(boolean isClear) {
        final TreeMap<String, Object> params = new TreeMap<>();
        int postPage = getPostPage(isClear);
        params.put("page", postPage);
        new HttpRequest.Builder(null)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String flag, ReponseResultBean responseResultBean) {
                        // Pagination is copied before the data is checked, so the load-more flag
                        // is updated even when a page comes back empty.
                        paginationBean.copy(responseResultBean.getPagination());
                        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());

                        String data = responseResultBean.getData();
                        // An empty string, an empty object or an empty array each count as having
                        // no friends and switch the page to the "no friend" status.
                        if (TextUtils.isEmpty(data) || "{}".equals(data) || "[]".equals(data)) {
                            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_FRIEND, "暂无好友");
                            return false;
                        }
                        List<SelectFriendBean> friendBeans = new ArrayList<>();
                        JSONArray array = JSON.parseArray(data);
                        // A null parse result is treated as zero items, so an empty list is
                        // appended.
                        int count = array == null ? 0 : array.size();
                        if (count > 0) {
                            for (int index = 0; index < count; index++) {
                                friendBeans.add(new SelectFriendBean(array.getJSONObject(index)));
                            }
                        }
                        friendAdapter.addData(friendBeans);
                        return false;
                    }

                    @Override
                    public void onComplete(String flag) {
                        super.onComplete(flag);
                        // Tells mLoadMoreEvent that this page request has ended.
                        mLoadMoreEvent.loadDataComplete();
                    }
                })
                .setRequestTag("member/relation.html")
                .setParameters(params)
                .setUrl("member/relation.html")
                .builder()
                .httpGet();
    }

    /**
     * Joins the uids of all checked beans with commas and cuts off the trailing comma; for
     * example, uids 12 and 34 give "12,34," and then "12,34".
     */
    private void enterEvent(View view) {
        if (mSelectPosition == -1) {
            EpetToast.getInstance().show("您还没有选择任何好友噢~");
            return;
        }
        List<SelectFriendBean> dataList = friendAdapter.getData();
        final StringBuffer selectUid = new StringBuffer();
        for (final SelectFriendBean bean : dataList) {
            if (bean.isCheck()) {
                selectUid.append(bean.getUid());
                selectUid.append(",");
            }
        }
        // Without a listener the method returns before dismiss, so the dialog stays open.
        if (mOnSelectListener == null) {
            return;
        }
        mOnSelectListener.selectFriendEvent(selectUid.substring(0, selectUid.length() - 1));
        dismiss();
    }

    /**
     * Opens the "invite_friend_by_phone_find" route with the current campId, then closes this
     * dialog.
     */
    private void invitationFriendBarEvent(View view) {
        HashMap<String,String> params = new HashMap<>(1);
        params.put("campId", campId);
        EpetRouter.goPage(view.getContext(),"invite_friend_by_phone_find",params);
        dismiss();
    }

    public void setCampId(String campId) {
        this.campId = campId;
    }

    protected int getPostPage(boolean isClear) {
        // Page 1 when restarting, otherwise the next page; for example, a current page of 3
        // requests page 4.
        return isClear ? 1 : paginationBean.getCurrent() + 1;
    }

    @Override
    public void loadMoreData() {
        initData(false);
    }

    public void setOnSelectListener(SelectFriendListener mOnSelectListener) {
        this.mOnSelectListener = mOnSelectListener;
    }
}
