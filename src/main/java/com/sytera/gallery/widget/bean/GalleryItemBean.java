/*
 * Represents one gallery photo. It wraps an UploadFileBean that describes the remote image, plus a
 * thumbnail URL, a select position and an edit flag. Both constructors create the UploadFileBean
 * first, with an empty path and type "pic", so parse can write into it.
 */
package com.sytera.gallery.widget.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;

public class GalleryItemBean extends BaseBean {
    private UploadFileBean bean;
    private int selectPosition;
    private String thumbPic;
    private boolean isEditModel;

    public GalleryItemBean(){
        // The wrapped bean is non-null from construction until setBean replaces it.
        bean = new UploadFileBean("", "pic");
    }

    public GalleryItemBean(JSONObject jsonObject) {
        bean = new UploadFileBean("", "pic");
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject){
        String url = jsonObject.getString("src");
        String imageSize = jsonObject.getString("size");
        // Forces view type 2, which picks the photo layout in GalleryAdapter and the only layout
        // in GalleryPreviewAdapter.
        setViewType(2);
        setThumbPic(jsonObject.getString("thumb_pic"));
        // The state is set to 2 whether or not a URL follows.
        bean.setState(2);
        // URL and size are copied only when both are non-empty. If either is missing, the bean
        // keeps whatever URL and size it had before.
        if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(imageSize)){
            bean.setUrl(url);
            bean.setImageSize(imageSize);
        }
    }

    public UploadFileBean getBean() {
        return bean;
    }

    public void setBean(UploadFileBean bean) {
        this.bean = bean;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public String getThumbPic() {
        return thumbPic;
    }

    public void setThumbPic(String thumbPic) {
        this.thumbPic = thumbPic;
    }

    /**
     * 图集消息是否处于编辑模式
     * @return  true=编辑模式，false=正常模式
     */
    public boolean isEditModel() {
        return isEditModel;
    }

    /**
     * 设置处于图集消息编辑模式
     * @param editModel  true=编辑模式，false=正常模式
     */
    public void setEditModel(boolean editModel) {
        isEditModel = editModel;
    }
}
