/*
 * Builds the ordered list of form item beans for a publish page from a PublishPageBean.
 * createFormItem always starts with three fixed beans (image list, video and link), then appends
 * beans built by tag from the page's items. Each tag bean is filled by parse and given a request
 * parameter name looked up in requestParamNameMap, so the map and the tag branches must agree.
 * Each bean's item type later decides its view in PublishItemViewFactory.
 */
package com.allavio.mall.content.publish.widget;

import com.allavio.mall.common.util.service.impl.circle.CircleServiceImpl;
import com.allavio.mall.content.publish.mvp.bean.PublishItemBean;
import com.allavio.mall.content.publish.mvp.bean.PublishPageBean;
import com.allavio.mall.content.publish.mvp.bean.TopicTagBean;
import com.allavio.mall.content.publish.widget.bean.BasePublishItemBean;
import com.allavio.mall.content.publish.widget.bean.PublishItemAddTopicFriendBean;
import com.allavio.mall.content.publish.widget.bean.PublishItemImageListBean;
import com.allavio.mall.content.publish.widget.bean.PublishItemLinkBean;
import com.allavio.mall.content.publish.widget.bean.PublishItemRightArrowBean;
import com.allavio.mall.content.publish.widget.bean.PublishItemRightArrowLocationBean;
import com.allavio.mall.content.publish.widget.bean.PublishItemRightArrowPrivacyBean;
import com.allavio.mall.content.publish.widget.bean.PublishItemRightCheckImageBean;
import com.allavio.mall.content.publish.widget.bean.PublishItemTopicBean;
import com.allavio.mall.content.publish.widget.bean.PublishItemVideoBean;

import java.util.ArrayList;
import java.util.HashMap;

public class PublishItemBeanFactory implements IPublishItemBeanFactory {

    /**
     * Maps a page item tag to the parameter name sent to the server; for example tag my_pets is
     * sent as pids and privacy as privacy_id, while address and pic_date keep their own name. A
     * tag missing here, such as topic_and_at, gets an empty request name.
     */
    private final HashMap<String, String> requestParamNameMap = new HashMap<>();

    public PublishItemBeanFactory() {
        requestParamNameMap.put("privacy", "privacy_id");
        requestParamNameMap.put("relation_service", "service_id");
        requestParamNameMap.put("pic_date", "pic_date");
        requestParamNameMap.put("my_pets", "pids");
        requestParamNameMap.put("address", "address");
    }

    @Override
    public ArrayList<BasePublishItemBean> createFormItem(PublishPageBean pageBean) {
        ArrayList<BasePublishItemBean> list = new ArrayList<>();
        /***图片**/
        PublishItemImageListBean imageListBean = new PublishItemImageListBean();
        // pageBean must be non-null, since it is read here before any check.
        imageListBean.setArticleType(pageBean.getArticleType());
        list.add(imageListBean);
        /**视频**/
        list.add(new PublishItemVideoBean());
        /**链接**/
        list.add(new PublishItemLinkBean());
        /**动态：话题、宠友，我的宠物，时间轴，所在地区，公开权限，关联服务***/
        list.addAll(createLabelRightArrowItem(pageBean));
        return list;
    }

    /**
     * Walks the page items in order and turns each recognized tag into a bean; unknown tags are
     * skipped, and a null or empty items list yields an empty list.
     */
    private ArrayList<BasePublishItemBean> createLabelRightArrowItem(PublishPageBean pageBean) {
        ArrayList<BasePublishItemBean> list = new ArrayList<>();
        ArrayList<PublishItemBean> items = pageBean.getItems();
        if (items != null && !items.isEmpty()) {
            for (PublishItemBean item : items) {
                String tag = item.getTag();
                BasePublishItemBean itemBean = null;
                // topic_and_at can add two beans: a topic bean with the item's existing topic
                // tags, added first and only when that list is non-empty, then the add
                // topic/friend bean. The topic bean is added directly, so it never gets a request
                // parameter name.
                if ("topic_and_at".equals(tag)) {
                    ArrayList<TopicTagBean> topicTagBeans = item.getTopicTagBeans();
                    if (topicTagBeans != null && !topicTagBeans.isEmpty()) {
                        PublishItemTopicBean topicItemBean = new PublishItemTopicBean();
                        topicItemBean.parse(item);
                        topicItemBean.setData(topicTagBeans);
                        list.add(topicItemBean);
                    }
                    itemBean = new PublishItemAddTopicFriendBean();
                } else if ("address".equals(tag)) {//地址
                    itemBean = new PublishItemRightArrowLocationBean();
                    PublishItemRightArrowLocationBean locationItemBean = (PublishItemRightArrowLocationBean) itemBean;
                    // This flag must be set before the parse call below, because
                    // PublishItemLabelBean.parse reads it to choose between the value and the
                    // title.
                    locationItemBean.setShowValueReplaceLabel(true);
                    locationItemBean.setSelectedLabelColor("#f8a300");
                } else if ("privacy".equals(tag)) {//公开权限
                    itemBean = new PublishItemRightArrowPrivacyBean();
                } else if ("pic_date".equals(tag)) {//时间轴
                    // The tip icon flag comes from CircleServiceImpl's time axis tip setting.
                    itemBean = new PublishItemRightArrowBean();
                    ((PublishItemRightArrowBean)itemBean).setShowTipIcon(CircleServiceImpl.getInstance().isShowTimeAxisTipDialog());
                } else if ("my_pets".equals(tag)) {//我的宠物
                    itemBean = new PublishItemRightCheckImageBean();
                } else if ("relation_service".equals(tag)) {

                    // relation_service reuses the plain arrow bean, configured like address to
                    // show its value instead of the title, again before parse.
                    itemBean = new PublishItemRightArrowBean();
                    PublishItemRightArrowBean arrowItemBean = (PublishItemRightArrowBean) itemBean;
                    arrowItemBean.setShowValueReplaceLabel(true);
                    arrowItemBean.setSelectedLabelColor("#f8a300");

                }
                // Any tag not handled above leaves itemBean null and is dropped from the list.
                if (itemBean == null) continue;
                //需要绑定数据
                itemBean.parse(item);
                //若requestParamNameMap找不到对应的key,则会重新赋值为空
                itemBean.setRequestParamName(requestParamNameMap.get(tag));
                // Beans keep the order of their items; for topic_and_at with tags, the topic bean
                // comes just before this one.
                list.add(itemBean);

            }
        }
        return list;
    }

}
