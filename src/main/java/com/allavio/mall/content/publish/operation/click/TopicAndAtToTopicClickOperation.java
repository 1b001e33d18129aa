/*
 * Opens the topic picker for the publish form and writes the chosen topics back into the form. If
 * the form already has a "topic" item, the dialog is preselected with that item's topics and a new
 * choice updates the item in place. Otherwise the choice creates a topic item and its view at the
 * index of the "topic_and_at" item.
 */
package com.allavio.mall.content.publish.operation.click;

import android.app.Activity;

import com.allavio.mall.content.publish.mvp.contract.IPublishContract;
import com.allavio.mall.content.publish.widget.bean.BasePublishItemBean;
import com.allavio.mall.content.publish.widget.bean.PublishItemTopicBean;
import com.allavio.mall.content.publish.widget.view.PublishFormView;
import com.allavio.mall.content.topic.publish.ChooseTopicDialog;

/**
 * ================================================
 * #添加操作
 * ================================================
 */
public class TopicAndAtToTopicClickOperation implements IPublishItemClickOperation {

    @Override
    public void apply(Activity activity, Object object) {
        // The argument must be the publish view, and its form view must be a PublishFormView; any
        // other object fails one of the casts.
        PublishFormView publishFormView = (PublishFormView)((IPublishContract.View)object).getFormView();

        //判断表单中是否有话题的Item
        boolean hasTopicItem = publishFormView.findFormItemViewByParamName("topic");

        //话题选择弹窗
        ChooseTopicDialog chooseTopicDialog = new ChooseTopicDialog(activity);

        //表单中已经有话题的数据了
        if(hasTopicItem){
            BasePublishItemBean basePublishItemBean = publishFormView.getFormItemBeanByParamName("topic");

            // If the existing "topic" entry is not a topic bean, the method returns before the
            // dialog is shown.
            if(!(basePublishItemBean instanceof PublishItemTopicBean)){
                return;
            }

            //设置默认选择的项
            chooseTopicDialog.setDefaultSelectData(((PublishItemTopicBean) basePublishItemBean).getData());
        }

        // hasTopicItem is captured when the dialog opens, so it still picks the branch below even
        // if the form changes before the user selects.
        chooseTopicDialog.show();

        /**
         * 话题选择回调
         */
        chooseTopicDialog.setOnTopicSelectListener(topicBeans -> {
            //2.不存在
            if(!hasTopicItem){
                //2.1 获取#的位置
                int position = publishFormView.positionFormItemViewByParamName("topic_and_at");

                // Without a "topic_and_at" item there is no anchor for the new item, so the
                // selection is dropped.
                if(position < 0){
                    return;
                }
                PublishItemTopicBean publishItemTopicBean = new PublishItemTopicBean();
                publishItemTopicBean.setParamName("topic");
                publishItemTopicBean.setData(topicBeans);
                // The bean is inserted into the form data at the anchor's index before its view is
                // created at that same index, so data and views stay in the same order.
                publishFormView.addFormItemBean(position , publishItemTopicBean);

                //2.2 创建对应的View
                publishFormView.createFormItem(activity , publishItemTopicBean , position);
            }else{
                // The existing "topic" item receives the new list instead of a second topic item
                // being added.
                publishFormView.notifyItemChanged("topic" , topicBeans);
            }
        });
    }
}
