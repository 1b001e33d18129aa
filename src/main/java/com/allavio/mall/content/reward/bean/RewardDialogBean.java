/*
 * Models the pop-up shown after a reward, read from a fastjson object by parse: two image
 * descriptors, title and content lines kept as raw JSONArrays, a list of buttons, and a jump
 * target taken from the last button. isEmpty judges the dialog by the like icon alone. parse can
 * run again on the same instance, because the button list is cleared before it is refilled.
 */
package com.allavio.mall.content.reward.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 "img": {  //没有就不显示
 "width": "375",
 "height": "210"
 },
 "like_icon": {  //没有就不显示
 "width": "63",
 "height": "19"
 },
 "title": [//没有就不显示
 "帖子打赏成功！",
 "恭喜获得："
 ],
 "content": [ //没有就不显示
 "奖励积分+2",
 "盖楼点赞+2"
 ],
 "button_list": [
 {
 "show_text": "立即查看"
 },
 {
 "show_text": "做任务",
 "target": {
 "target_type": "H5"
 }
 }
 ]
 */
public class RewardDialogBean {
    /**
     * Empty means no like icon or an empty one; img, title, content and buttons play no part, so a
     * dialog with buttons but no like_icon still reports empty.
     */
    public boolean isEmpty(){
        return likeIcon == null || likeIcon.isEmpty();
    }

    public void parse(JSONObject data){
        if(data != null){
            // img and likeIcon take whatever parserJson4 returns for each key.
            img = new ImageBean().parserJson4(data.getJSONObject("img"));
            likeIcon = new ImageBean().parserJson4(data.getJSONObject("like_icon"));
            setTitle(data.getJSONArray("title"));
            setContent(data.getJSONArray("content"));
            // The button list is final and reused, so clearing it keeps a second parse from
            // appending to the earlier buttons.
            buttons.clear();
            JSONArray sourceButtons = data.getJSONArray("button_list");
            // A missing button_list gives len 0, which leaves buttons empty and reWardTarget at
            // its previous value.
            int len = sourceButtons == null ? 0 : sourceButtons.size();
            if(len > 0){
                ButtonBean buttonBean;
                JSONObject itemData;
                for (int index = 0; index < len; index++) {
                    itemData = sourceButtons.getJSONObject(index);
                    buttonBean = new ButtonBean(itemData);
                    buttons.add(buttonBean);
                    // 如果是最后一个,就是做任务的跳转
                    if(index == (len - 1)){
                        // Only the final element's target is kept; with two buttons, index 1
                        // supplies reWardTarget and the first button's target is not read here.
                        reWardTarget = new EpetTargetBean(itemData.getJSONObject("target"));
                    }
                }
            }
        }
    }

    public void setTitle(JSONArray title) {
        this.title = title;
    }

    public void setContent(JSONArray content) {
        this.content = content;
    }

    public ImageBean getImg() {
        return img;
    }

    public JSONArray getTitle() {
        return title;
    }

    public JSONArray getContent() {
        return content;
    }

    public ImageBean getLikeIcon() {
        return likeIcon;
    }

    public List<ButtonBean> getButtons() {
        return buttons;
    }

    public EpetTargetBean getReWardTarget() {
        return reWardTarget;
    }

    private ImageBean img;
    private JSONArray title;
    private JSONArray content;
    private ImageBean likeIcon;
    private final List<ButtonBean> buttons = new ArrayList<>();
    private EpetTargetBean reWardTarget;
}
