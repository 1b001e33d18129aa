/*
 * Backs a pet card. parseWith maps the "data" object onto DataBean with fastjson and separately
 * builds a CirclePetBean list from its "pets" array. bindView hands both to the view and wires a
 * click to the bean's target. Clicks are disabled when there is no target, or when the page is
 * "person_home" and the target mode is "personal_homepage".
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.bean.CirclePetBean;
import com.allavio.mall.content.circle.view.CircleTemplateView1007;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CircleTemplate1007Cell extends BaseCell<CircleTemplateView1007> {

    private DataBean dataBean;

    /**
     * Top-level "page_name", compared in bindView to decide whether the card's click is
     * suppressed.
     */
    private String pageName;
    private final List<CirclePetBean> pets=new ArrayList<>();



    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        pageName = data.optString("page_name");
        // fastjson fills DataBean through its setters, so the avatar and target arrive as fastjson
        // JSONObjects and are converted in setAvatar and setTarget.
        dataBean = JSON.parseObject(data.optString("data"), DataBean.class);
        JSONObject dataJsonObject = data.optJSONObject("data");
        // The list is cleared and refilled only when "data" has a "pets" key; otherwise it is left
        // as it was.
        if (dataJsonObject != null && dataJsonObject.has("pets")) {
            pets.clear();
            JSONArray jsonArray = dataJsonObject.optJSONArray("pets");
            int size = jsonArray == null ? 0 : jsonArray.length();
            if (size > 0) {
                for (int index = 0; index < size; index++) {
                    JSONObject itemData = jsonArray.optJSONObject(index);
                    pets.add(new CirclePetBean(itemData));
                }
            }
        }
    }

    @Override
    public void bindView(@NonNull CircleTemplateView1007 view) {
        super.bindView(view);
        // While dataBean is null, bindView leaves the view untouched: no bean and no listener
        // change.
        if (dataBean != null) {
            view.setBean(dataBean, pets);
            EpetTargetBean target = dataBean.getTarget();
            if (target == null) {
                view.setOnClickListener(null);
            } else {
                // Both the page name and the target mode must match for the click to be
                // suppressed; any other target gets a TargetOnclickListener.
                if ("person_home".equals(pageName)
                        && "personal_homepage".equals(target.getMode())) {
                    //在群主宠物页面，有个尾部的大卡片，如果配置的target是到uid的，并且当前的宠物页面也是在当前的uid页面，将不可点击
                    view.setOnClickListener(null);
                    return;
                }
                view.setOnClickListener(new TargetOnclickListener(dataBean.getTarget()));
            }
        }
    }

    /**
     * Holder filled by fastjson, whose setter names follow the JSON keys. For example, setPt_age
     * stores "pt_age" into ptAge.
     */
    public static class DataBean {
        private String uid;
        private ImageBean avatar;
        private String ptAge;
        private String date;
        private EpetTargetBean target;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setAvatar(com.alibaba.fastjson.JSONObject jsonObject) {
            this.avatar = new ImageBean().parserJson4(jsonObject);
        }

        public void setPt_age(String pt_age) {
            this.ptAge = pt_age;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setTarget(com.alibaba.fastjson.JSONObject targetJsonObject) {
            this.target = new EpetTargetBean(targetJsonObject);
        }

        public String getUid() {
            return uid;
        }

        public ImageBean getAvatar() {
            return avatar;
        }

        public String getPt_age() {
            return ptAge;
        }

        public String getDate() {
            return date;
        }

        public EpetTargetBean getTarget() {
            return target;
        }
    }
}
