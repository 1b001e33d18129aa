/*
 * Reads the title, the text and an image list straight from the module object. A null object
 * leaves empty strings and no images.
 */
package com.allavio.bone.order.refund.bean;

import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款进度，模板103，bean: a title, a text and the images sent with the refund.
 */
public class RefundScheduleItem103Bean {
    private String title = "";
    private String text = "";
    /**
     * Final and filled only in the constructor; getImgs hands out this same list.
     */
    private final List<ImageBean> imgs = new ArrayList<>();

    public RefundScheduleItem103Bean(JSONObject data) {
        if (data != null) {
            title = data.optString("title");
            text = data.optString("text");
            JSONArray images = data.optJSONArray("imgs");
            // The null check in the loop condition skips a missing "imgs" array. Each entry is
            // passed to a new ImageBean, including one that is not an object.
            for (int i = 0; images != null && i < images.length(); i++) {
                imgs.add(new ImageBean().parserJson4(images.optJSONObject(i)));
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public List<ImageBean> getImgs() {
        return imgs;
    }

    /**
     * The images' addresses, in the order of getImgs.
     */
    public List<String> getImageUrls() {
        // Builds a new list on each call, one address per image.
        List<String> urls = new ArrayList<>();
        for (ImageBean img : imgs) {
            urls.add(img.getUrl());
        }
        return urls;
    }
}
