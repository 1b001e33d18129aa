/*
 * Row of extra post settings: location, @ mentions, topics and who can see the post. User choices
 * are kept in one SubsidiaryBean, which getRequestValue and the topic getters read when the post
 * is submitted. Construction inflates the layout, finds the children, sets placeholder labels and
 * only then wires the clicks, because each step needs the views found by the step before. Location
 * and privacy are chosen in activities started for result from the current activity. Their results
 * reach this view only when that activity calls updateAddressItem and updatePrivacy. Topics and
 * mentions are chosen in dialogs and reported through the listeners set by setTopicListener and
 * setUserListener.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.allavio.base.library.android.AppManager;
import com.allavio.bone.publish.PublishPrivacyActivity;
import com.allavio.bone.publish.R;
import com.allavio.bone.publish.common.PublishConstant;
import com.allavio.bone.publish.mvp.bean.PublishAddressBean;
import com.allavio.bone.publish.mvp.bean.PublishPageBean;
import com.allavio.bone.publish.mvp.bean.PublishPrivacyBean;
import com.allavio.bone.publish.ui.bean.LabelCheckBean;
import com.allavio.bone.publish.ui.widget.dialog.ChooseFriendDialog;
import com.allavio.bone.publish.ui.widget.dialog.ChooseTopicDialog;
import com.allavio.bone.publish.ui.widget.dialog.Listener.OnTopicListener;
import com.allavio.bone.publish.ui.widget.dialog.Listener.OnUserListener;
import com.allavio.bone.publish.ui.widget.main.bean.IconTextBean;
import com.allavio.bone.publish.ui.widget.main.bean.SubsidiaryBean;
import com.allavio.mall.common.android.activity.MapLocationActivity;
import com.allavio.mall.common.android.bean.TopicTagBean;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 功能描述: 动态中添加的其他辅助功能内容 布局 <br>
 */
public class PublishSubsidiaryView extends LinearLayout {

    private PublishSelectAddress mAddress;
    private PublishIconTextView mAt;
    private PublishIconTextView mTopic;
    private FrameLayout mVisiblePermissions;
    private EpetTextView mVisiblePermissionsText;

    /**
     * Single holder for the chosen location, topics and privacy options. It is final and is shared
     * by every event handler and getter below.
     */
    private final SubsidiaryBean mSubsidiaryBean = new SubsidiaryBean();
    private OnTopicListener mTopicListener;
    private OnUserListener mUserListener;

    public PublishSubsidiaryView(Context context) {
        super(context);
        init(context);
    }

    public PublishSubsidiaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishSubsidiaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context){
        // 设置内容
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.publish_view_publish_main_subsidiary_layout, this, true);
        // 设置所有边距
        final int padding = ScreenUtils.dip2px(context, 10f);
        setPadding(padding, 0, padding, 0);

        // 初始化内容
        initView();
        // 初始化部分数据
        initData();
        // 添加基础事件
        initEvent();
    }

    private void initView(){
        // 位置
        mAddress = findViewById(R.id.address);
        // at
        mAt = findViewById(R.id.at);
        // 话题
        mTopic = findViewById(R.id.topic);
        // 可见权限
        mVisiblePermissions = findViewById(R.id.visible_permissions);
        mVisiblePermissionsText = findViewById(R.id.visible_permissions_text);
    }

    private void initData(){
        // 广场位置内容
        IconTextBean address = new IconTextBean();
        address.setIconRes(R.drawable.publish_subsidiary_address_icon_style);
        // Placeholder labels stay until bindData or a user choice replaces them. The address
        // placeholder is the same text update shows when the location is hidden.
        address.setText("你在哪里");
        // @TA
        IconTextBean at = new IconTextBean();
        at.setIconRes(R.drawable.publish_main_at_icon);
        at.setText("Ta");
        // # 话题
        IconTextBean topic = new IconTextBean();
        topic.setIconRes(R.drawable.publish_main_topic_icon);
        topic.setText("话题");
        // 更新内容
        mAddress.bindData(address);
        mAt.bindData(at);
        mTopic.bindData(topic);

        mVisiblePermissionsText.setText("谁可看");

    }

    private void initEvent(){
        mAddress.setOnClickListener(this::addressEvent);
        mTopic.setOnClickListener(this::topicEvent);
        mAt.setOnClickListener(this::atFriendEvent);
        mVisiblePermissions.setOnClickListener(this::privacyEvent);
    }

    /**
     * 数据的分发处理
     * @param pageBean 辅助类的数据
     */
    public void bindData(PublishPageBean pageBean) {
        // 归属地的数据
        final PublishAddressBean addressBean = pageBean.getAddressBean();
        // pageBean must be non-null. A supplied address sets the label and whether the chip can be
        // tapped. An empty value keeps the placeholder, because PublishSelectAddress.setText
        // ignores empty text.
        if(addressBean != null){
            mAddress.setText(addressBean.getValue());
            mAddress.setClickable(addressBean.isCanClick());
        }

        // 隐私的数据
        final PublishPrivacyBean privacy = pageBean.getPrivacy();
        // Privacy options are stored only when a select list is supplied. Otherwise the whole
        // visibility control is hidden, and nothing in this view shows it again.
        if(privacy != null && privacy.getSelect() != null){
            mSubsidiaryBean.setPrivacyItems(privacy.getSelect());
            mVisiblePermissionsText.setText(privacy.getTips());
        }else {
            // 隐藏当前的选项
            mVisiblePermissions.setVisibility(GONE);
        }

        // 话题的数据
        final ArrayList<TopicTagBean> topicTags = pageBean.getTopicTags();
        // A null or empty topic list leaves any topics stored earlier in place.
        if(topicTags != null && !topicTags.isEmpty()){
            mSubsidiaryBean.setTopics(topicTags);
        }

    }

    // ==========================================================
    // == 事件处理进行更新
    // == 主要在事件处理的时候
    // ==========================================================
    public void addTopics(List<TopicTagBean> topicBeans){
        // 设置选择的内容
        mSubsidiaryBean.setTopics(topicBeans);
        if(mTopicListener == null){
            return;
        }
        // The listener receives the bean's topic list after setTopics, which is not necessarily
        // the list passed in. With no listener set, the topics are still stored.
        mTopicListener.onSelectedTopics(mSubsidiaryBean.getTopics());
    }
    // ==========================================================
    // == 按钮事件
    // ==========================================================

    /**
     * 地址的事件
     * @param view 触发当前事件的控件View
     */
    public void addressEvent(View view){
        Context context = view.getContext();
        Intent intent = new Intent(context, MapLocationActivity.class);
        // The stored location, as last set by updateAddressItem, is sent to the map screen under
        // the "address" key.
        intent.putExtra("address", mSubsidiaryBean.getLocationBean());
        // The map screen is started from AppManager's current activity rather than from the view's
        // context. The result therefore arrives in that activity, tagged with the address request
        // code.
        AppManager.newInstance().currentActivity()
                .startActivityForResult(intent, PublishConstant.INTENT_REQUEST_CODE_ADDRESS);
    }


    /**
     * 设置话题的点击事件,并显示选择弹窗
     * @param view  触发事件的View
     */
    public void topicEvent(View view){
        Context context = view.getContext();
        // A new dialog is built on every tap and preloaded with any topics already chosen, so
        // reopening it shows the earlier selection.
        ChooseTopicDialog chooseTopicDialog = new ChooseTopicDialog(context);
        // 如果已经有选择的值了，就先显示出来
        if(!mSubsidiaryBean.topicEmpty()){
            chooseTopicDialog.setDefaultSelectData(mSubsidiaryBean.getTopics());
        }
        chooseTopicDialog.setOnTopicSelectListener(new OnTopicListener() {
            @Override
            public void onSelectedTopics(List<TopicTagBean> topicBeans) {
                addTopics(topicBeans);
            }
            // Topic deletions reported by this dialog are not handled in this view.
            @Override
            public void onDeleteTopic(TopicTagBean topicBean) {
            }
        });
        chooseTopicDialog.show();
    }

    /**
     * 设置@功能的点击事件
     * @param view 触发事件的View
     */
    public void atFriendEvent(View view){
        Context context = view.getContext();
        ChooseFriendDialog friendDialog = new ChooseFriendDialog(context);
        // Chosen users are not stored in the bean. They are only forwarded to mUserListener and
        // are dropped if no listener is set.
        friendDialog.setOnUserSelectListener(userBeans -> {
            if(mUserListener == null){
                return;
            }
            mUserListener.onSelectedUser(userBeans);
        });
        friendDialog.show();
    }

    /**
     * 设置可见权限,并跳转选择
     * @param view 触发事件的View
     */
    public void privacyEvent(View view){
        // Without privacy options from bindData the tap does nothing, which also covers the case
        // where the control was hidden.
        ArrayList<LabelCheckBean> labels = mSubsidiaryBean.getPrivacyItems();
        if(labels == null || labels.isEmpty()){
            return;
        }
        Context context = view.getContext();
        Intent intent = new Intent(context, PublishPrivacyActivity.class);
        // The label list is parceled into the intent, and the screen's choice comes back under the
        // privacy request code.
        intent.putParcelableArrayListExtra("privacy", labels);
        AppManager.newInstance().currentActivity().startActivityForResult(intent, PublishConstant.INTENT_REQUEST_CODE_PRIVACY);
    }

    // ==========================================================
    // == 事件更新
    // ==========================================================

    /**
     * 更新地址的显示内容
     * @param locationBean 地址
     */
    public void updateAddressItem(LocationBean locationBean) {
        // 设置选择的地址内容
        mSubsidiaryBean.setLocationBean(locationBean);
        // The bean stores the location even when it is null, while update ignores null and leaves
        // the chip unchanged.
        mAddress.update(locationBean);
    }

    /**
     * 更新对应的选项参数
     * @param labelCheckBean 更新的参数值
     */
    public void updatePrivacy(LabelCheckBean labelCheckBean){
        ArrayList<LabelCheckBean> labels = mSubsidiaryBean.getPrivacyItems();
        if(labels == null || labels.isEmpty()){
            return;
        }
        // Single choice by id: a label is checked only when its id equals the new one. For
        // example, with ids a, b and c and a new id of b, only b ends up checked. labelCheckBean
        // and every stored id must be non-null, and the visible text changes even when no id
        // matches.
        String newId = labelCheckBean.getId();
        for(LabelCheckBean temp : labels ){
            temp.setChecked(temp.getId().equals(newId));
        }
        mVisiblePermissionsText.setText(labelCheckBean.getTitle());
    }

    public void switchPrivacyToMe() {
        ArrayList<LabelCheckBean> labels = mSubsidiaryBean.getPrivacyItems();
        if(labels == null || labels.isEmpty()){
            return;
        }
        for(LabelCheckBean temp : labels ){
            temp.setChecked(false);
        }
        // After every label is cleared, the last entry becomes the only checked one; with three
        // options, index 2 is checked and its title is shown.
        LabelCheckBean select = labels.get(labels.size()-1);
        select.setChecked(true);
        mVisiblePermissionsText.setText(select.getTitle());
    }

    /**
     * 当前动态提交成功之后，重置当前的隐私权限信息，恢复到默认值
     */
    public void resetPrivacy() {
        ArrayList<LabelCheckBean> labels = mSubsidiaryBean.getPrivacyItems();
        if(labels == null || labels.isEmpty()){
            return;
        }
        for(LabelCheckBean temp : labels ){
            temp.setChecked(false);
        }
        // Restores the first entry, index 0, as the only checked option and shows its title.
        LabelCheckBean select = labels.get(0);
        select.setChecked(true);
        mVisiblePermissionsText.setText(select.getTitle());
    }


    /**
     * 提交请求服务组件时使用的数据
     */
    public TreeMap<String,Object> getRequestValue(){
        // Delegates to the bean; this view adds no parameters of its own.
        return mSubsidiaryBean.getSubsidiaryParams();
    }

    public void deleteTopicData(TopicTagBean topicBean) {
        mSubsidiaryBean.deleteTopicData(topicBean);
    }

    public String getTopics() {
        return mSubsidiaryBean.getTopicIds();
    }

    public String getDeleteTopics() {
        return mSubsidiaryBean.getDeleteTopicsIds();
    }

    public boolean isFullTopics() {
        return mSubsidiaryBean.isFullTopics();
    }

    public void setTopicListener(OnTopicListener topicListener) {
        // Called by addTopics after each topic selection. When null, selections are stored without
        // any notification.
        mTopicListener = topicListener;
    }

    public void setUserListener(OnUserListener userListener) {
        // Receives the users picked in the @ dialog; when null, those picks are discarded.
        mUserListener = userListener;
    }

}
