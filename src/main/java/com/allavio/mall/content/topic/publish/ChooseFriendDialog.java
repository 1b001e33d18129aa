/*
 * Shows a bottom, full-width sheet that lists the user's friends so that several can be picked for
 * @-mentions. The constructor wires up the list, a scroll-based load-more trigger and the button
 * handlers, then requests page 1 from member/relation.html. Each successful response updates the
 * shared pagination state and appends the parsed friends to the adapter. That pagination state
 * decides whether more pages exist and supplies the next page number. Tapping a row flips its
 * check flag, and the complete button turns the checked rows into mention beans and hands them to
 * the registered listener.
 */
package com.allavio.mall.content.topic.publish;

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
import com.allavio.mall.common.android.bean.AtUserBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.topic.publish.Listener.OnUserSelectListener;
import com.allavio.mall.content.topic.publish.adapter.ChooseFriendAdapter;
import com.allavio.mall.content.topic.publish.bean.ChooseFriendBean;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ChooseFriendDialog extends Dialog implements LoadMoreEvent.OnPreLoadMoreListener {
    private TextView cancelView, titleView, completeView;
    private RecyclerView recyclerView;
    //数据列表
    private ChooseFriendAdapter chooseFriendAdapter;
    //选中的用户回调
    private OnUserSelectListener mOnUserSelectListener;
    //页面状态管理
    private CommonPageStatusView mPageStatusView;
    //分页管理
    private final PaginationBean paginationBean = new PaginationBean();
    //加载更多监听
    private LoadMoreEvent mLoadMoreEvent;

    public ChooseFriendDialog(Context context) {
        super(context);
        super.setContentView(R.layout.content_dialog_choose_friend_layout);
        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mPageStatusView = findViewById(R.id.page_status);

        cancelView = findViewById(R.id.content_dialog_choose_friend_cancel);
        titleView = findViewById(R.id.content_dialog_choose_friend_title);
        completeView = findViewById(R.id.content_dialog_choose_friend_complete);

        recyclerView = findViewById(R.id.content_dialog_choose_friend_list);
        chooseFriendAdapter = new ChooseFriendAdapter(context, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(chooseFriendAdapter);

        cancelView.setOnClickListener(view -> dismiss());

        // The load-more listener reports back through loadMoreData, which this dialog implements,
        // so scrolling near the end of the list asks for the next page.
        mLoadMoreEvent = new LoadMoreEvent(this);
        recyclerView.addOnScrollListener(mLoadMoreEvent);
        // Selection is stored on the bean itself. Each tap inverts isCheck and redraws only that
        // row, so the checked state survives later pages being appended, and enterEvent reads it
        // back from there.
        chooseFriendAdapter.setOnItemClickListener((itemView, position) -> {
            ChooseFriendBean data = chooseFriendAdapter.getData(position);
            data.setCheck(!data.isCheck());
            chooseFriendAdapter.notifyItemChanged(position);
        });
        completeView.setOnClickListener(this::enterEvent);

        // The first page is requested before the status view is reset to default, and an empty
        // response can still switch it to the no-friend state.
        initData(true);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
    }

    @Override
    public void show() {
        super.show();
    }

    //初始化网络请求数据
    public void initData(boolean isRefresh) {
        final TreeMap<String, Object> params = new TreeMap<>();
        final int currentPage = getPostPage(isRefresh);
        params.put("page", currentPage);
        new HttpRequest.Builder(null)
                .setHttpCallBack(new HttpRequestCallBack() {

                    @Override
                    public boolean onSuccess(String response, ReponseResultBean resultBean) {
                        // Pagination is copied before the data check, so even an empty page
                        // updates the current page and the has-more flag. getPostPage reads that
                        // current page to build the next request.
                        paginationBean.copy(resultBean.getPagination());
                        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
                        String data = resultBean.getData();
                        // A blank body or the literal "{}" or "[]" counts as having no friends, on
                        // any page. In that case the no-friend status is shown and the list is
                        // left untouched.
                        if (!TextUtils.isEmpty(data) && !"{}".equals(data) && !"[]".equals(data)) {
                            final List<ChooseFriendBean> friendBeans = new ArrayList<>();
                            JSONArray jsonArray = JSON.parseArray(data);
                            // A null parse result gives a size of 0, so nothing is added.
                            final int size = jsonArray == null ? 0 : jsonArray.size();
                            if (size > 0) {
                                for (int i = 0; i < size; i++) {
                                    friendBeans.add(new ChooseFriendBean(jsonArray.getJSONObject(i)));
                                }
                            }
                            // Rows are appended and never replaced, so each page extends what is
                            // already shown.
                            chooseFriendAdapter.addData(friendBeans);
                        } else {
                            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_FRIEND, "暂无好友");
                        }
                        return false;
                    }

                    @Override
                    public void onComplete(String response) {
                        super.onComplete(response);
                        // Runs once a request finishes, which lets the load-more listener fire
                        // again for the next page.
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
     * 选中的@用户
     */
    private void enterEvent(View view) {
        final ArrayList<AtUserBean> atUserBeans = new ArrayList<>();
        // Scans every loaded row in adapter order. Only rows whose check flag is set become
        // mention beans, with the nickname prefixed by "@", so the nickname Tom becomes "@Tom".
        for (ChooseFriendBean friendBean : chooseFriendAdapter.getData()) {
            if (friendBean.isCheck()) {
                AtUserBean userBean = new AtUserBean();
                userBean.setUserName("@" + friendBean.getNickName());
                userBean.setUserId(friendBean.getUid());
                atUserBeans.add(userBean);
            }
        }
        // An empty selection keeps the dialog open and shows a hint.
        if (atUserBeans.isEmpty()) {
            EpetToast.getInstance().show("您还没有选择任何好友噢~");
            return;
        }
        // Without a listener the dialog also stays open, and the selection is not delivered.
        if (null == mOnUserSelectListener) {
            return;
        }
        mOnUserSelectListener.onSelectedUser(atUserBeans);
        dismiss();
    }

    protected int getPostPage(boolean isRefresh) {
        // A refresh always asks for page 1; otherwise the request is for one past the last copied
        // page, so a current page of 3 gives 4.
        return isRefresh ? 1 : paginationBean.getCurrent() + 1;
    }

    @Override
    public void loadMoreData() {
        initData(false);
    }

    public void setOnUserSelectListener(OnUserSelectListener listener) {
        this.mOnUserSelectListener = listener;
    }
}
