/*
 * Backs a card that shows a row of avatar images next to text and icons held in ChildBean1015.
 * parseWith reads the "data" object into a fresh ChildBean1015 and its "avatars" array into
 * imageBeans. bindView always loads the photos, then sets the bean and a click that follows its
 * target when that target is non-empty.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.view.CircleTemplateView1015;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CircleTemplate1015Cell extends BaseCell<CircleTemplateView1015> {

    private ChildBean1015 childBean1015;
    private List<ImageBean> imageBeans = new ArrayList<>();

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        JSONObject dataJsonObject = data.optJSONObject("data");
        // Without "data", the bean and image list from any earlier parse are kept unchanged.
        if (dataJsonObject != null) {
            imageBeans.clear();
            // A new bean on each parse, so no field from earlier data carries over.
            childBean1015 = new ChildBean1015();
            childBean1015.parse(dataJsonObject);
            JSONArray jsonArray = dataJsonObject.optJSONArray("avatars");
            int size = jsonArray == null ? 0 : jsonArray.length();
            if (size > 0) {
                for (int index = 0; index < size; index++) {
                    imageBeans.add(new ImageBean().parserJson4(jsonArray.optJSONObject(index)));
                }
            }
        }
    }

    @Override
    public void bindView(@NonNull CircleTemplateView1015 view) {
        super.bindView(view);
        // Runs before the null check on the bean, so the view always receives the current list,
        // even an empty one.
        view.loadPhotos(imageBeans);
        if (childBean1015 != null) {
            view.setBean(childBean1015);
            // A missing or empty target clears the listener, so a view bound earlier to a
            // clickable card does not stay clickable.
            if (childBean1015.getTarget() != null && !childBean1015.getTarget().isEmpty()) {
                view.setOnClickListener(new TargetOnclickListener(childBean1015.getTarget()));
            } else {
                view.setOnClickListener(null);
            }
        }
    }

    /**
     * Holds the card's text parts, count, two icons and target, all read by parse from the "data"
     * object.
     */
    public static class ChildBean1015 {
        private String prefix;
        private String suffix;
        private String more_mark;
        private int num;
        private ImageBean walk_dog_icon;
        private ImageBean arrow_icon;
        private EpetTargetBean target;

        /**
         * optString gives "" and optInt gives 0 for missing keys. The target is constructed even
         * from a missing object, so getTarget is not null after parse and emptiness is checked
         * with isEmpty instead.
         */
        public void parse(JSONObject data) {
            setPrefix(data.optString("prefix"));
            setSuffix(data.optString("suffix"));
            setMore_mark(data.optString("more_mark"));
            setNum(data.optInt("num"));
            setWalk_dog_icon(data.optJSONObject("walk_dog_icon"));
            setArrow_icon(data.optJSONObject("arrow_icon"));
            setTarget(data.optJSONObject("target"));
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public void setMore_mark(String more_mark) {
            this.more_mark = more_mark;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setWalk_dog_icon(JSONObject jsonObject) {
            this.walk_dog_icon = new ImageBean().parserJson4(jsonObject);
        }

        public void setArrow_icon(JSONObject jsonObject) {
            this.arrow_icon = new ImageBean().parserJson4(jsonObject);
        }

        public void setTarget(JSONObject jsonObject) {
            this.target = new EpetTargetBean(jsonObject);
        }

        public String getPrefix() {
            return prefix;
        }

        public String getSuffix() {
            return suffix;
        }

        public String getMore_mark() {
            return more_mark;
        }

        public int getNum() {
            return num;
        }

        public ImageBean getWalk_dog_icon() {
            return walk_dog_icon;
        }

        public ImageBean getArrow_icon() {
            return arrow_icon;
        }

        public EpetTargetBean getTarget() {
            return target;
        }
    }
}
