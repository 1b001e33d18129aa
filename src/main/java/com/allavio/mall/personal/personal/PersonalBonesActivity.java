/*
 * Shows a summary (title and bag count) and a paged list for the current member, each loaded by a
 * GET request through sendData. onStart requests the summary and page 1 of the list. Scrolling the
 * list calls loadMoreData through LoadMoreEvent, which asks for the page after the one recorded in
 * paginationBean. One shared callback shows and hides loading and stores pagination for list
 * responses. It then hands each response to the handler chosen by its request code. The use button
 * opens the target string taken from the summary response.
 */
package com.allavio.mall.personal.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.PersonBonesItemBean;
import com.allavio.mall.personal.personal.view.PersonalBonesItemView;
import com.allavio.mall.personal.widget.PersonBonesTipDialog;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description ：粪袋酬宾界面
 */
public class PersonalBonesActivity extends BaseMallActivity implements LoadMoreEvent.OnPreLoadMoreListener {

    /**
     * Sent unchanged as the parameters of the summary request.
     */
    private TreeMap<String, Object> mVideoAuthParam;
    /**
     * Shared by every list request; pageSize stays at 20, and "page" is overwritten before each
     * send.
     */
    private TreeMap<String, Object> mListParam;

    /**
     * Request codes read back in onSuccess to decide which handler parses the response.
     */
    private final int CODE_INIT_DATA = 1;
    private final int CODE_INIT_LIST_DATA = 2;
    private final int CODE_RECEIVE_BAG = 3;


    private ZLVerticalListView listView;
    /**
     * Holds items from every page loaded so far; it is cleared only when a response is for the
     * first page.
     */
    private final List<PersonBonesItemBean> itemBeanList = new ArrayList<>();
    private LoadMoreEvent mLoadMoreEvent;
    /**
     * Records the page state of the last list response; the next page number is based on its
     * current page.
     */
    private PaginationBean paginationBean;

    private TextView numberView = null;
    private TextView useView = null;
    private TextView titleView = null;


    private PersonBonesTipDialog personBonesTipDialog = null;
    /**
     * Replaced by "sliver_target" from each summary response; receiveDungBag builds its jump from
     * it.
     */
    private String useTarget = "";


    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_bones_layout;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }


    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        mVideoAuthParam = new TreeMap<>();

        mListParam = new TreeMap<>();
        mListParam.put("pageSize", "20");
        paginationBean = new PaginationBean().simulation();

    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        listView = findViewById(R.id.listView);
        // The list has one item type, 0, drawn with the bones item layout.
        listView.addItemType(new PersonalBonesItemView(0, R.layout.personal_bones_item_layout));

        // This activity is passed as the listener, so LoadMoreEvent's callback reaches
        // loadMoreData. It only takes effect once it is added as a scroll listener in initEvent.
        mLoadMoreEvent = new LoadMoreEvent(this);
        titleView = findViewById(R.id.titleView);

        useView = findViewById(R.id.useView);
        numberView = findViewById(R.id.numberView);
        findViewById(R.id.tipView).setOnClickListener(v -> showTipDialog(v));

        useView.setOnClickListener(v -> receiveDungBag(v));
        initEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen reloads the summary and restarts
        // the list at page 1.
        initData();
        initListData(true);
    }

    private void initEvent() {
        listView.addOnScrollListener(mLoadMoreEvent);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        sendData(CODE_INIT_DATA, "member/extend/sliverBone.html", mVideoAuthParam);
    }

    /**
     * 初始化数据
     */
    private void initListData(boolean isFirst) {
        int page = 1;
        if (!isFirst) {
            // After a response at page 2, the next request asks for page 3.
            page = paginationBean.getCurrent() + 1;
        } else {
            page = 1;
        }
        mListParam.put("page", String.valueOf(page));
        sendData(CODE_INIT_LIST_DATA, "member/extend/sliverBone.html?do=list", mListParam);
    }

    @Override
    public void loadMoreData() {
        initListData(false);
    }

    /**
     * 显示提示信息弹框
     *
     * @param view 需要定位的view控件
     */
    private void showTipDialog(View view) {
        if (null == personBonesTipDialog) {
            personBonesTipDialog = new PersonBonesTipDialog(getContext());
        }
        personBonesTipDialog.showPopupWindow(view);
    }


    private void receiveDungBag(View view) {
        EpetTargetBean targetBean = new EpetTargetBean(useTarget);
        targetBean.go(this);
    }



    /**
     * 发送数据请求
     */
    private void sendData(int code, String url, TreeMap<String, Object> data) {
        new HttpRequest.Builder(getRxLifecycle())
                .setParameters(data)
                .setHttpCallBack(new HttpRequestCallBack() {

                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        showLoading();
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        dismissLoading();
                        // Load-more state is reset here as well as in onSuccess, so a failed
                        // request still lets scrolling trigger a new load.
                        mLoadMoreEvent.loadDataComplete();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean responseResultBean) {
                        // A successful list response updates the shared pagination and the
                        // has-more flag before the code-specific handling runs.
                        mLoadMoreEvent.loadDataComplete();
                        if (code == CODE_INIT_LIST_DATA) {
                            // Pagination is copied before initListDataBack runs, because that
                            // method uses isFirstPage to decide whether to clear the list.
                            paginationBean.copy(responseResultBean.getPagination());
                            // Load more stops once the response says there is no next page.
                            mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
                        }
                        switch (code) {
                            case CODE_INIT_DATA: {
                                initDataBack(url, responseResultBean);
                                break;
                            }
                            case CODE_INIT_LIST_DATA: {
                                initListDataBack(paginationBean, responseResultBean);
                                break;
                            }
                            case CODE_RECEIVE_BAG: {
                                // Refreshes both the summary and page 1 of the list after this
                                // request succeeds.
                                initData();
                                initListData(true);
                                break;
                            }
                            default:
                                break;
                        }

                        return false;
                    }
                })
                .setUrl(url)
                .builder()
                .httpGet();

    }

    private void initDataBack(String url, ReponseResultBean responseResultBean) {

        try {
            // If the data is not valid JSON, the error is logged and the views keep their old
            // values.
            JSONObject jsonObject = new JSONObject(responseResultBean.getData());
            String title = jsonObject.optString("title");
            titleView.setText(title);

            // The count is shown exactly as the server's string; a missing key gives an empty
            // string.
            numberView.setText(jsonObject.optString("bag_num"));
            jsonObject.optInt("bag_num", 0);
            useTarget = jsonObject.optString("sliver_target");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initListDataBack(PaginationBean paginationBean, ReponseResultBean responseResultBean) {
        try {
            JSONObject jsonObject = new JSONObject(responseResultBean.getData());
            // A page-1 response replaces the list; any later page is appended.
            if (paginationBean.isFirstPage()) {
                itemBeanList.clear();
            }
            JSONArray jsonArray = jsonObject.optJSONArray("lists");
            // A response without a "lists" array adds nothing but still updates the empty-state
            // view.
            for (int i = 0; null != jsonArray && i < jsonArray.length(); i++) {
                JSONObject itemJSONObject = jsonArray.optJSONObject(i);
                itemBeanList.add(new PersonBonesItemBean(itemJSONObject));
            }
            // The empty view depends on the whole list, so it stays hidden while earlier pages
            // hold items.
            findViewById(R.id.noDataView).setVisibility(itemBeanList.size() > 0 ? View.GONE : View.VISIBLE);

            // The full list is handed over each time, not just the new page.
            listView.initData(itemBeanList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
