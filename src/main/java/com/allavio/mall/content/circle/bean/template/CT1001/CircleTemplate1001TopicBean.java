/*
 * Turns the top-level "tags" array into a flat list of ITagBean. Each CircleTagBean is followed by
 * its extend bean, if it has one, and the tag parsed right after a tag with an extend is marked to
 * start a new line.
 */
package com.allavio.mall.content.circle.bean.template.CT1001;

import com.allavio.widget.tag3.interfase.ITagBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 圈子Tag内容
 */
public class CircleTemplate1001TopicBean  extends BaseCircleTemplate1001{
    //热门排行榜样式开关 true 开启,false 关闭
    private boolean isShowPkRankingStyle = true;
    private ArrayList<ITagBean> tags;

    /**
     * The type argument is not used.
     */
    public CircleTemplate1001TopicBean(String type){
    }

    @Override
    public void parse(JSONObject object) {
        super.parse(object);
        JSONArray tagsArray=object.optJSONArray("tags");
        int size=null==tagsArray?0:tagsArray.length();
        if(size>0){
            ArrayList<ITagBean> tags=new ArrayList<>();
            // temp holds the index of the tag to mark. For example, with tags A (with an extend),
            // B and C, the list becomes A, A's extend, B, C, and B is marked. If B also has an
            // extend, temp becomes 2 before B's check, so B is not marked and C is.
            int temp = -1;
            for(int index=0;index<size;index++){
                CircleTagBean topicsBean = new CircleTagBean(tagsArray.optJSONObject(index));
                tags.add(topicsBean);
                // The style flag is only set by its initializer in this class.
                if (isShowPkRankingStyle && topicsBean.getExtend() != null) {
                    tags.add(topicsBean.getExtend());
                    temp = index+1;
                }
                if (temp == index) {
                    topicsBean.setAutoLinefeed(true);
                    temp = 0;
                }
            }
            setTags(tags);
        }
    }
    public void setTags(ArrayList<ITagBean> tags){
        this.tags=tags;
    }
    public ArrayList<ITagBean> getTags() {
        return tags;
    }
}
