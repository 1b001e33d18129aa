/*
 * A full-screen bottom dialog for picking up to three topics. A search box drives requests to
 * "circleV3/topic.html?do=list", the results fill a vertical list, and tapping a result adds it to
 * a tag strip of selected topics that the complete button hands to a listener. Every text change
 * and every show call sends a new request, and requestSeq numbers these so that only the newest
 * response rebuilds the list. The shared data list is refilled by each accepted response and
 * passed into a new ChooseTopicVAdapter each time. The selected topics live only in
 * chooseTopicHAdapter, and the click handler enforces the count limit, unique names and a single
 * topicType "2" topic kept first.
 */
package com.allavio.bone.publish.ui.widget.dialog;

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
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.publish.R;
import com.allavio.bone.publish.ui.widget.adapter.TopicAdapter;
import com.allavio.bone.publish.ui.widget.dialog.Listener.OnTopicListener;
import com.allavio.bone.publish.ui.widget.dialog.adapter.ChooseTopicVAdapter;
import com.allavio.bone.publish.ui.widget.dialog.bean.ChooseTopicVBean;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.bean.TopicTagBean;
import com.allavio.mall.common.android.event.TextWatcherImpl;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.util.util.json.JSONUtils;
import com.allavio.widget.tag3.TagListView;
import com.allavio.widget.tag3.core.ItemViewTag;
import com.popup.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ChooseTopicDialog extends Dialog {

    private Context mContext;
    /**
     * 已选择的话题布局
     */
    private final TagListView recyclerHView;

    /**
     * 搜索框
     */
    private final EditText editText;
    /**
     * 推荐话题列表
     */
    private final RecyclerView recyclerView;

    private final CommonPageStatusView mPageStatusView;

    /**
     * The limit is checked before duplicates, so a fourth tap shows the limit toast even when the
     * topic is already selected.
     */
    private final int maxSelectCount = 3;

    /**
     * Reused by every request; each call overwrites all three keys, so no value from an earlier
     * search remains.
     */
    private final TreeMap<String, Object> params = new TreeMap<>();

    /**
     * 最近一次查询的序号
     */
    private int requestSeq;

    /**
     * 数据适配器
     */
    private TopicAdapter chooseTopicHAdapter;
    private ChooseTopicVAdapter chooseTopicVAdapter;
    /**
     * One list is shared with every ChooseTopicVAdapter created; each accepted response clears and
     * refills it in place.
     */
    private final List<ChooseTopicVBean> data = new ArrayList<>();
    private OnTopicListener onTopicSelectListener;

    public ChooseTopicDialog(Context context) {
        super(context);
        super.setContentView(R.layout.publish_dialog_choose_topic_layout);
        super.setFullScreenWidth(true);
        super.setFullScreenHeight(true);
        super.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        this.mContext = context;

        TextView cancelView = findViewById(R.id.dialog_choose_topic_cancel);
        TextView titleView = findViewById(R.id.dialog_choose_topic_title);
        TextView completeView = findViewById(R.id.dialog_choose_topic_complete);
        recyclerHView = findViewById(R.id.dialog_choose_topic_selected_list);

        editText = findViewById(R.id.dialog_choose_topic_edit);
        recyclerView = findViewById(R.id.dialog_choose_topic_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mPageStatusView = findViewById(R.id.page_status);
        mPageStatusView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        // Created with null data; selected topics come from setDefaultSelectData or from taps in
        // the result list.
        chooseTopicHAdapter = new TopicAdapter(context, null);

        chooseTopicHAdapter.bindTagListView(recyclerHView);

        cancelView.setOnClickListener(v -> dismiss());
        // Any change to the text starts a search, including the setText("") calls made after
        // adding a topic and on completion.
        editText.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(String s) {
                httpRequestData(s);
            }
        });

        // Tapping a selected tag goes to removeData, which may remove it.
        recyclerHView.setOnTagItemClickListener(this::removeData);

        completeView.setOnClickListener(view -> {
            // The adapter data is cast unchecked to a list of TopicTagBean.
            List<TopicTagBean> listTags = chooseTopicHAdapter == null ? null : (List<TopicTagBean>) chooseTopicHAdapter.getData();
            if (listTags == null || listTags.isEmpty()) {
                EpetToast.getInstance().show("您还没有选择任何话题噢~");
                return;
            }
            // With no listener set, the dialog still dismisses and clears the search box.
            if(onTopicSelectListener != null) {
                onTopicSelectListener.onSelectedTopics(listTags);
            }
            dismiss();
            editText.setText("");
        });

        // Requests the soft keyboard for the search box.
        KeyboardUtils.open(editText, 500);
    }
    /**
     * 设置默认选中数据
     *
     * @param beans 默认选中的话题
     */
    public void setDefaultSelectData(List<TopicTagBean> beans) {
        // Adds the given topics to the selected strip, shows it, and attaches the adapter; null or
        // empty input changes nothing.
        if (beans == null || beans.isEmpty()) {
            return;
        }
        if(recyclerHView.getVisibility() == View.GONE){
            recyclerHView.setVisibility(View.VISIBLE);
        }
        chooseTopicHAdapter.addData(beans);
        recyclerHView.setAdapter(chooseTopicHAdapter);
    }

    @Override
    public void show() {
        super.show();

        // Each show refreshes the results with whatever text is in the search box.
        httpRequestData(editText.getText().toString());
    }

    /**
     * 配置话题数据
     */
    private void handledSucceedData(String keyWord) {
        // A fresh adapter is built for each response, receiving the raw key passed to
        // httpRequestData, with any "#" characters kept.
        chooseTopicVAdapter = new ChooseTopicVAdapter(mContext, data, keyWord);
        /*
         * 话题条目的点击事件：加入已选择的话题
         */
        chooseTopicVAdapter.setOnItemClickListener((v, position) -> {
            if(recyclerHView.getVisibility() == View.GONE){
                recyclerHView.setVisibility(View.VISIBLE);
            }
            // For example, with three topics already selected any further tap shows "最多只能添加3个话题噢~"
            // and adds nothing.
            if (chooseTopicHAdapter.getItemCount() >= maxSelectCount) {
                EpetToast.getInstance().show(String.format("最多只能添加%s个话题噢~", maxSelectCount));
                return;
            }

            ChooseTopicVBean temp = chooseTopicVAdapter.getData(position);
            boolean isHasJiFen = false;//是否已有PK赛的话题
            int hTopicCount = chooseTopicHAdapter.getItemCount();
            // Compares topic names with each selected tag and stops at the first match. It also
            // notes whether a topicType "2" topic is already selected.
            for (int i = 0; i < hTopicCount; i++) {
                TopicTagBean bean = (TopicTagBean) chooseTopicHAdapter.getData(i);
                if (temp.getTopicName().equals(bean.getTopicName())) {
                    EpetToast.getInstance().show("不能重复添加话题噢 ~");
                    return;
                } else if ("2".equals(bean.getTopicType())) {
                    isHasJiFen = true;
                }
            }

            // A topicType "2" topic is inserted at index 0 and all other topics are appended. For
            // example, with [A] selected, adding type-2 topic B gives [B, A]; a second type-2
            // topic is refused.
            if ("2".equals(temp.getTopicType())) {
                //PK赛话题放在最前面
                if (isHasJiFen) {
                    EpetToast.getInstance().show("最多只能添加1个PK赛噢");
                    return;
                }
                chooseTopicHAdapter.addData(0, temp);
            } else {
                chooseTopicHAdapter.addData(temp);
            }

            // Clearing the box triggers the text watcher, which starts a new search with an empty
            // keyword.
            editText.setText("");
        });
        recyclerView.setAdapter(chooseTopicVAdapter);
        // An empty response shows the no-content status over the list.
        if(data == null || data.isEmpty()){
            // An empty result switches to PAGE_STATUS_NO_CONTENT, a non-empty one back to PAGE_STATUS_DEFAULT.
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_CONTENT);
        } else{
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }

    /**
     * 查询话题数据
     *
     * @param key 搜索关键字
     */
    protected void httpRequestData(String key) {
        String keyWord;
        // Strips every "#", so "#cat#" searches for "cat"; a null or empty key searches with "".
        if (!TextUtils.isEmpty(key)) {
            keyWord = key.replace("#", "");
        }else{
            keyWord = "";
        }
        params.put("keyword", keyWord);
        // Only page 1 is requested, with a page size of 200; nothing loads further pages.
        params.put("page", "1");
        params.put("page_size", "200");
        // Captures this request's number so the callback can tell whether a newer search has
        // started since.
        final int seq = ++requestSeq;

        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean resultBean) {
                        // For example, typing "c" then "ca" sends requests 1 and 2. If the reply
                        // to 1 arrives after request 2 was sent, requestSeq is 2 and that reply is
                        // dropped.
                        if (seq != requestSeq) {
                            return false;
                        }
                        data.clear();

                        // A data value that fails isNotEmptyObject, or has no "list" array, leaves
                        // data empty and so leads to the no-content status.
                        JSONObject jsonObject = JSONUtils.isNotEmptyObject(resultBean.getData()) ? JSON.parseObject(resultBean.getData()) : null;
                        JSONArray jsonArray = jsonObject == null ? null : jsonObject.getJSONArray("list");
                        int count = jsonArray == null ? 0 : jsonArray.size();
                        if (count > 0) {
                            for (int i = 0; i < count; i++) {
                                ChooseTopicVBean vo = new ChooseTopicVBean(jsonArray.getJSONObject(i));
                                data.add(vo);
                            }
                        }
                        handledSucceedData(key);

                        return false;
                    }
                })
                .setRequestTag("circleV3/topic.html?do=list")
                .setUrl("circleV3/topic.html?do=list")
                .setParameters(params)
                .builder()
                .httpGet();
    }

    /**
     * 删除数据
     */
    private void removeData(ItemViewTag tag) {
        // Tags whose bean returns false from isCanDel stay selected. A tag whose data is not a
        // TopicTagBean raises a ClassCastException, which is caught and printed.
        try {
            TopicTagBean bean = (TopicTagBean) tag.data;
            if (!bean.isCanDel()) return;
            chooseTopicHAdapter.removeData(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnTopicSelectListener(OnTopicListener listener) {
        this.onTopicSelectListener = listener;
    }
}
