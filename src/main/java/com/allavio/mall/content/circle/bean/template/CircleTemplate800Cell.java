/*
 * A Tangram cell for a user header. parseWith builds a UserBean from the cell's top-level JSON:
 * nickname, avatar, target and an optional unread mark. bindView gives the bean to the view and,
 * when a target exists, makes a click open it.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.view.CircleTemplateView800;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate800Cell extends BaseCell<CircleTemplateView800> {

    private UserBean userBean;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        userBean = new UserBean();
        userBean.parse(data);
    }

    @Override
    public void bindView(@NonNull CircleTemplateView800 view) {
        super.bindView(view);
        // parseWith always assigns a new bean, so this check matters only if bindView runs before
        // parsing.
        if (userBean != null) {
            view.setBean(userBean);
            // parse always constructs a target, even from a missing "target" key. So this is null
            // only if setTarget(null) was called.
            if (userBean.getTarget() != null) {
                view.setOnClickListener(new TargetOnclickListener(userBean.getTarget()));
            }
        }
    }


    /**
     * A plain holder filled either by parse from the cell JSON or directly through its setters.
     */
    public static class UserBean {
        private ImageBean avatar;
        private String nickname;
        private EpetTargetBean target;
        /**
         * 是否显示右侧消息未读数
         */
        private int markRed;
        /**
         * 未读消息数
         */
        private int markNum;

        public void parse(@NonNull JSONObject data) {
            setNickname(data.optString("nickname"));
            setAvatar(new ImageBean().parserJson4(data.optJSONObject("avatar")));
            setTarget(new EpetTargetBean(data.optJSONObject("target")));
            // "mark" is optional. When it is absent, the red-dot flag and the count keep their
            // current values, which are 0 for a new bean.
            JSONObject json = data.optJSONObject("mark");
            if (null != json) {
                setMarkRed(json.optInt("red_dot"));
                setMarkNum(json.optInt("num"));
            }
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAvatar(ImageBean avatar) {
            this.avatar = avatar;
        }

        public void setTarget(EpetTargetBean target) {
            this.target = target;
        }

        public void setMarkRed(int markRed) {
            this.markRed = markRed;
        }

        public void setMarkNum(int markNum) {
            this.markNum = markNum;
        }

        public String getNickname() {
            return nickname;
        }

        public ImageBean getAvatar() {
            return avatar;
        }

        public EpetTargetBean getTarget() {
            return target;
        }

        /**
         * Only the value 1 turns the red dot on. For example, a red_dot of 0 or 2 both return
         * false.
         */
        public boolean isShowRed() {
            return markRed == 1;
        }

        public int getMarkRed() {
            return markRed;
        }

        public int getMarkNum() {
            return markNum;
        }
    }
}
