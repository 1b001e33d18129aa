/*
 * A Tangram cell whose "data" field holds a JSON string. fastjson parses that string into a
 * BirthdayBean with a background image, a background colour, a title and a description. bindView
 * passes the bean on only when parsing produced one.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.content.circle.view.CircleTemplateView1008;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

public class CircleTemplate1008Cell extends BaseCell<CircleTemplateView1008> {

    private BirthdayBean birthdayBean;

    @Override
    public void parseWith(@NonNull org.json.JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        // optString gives an empty string when "data" is missing. The resulting bean may then be
        // null, which bindView checks for.
        birthdayBean = JSON.parseObject(data.optString("data"), BirthdayBean.class);
    }

    @Override
    public void bindView(@NonNull CircleTemplateView1008 view) {
        super.bindView(view);
        if (birthdayBean != null) {
            view.setBean(birthdayBean);
        }
    }

    /**
     * fastjson fills this bean through setters matched to the JSON keys, which is why the field
     * names keep the keys' underscores, as in "background_image".
     */
    public static class BirthdayBean {
        private ImageBean background_image;
        private String background_color;
        private String title;
        private String desc;

        public ImageBean getBackground_image() {
            return background_image;
        }

        /**
         * The setter takes fastjson's raw object and converts it with ImageBean.parserJson4, so
         * the getter returns a different type from the one the setter accepts.
         */
        public void setBackground_image(com.alibaba.fastjson.JSONObject background_image) {
            this.background_image = new ImageBean().parserJson4(background_image);
        }

        public String getBackground_color() {
            return background_color;
        }

        public void setBackground_color(String background_color) {
            this.background_color = background_color;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
