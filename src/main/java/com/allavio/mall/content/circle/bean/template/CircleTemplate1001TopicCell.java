/*
 * Topic-tag cell. parseWith builds a CircleTemplate1001TopicBean from the JSON, passing the page
 * name into its constructor. bindView feeds the bean's tags to CircleTemplateView1001Topic and
 * installs a single tag-click handler. That handler inspects each clicked tag's data and navigates
 * through jumpPage.
 */
package com.allavio.mall.content.circle.bean.template;

import android.content.Context;

import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTagBean;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTagExtendBean;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001TopicBean;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Topic;
import com.allavio.widget.tag3.interfase.ITagBean;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

/**
 * 话题样式
 */
public class CircleTemplate1001TopicCell extends BaseCell<CircleTemplateView1001Topic> {

    private CircleTemplate1001TopicBean template1001TopicBean;
    private String pageName;
    @Override
    public void parseWith(JSONObject data, MVHelper serviceManager) {
        super.parseWith(data, serviceManager);
        pageName = data.optString("page_name");
        template1001TopicBean = new CircleTemplate1001TopicBean(pageName);
        template1001TopicBean.parse(data);
    }

    @Override
    public void bindView(CircleTemplateView1001Topic view) {
        super.bindView(view);
        // This relies on parseWith having created the bean; there is no null check before getTags.
        view.bindData(template1001TopicBean.getTags());
        view.setOnTagItemClickListener(
                tag -> {
                    // Tags carry one of two bean types whose target getters have different names,
                    // so each type is unwrapped separately. Data of any other type makes the click
                    // do nothing.
                    ITagBean bean = tag.data;
                    if(bean instanceof CircleTagBean){
                        CircleTagBean tagBean = (CircleTagBean) bean;
                        jumpPage(view.getContext(),tagBean.getTarget());
                    }else if(bean instanceof CircleTagExtendBean){
                        CircleTagExtendBean tagBean = (CircleTagExtendBean) bean;
                        jumpPage(view.getContext(),tagBean.getTargetBean());
                    }
                }
        );

    }

    /**
     * Shared by both tag kinds. A null target returns early, so a tag without a link is simply
     * inert.
     */
    private void jumpPage(Context context, EpetTargetBean targetBean){
        if(null == targetBean){
            return;
        }
        targetBean.go(context);
    }

}
