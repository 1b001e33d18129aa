/*
 * Bean for the add topic/friend item: type 104 and param name topic_and_at, plus the item's
 * topic-friend link option once parse has run.
 */
package com.allavio.mall.content.publish.widget.bean;

import com.allavio.mall.content.publish.mvp.bean.PublishItemBean;
import com.allavio.mall.content.publish.mvp.bean.PublishOptionBean;

public class PublishItemAddTopicFriendBean extends BasePublishItemBean{

    private PublishOptionBean optionBean;

    public PublishItemAddTopicFriendBean() {
        setItemType(FORM_ITEM_TYPE_ADD_TOPIC_FRIEND);
        setParamName("topic_and_at");
    }

    @Override
    public void parse(PublishItemBean itemBean) {
        super.parse(itemBean);
        // The parent parse runs first, so paramName is replaced by the item tag before the option
        // is stored.
        setOptionBean(itemBean.getTopicFriendLink());
    }

    public PublishOptionBean getOptionBean() {
        return optionBean;
    }

    public void setOptionBean(PublishOptionBean optionBean) {
        this.optionBean = optionBean;
    }

    /**
     * Never posted, whatever data it holds.
     */
    @Override
    public boolean isPost() {
        return false;
    }
}
