/*
 * Maps the card's "data" string onto DataBean with fastjson and gives that bean to the view on
 * each bind.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.content.circle.view.CircleTemplateView1020;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate1020Cell extends BaseCell<CircleTemplateView1020> {

    private DataBean dataBean;
    private String groupId;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        groupId = data.optString("groupId");
        // fastjson calls DataBean's setters by key name, so "is_read", "uid", "nickname", "avatar"
        // and "title" fill the matching fields.
        dataBean = JSON.parseObject(data.optString("data"), DataBean.class);
    }

    @Override
    public void bindView(@NonNull CircleTemplateView1020 view) {
        super.bindView(view);
        // bindData receives dataBean even when it is null, so the view has to handle a missing
        // bean.
        view.bindData(dataBean);
    }

    public static class DataBean {
        /**
         * Stored as the raw integer from the JSON.
         */
        private int is_read;
        private String uid;
        private String nickname;
        private ImageBean avatar;
        private String title;

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * fastjson passes the nested avatar as its own JSONObject type, and it is converted to an
         * ImageBean here.
         */
        public void setAvatar(com.alibaba.fastjson.JSONObject avatarJsonObject) {
            this.avatar = new ImageBean().parserJson4(avatarJsonObject);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIs_read() {
            return is_read;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public ImageBean getAvatar() {
            return avatar;
        }

        public String getTitle() {
            return title;
        }
    }
}
