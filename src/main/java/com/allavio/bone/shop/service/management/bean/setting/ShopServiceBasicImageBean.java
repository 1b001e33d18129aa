/*
 * An upload entry whose view type marks it as an image (1) or as the select-button placeholder
 * (0), with tempName as a display label.
 */
package com.allavio.bone.shop.service.management.bean.setting;

import com.allavio.mall.common.upload_news.bean.UploadFileBean;

public class ShopServiceBasicImageBean extends UploadFileBean {
    public String tempName;
    public ShopServiceBasicImageBean(boolean newType){
        super.setViewType(newType ? 1 : 0);
    }
    public ShopServiceBasicImageBean(String url,String fileType){
        super(url,fileType);
        super.setViewType(1);
    }

    /**
     * Entries with item type 1 are images; any other value marks the placeholder.
     */
    public boolean isImage(){
        return getItemType() == 1;
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }
}
