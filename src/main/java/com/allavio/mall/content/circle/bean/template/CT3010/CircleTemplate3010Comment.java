/*
 * Wraps one comment record by passing all parsing to a new Circle3010CommentBean built from
 * whichever JSON type is given; a null input leaves the previous bean in place, which is null on a
 * fresh instance.
 */
package com.allavio.mall.content.circle.bean.template.CT3010;

import com.alibaba.fastjson.JSONObject;

public class CircleTemplate3010Comment extends CircleTemplate3010 {
    private Circle3010CommentBean commentBean;

    public CircleTemplate3010Comment(){}
    public CircleTemplate3010Comment(JSONObject object){
        parse(object);
    }

    public CircleTemplate3010Comment(org.json.JSONObject object){
        parse(object);
    }

    @Override
    public void parse(JSONObject dataJson) {
        if (null==dataJson){
            return;
        }
        // Each parse swaps in a new bean instead of reparsing into the old one.
        setCommentBean(new Circle3010CommentBean(dataJson));
    }

    @Override
    public void parse(org.json.JSONObject dataJson) {
        if (null==dataJson){
            return;
        }
        setCommentBean(new Circle3010CommentBean(dataJson));
    }


    public Circle3010CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(Circle3010CommentBean commentBean) {
        this.commentBean = commentBean;
    }
}
