/*
 * Shows a list of task groups fetched from the server, where at most one group is expanded at a
 * time. The host's JSON arguments become request parameters. Each response's "task_group" array is
 * parsed into beans and handed to the adapter, and its "red_dot" flag drives a badge on the host
 * activity. The field mCurrentOpenPosition (-1 for none) is shared by the click handlers, the
 * parsers and updateHeaderGroup. updateHeaderGroup copies that position to the scroll support and
 * binds the open group into a header view above the list. The framework call order matters: the
 * host is captured on attach, parameters are parsed on create, views are built in initViews, and
 * the first request goes out once the activity is created.
 */
package com.allavio.bone.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.home.R;
import com.allavio.bone.home.adapter.NoviceManualAdapter;
import com.allavio.bone.home.bean.novice.NoviceManualBean;
import com.allavio.bone.home.interfase.IJmdCourseActivity;
import com.allavio.bone.home.support.TaskListScrollSupport;
import com.allavio.bone.home.view.task.HomeTaskGroupView;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class NoviceManualFragment extends BaseMallFragment {
    /**
     * Serializes the JSON under the "params" argument key; with null no arguments are set, so
     * onCreate skips parsing and mParam stays empty.
     */
    public static NoviceManualFragment newInstance(JSONObject jsonObject){
        final NoviceManualFragment noviceManualFragment = new NoviceManualFragment();
        if(null!=jsonObject){
            final Bundle bundle=new Bundle();
            bundle.putString("params", jsonObject.toString());
            noviceManualFragment.setArguments(bundle);
        }
        return noviceManualFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a host implementing the interface is kept; otherwise the field stays null and the
        // badge update in onSuccess is skipped.
        if(activity instanceof IJmdCourseActivity){
            iJmdCourseActivity = (IJmdCourseActivity) activity;
        }

    }
    @Override
    public int getLayoutId() {
        return R.layout.home_novice_manual_fragment_layout;
    }
    /**
     * Sorted map filled once from the arguments and sent as the query parameters of every request.
     */
    private final TreeMap<String, Object>mParam = new TreeMap<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(null != getArguments()){
            final String paramsValue = getArguments().getString("params");
            JSONHelper.putParamByJson(mParam, JSON.parseObject(paramsValue));
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        mGroupView = (HomeTaskGroupView) rootView.findViewById(R.id.home_novice_manual_title_group_);
        mGroupView.setBackground(DrawableUtils.createDrawable("#FFFAD4", ScreenUtils.dip2px(getContext(), 30.0F)));
        final View groupTitleBg = rootView.findViewById(R.id.home_novice_manual_title_group_bg);
        noviceManualAdapter = new NoviceManualAdapter(getContext());
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.home_novice_manual_fragment_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The scroll support gets both the header and its background view, and is later told the
        // open position through updateHeaderGroup.
        mListScrollSupport = new TaskListScrollSupport(mGroupView, groupTitleBg);
        mRecyclerView.addOnScrollListener(mListScrollSupport);
        mRecyclerView.setAdapter(noviceManualAdapter);
        initEvent();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requesting here, after initViews has run, means the adapter and header exist when the
        // callback fills them.
        httpRequestData();
    }

    private void initEvent(){
        mGroupView.setOnClickListener(v->{
            // The header acts on the open group; the bounds check skips clicks when none is open
            // (-1) or the list has been emptied by a reload.
            if(mGroupView.getVisibility() == View.VISIBLE && mCurrentOpenPosition >= 0
                    && mCurrentOpenPosition < mBeanList.size()){
                final NoviceManualBean noviceManualBean = mBeanList.get(mCurrentOpenPosition);
                boolean isOpen = noviceManualBean.setAutoOpen();
                noviceManualAdapter.notifyItemChanged(mCurrentOpenPosition);
                // The flag returned by setAutoOpen is taken as the group's new state; if closed,
                // -1 records that nothing is open, and updateHeaderGroup then leaves the header's
                // old binding in place.
                mCurrentOpenPosition =  isOpen ?mCurrentOpenPosition :-1;
                updateHeaderGroup();
            }
        });
        noviceManualAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.home_novice_manual_item_header_title_group){
                final int size = this.mBeanList.size();
                // Tapping the already open group toggles it; tapping another closes the previous
                // one first, so only one bean is ever marked open.
                if(mCurrentOpenPosition == position){
                    boolean isOpen = mBeanList.get(mCurrentOpenPosition).setAutoOpen();
                    noviceManualAdapter.notifyItemChanged(mCurrentOpenPosition);
                    mCurrentOpenPosition =  isOpen ?position :-1;
                    updateHeaderGroup();
                }else{
                    if(mCurrentOpenPosition >=0 && mCurrentOpenPosition <size){
                        mBeanList.get(mCurrentOpenPosition).setOpen(false);
                        noviceManualAdapter.notifyItemChanged(mCurrentOpenPosition);
                    }
                    mCurrentOpenPosition = position;
                    mBeanList.get(mCurrentOpenPosition).setOpen(true);
                    noviceManualAdapter.notifyItemChanged(mCurrentOpenPosition);
                    // Brings the newly opened group into view, since it may be far from the one
                    // just closed.
                    mRecyclerView.scrollToPosition(mCurrentOpenPosition);
                    updateHeaderGroup();
                }
            }
        });
    }
    /**
     * 重新请求数据
     */
    public void handlerTargetCallback() {
        httpRequestData();
    }
    /**
     * 请求新手手册的数据
     */
    private void httpRequestData(){
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String tag) {
                        super.onStart(tag);
                        showLoading();
                    }

                    @Override
                    public void onComplete(String tag) {
                        super.onComplete(tag);
                        dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String tag, ReponseResultBean data) {
                        final JSONObject json = JSON.parseObject(data.getData());
                        if(null != json && !json.isEmpty()){

                            // On the first load the position is still -1, so a default group is
                            // chosen. The same path is taken again if the user has since closed
                            // every group, which reopens the default.
                            if(mCurrentOpenPosition <0){
                                final JSONArray taskGroup = json.getJSONArray("task_group");
                                parseGroupFirst(taskGroup);
                            }else {
                                final JSONArray taskGroup = json.getJSONArray("task_group");
                                parseGroup(taskGroup);
                            }
                            // The adapter receives the fragment's own list instance, which the
                            // parsers clear and refill on each response.
                            noviceManualAdapter.replaceData(mBeanList);
                            if(null != iJmdCourseActivity){
                                iJmdCourseActivity.notifyTab2Badge(json.getBooleanValue("red_dot"));
                            }
                        }
                        return false;
                    }
                })
                .setRequestTag("member/task/main.html?do=detail")
                .setParameters(mParam)
                .setUrl("member/task/main.html?do=detail")
                .builder()
                .httpGet();
    }
    private IJmdCourseActivity iJmdCourseActivity;
    private RecyclerView mRecyclerView;
    //默认不打开
    private int mCurrentOpenPosition = -1;
    private final List<NoviceManualBean>mBeanList=new ArrayList<>();
    private TaskListScrollSupport mListScrollSupport;
    private HomeTaskGroupView mGroupView;
    private NoviceManualAdapter noviceManualAdapter;
    /**
     * 解析数据，默认打开首个有红点的分组，没有则打开第一个
     * @param taskGroup
     */
    private void parseGroupFirst(JSONArray taskGroup) {
        mBeanList.clear();
        // A missing array counts as empty; the list is then cleared and the open position and
        // header are left as they were.
        int size = null==taskGroup? 0 : taskGroup.size();
        if(size >0){
            NoviceManualBean items;
            // Example: red-dot flags [false, true, true] set currentPosition to 1 and later items
            // are ignored; with no red dot it stays -1 and becomes 0 below.
            int currentPosition = -1;
            //保存首个有红点标识的位置，没有则为0的position
            for(int i=0; i< size; i++){
                items = new NoviceManualBean();
                items.parse(taskGroup.getJSONObject(i));
                //永远只设置一个，为首个拥有红点的，如果没有，默认打开第一个
                if(currentPosition == -1 && items.isRedDot()){
                    currentPosition = i;
                }
                mBeanList.add(items);
            }
            mCurrentOpenPosition = currentPosition ==-1?0:currentPosition;
            // Safe to index because size > 0 guarantees mBeanList holds at least the element at 0
            // or the found red-dot index.
            final NoviceManualBean defaultBean = mBeanList.get(mCurrentOpenPosition);
            defaultBean.setOpen(true);
            updateHeaderGroup();
        }
    }
    /**
     * 刷新新手手册的数据
     * @param taskGroup
     */
    private void parseGroup(JSONArray taskGroup) {
        mBeanList.clear();
        // A null array yields an empty list, and updateHeaderGroup then binds nothing.
        int size = null==taskGroup? 0 : taskGroup.size();
        if(size >0){
            NoviceManualBean items;
            for(int i=0; i< size; i++){
                items = new NoviceManualBean();
                items.parse(taskGroup.getJSONObject(i));
                // Reopens the group by index, not by identity. Example: with position 2 and a new
                // response of only two groups, no item is marked open while the index stays 2.
                items.setOpen(mCurrentOpenPosition == i);
                mBeanList.add(items);
            }
        }
        updateHeaderGroup();
    }
    /**
     * Pushes the open position to the scroll support even when it is -1, but binds the header only
     * for a valid index into the current list.
     */
    private void updateHeaderGroup(){
        if(null != mListScrollSupport){
            mListScrollSupport.setCurrentOpenPosition(mCurrentOpenPosition);
        }
        if(null != mGroupView
                && !mBeanList.isEmpty()
                && mCurrentOpenPosition >=0 && mCurrentOpenPosition< mBeanList.size()){
            mGroupView.bindData(mBeanList.get(mCurrentOpenPosition));
        }
    }
}
