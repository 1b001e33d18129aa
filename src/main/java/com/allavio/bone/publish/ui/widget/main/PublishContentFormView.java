/*
 * Hosts the publish form: a text editor, a content slot that holds one content view at a time, and
 * a topic list, and keeps them in step with an external option list. notifyItemChanged picks a
 * content operation by type string from ContentOperationFactory; the type already shown is
 * refreshed in place, while a new type builds a view that replaces the old one. Delete callbacks
 * from content views update or reset the option list, and verification requests are forwarded to
 * the outer listener. getFormRequestValue merges the current operation's parameters with the
 * editor text and mentions. bindOptionListView must run before notifyItemChanged or a delete
 * callback, because mOptionView is used there without a null check.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.bone.publish.R;
import com.allavio.bone.publish.common.PublishConstant;
import com.allavio.bone.publish.listener.ContentDeleteListener;
import com.allavio.bone.publish.listener.FormVerificationListener;
import com.allavio.bone.publish.listener.imple.PublishContentEditWatchListenerImple;
import com.allavio.bone.publish.operation.content.ContentOperationFactory;
import com.allavio.bone.publish.operation.content.IPublishContentOperation;
import com.allavio.bone.publish.ui.widget.dialog.Listener.OnTopicListener;
import com.allavio.bone.publish.utils.BookingDataUtils;
import com.allavio.bone.publish.utils.TipDataUtils;
import com.allavio.mall.common.android.bean.TopicTagBean;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * 写动态表單布局
 * 发表动态内部内容View
 */
public class PublishContentFormView extends LinearLayout implements FormVerificationListener, ContentDeleteListener {
    /**
     * Maps activity-result request codes to type strings; each string serves both as the operation
     * key and as the name of the intent extra.
     */
    private static final HashMap<Integer,String> REQUEST_CODE_TYPE_MAP = new HashMap<>();
    static {
        REQUEST_CODE_TYPE_MAP.put(PublishConstant.INTENT_REQUEST_CODE_LINK,"link");
        REQUEST_CODE_TYPE_MAP.put(PublishConstant.INTENT_REQUEST_CODE_ADD_TIP,"tip");
        REQUEST_CODE_TYPE_MAP.put(PublishConstant.INTENT_REQUEST_CODE_ADD_BOOKING,"booking");
    }

    private FormVerificationListener mVerificationListener;
    private PublishEditView mContentEdit;
    private PublishContentLayout mContentLayout;
    private PublishContentSubsidiaryTopicView mTopicList;
    // 当前展示的内容类型
    private String mCurrentContentType;
    /**
     * Not found in the inflated layout; it is set only through bindOptionListView.
     */
    private PublishOptionListView mOptionView;

    public PublishContentFormView(Context context) {
        super(context);
        init(context);
    }
    public PublishContentFormView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public PublishContentFormView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.publish_view_content_form_layout, this, true);

        mContentEdit = findViewById(R.id.content_edit);
        mContentLayout = findViewById(R.id.content_layout);
        mTopicList = findViewById(R.id.topic_list_view);
        initEvent();
    }

    private void initEvent() {
        // The watcher is given this form as well as the editor, so edits can call back into the
        // form.
        mContentEdit.addTextChangedListener(new PublishContentEditWatchListenerImple(mContentEdit,mContentEdit,this));
    }

    /**
     * 设置编辑框数据
     * @param hintText
     * @param contentText
     */
    public void setContentEdit(String hintText, String contentText){
        mContentEdit.bindData(hintText, contentText);
    }

    /**
     * 设置topic数据
     * @param topicList
     */
    public void setTopicData(List<TopicTagBean> topicList){
        // A null or empty list keeps whatever topics were bound before.
        if(null == topicList || topicList.isEmpty()){
            return ;
        }
        mTopicList.bindData(topicList);
    }

    /**
     * 对不同的动态类型进行处理
     * @param contentType
     * @param obj
     */
    public void notifyItemChanged(String contentType, Object obj){
        // A null object stops before any lookup, so a result intent without the expected extra
        // changes nothing.
        if(null == obj){
            return ;
        }
        IPublishContentOperation publishContentOperation = ContentOperationFactory.getOperation(contentType);
        if(null == publishContentOperation){
            EpetLogger.d("创建动态内容策略失败，原因为未找到对应的策略！策略标识为："+contentType);
            return ;
        }

        // Same type as the one shown updates the existing view; any other type builds a new view,
        // swaps it in, records the type and re-verifies. For example, showing "pic" and receiving
        // "pic" refreshes, while receiving "link" replaces it.
        if(contentType.equals(mCurrentContentType)){
            publishContentOperation.onRefreshData(getContext(),mContentLayout,obj);
        }else{
            View contentView = publishContentOperation.apply(getContext(),obj,this);
            // When no view is built, the old content and type stay and the option list is not
            // notified.
            if(null == contentView){
                EpetLogger.d("创建动态内容策略失败，原因为创建视图失败！");
                return ;
            }
            addContentView(contentView);
            mCurrentContentType = contentType;
            // 触发验证
            triggerVerification(null);
        }
        // 通知内容外部信息
        mOptionView.refreshData(contentType, obj);
    }

    /**
     * 通过ActivityForResult请求结果发送处理
     * @param requestCode
     * @param data
     */
    public void notifyItemChanged(int requestCode, Intent data){
        // The request code is looked up twice, once as the type and once as the extra key; for
        // example INTENT_REQUEST_CODE_LINK reads the "link" parcelable and routes it to the "link"
        // operation.
        notifyItemChanged(REQUEST_CODE_TYPE_MAP.get(requestCode), data.getParcelableExtra(REQUEST_CODE_TYPE_MAP.get(requestCode)));
    }


    public void addContentView(View view){
        if(null == view){
            return ;
        }
        // The old view is removed first so the layout holds at most one content view.
        mContentLayout.removeContentView();
        mContentLayout.addContentView(view);
    }

    /**
     * For image deletions the images view passes the remaining adapter count minus one as
     * lastIndex.
     */
    @Override
    public void deleteOne(String type, int lastIndex) {
        // 通知Option修改
        mOptionView.refreshData(type, lastIndex);
    }

    @Override
    public void deleteAll(String type) {
        // 清空内容
        mCurrentContentType = null;
        // With the type cleared, the next notifyItemChanged builds a fresh view even for the same
        // type.
        mContentLayout.removeContentView();
        mOptionView.resetOptionView();

        triggerVerification(null);
    }

    @Override
    public void triggerVerification(String contentType) {
        // Without an outer listener the request is dropped.
        if(null == mVerificationListener){
            return ;
        }
        mVerificationListener.triggerVerification(contentType);
    }

    /**
     * 获取所有的参数，使用参数进行请求交互
     * @return
     */
    public TreeMap<String,Object> getFormRequestValue(){
        // 遍历全部content表单
        TreeMap<String, Object> params = new TreeMap<>();
        // Stays "text" when nothing is shown or no operation matches the current type.
        String contentType="text";
        IPublishContentOperation publishContentOperation = ContentOperationFactory.getOperation(mCurrentContentType);
        if(!TextUtils.isEmpty(mCurrentContentType) && null != publishContentOperation){
            Context context = getContext();
            contentType = publishContentOperation.getContentType(context, mContentLayout);
            // Operation parameters go in first, so the "type" and "content" entries put afterwards
            // override any same-named keys from the operation.
            params.putAll(publishContentOperation.getRequestValue(context, mContentLayout));
        }
        // 需要的参数
        // 编辑框的@人 + 编辑框内容
        PublishEditView editView = getContentEditView();
        // at_friend_list is sent only when the editor holds mentions.
        String atJson = editView.getAtJson();
        if(!TextUtils.isEmpty(atJson)){
            // @a数据
            params.put("at_friend_list",atJson);
        }
        params.put("type",contentType);
        params.put("content",editView.getCircleText());
        return params;
    }

    /**
     * 是否为视频动态
     * @return
     */
    public boolean isVideoContent(){
        IPublishContentOperation contentOperation = ContentOperationFactory.getOperation(mCurrentContentType);
        if(null == contentOperation){
            return false;
        }
        // Decided by the type the operation reports for the shown layout; false when no operation
        // matches the current type.
        return "video".equals(contentOperation.getContentType(getContext(), mContentLayout));
    }

    /**
     * 验证数据
     */
    public void verificationData(String contentType,Object data){
        IPublishContentOperation contentOperation = ContentOperationFactory.getOperation(contentType);
        if(null == contentOperation){
            return ;
        }
        // The data is handed to the operation for the given type, which applies it to the shown
        // content layout.
        contentOperation.verificationDataCallback(getContext(), mContentLayout, data);
    }

    /**
     * 是否可以提交
     * @return
     */
    public boolean isCanSubmit(){
        // Text alone or content alone is enough; false only when both the editor text and the
        // content slot are empty.
        return !TextUtils.isEmpty(mContentEdit.getCircleText()) || !mContentLayout.isEmpty();
    }


    /**
     * 设置验证监听
     * @param verificationListener
     */
    public void setVerificationListener(FormVerificationListener verificationListener) {
        this.mVerificationListener = verificationListener;
    }

    public void bindOptionListView(PublishOptionListView optionListView) {
        this.mOptionView = optionListView;
    }

    public void setTopicListener(OnTopicListener mTopicListener) {
        this.mTopicList.setOnTopicListener(mTopicListener);
    }

    public PublishEditView getContentEditView() {
        return mContentEdit;
    }

    public void onDestroy() {
        // Both shared data singletons are cleared whether or not their content is shown.
        BookingDataUtils.getInstance().onDestroy();
        TipDataUtils.getInstance().onDestroy();
        if(null != mOptionView){
            mOptionView.onDestroy();
        }
    }
}
