/*
 * Presents a full-screen topic picker. Text typed into the search box is sent to
 * circleV3/topic.html?do=list, the returned topics fill a vertical list, and tapping a topic moves
 * it into a tag row of chosen topics. Both show and every text change issue a search, and each
 * successful response rebuilds the result adapter over the shared data list. A request sequence
 * counter ensures that only the newest search updates the list. Additions to the chosen row are
 * capped at six, repeated names are refused, and at most one type "2" entry is allowed; the
 * complete button hands the row's contents to the listener.
 */
package com.allavio.mall.content.topic.publish;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.event.TextWatcherImpl;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.adapter.TopicAdapter;
import com.allavio.mall.content.publish.mvp.bean.TopicTagBean;
import com.allavio.mall.content.topic.publish.Listener.OnTopicSelectListener;
import com.allavio.mall.content.topic.publish.adapter.ChooseTopicVAdapter;
import com.allavio.mall.content.topic.publish.bean.ChooseTopicVBean;
import com.allavio.util.util.json.JSONUtils;
import com.allavio.widget.tag3.TagListView;
import com.allavio.widget.tag3.core.ItemViewTag;
import com.popup.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ChooseTopicDialog extends Dialog {
    private Context mContext;
    private ChooseTopicVAdapter chooseTopicVAdapter;
    private TopicAdapter chooseTopicHAdapter;
    private final TagListView recyclerHView;
    private final EditText editText;
    private final RecyclerView recyclerView;
    //回调
    private OnTopicSelectListener onTopicSelectListener;
    //限制最大可添加话题数目
    private final int maxSelectCount = 6;
    //页面状态管理
    private final CommonPageStatusView mPageStatusView;
    //搜索参数
    private final TreeMap<String, Object> params = new TreeMap<>();
    //接口返回搜索数据
    private final List<ChooseTopicVBean> data = new ArrayList<>();
    //最近一次搜索请求序号
    private int requestSeq;

    public ChooseTopicDialog(Context context) {
        super(context);
        super.setContentView(R.layout.content_dialog_choose_topic_layout);
        super.setFullScreenWidth(true);
        super.setFullScreenHeight(true);
        super.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mContext = context;
        final TextView cancelView = findViewById(R.id.content_dialog_choose_topic_cancel);
        final TextView titleView = findViewById(R.id.content_dialog_choose_topic_title);
        final TextView completeView = findViewById(R.id.content_dialog_choose_topic_complete);

        recyclerHView = findViewById(R.id.content_dialog_choose_topic_selected_list);
        editText = findViewById(R.id.content_dialog_choose_topic_edit);
        recyclerView = findViewById(R.id.content_dialog_choose_topic_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        mPageStatusView = findViewById(R.id.page_status);
        mPageStatusView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        //选中列表
        chooseTopicHAdapter = new TopicAdapter(context, null);
        // The chosen-topic adapter starts with no data and drives the tag row, and both removeData
        // and the complete button read from it.
        chooseTopicHAdapter.bindTagListView(recyclerHView);

        cancelView.setOnClickListener(view -> dismiss());
        // Every edit fires a new search, so fast typing can leave several requests in flight; the
        // sequence check in httpRequestData discards all of them except the last.
        editText.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(String s) {
                httpRequestData(s);
            }
        });
        // Tapping a chosen tag tries to remove it, subject to that tag's delete flag.
        recyclerHView.setOnTagItemClickListener(this::removeData);
        completeView.setOnClickListener(view -> {
            // getData is read as a raw list. A null or empty list stops here with a hint, and the
            // dialog stays open.
            List topics = chooseTopicHAdapter == null ? null : chooseTopicHAdapter.getData();
            if (topics == null || topics.isEmpty()) {
                EpetToast.getInstance().show("您还没有选择任何话题噢~");
                return;
            }
            if (null != onTopicSelectListener) {
                onTopicSelectListener.onSelectedTopics(topics);
            }
            // The search box is cleared after dismissing, so the next show starts with an empty
            // keyword.
            dismiss();
            editText.setText("");
        });

        KeyboardUtils.open(editText, 500L);
    }

    //设置默认选中的数据
    public void setDefaultSelectData(List<TopicTagBean> defaultSelected) {
        // Null or empty input leaves the tag row and its visibility unchanged.
        if (defaultSelected == null || defaultSelected.isEmpty()) {
            return;
        }
        //显示已选话题列表
        if (recyclerHView.getVisibility() == View.GONE) {
            recyclerHView.setVisibility(View.VISIBLE);
        }
        // Defaults are appended after anything already chosen, and the adapter is then set on the
        // tag row.
        chooseTopicHAdapter.addData(defaultSelected);
        recyclerHView.setAdapter(chooseTopicHAdapter);
    }

    @Override
    public void show() {
        super.show();
        // Each show reloads results for the text currently in the box, which is empty the first
        // time.
        httpRequestData(editText.getText().toString());
    }

    //用搜索结果刷新话题列表
    private void handledSucceedData(String keyword) {
        // A new result adapter is built on every successful search, always over the same data
        // list. The raw keyword, including any "#", is passed to it.
        chooseTopicVAdapter = new ChooseTopicVAdapter(mContext, data, keyword);
        chooseTopicVAdapter.setOnItemClickListener((itemView, position) -> {
            // The tag row is made visible before the checks run, so it appears even when the add
            // is refused.
            if (recyclerHView.getVisibility() == View.GONE) {
                recyclerHView.setVisibility(View.VISIBLE);
            }
            // With six topics already chosen, a seventh tap is refused. The count includes any
            // default topics.
            if (chooseTopicHAdapter.getItemCount() >= maxSelectCount) {
                EpetToast.getInstance().show(String.format("最多只能添加%s个话题噢~", maxSelectCount));
                return;
            }
            ChooseTopicVBean item = chooseTopicVAdapter.getData(position);
            int size = chooseTopicHAdapter.getItemCount();
            // A single pass over the chosen topics both rejects a repeated name and records
            // whether a type "2" entry is already present.
            boolean hasFight = false;
            for (int i = 0; i < size; i++) {
                TopicTagBean contentTopicListBean = (TopicTagBean) chooseTopicHAdapter.getData(i);
                if (item.getTopicName().equals(contentTopicListBean.getTopicName())) {
                    EpetToast.getInstance().show("不能重复添加话题噢 ~");
                    return;
                }
                if ("2".equals(contentTopicListBean.getTopicType())) {
                    hasFight = true;
                }
            }
            //如果当前有PK赛数据，那么这次不允许再添加PK，只允许有一条PK
            if ("2".equals(item.getTopicType())) {
                // A second type "2" topic is rejected. The first one is inserted at index 0, ahead
                // of the topics added after it.
                if (hasFight) {
                    EpetToast.getInstance().show("最多只能添加1个PK赛噢");
                    return;
                }
                //添加在第一位
                chooseTopicHAdapter.addData(0, item);
            } else {
                //默认只添加到末尾
                chooseTopicHAdapter.addData(item);
            }
            //清空输入框数据
            editText.setText("");
        });
        // Replacing the adapter redraws the whole result list.
        recyclerView.setAdapter(chooseTopicVAdapter);

        if (data == null || data.isEmpty()) {
            // An empty result, including one with no "list" array, shows the no-content status
            // over the list.
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_CONTENT);
        } else {
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }

    protected void httpRequestData(String keyword) {
        // Null or empty text becomes an empty keyword, and every "#" is stripped, so "#cats#" is
        // searched as "cats".
        String searchKeyword = TextUtils.isEmpty(keyword) ? "" : keyword.replace("#", "");
        // Each call takes the next sequence number. If searches 1 and 2 are both pending and
        // search 1 answers last, requestSeq is already 2, so that response is dropped.
        final int seq = ++requestSeq;
        // params is a field reused by every call, so each search overwrites the previous keyword.
        // Only the first page of up to 200 topics is requested, and no further pages are loaded.
        params.put("keyword", searchKeyword);
        params.put("page", "1");
        params.put("page_size", "200");
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onComplete(String response) {
                        super.onComplete(response);
                    }

                    @Override
                    public boolean onSuccess(String response, ReponseResultBean resultBean) {
                        // Responses to searches that have since been superseded are ignored.
                        if (seq != requestSeq) {
                            return false;
                        }
                        // The shared list is emptied only for a current response and then refilled
                        // in the order returned.
                        data.clear();
                        //数据处理
                        JSONObject contentJsonObject = JSONUtils.isNotEmptyObject(resultBean.getData()) ? JSON.parseObject(resultBean.getData()) : null;
                        JSONArray infoJsonArray = contentJsonObject == null ? null : contentJsonObject.getJSONArray("list");
                        final int size = infoJsonArray == null ? 0 : infoJsonArray.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                data.add(new ChooseTopicVBean(infoJsonArray.getJSONObject(i)));
                            }
                        }
                        //更新UI
                        handledSucceedData(keyword);
                        return false;
                    }
                })
                .setRequestTag("circleV3/topic.html?do=list")
                .setUrl("circleV3/topic.html?do=list")
                .setParameters(params)
                .builder()
                .httpGet();
    }

    //移除数据
    private void removeData(ItemViewTag baseViewTag) {
        try {
            // The tag's data must be a TopicTagBean. A failed cast or any other exception is
            // caught and printed, and the row is left unchanged.
            TopicTagBean stringStringHashMap = (TopicTagBean) baseViewTag.data;
            // A topic whose delete flag is false stays in the row when tapped.
            if (!stringStringHashMap.isCanDel()) {
                return;
            }
            chooseTopicHAdapter.removeData(stringStringHashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setOnTopicSelectListener(OnTopicSelectListener listener) {
        this.onTopicSelectListener = listener;
    }
}
