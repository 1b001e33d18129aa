/*
 * Holds the personal home header data: a top image and a list of carousel entries. The setters
 * that take a JSONObject convert it on the spot, through ImageBean.parserJson4 for images and the
 * EpetTargetBean constructor for targets. Each getter therefore returns the converted type, not
 * the JSON object that was passed in.
 */
package com.allavio.mall.personal.personal.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.List;

public class PersonalHomeHolderBean {
    private ImageBean top_image;
    private List<Carousel> carousel;

    public void setTop_image(JSONObject json) {
        this.top_image = new ImageBean().parserJson4(json);
    }

    public void setCarousel(List<Carousel> carousel) {
        this.carousel = carousel;
    }

    /**
     * Checks only the carousel: a bean with a top image but a null or empty carousel still counts
     * as empty.
     */
    public boolean isEmpty() {
        return carousel == null || carousel.isEmpty();
    }

    public ImageBean getTop_image() {
        return top_image;
    }

    public List<Carousel> getCarousel() {
        return carousel;
    }

    /**
     * One carousel entry. Its avatar and target are built from JSON when set, while name and
     * content are stored as given.
     */
    public static class Carousel {
        private String name;
        private ImageBean avatar;
        private String content;
        private EpetTargetBean target;

        public void setName(String name) {
            this.name = name;
        }

        public void setAvatar(JSONObject json) {
            this.avatar = new ImageBean().parserJson4(json);
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTarget(JSONObject json) {
            this.target = new EpetTargetBean(json);
        }

        public String getName() {
            return name;
        }

        public ImageBean getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public EpetTargetBean getTarget() {
            return target;
        }
    }
}
