/*
 * Builds a scrollable publish form from a PublishPageBean and acts as the hub between its item
 * views and the hosting screen. initForm turns the page bean into a list of item beans, then
 * createFormItemsView makes one view per bean through the view factory. Each view gets this class
 * as its click, delete, link and topic listener, and registers with one shared Observerable.
 * Clicks are forwarded to the listeners the host sets. Results flow back through notifyItemChanged
 * to the observers, keyed by parameter name. getRequestParams and the query methods all read the
 * same bean list.
 */
package com.allavio.mall.content.publish.widget.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.allavio.mall.common.android.bean.PublishServiceBean;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.content.publish.dataevent.FormObserverable;
import com.allavio.mall.content.publish.dataevent.Observerable;
import com.allavio.mall.content.publish.listener.DataDeleteListener;
import com.allavio.mall.content.publish.listener.LabelArrowItemClickListener;
import com.allavio.mall.content.publish.listener.LinkListener;
import com.allavio.mall.content.publish.listener.OpenAlbumListener;
import com.allavio.mall.content.publish.listener.TopicFriendListener;
import com.allavio.bone.publish.ui.bean.LabelCheckBean;
import com.allavio.mall.content.publish.mvp.bean.LinkBean;
import com.allavio.mall.content.publish.mvp.bean.PublishDateBean;
import com.allavio.mall.content.publish.mvp.bean.PublishPageBean;
import com.allavio.mall.content.publish.widget.IPublishArrowItemView;
import com.allavio.mall.content.publish.widget.IPublishImageItemView;
import com.allavio.mall.content.publish.widget.IPublishItemBeanFactory;
import com.allavio.mall.content.publish.widget.IPublishItemView;
import com.allavio.mall.content.publish.widget.IPublishItemViewFactory;
import com.allavio.mall.content.publish.widget.IPublishLinkItemView;
import com.allavio.mall.content.publish.widget.IPublishTopicFriendItemView;
import com.allavio.mall.content.publish.widget.IPublishVideoItemView;
import com.allavio.mall.content.publish.widget.PublishItemBeanFactory;
import com.allavio.mall.content.publish.widget.PublishItemViewFactory;
import com.allavio.mall.content.publish.widget.bean.BasePublishItemBean;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;

/**
 * Implements every item-level listener itself so that one object can be handed to any item view;
 * each callback only forwards to the matching host listener set through the setters below.
 */
public class PublishFormView extends NestedScrollView
        implements OpenAlbumListener, LabelArrowItemClickListener, DataDeleteListener, LinkListener, TopicFriendListener {
    //图文
    private static final String CONTENT_TYPE_PIC = "pic";
    //文字
    private static final String CONTENT_TYPE_TEXT = "text";
    //视频
    private static final String CONTENT_TYPE_VIDEO = "video";
    //链接
    private static final String CONTENT_TYPE_LINK = "link";

    /**
     * Shared by every item view: createFormItem registers each view here, and the notify methods
     * push data or check failures through it by parameter name.
     */
    private final Observerable mObserverable = new FormObserverable();
    /**
     * Backs every lookup, the request parameters and the submit checks; filled by initForm and
     * addFormItemBean, emptied by onDestroy.
     */
    private final ArrayList<BasePublishItemBean> mPublishItems = new ArrayList<>();
    /**
     * Host-side targets for the forwarded callbacks; any of them may stay null, in which case that
     * event is silently dropped.
     */
    private OpenAlbumListener mOpenAlbumListener;
    private LabelArrowItemClickListener mLabelArrowItemClickListener;
    private DataDeleteListener mDataDeleteListener;
    private LinkListener mAddLinkListener;
    private TopicFriendListener mTopicFriendListener;
    // 内容类型。默认文本
    private String mContentType = CONTENT_TYPE_TEXT;

    /**
     * Added after the item list into the same FrameLayout and filling it; setEmptyTouchListener
     * attaches to this view, so it stays null until the form has at least one item.
     */
    private View mEmptyView;
    /**
     * Created in createFormItemsView; createFormItem needs it and mItemLayout, so it cannot be
     * called before a non-empty initForm.
     */
    private IPublishItemViewFactory mItemViewFactory;
    private LinearLayout mItemLayout;

    public PublishFormView(Context context) {
        super(context);
    }

    public PublishFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublishFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * NestedScrollView accepts a single direct child, so existing children are removed before the
     * new FrameLayout is added.
     */
    public void initForm(PublishPageBean pagebean) {
        this.removeAllViews();

        this.setOverScrollMode(OVER_SCROLL_NEVER);
        //构建可使用的Bean集合
        IPublishItemBeanFactory itemBeanFactory = new PublishItemBeanFactory();
        // New beans are appended to whatever the list already holds.
        this.mPublishItems.addAll(itemBeanFactory.createFormItem(pagebean));

        createFormItemsView(this.getContext(), mPublishItems);
    }

    /**
     * With a null or empty list nothing is added, leaving mItemLayout, mItemViewFactory and
     * mEmptyView null.
     */
    private void createFormItemsView(Context context, ArrayList<BasePublishItemBean> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        //构建滚动容器(FrameLayout)
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(frameLayout);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        //FrameLayout 内的容器
        mItemLayout = new LinearLayout(context);
        // Items stack top to bottom in bean-list order, because each createFormItem call below
        // passes the loop index as the insert position.
        mItemLayout.setOrientation(LinearLayout.VERTICAL);
        mItemLayout.setLayoutParams(layoutParams);
        frameLayout.addView(mItemLayout);

        //Form 表单视图构建工厂
        mItemViewFactory = new PublishItemViewFactory();
        for (int index = 0, size = items.size(); index < size; index++) {
            createFormItem(context, items.get(index), index);
        }

        //填充空白
        mEmptyView = new View(context);
        // Added last, so within the FrameLayout it sits above the item list and covers the same
        // area.
        frameLayout.addView(mEmptyView, layoutParams);
    }

    /**
     * A bean whose item type the factory does not recognise yields null and gets no view. Index is
     * the child position in mItemLayout and must lie between 0 and its current child count.
     */
    public void createFormItem(Context context, BasePublishItemBean itemBean, int index) {
        IPublishItemView view = mItemViewFactory.createFormItemView(context, itemBean.getItemType());
        if (view == null) return;

        //这里将所有的接口监听都实现了
        if (view instanceof IPublishArrowItemView) {
            IPublishArrowItemView arrowItemView = (IPublishArrowItemView) view;
            // A view can implement several of these interfaces, so each check is independent
            // rather than an else-if chain.
            arrowItemView.setArrowItemOnclickListener(this);
        }
        if (view instanceof IPublishImageItemView) {
            IPublishImageItemView imageItemView = (IPublishImageItemView) view;
            imageItemView.setOpenAlbumListener(this);
            imageItemView.setDataDeleteListener(this);
        }
        if (view instanceof IPublishVideoItemView) {
            IPublishVideoItemView videoItemView = (IPublishVideoItemView) view;
            videoItemView.setDataDeleteListener(this);
        }
        if (view instanceof IPublishLinkItemView) {
            IPublishLinkItemView linkItemView = (IPublishLinkItemView) view;
            linkItemView.setAddLinkListener(this);
        }
        if (view instanceof IPublishTopicFriendItemView) {
            IPublishTopicFriendItemView topicFriendItemView = (IPublishTopicFriendItemView) view;
            topicFriendItemView.setTopicFriendListener(this);
        }
        // The value is set before registering because a view may read its parameter name from the
        // bean during registration, as PublishItemAddTopicFriendLinkView does.
        view.setPublishItemValue(itemBean);
        view.registerObserver(mObserverable);
        // The factory's views must also be Android Views for this cast; addView without layout
        // params keeps any params the view set on itself.
        mItemLayout.addView((View) view, index);
    }

    /**
     * 添加指定Item
     *
     * @param itemBean BasePublishItemBean
     */
    public void addFormItemBean(int index, BasePublishItemBean itemBean) {
        // Only inserts the bean; no view is created, so a caller wanting it on screen must also
        // call createFormItem with the same index.
        mPublishItems.add(index, itemBean);
    }

    /**
     * 根据指定参数名查找Item
     *
     * @param paramName String
     */
    public boolean findFormItemViewByParamName(String paramName) {
        // Returns true if any bean's parameter name equals paramName; the loop keeps going after a
        // match, which does not change the result.
        boolean isFind = false;
        for (BasePublishItemBean itemBean : mPublishItems) {
            if (itemBean.getParamName().equals(paramName)) {
                isFind = true;
            }
        }
        return isFind;
    }

    /**
     * 根据指定参数名查找Item所在的位置
     *
     * @param paramName String
     */
    public int positionFormItemViewByParamName(String paramName) {
        // Returns the zero-based position of the first matching bean, for example 2 when the third
        // bean matches, or -1 when none match.
        int position = 0;
        for (BasePublishItemBean itemBean : mPublishItems) {
            if (itemBean.getParamName().equals(paramName)) {
                return position;
            }
            position++;
        }
        return -1;
    }

    /**
     * 根据指定参数名查找Item
     *
     * @param paramName String
     */
    public BasePublishItemBean getFormItemBeanByParamName(String paramName) {
        // Returns the first bean whose parameter name matches, or null when none does.
        int position = 0;
        for (BasePublishItemBean itemBean : mPublishItems) {
            if (itemBean.getParamName().equals(paramName)) {
                return mPublishItems.get(position);
            }
            position++;
        }
        return null;
    }

    /**
     * 通知视图更新数据
     *
     * @param ActivityResultParamName 需要更新的表单参数名
     * @param data                    数据
     */
    public void notifyItemChanged(String ActivityResultParamName, Object data) {
        // Data reaches only the observers that registered under this parameter name with the
        // shared Observerable.
        mObserverable.setData(ActivityResultParamName, data);
    }

    /**
     * 通知视图检测数据失败
     *
     * @param ActivityResultParamName 需要更新的表单参数名
     * @param data                    数据
     */
    public void notifyCheckDataFail(String ActivityResultParamName, Object data) {
        // Passes the failure through the same Observerable, keyed by parameter name like
        // notifyItemChanged.
        mObserverable.notifyCheckDataFailChange(ActivityResultParamName, data);
    }

    /**
     * 通知视图更新数据（外部跳转页面时返回使用）
     *
     * @param ActivityBackParamName 需要更新的表单参数名
     * @param data                  onActivityResult
     */
    public void notifyItemChangedActivityResult(String ActivityBackParamName, Intent data) {
        // A null intent, missing extras or an empty bundle all leave the form unchanged.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        Set<String> keys = bundle.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // Only the first extra of one of the accepted bean types, in the bundle's iteration order,
        // is forwarded; extras of other types are ignored, and the break stops any second match
        // from being sent.
        for (String key : keys) {
            Object obj = bundle.get(key);
            if (obj instanceof LocationBean
                    || obj instanceof LabelCheckBean
                    || obj instanceof PublishDateBean
                    || obj instanceof PublishServiceBean
                    || obj instanceof LinkBean
            ) {
                notifyItemChanged(ActivityBackParamName, obj);
                break;
            }
        }
    }

    @Override
    public void openAlbum(String paramName, int count, boolean isNeedCutAvatarImg, boolean isNeedCutHeaderImg) {
        // Album, arrow, delete, link and topic events all follow this pattern: when the host has
        // not set a listener the event goes nowhere.
        if (mOpenAlbumListener == null) {
            return;
        }
        mOpenAlbumListener.openAlbum(paramName, count, isNeedCutAvatarImg, isNeedCutHeaderImg);
    }

    @Override
    public void openAlbumOnlySelectVideo() {
        if (mOpenAlbumListener == null) {
            return;
        }
        mOpenAlbumListener.openAlbumOnlySelectVideo();
    }

    @Override
    public void arrowOnClickEvent(String paramName, Object data) {
        if (mLabelArrowItemClickListener == null) {
            return;
        }
        mLabelArrowItemClickListener.arrowOnClickEvent(paramName, data);
    }

    @Override
    public void deleteData(String paramName) {
        if (mDataDeleteListener == null) {
            return;
        }
        mDataDeleteListener.deleteData(paramName);
    }

    @Override
    public void addLinkEvent(String actionBackParamName) {
        if (mAddLinkListener == null) {
            return;
        }
        mAddLinkListener.addLinkEvent(actionBackParamName);
    }

    @Override
    public void onRefreshLink(boolean forceStart) {
        if (mAddLinkListener == null) {
            return;
        }
        mAddLinkListener.onRefreshLink(forceStart);
    }

    @Override
    public void topicFriendOnclickEvent(String actionBackParamName) {
        if (mTopicFriendListener == null) {
            return;
        }
        mTopicFriendListener.topicFriendOnclickEvent(actionBackParamName);
    }


    /**
     * 获取参数
     */
    public TreeMap<String, Object> getRequestParams() {
        // Builds the submit parameters from the visible beans. A TreeMap keeps keys sorted, and a
        // later put with the same key overwrites an earlier one.
        TreeMap<String, Object> params = new TreeMap<>();
        // Reset on every call so the type is worked out fresh from the current beans.
        mContentType = CONTENT_TYPE_TEXT;
        for (BasePublishItemBean item : mPublishItems) {
            // Hidden beans add neither parameters nor a content type.
            if (!item.isShow()) {
                continue;
            }
            //判断是否包含图片元素
            if (item.isExistImageData()) {
                // Each visible bean can overwrite the type, so the last flagged bean wins. Within
                // one bean, link beats video and video beats picture. Example: visible beans
                // [image, link] give "link", but [link, image] give "pic".
                mContentType = CONTENT_TYPE_PIC;
            }
            //判断是否是视频元素
            if (item.isVideoData()) {
                mContentType = CONTENT_TYPE_VIDEO;
            }
            //判断是否是链接元素
            if (item.isLinkData()) {
                mContentType = CONTENT_TYPE_LINK;
            }
            // This check comes after the type checks, so a bean without a request parameter name
            // still affects the content type.
            if (TextUtils.isEmpty(item.getRequestParamName())) {
                continue;
            }
            Object paramValues = item.getRequestParamValue();
            // A TreeMap value is spread into the result key by key instead of being stored under
            // the bean's own name; an empty map adds nothing.
            if (paramValues instanceof TreeMap) {
                TreeMap<String, Object> treeMap = (TreeMap<String, Object>) paramValues;
                if (treeMap.isEmpty()) {
                    continue;
                }
                Set<String> keySet = treeMap.keySet();
                for (String key : keySet) {
                    params.put(key, treeMap.get(key));
                }
            } else {
                params.put(item.getRequestParamName(), item.getRequestParamValue());
            }
        }
        // Put last, so it overwrites any "type" key an item supplied.
        params.put("type", mContentType);
        return params;
    }

    /**
     * 是否可提交
     */
    public boolean isCanSubmit() {
        // True as soon as any bean of type 102, 103 or 105 reports isPost; visibility is not
        // checked here.
        for (BasePublishItemBean item : mPublishItems) {
            int type = item.getItemType();
            if (102 == type || 103 == type || 105 == type) {
                if (item.isPost()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否有图片数据
     */
    public boolean isExistImageData() {
        boolean isExistImageData = false;
        // Only the first bean of type 102 is consulted, whether or not it is shown; with no such
        // bean the result is false.
        for (BasePublishItemBean item : mPublishItems) {
            int type = item.getItemType();
            if (102 == type) {
                isExistImageData = item.isExistImageData();
                break;
            }
        }
        return isExistImageData;
    }

    /**
     * 是否有视频数据
     */
    public boolean isVideoContent() {
        // Unlike isExistImageData, this checks every shown bean of any type.
        for (BasePublishItemBean item : mPublishItems) {
            if (item.isShow()) {
                if (item.isVideoData()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取发布视频路径
     */
    public String getVideoPath() {
        // Returns the parameter value of the first bean of type 103, or null when there is none.
        for (BasePublishItemBean item : mPublishItems) {
            if (103 == item.getItemType()) {
                return item.getParamValue();
            }
        }
        return null;
    }

    public void setEmptyTouchListener(OnTouchListener onTouchListener) {
        // Does nothing until a non-empty form has been built, so it must be called after initForm
        // to take effect.
        if (mEmptyView == null) {
            return;
        }
        mEmptyView.setOnTouchListener(onTouchListener);
    }

    public void setOpenAlbumListener(OpenAlbumListener openAlbumListener) {
        mOpenAlbumListener = openAlbumListener;
    }

    public void setLabelArrowItemClickListener(LabelArrowItemClickListener labelArrowItemClickListener) {
        mLabelArrowItemClickListener = labelArrowItemClickListener;
    }

    public void setDataDeleteListener(DataDeleteListener deleteListener) {
        mDataDeleteListener = deleteListener;
    }

    public void setAddLinkListener(LinkListener addLinkListener) {
        mAddLinkListener = addLinkListener;
    }

    public void setTopicFriendListener(TopicFriendListener topicFriendListener) {
        mTopicFriendListener = topicFriendListener;
    }

    /**
     * Tears down in order: observers are released, then the beans, then the views, so no further
     * notifications reach the removed item views.
     */
    public void onDestroy() {
        mObserverable.onDestroy();
        mPublishItems.clear();
        removeAllViews();
    }


}
