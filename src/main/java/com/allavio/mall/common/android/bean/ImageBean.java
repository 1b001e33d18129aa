/*
 * Describes an image: its URL, pixel width and height, title and an optional click target. The two
 * parserJson4 overloads accept several key spellings for the URL and size, and they route sizes
 * through parserImageSize, which splits a "WxH" string into width and height. getSize,
 * getSizeMode, the two ratios and toJSONObject are computed from width and height on each call
 * rather than stored. The bean can be written to a Parcel, but its target is not included.
 */
package com.allavio.mall.common.android.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.target.TargetCallBackListener;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ArrayUtils;
import com.allavio.util.util.number.CalculationUtils;

public class ImageBean extends BaseBean implements EpetImageView.IEpetImageView, ArrayUtils.ICompareBean, Parcelable {
    /**
     * 图片的属性。
     * 无：宽或高无效
     * 正方形：width == height
     * 长方形：width > height
     * 竖长方形：width < height
     */
    public final static int MODE_NONE = 0, MODE_SQUARE = 1, MODE_VERTICAL = 2, MODE_HORIZONTAL = 3;
    private String url, title;
    private int width = 0, height = 0;
    private EpetTargetBean target;

    public ImageBean() {
    }

    /**
     * Compares by url alone through toCompare. This overload takes an ImageBean, so it is chosen
     * only when the argument's static type is ImageBean.
     */
    public boolean equals(ImageBean imageBean) {
        return toCompare().equals(imageBean.toCompare());
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        json.put("url", url);
        json.put("width", width);
        json.put("height", height);
        json.put("title", title);
        // target is put in as an object here, while toJSONObject leaves it out and writes only
        // img_url and img_size.
        json.put("target", target);
        return json.toString();
    }

    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("img_url", TextUtils.isEmpty(url) ? "" : url);
        // Size is written as width x height, for example 100x50, the same form parserImageSize
        // reads back.
        jsonObject.put("img_size", String.format("%sx%s", width, height));
        return jsonObject;
    }

    /**
     * 新版本时，新的解析方式
     * "img_url": "",
     * "img_size": "19x174",
     *
     * @param jsonObject
     * @return
     */
    public ImageBean parserJson4(org.json.JSONObject jsonObject) {
        if (null == jsonObject) {
            return this;
        }
        // Only the first key found in the order img_url, image, src, url supplies the URL. With
        // none present, url keeps its previous value.
        if (jsonObject.has("img_url")) {
            setUrl(jsonObject.optString("img_url"));
        } else if (jsonObject.has("image")) {
            setUrl(jsonObject.optString("image"));
        } else if (jsonObject.has("src")) {
            setUrl(jsonObject.optString("src"));
        } else if (jsonObject.has("url")) {
            setUrl(jsonObject.optString("url"));
        }
        if (jsonObject.has("img_size")) {
            parserImageSize(jsonObject.optString("img_size"));
        } else if (jsonObject.has("size")) {
            parserImageSize(jsonObject.optString("size"));
        }

        // A target key holding an empty string, {} or [] clears the target. An absent key leaves
        // it as it was.
        if (jsonObject.has("target")) {
            String target = jsonObject.optString("target");
            if (TextUtils.isEmpty(target) || "{}".equals(target) || "[]".equals(target)) {
                this.target = null;
            } else {
                this.target = new EpetTargetBean(jsonObject.optJSONObject("target"));
            }
        }
        // Returns this so the call can directly follow new ImageBean().
        return this;
    }
    /**
     * Same key rules as the org.json overload, using fastjson accessors. An object that
     * JSONHelper.isEmpty reports as empty returns the bean unchanged.
     */
    public ImageBean parserJson4(JSONObject jsonObject) {
        if (JSONHelper.isEmpty(jsonObject)) {
            return this;
        }
        if (jsonObject.containsKey("img_url")) {
            setUrl(jsonObject.getString("img_url"));
        } else if (jsonObject.containsKey("image")) {
            setUrl(jsonObject.getString("image"));
        } else if (jsonObject.containsKey("src")) {
            setUrl(jsonObject.getString("src"));
        } else if (jsonObject.containsKey("url")) {
            setUrl(jsonObject.getString("url"));
        }
        if (jsonObject.containsKey("img_size")) {
            parserImageSize(jsonObject.getString("img_size"));
        } else if (jsonObject.containsKey("size")) {
            parserImageSize(jsonObject.getString("size"));
        }

        if (jsonObject.containsKey("target")) {
            String target = jsonObject.getString("target");
            if (TextUtils.isEmpty(target) || "{}".equals(target) || "[]".equals(target)) {
                this.target = null;
            } else {
                this.target = new EpetTargetBean(jsonObject.getJSONObject("target"));
            }
        }
        return this;
    }

    /**
     * 解析图片的大小
     *
     * @param imgSize
     */
    public void parserImageSize(String imgSize) {
        if (TextUtils.isEmpty(imgSize)) {
            return;
        }
        //19x174
        String[] imgSizes = imgSize.toLowerCase().trim().split("x");
        // Lower-casing lets 19X174 split like 19x174. Width is set before height is parsed, so
        // 19xab sets width 19 and leaves height alone. x174 splits into an empty first part and
        // throws before either value is set, and 19x splits into one part and sets only width.
        try {
            if (imgSizes.length > 0) {
                setWidth(Integer.parseInt(imgSizes[0]));
            }
            if (imgSizes.length > 1) {
                setHeight(Integer.parseInt(imgSizes[1]));
            }
        } catch (NumberFormatException e) {
            // A bad number is only logged. Nothing is rethrown, so callers see no error.
            MLog.d("JSON类型转换出错！");
        }
    }

    /**
     * Sample image used by the beans' test data.
     */
    public ImageBean test(String url) {
        setUrl(url);
        return this;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setTarget(org.json.JSONObject json) {
        this.target = new EpetTargetBean(json);
    }

    public void setTarget(JSONObject jsonObject) {
        this.target = new EpetTargetBean(jsonObject);
    }

    public void clearTarget() {
        this.target = null;
    }

    // 别名
    public void setImg_url(String img_url) {
        // These alias setters route each key-named property to setUrl or parserImageSize.
        setUrl(img_url);
    }

    public void setImage(String img_url) {
        setUrl(img_url);
    }

    public void setSrc(String img_url) {
        setUrl(img_url);
    }

    public void setImg_size(String img_size) {
        parserImageSize(img_size);
    }

    public void setSize(String img_size) {
        parserImageSize(img_size);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public boolean isEmpty() {
        // Emptiness depends only on url, so a bean with a size or target but no url is empty.
        return TextUtils.isEmpty(getUrl());
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public EpetTargetBean getTarget() {
        return target;
    }

    @Override
    public String toCompare() {
        return url;
    }

    public boolean isEmptyTarget() {
        // True for a null target or for one whose own isEmpty reports true.
        return null == this.target || this.target.isEmpty();
    }

    /**
     * 根据图片的宽度和高度获取图片的描述信息
     *
     * @return
     */
    public String getSize() {
        // The defaults give 0x0, and setSize accepts the same format back.
        return String.format("%sx%s", width, height);
    }

    /**
     * 设置触发事件
     *
     * @param targetCallBackListener
     */
    public void setTargetCallBackListener(TargetCallBackListener targetCallBackListener) {
        // Does nothing when there is no usable target, so the listener is simply dropped.
        if (isEmptyTarget()) {
            return;
        }
        target.setTargetCallBackListener(targetCallBackListener);
    }

    /**
     * 获取图片的模式。
     * 无：宽或高无效
     * 正方形：width == height
     * 长方形：width > height
     * 竖长方形：width < height
     *
     * @return 图片的模式
     */
    public int getSizeMode() {
        // A zero or negative value in either dimension yields MODE_NONE. For example, 100x50 gives
        // MODE_HORIZONTAL, 50x100 gives MODE_VERTICAL and 80x80 gives MODE_SQUARE.
        if (width <= 0 || height <= 0) {
            return MODE_NONE;
        }
        if (width > height) {
            return MODE_HORIZONTAL;
        }
        if (width < height) {
            return MODE_VERTICAL;
        }
        return MODE_SQUARE;
    }

    /**
     * 获取图片的宽高比例。
     * (保留2位小数)
     *
     * @return 图片的宽高比例。
     */
    public float getWidthHeightRatio() {
        // Passes width, height and a scale of 2 to CalculationUtils.divide. getHeightWidthRatio
        // swaps the two operands.
        return CalculationUtils.divide(width, height, 2);
    }

    /**
     * 获取图片的高宽比例。
     * (保留2位小数)
     *
     * @return 图片的高宽比例。
     */
    public float getHeightWidthRatio() {
        return CalculationUtils.divide(height, width, 2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order url, width, height, title must match the read order in the Parcel
        // constructor. target is not written, so a bean rebuilt from a Parcel has a null target.
        dest.writeString(this.url);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.title);
    }

    protected ImageBean(Parcel in) {
        this.url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.title = in.readString();
    }

    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel source) {
            return new ImageBean(source);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
}
